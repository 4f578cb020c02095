/*
 * Holds one record parsed by GetHtmlURLs.sendGet1, which fills its fields in the order the
 * record's '_'-separated tokens appear. The firstsubstring, lastsubstring and param-name values
 * match the extras the result screen reads from its Intent. param2name stays null unless
 * noofparameters is "2".
 */
package com.ixvenia.tamilnadu.exam;

public class HtmlDetail {
    /**
     * Fields are package-private, so classes in this package can read them without the getters.
     */
    String htmlfilename,buttondisplaytext,noofparameters,activekey,firstsubstring,lastsubstring,param1name;

    String param2name;


    public HtmlDetail() {
        super();
    }

    public String getHtmlfilename() {
        return htmlfilename;
    }

    public String getParam1name() {
        return param1name;
    }

    public void setParam1name(String param1name) {
        this.param1name = param1name;
    }

    public String getParam2name() {
        return param2name;
    }

    public void setParam2name(String param2name) {
        this.param2name = param2name;
    }

    public void setHtmlfilename(String htmlfilename) {
        this.htmlfilename = htmlfilename;
    }

    public String getButtondisplaytext() {
        return buttondisplaytext;
    }

    public void setButtondisplaytext(String buttondisplaytext) {
        this.buttondisplaytext = buttondisplaytext;
    }

    public String getNoofparameters() {
        return noofparameters;
    }

    public void setNoofparameters(String noofparameters) {
        this.noofparameters = noofparameters;
    }

    public String getActivekey() {
        return activekey;
    }

    public void setActivekey(String activekey) {
        this.activekey = activekey;
    }

    public String getFirstsubstring() {
        return firstsubstring;
    }

    public void setFirstsubstring(String firstsubstring) {
        this.firstsubstring = firstsubstring;
    }

    public String getLastsubstring() {
        return lastsubstring;
    }

    public void setLastsubstring(String lastsubstring) {
        this.lastsubstring = lastsubstring;
    }

}

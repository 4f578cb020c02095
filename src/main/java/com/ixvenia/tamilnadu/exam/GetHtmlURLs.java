/*
 * Fetches text files over HTTP GET with a fixed User-Agent and read and connect timeouts, joining
 * the response lines without their line breaks. Each method builds its URL from the caller's base
 * URL when that is non-blank, or from a built-in default otherwise. Any exception is swallowed. On
 * failure sendGet returns an empty string and sendGetAnnouncement returns the "EXCEPTIONNNN"
 * marker, which the result screen checks for. sendGet1 instead parses its response into HtmlDetail
 * records.
 */
package com.ixvenia.tamilnadu.exam;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class GetHtmlURLs {

	private final String USER_AGENT = "Mozilla/5.0";

	public GetHtmlURLs() {
	}

	public String sendGet(String passurl,String url) {
		String strHtml = "";
		try {
			String urlh="";
			if(passurl!=null && passurl.trim().length()>0)  {
				urlh = passurl + url + ".html";
			}
			else {
				urlh = "http://www.files.example/htmlurls/" + url + ".html";
			}

			URL obj = new URL(urlh);
			HttpURLConnection con = (HttpURLConnection) obj.openConnection();

			// optional default is GET
			con.setRequestMethod("GET");

			//add request header
			con.setRequestProperty("User-Agent", USER_AGENT);
			con.setReadTimeout(10000);
			con.setConnectTimeout(10000);
			// This call sends the request. For an error status, getInputStream then throws
			// IOException, which the catch turns into the empty result.
			con.getResponseCode();

			BufferedReader in = new BufferedReader(
					new InputStreamReader(con.getInputStream()));
			String inputLine;
			StringBuffer response = new StringBuffer();

			// readLine drops line terminators, so a multi-line page comes back as one line.
			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
			in.close();

			strHtml = response.toString();
		} catch (Exception e) {
		}
		return strHtml;
	}

	public ArrayList<HtmlDetail> sendGet1(String passurl) {
		ArrayList<HtmlDetail> al=new ArrayList<HtmlDetail>();
		String url="";
		try {

if(passurl!=null && passurl.trim().length()>0)  {
   url= passurl+"cbsemain.html";
}
else{
	url= "http://www.files.example/htmlurls/cbsemain.html";
}

			URL obj = new URL(url);
			HttpURLConnection con = (HttpURLConnection) obj.openConnection();
			con.setReadTimeout(10000);
			con.setConnectTimeout(10000);
			// optional default is GET
			con.setRequestMethod("GET");

			//add request header
			con.setRequestProperty("User-Agent", USER_AGENT);

			con.getResponseCode();

			BufferedReader in = new BufferedReader(
					new InputStreamReader(con.getInputStream()));
			String inputLine;
			StringBuffer response = new StringBuffer();

			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
			in.close();

			String htmlresponse =  response.toString();

			// records are split on any of the characters '#' and '*', fields on '_'
			StringTokenizer st2 = new StringTokenizer(htmlresponse,"###***");
			// Each record is split on '_' into at least seven fields in a fixed order, so no field
			// may contain '_', '#' or '*'. For example, "a_B_2_k_f_l_p1_p2" yields filename a,
			// display text B, parameter count 2, param1 p1 and param2 p2.
			while (st2.hasMoreTokens())
			{
				String tem= st2.nextToken();
				StringTokenizer st3 = new StringTokenizer(tem,"_");
				HtmlDetail hd=new HtmlDetail();
				hd.setHtmlfilename(st3.nextToken());

				hd.setButtondisplaytext(st3.nextToken());
				hd.setNoofparameters(st3.nextToken());
				hd.setActivekey(st3.nextToken());
				hd.setFirstsubstring(st3.nextToken());
				hd.setLastsubstring(st3.nextToken());
				hd.setParam1name(st3.nextToken());
				// An eighth field is read only when the count field is "2". A record with fewer
				// fields than required throws NoSuchElementException, the catch stops parsing, and
				// the records already added are returned.
				if(hd.getNoofparameters().trim().equals("2")){
					hd.setParam2name(st3.nextToken());
				}

				al.add(hd);
			}

		} catch (Exception e) {
		}

		return al;
	}
	public String sendGetAnnouncement(String passurl) {
		// Starts as the failure marker and is replaced only after the whole body has been read, so
		// any exception returns the marker.
		String strHtml = "EXCEPTIONNNN";
		try {
			String url="";
			if(passurl!=null && passurl.trim().length()>0)  {
				url = passurl+"cbseannouncement.html";
			}
			else{
				url= "http://www.news.example/htmlurls/cbseannouncement.html";
			}
			URL obj = new URL(url);
			HttpURLConnection con = (HttpURLConnection) obj.openConnection();
			con.setReadTimeout(7000);
			con.setConnectTimeout(7000);
			// optional default is GET
			con.setRequestMethod("GET");

			//add request header
			con.setRequestProperty("User-Agent", USER_AGENT);

			con.getResponseCode();

			BufferedReader in = new BufferedReader(
					new InputStreamReader(con.getInputStream()));
			String inputLine;
			StringBuffer response = new StringBuffer();

			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
			in.close();

			strHtml = response.toString();
		} catch (Exception e) {
		}
		return strHtml;
	}
	public static void main(String[] args) throws Exception {
	}

}

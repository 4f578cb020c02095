/*
 * Mutable holder for one text book entry. It has five String fields with plain getters and setters
 * and no checks, so an unset field, the download URL included, reads as null.
 */
package com.ixvenia.tamilnadu.exam;

/**
 * One text book of a class and medium, with its download URL.
 */
public class ItemTextBook {

	private String cId;
	private String standard;
	private String medium;
	private String subject;
	/**
	 * Stored verbatim; nothing here checks that it is a valid URL.
	 */
	private String downloadurl;

	public String getCId() {
		return cId;
	}

	public void setCId(String cId) {
		this.cId = cId;
	}

	public String getStandard() {
		return standard;
	}

	public void setStandard(String standard) {
		this.standard = standard;
	}

	public String getMedium() {
		return medium;
	}

	public void setMedium(String medium) {
		this.medium = medium;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getDownloadurl() {
		return downloadurl;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}
}

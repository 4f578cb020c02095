/*
 * Holds one saved result as five plain strings: key, title, category name, result date and HTML.
 * OneScreen fills all five through the full constructor before passing the object to
 * DatabaseHandler.AddtoFavorite.
 */
package com.ixvenia.tamilnadu.exam;

public class PojoResult {

	private String uniqueId;
	private String resTitle;
	private String resCatName;
	private String resDate;
	private String htmlText;

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getResTitle() {
		return resTitle;
	}

	public void setResTitle(String resTitle) {
		this.resTitle = resTitle;
	}

	public String getResCatName() {
		return resCatName;
	}

	public void setResCatName(String resCatName) {
		this.resCatName = resCatName;
	}

	public String getResDate() {
		return resDate;
	}

	public void setResDate(String resDate) {
		this.resDate = resDate;
	}

	public String getHtmlText() {
		return htmlText;
	}

	public void setHtmlText(String htmlText) {
		this.htmlText = htmlText;
	}

	/**
	 * Leaves every field null until the setters fill it.
	 */
	public PojoResult() {
	}

	/**
	 * Sets only the key; the other four fields stay null.
	 */
	public PojoResult(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	/**
	 * Arguments are stored in order, so callers must pass the title before the category name and
	 * the date before the HTML.
	 */
	public PojoResult(String uniqueId, String resTitle, String resCatName,
					   String resDate, String htmlText) {
		this.uniqueId = uniqueId;
		this.resTitle = resTitle;
		this.resCatName = resCatName;
		this.resDate = resDate;
		this.htmlText = htmlText;
	}
}

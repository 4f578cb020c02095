/*
 * Mutable holder for one latest-results entry. Every field is a String, set one at a time and
 * returned unchanged, with no validation or conversion. Ids and counts therefore stay text, and a
 * field that was never set reads as null.
 */
package com.ixvenia.tamilnadu.exam;

/**
 * One entry of the latest results feed.
 */
public class ItemLatest {

	/**
	 * cId and catId are separate fields that no setter links, so each must be filled on its own.
	 */
	private String cId;
	private String categoryName;
	private String catId;
	private String resTitle;
	private String resNumber;
	private String resDeclared;
	private String resStart;
	private String resEnd;
	private String resField1;
	private String resField2;
	/**
	 * Kept exactly as given; any reformatting of the month happens where the entry is displayed,
	 * not here.
	 */
	private String resDate;
	/**
	 * resHtml and resAsp are stored as plain text; nothing here checks that they hold URLs or are
	 * non-empty.
	 */
	private String resHtml;
	private String resAsp;
	/**
	 * An unconstrained String; whatever flag meaning it has is decided by the code that reads it.
	 */
	private String resCustom;

	public String getCId() {
		return cId;
	}

	public void setCId(String cId) {
		this.cId = cId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCatId() {
		return catId;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public String getResTitle() {
		return resTitle;
	}

	public void setResTitle(String resTitle) {
		this.resTitle = resTitle;
	}

	public String getResNumber() {
		return resNumber;
	}

	public void setResNumber(String resNumber) {
		this.resNumber = resNumber;
	}

	public String getResDeclared() {
		return resDeclared;
	}

	public void setResDeclared(String resDeclared) {
		this.resDeclared = resDeclared;
	}

	public String getResStart() {
		return resStart;
	}

	public void setResStart(String resStart) {
		this.resStart = resStart;
	}

	public String getResEnd() {
		return resEnd;
	}

	public void setResEnd(String resEnd) {
		this.resEnd = resEnd;
	}

	public String getResField1() {
		return resField1;
	}

	public void setResField1(String resField1) {
		this.resField1 = resField1;
	}

	public String getResField2() {
		return resField2;
	}

	public void setResField2(String resField2) {
		this.resField2 = resField2;
	}

	public String getResDate() {
		return resDate;
	}

	public void setResDate(String resDate) {
		this.resDate = resDate;
	}

	public String getResHtml() {
		return resHtml;
	}

	public void setResHtml(String resHtml) {
		this.resHtml = resHtml;
	}

	public String getResAsp() {
		return resAsp;
	}

	public void setResAsp(String resAsp) {
		this.resAsp = resAsp;
	}

	public String getResCustom() {
		return resCustom;
	}

	public void setResCustom(String resCustom) {
		this.resCustom = resCustom;
	}
}

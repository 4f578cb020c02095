/*
 * Collects fixed server addresses and field-name strings for categories, results, flash news, app
 * details and textbooks as static values, plus two mutable statics that any code in the app can
 * read and overwrite as shared state. The class holds no logic of its own.
 */
package com.ixvenia.tamilnadu.exam;

import java.io.Serializable;

public class Constant implements Serializable {

	/**
	 * Kept fixed so that serialized forms stay compatible while this value is unchanged.
	 */
	private static final long serialVersionUID =  1L;

	// -- For getting catName
	public static final String CATEGORY_ARRAY_NAME = "NewsApp";
	public static final String CATEGORY_ITEM_CATID = "cat_id";
	/**
	 * Several keys share a value: cid also appears in CATEGORY_ITEM_CID and TEXTBOOK_CID, and
	 * category_name in both CATEGORY_NAME and CATEGORY_ITEM_NAME.
	 */
	public static final String CATEGORY_CID = "cid";
	public static final String CATEGORY_NAME = "category_name";
	/**
	 * Unlike the surrounding fields, these two are not final: the title starts as null and the id
	 * as 0 until some code assigns them, and every reader then sees the latest assignment.
	 */
	public static String CATEGORY_TITLE = null;
	public static int CATEGORY_IDD = 0;
	public static final String CATEGORY_URL = "http://www.resultsportal.example/tnresults/api.php";
	public static final String CATEGORY_IMAGE = "category_image";
	
	//----For PushNotification--------
	public static final String PUSH_NOTIFICATION_URL = "http://www.resultsportal.example/tnresults";
	
	//----For AD Banner keys--------
	public static final String AD_PACKAGE_ID = "packageid";
	public static final String AD_TEXT = "adtext";
	
	// -- For getting Term details

	public static final String CATEGORY_ITEM_URL = "http://www.resultsportal.example/tnresults/api.php?cat_id=";
	public static final String CATEGORY_ITEM_CID = "cid";
	public static final String CATEGORY_ITEM_NAME = "category_name";
	public static final String CATEGORY_ITEM_NEWSHEADING = "news_heading";
	public static final String CATEGORY_ITEM_NEWSTIME = "news_time";
	public static final String CATEGORY_ITEM_NEWSDATE = "news_date";
	public static final String CATEGORY_ITEM_NEWSDESCRI = "news_description";
	/**
	 * Its value is res_id, while the keys after it all start with result_.
	 */
	public static final String CATEGORY_ITEM_CAT_ID = "res_id";
	public static final String CATEGORY_ITEM_RES_ASP = "result_asp";
	public static final String CATEGORY_ITEM_RES_CUSTOM = "result_custom";
	public static final String CATEGORY_ITEM_RES_DATE = "result_date";
	public static final String CATEGORY_ITEM_RES_DEC = "result_declared";
	public static final String CATEGORY_ITEM_RES_END = "result_end";
	public static final String CATEGORY_ITEM_RES_FIELD1 = "result_field1";
	public static final String CATEGORY_ITEM_RES_FIELD2 = "result_field2";
	public static final String CATEGORY_ITEM_RES_HTML = "result_html";
	public static final String CATEGORY_ITEM_RES_NUMBER = "result_number";
	public static final String CATEGORY_ITEM_RES_START = "result_start";
	public static final String CATEGORY_ITEM_RES_TITLE = "result_title";

	/**
	 * This address and FLASH_NEWS_URL_ALTERNATE and LATEST_URL_SERVER3 point to fixed .html pages
	 * on other paths or hosts, not to api.php query endpoints.
	 */
	public static final String LATEST_URL_ALTERNATE = "http://www.resultsportal.example/htmlurls/jsontesttnresult.html";
	
	
	//--For Getinline_AD	
	public static final String GETINLINE_AD_URL = "http://www.resultsportal.example/tnresults/api.php?getinline_ad";

	// ---Flash news details List-----------------------------

	public static final String FLASH_NEWS_URL = "http://www.resultsportal.example/tnresults/api.php?flash_news";
	
	
	public static final String FLASH_NEWS_URL_ALTERNATE = "http://www.mirrorsite.example/htmlurls/jsontesttnresultflash.html";
	
	//-------For getting Company Details-------------------------------
	
	public static final String COMPANY_DETAILS_URL = "http://www.resultsportal.example/tnresults/api.php?apps_details";
	
	/**
	 * Field names for the app-details group; its id key is id, not cid.
	 */
	public static final String COMPANY_DETAILS_ID = "id";
	public static final String COMPANY_DETAILS_APPNAME = "app_name";
	public static final String COMPANY_DETAILS_COMLOGO = "app_logo";
	public static final String COMPANY_DETAILS_COMDES = "app_description";
	public static final String COMPANY_DETAILS_COMSITE = "app_website";
	public static final String COMPANY_DETAILS_COMMAIL = "app_email";
	

	
	

	// --Latest url
	public static final String LATEST_URL = "http://www.resultsportal.example/tnresults/api.php?latest_news=20";

	public static final String LATEST_URL_SERVER3 = "http://apps.backupserver.example/tnresult/jsontesttnresult.html";
	/**
	 * Uses the same api.php endpoint as LATEST_URL, but with the latest_news_test parameter and a
	 * different value.
	 */
	public static final String LATEST_URL_SELECTED = "http://www.resultsportal.example/tnresults/api.php?latest_news_test=5";



	/*** ---------Server Details---------- ********/
	public static final String SERVER_IMAGE_CATEGORY = "http://www.resultsportal.example/tnresults/upload/category/";
	/**
	 * Base folders for uploaded images; each ends with a slash so a file name can be appended
	 * directly, and the thumbs folder sits under this base.
	 */
	public static final String SERVER_IMAGE_NEWSLISTDETAILS = "http://www.resultsportal.example/tnresults/upload/";
	public static final String SERVER_IMAGE_NEWSLIST_THUMBS = "http://www.resultsportal.example/tnresults/upload/thumbs/";


public static final String ADDITIONAL_FLASH_UPDATED_TIME = "updatedtime";

	
	//-----TextBook Urls-----------------------
	
	public static final String TEXT_BOOK_DOWNLOAD_URL = "http://www.resultsportal.example/tnresults/api.php?get_tntextbooks=";
	
	/**
	 * Field names for textbook entries; TEXT_BOOK_DOWNLOAD_URL ends with an open get_tntextbooks
	 * parameter that still needs a value appended.
	 */
	public static final String TEXTBOOK_CID = "cid";
	public static final String TEXTBOOK_MEDIUM = "medium";
	public static final String TEXTBOOK_SUBJECT = "subject";
	public static final String TEXTBOOK_URL = "downloadurl";
	public static final String TEXTBOOK_STANDARD = "standard";
	
	
}

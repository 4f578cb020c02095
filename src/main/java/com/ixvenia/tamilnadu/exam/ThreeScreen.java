/*
 * Shows an exam result page fetched from a remote server in a WebView, and lets the user email it
 * or save it as a favorite. onCreate copies the query settings from the launching Intent into
 * fields, sets up the WebView and, if a connection is reported, starts CheckListData. That task
 * sends a GET or POST through hcl, wraps the returned markup with changedHeaderHtml and hands it
 * to the WebView. The same html field later supplies the email body and the stored favorite, so
 * both reflect whatever was last loaded.
 */
package com.ixvenia.tamilnadu.exam;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ThreeScreen extends AppCompatActivity {



	AlertDialogManager alert = new AlertDialogManager();

	WebView resulttext;

	private AdView mAdView;

	TextView textView1;

	private Window mWindow;

	private Menu menu;

	public DatabaseHandler db;



	ProgressDialog dialog;

	Boolean isInternetPresent;

	/**
	 * These defaults are replaced in onCreate by getStringExtra, which yields null for any extra
	 * the caller did not set.
	 */
	String displaytext = "";
	String htmlfilename = "";
	String rollno = "";
	String firstsubstring ="";
	String lastsubstring = "";

	String uniqueId;

	GetHtmlURLs gtr = new GetHtmlURLs();
	HttpURLConnectionExample hcl =  new HttpURLConnectionExample();

	String midurls = "";
	String aspurl = "";
	String referurl = "";
	String finalHtmlString = "";


	final String mimeType = "text/html";
	final String encoding = "UTF-8";
	/**
	 * Holds the markup currently shown; it stays empty until the background task finishes, so
	 * emailing or saving earlier uses an empty page.
	 */
	String html ="";

	ConnectionDetector cd = new ConnectionDetector(this);

	String dob = "";

	String passurl ="";

	String param1name = "", param2name = "", param3name = "", param3value = "", actionType = "";
	String newscat_id;
	int position = 0 ;
	String categoryName;
	String resDate;

	/**
	 * 0 means nothing has been saved from this screen yet; AddtoFav sets it to 7, and the favorite
	 * menu branch checks for 7 to refuse a second save.
	 */
	private int favAddedAlready = 0;

	@Override
	public void onResume() {
		super.onResume();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.threescreen);

		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		favAddedAlready = 0;
		// lay the content out behind the status bar
		this.mWindow = this.getWindow();

		final View decor = mWindow.getDecorView();
		decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

		//Setting Toolbar as the ActionBar with setSupportActionBar() call
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// setting the title
		final ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true); // show back button
		ab.setTitle("Result View");

		resulttext = findViewById(R.id.webView);
		db = new DatabaseHandler(this);

		Intent i = getIntent();
		displaytext = i.getStringExtra("displaytext");
		rollno = i.getStringExtra("rollno");
		dob = i.getStringExtra("dob");
		htmlfilename = i.getStringExtra("htmlfilename");

		firstsubstring = i.getStringExtra("firstsubstring");
		lastsubstring = i.getStringExtra("lastsubstring");

		param1name = i.getStringExtra("param1name");
		param2name = i.getStringExtra("param2name");

		referurl = i.getStringExtra("passurlHtml");
		aspurl = i.getStringExtra("passurlAsp");

		// The caller must supply POSITION as a decimal string; a missing or non-numeric value
		// makes parseInt throw and onCreate fails.
		position = Integer.parseInt(i.getStringExtra("POSITION"));

		newscat_id = i.getStringExtra("CATEGORY_ITEM_CID");
		categoryName = i.getStringExtra("CATEGORY_ITEM_NAME");

		resDate = i.getStringExtra("CATEGORY_ITEM_RES_DATE");

		param3name = i.getStringExtra("param3name");
		param3value = i.getStringExtra("param3value");
		actionType = i.getStringExtra("actiontype");

		resulttext.getSettings().setMinimumFontSize(15);
		resulttext.getSettings().setBuiltInZoomControls(true);
		// Scripts in the fetched page are not run, so only its static markup is rendered.
		resulttext.getSettings().setJavaScriptEnabled(false);
		// Overview mode and a wide viewport start the page zoomed out to the screen width, working
		// with the viewport meta tag that changedHeaderHtml adds.
		resulttext.getSettings().setLoadWithOverviewMode(true);
		resulttext.getSettings().setUseWideViewPort(true);

		resulttext.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		// Connectivity is checked only here; without a connection the page stays blank and nothing
		// in this class tries again.
		isInternetPresent = cd.isConnectingToInternet();

		// check for Internet status
		if (isInternetPresent) {
			// Internet Connection is Present
			// make API call to check result
			new ThreeScreen.CheckListData().execute();

		} else {
			// Internet connection is not present
			// Ask user to connect to Internet
            Toast.makeText(getApplicationContext(),"No internet connection available",Toast.LENGTH_LONG).show();
		}



	}



	private String fixLinks(String text) {
		// to convert a links into clickable link
		text = text.replaceAll("(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]", "<a href=\"$0\">$0</a>");

		return text;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Inflate menu to add items to action bar if it is present.
		inflater.inflate(R.menu.show_result, menu);

		this.menu = menu;

		return super.onCreateOptionsMenu(menu);
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {

        case R.id.send_email:

        	// Connectivity is checked again when the item is tapped, not taken from onCreate.
        	isInternetPresent = cd.isConnectingToInternet();
    		// check for Internet status
    		if (isInternetPresent) {

    			// Internet Connection is Present

    				final Intent i = new Intent(android.content.Intent.ACTION_SEND);

                    i.putExtra(Intent.EXTRA_SUBJECT,displaytext+"-"+rollno);


                    // fromHtml turns the stored markup into styled text, so the message carries
                    // the result text rather than raw tags.
                    i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(html));

                    i.setType("text/html");
                    try {
                        startActivityForResult(Intent.createChooser(i,
                                "Choose an Email client :"), 1);
                    } catch(android.content.ActivityNotFoundException ex) {
                        Toast.makeText(ThreeScreen.this, "No email client installed.", Toast.LENGTH_LONG).show();
                    }

    		} else {
    			// Internet connection is not present
    			// Ask user to connect to Internet
                Toast.makeText(getApplicationContext(),"No internet connection available",Toast.LENGTH_LONG).show();
    		}

            return true;

        case R.id.menu_fav:

            if(this.menu.getItem(0).getIcon() == getResources().getDrawable(R.drawable.ic_star_white_48dp) ) {
                Toast.makeText(getApplicationContext(), "This Result already Added to Favorite", Toast.LENGTH_SHORT).show();
            } else {
                if(favAddedAlready == 7) {
                    Toast.makeText(getApplicationContext(), "This Result already Added to Favorite", Toast.LENGTH_SHORT).show();
                } else {
                    // The id is the current time in milliseconds as a string; the row is added
                    // only if getFavRow finds no existing entry with that id.
                    uniqueId = String.valueOf(System.currentTimeMillis());
                    if (db.getFavRow(uniqueId).size() == 0) {
                        AddtoFav(uniqueId);
                    }
                }
            }


                    return true;

		case android.R.id.home:
			onBackPressed();
			return true;

        default:
            return super.onOptionsItemSelected(item);

        }

    }

	public void AddtoFav(String uniqueId) {

       // The record stores the current html, so the favorite keeps a snapshot of the page markup
       // rather than the query needed to fetch it again.
       db.AddtoFavorite(new PojoResult(uniqueId,displaytext,categoryName,resDate,html));

					Toast.makeText(getApplicationContext(), "Added to Favorite", Toast.LENGTH_SHORT).show();

                    // Depends on the favorite entry being item 0 of the show_result menu; the
                    // filled star then marks the result as saved.
                    this.menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_star_white_48dp));

			favAddedAlready = 7;


	}

	/**
	 * Async task that fetches the result page over HTTP and shows it
	 *
	 */
	public class CheckListData extends AsyncTask<Void, Void, Void> {

		/**
		 * Runs on the UI thread before the request starts; the dialog is kept in a field so
		 * onPostExecute and onDestroy can close it.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			dialog = ProgressDialog.show(ThreeScreen.this, "",
					"Please wait...", false);

		}

		@Override
		protected Void doInBackground(Void... arg0) {

            // Any casing of "GET" selects sendGet3; a null or any other actionType falls through
            // to sendPost3.
            if(actionType != null && actionType.equalsIgnoreCase("GET")){
                finalHtmlString  = hcl.sendGet3(aspurl,referurl, firstsubstring,lastsubstring,rollno,dob,param1name,param2name,param3name,param3value);
            } else {
                finalHtmlString  = hcl.sendPost3(aspurl,referurl, firstsubstring,lastsubstring,rollno,dob,param1name,param2name,param3name,param3value);
            }



			html = finalHtmlString;

			// A null or empty response leaves the WebView blank, but the dialog is still dismissed
			// in onPostExecute.
			if (html != null && html.length() > 0) {

                // The network helper returns this marker string on failure, and it is replaced
                // with a readable error message before display.
                if(html.equalsIgnoreCase("EXCEPTIONNNN")){
                    html = "<b>Unknown System Error.<br>Possible Reasons:<br>1.Server Temporarily down<br>2.Server not responding due to heavy load<br>3.Result closed by the board<br>4.Result not available currently due to technical issues<br><br> Please try after some time.<b>";
                }

				html = changedHeaderHtml(html);

				// doInBackground runs off the main thread, and the WebView may only be used on the
				// UI thread, so loading is posted to the view.
				resulttext.post(new Runnable() {
					@Override
					public void run() {
						resulttext.loadDataWithBaseURL("", html,
								mimeType, encoding, "");

					}
				});
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (dialog.isShowing())
				dialog.cancel();

		}

	}

	@Override
    public void onBackPressed() {
        super.onBackPressed();
		resulttext.clearHistory();
		resulttext.clearCache(true);

        ThreeScreen.this.finish();

    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
		// The activity can be destroyed while the task is still running; closing a showing dialog
		// here keeps its window from outliving the activity.
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
		resulttext.clearHistory();
		resulttext.clearCache(true);

		ThreeScreen.this.finish();
	}

	/**
	 * Wraps a fragment in a full document with a device-width viewport. For example, "<b>x</b>"
	 * becomes head + "<b>x</b>" + "</body></html>".
	 */
	public static String changedHeaderHtml(String html) {

		String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head><body>";
		String tail = "</body></html>";

		return head + html + tail;
	}
	public void showToast(String msg){
		Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
	}
}

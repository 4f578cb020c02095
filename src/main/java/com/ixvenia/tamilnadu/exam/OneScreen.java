/*
 * Fetches and shows one exam result. onCreate reads the query details from the launching Intent
 * and configures the WebView. When a connection is present it starts CheckListData, which posts
 * the roll number on a worker thread, wraps the returned markup in a minimal HTML page and loads
 * it into the WebView. The fetched markup stays in the html field, which the menu reuses to email
 * the result and to save it as a favorite through DatabaseHandler. favAddedAlready and the first
 * menu item's star icon together record that the current result has already been saved.
 */
package com.ixvenia.tamilnadu.exam;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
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

public class OneScreen extends AppCompatActivity {

	/**
	 * Renders the fetched result; its history and cache are cleared again on back press and on
	 * destroy.
	 */
	WebView resulttext;
	private Window mWindow;
	public DatabaseHandler db;
	private Menu menu;
	TextView textView1;
	Boolean isInternetPresent;
	/**
	 * Created in CheckListData.onPreExecute; both onPostExecute and onDestroy cancel it while it
	 * is showing.
	 */
	ProgressDialog dialog;
	String uniqueId;
	String newscat_id;

	String categoryName;
	String resDate;

	private AdView mAdView;

	@Override
	public void onResume() {

		super.onResume();
	}

	/**
	 * Not called anywhere in this class.
	 */
	AlertDialogManager alert = new AlertDialogManager();

	String displaytext = "";
	String htmlfilename = "";
	String rollno = "";
	String firstsubstring = "";
	String lastsubstring = "";
	GetHtmlURLs gtr = new GetHtmlURLs();
	HttpURLConnectionExample hcl = new HttpURLConnectionExample();
	String midurls = "";
	String aspurl = "";
	String referurl = "";
	/**
	 * Raw response from sendPost1, copied into html before any rewriting.
	 */
	String finalHtmlString = "";
	String param1name = "";
	String param2name = "";
	final String mimeType = "text/html";
	final String encoding = "UTF-8";
	/**
	 * Markup that is shown, emailed and saved. It stays "" until the background task assigns it,
	 * so emailing or saving earlier uses an empty body.
	 */
	String html = "";
	/**
	 * Built during field initialisation with the activity itself as its context, before onCreate
	 * runs.
	 */
	ConnectionDetector cd = new ConnectionDetector(this);
	String passurl = "";
	/**
	 * 0 until AddtoFav sets it to 7; while it is 7 the favorite menu item only shows the "already
	 * added" toast.
	 */
	private int favAddedAlready;
	int position = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.onescreen);

		// Defining the AddView
		mAdView = findViewById(R.id.adView);
		// A default request with no extra targeting, loaded into the banner at the top of
		// onCreate.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Loading the Ad
		mAdView.loadAd(adRequest);

		favAddedAlready = 0;
		mWindow = getWindow();
		// Lets the layout extend under the status bar while keeping the inset layout stable when
		// the bars change.
		mWindow.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// enable the action bar
		final ActionBar actionBar = getSupportActionBar();

		// The Up arrow's clicks arrive in onOptionsItemSelected as android.R.id.home and go to
		// onBackPressed.
		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar.setTitle("Result View");

		resulttext = this.findViewById(R.id.webView);

		db = new DatabaseHandler(OneScreen.this);

		// All query details arrive as String extras; a missing key leaves the matching field null
		// instead of its "" default.
		Intent iin = getIntent();
		displaytext = iin.getStringExtra("displaytext");
		rollno = iin.getStringExtra("rollno");
		htmlfilename = iin.getStringExtra("htmlfilename");
		firstsubstring = iin.getStringExtra("firstsubstring");

		lastsubstring = iin.getStringExtra("lastsubstring");
		param1name = iin.getStringExtra("param1name");
		referurl = iin.getStringExtra("passurlHtml");
		aspurl = iin.getStringExtra("passurlAsp");
		// POSITION is sent as a String and parsed here, so it must be a decimal number. A missing
		// or non-numeric value throws NumberFormatException and stops onCreate.
		position = Integer.parseInt(iin.getStringExtra("POSITION"));
		newscat_id = iin.getStringExtra("CATEGORY_ITEM_CID");
		categoryName = iin.getStringExtra("CATEGORY_ITEM_NAME");
		resDate = iin.getStringExtra("CATEGORY_ITEM_RES_DATE");

		// Wide viewport with overview mode fits the server page's width to the screen, and the
		// zoom controls let the user enlarge it again.
		resulttext.getSettings().setMinimumFontSize(15);
		resulttext.getSettings().setBuiltInZoomControls(true);
		resulttext.getSettings().setJavaScriptEnabled(true);
		resulttext.getSettings().setLoadWithOverviewMode(true);
		resulttext.getSettings().setUseWideViewPort(true);
		resulttext.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		// Connectivity is checked only once here. Without a connection no request is made and the
		// WebView stays blank.
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
			new CheckListData().execute();

		} else {
			// show error toast
			Toast.makeText(getApplicationContext(),
					"No internet connection available", Toast.LENGTH_LONG)
					.show();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.show_result, menu);
		// Kept so AddtoFav can swap the icon on item 0 and the favorite handler can inspect it.
		this.menu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_fav:
				// check for favorite
				if (menu.getItem(0).getIcon() == getResources().getDrawable(
						R.drawable.ic_star_white_48dp)) {
					Toast.makeText(getApplicationContext(),
							"This Result already Added to Favorite",
							Toast.LENGTH_SHORT).show();
				} else if (favAddedAlready == 7) {
					Toast.makeText(getApplicationContext(),
							"This Result already Added to Favorite",
							Toast.LENGTH_SHORT).show();
				} else {
					// The current time in milliseconds becomes the row key, e.g. 1234567890123
					// becomes "1234567890123". The row is added only when getFavRow returns an
					// empty list for it.
					uniqueId = String.valueOf(System.currentTimeMillis());

					// check the row exists in DB or not
					if (db.getFavRow(uniqueId).size() == 0) {
						AddtoFav(uniqueId);
					}

				}

				return true;
			case R.id.send_email:
				// Connectivity is checked again at send time, because it may have changed since
				// onCreate.
				isInternetPresent = cd.isConnectingToInternet();
				if (isInternetPresent) {
					// The subject joins the display text and roll number with a dash, e.g.
					// "Result" and "12345" give "Result-12345".
					Intent email = new Intent(Intent.ACTION_SEND);
					email.putExtra(
							android.content.Intent.EXTRA_SUBJECT,
							displaytext + "-" + rollno);

					// Html.fromHtml turns the markup into styled text, so the body carries
					// formatting rather than literal tags.
					email.putExtra(android.content.Intent.EXTRA_TEXT,
							Html.fromHtml(html));
					email.setType("text/html");

					try {
						// The chooser lets the user pick a client. If no app can handle it, the
						// ActivityNotFoundException is turned into a toast.
						startActivityForResult(
								Intent.createChooser(email,
										"Choose an Email client :"), 1);

					} catch (ActivityNotFoundException ex) {
						Toast.makeText(OneScreen.this,
								"No email client installed.",
								Toast.LENGTH_LONG).show();
					}
				} else {
					// show error toast
					Toast.makeText(getApplicationContext(),
							"No internet connection available",
							Toast.LENGTH_LONG).show();

				}
				return true;

			case android.R.id.home:
				// app icon in action bar clicked; go back
				onBackPressed();
				return true;

			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Stores the given key, display text, category name, result date and current html as one
	 * PojoResult. It then puts the star on the first menu item and sets favAddedAlready so that
	 * later taps only show a toast.
	 */
	public void AddtoFav(String id) {

		db.AddtoFavorite(new PojoResult(id, displaytext, categoryName,
				resDate, html));
		// show toast msg
		Toast.makeText(getApplicationContext(), "Added to Favorite",
				Toast.LENGTH_SHORT).show();
		// mark the menu icon as favorite
		menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_star_white_48dp));
		favAddedAlready = 7;

	}

	@Override
	public void onBackPressed() {
		// clear cache on back press
		super.onBackPressed();
		// Clearing runs after the default back handling; clearCache(true) also removes the
		// WebView's disk cache files.
		resulttext.clearHistory();
		resulttext.clearCache(true);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a progress dialog that is still up so it does not outlive the activity when the
		// task is still running.
		if (dialog != null && dialog.isShowing()) {

			dialog.cancel();
		}
		resulttext.clearHistory();
		resulttext.clearCache(true);
		finish();
	}

	// Posts the roll number to the result server and shows the returned HTML
	public class CheckListData extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Shown on the main thread before the request starts; the false argument makes the
			// spinner determinate rather than indeterminate.
			dialog = ProgressDialog.show(OneScreen.this, "",
					"Please wait...", false);
		}

		@Override
		protected Void doInBackground(Void... unused) {

			// Runs on a worker thread. sendPost1 receives the asp URL, the referring URL, both
			// substrings, the roll number and the parameter name, all taken from the Intent.
			finalHtmlString = hcl.sendPost1(aspurl, referurl, firstsubstring,
					lastsubstring, rollno, param1name);

			html = finalHtmlString;
			// A null or empty response skips rendering entirely and leaves the WebView unchanged.
			if (html != null && html.length() > 0) {

				// The response "EXCEPTIONNNN", matched ignoring case, is replaced by a readable
				// list of likely causes before wrapping.
				if (html.equalsIgnoreCase("EXCEPTIONNNN")) {
					html = "<b>Unknown System Error."
							+ "<br>Possible Reasons:"
							+ "<br>1.Server Temporarily down"
							+ "<br>2.Server not responding due to heavy load"
							+ "<br>3.Result closed by the board"
							+ "<br>4.Result not available currently due to technical issues"
							+ "<br><br> Please try after some time.<b>";
				}

				html = changedHeaderHtml(html);

				// WebView calls must run on the UI thread, so loading is posted to it rather than
				// done inside doInBackground.
				resulttext.post(new Runnable() {
					@Override
					public void run() {
						resulttext.loadDataWithBaseURL("", html, mimeType,
								encoding, "");
					}
				});

			}
			return null;

		}

		@Override
		protected void onPostExecute(Void unused) {
			// Runs on the main thread after doInBackground returns, which may be before the posted
			// load has rendered.
			if (dialog.isShowing()) {
				dialog.cancel();
			}
		}

	}

	/**
	 * Wraps a fragment in a minimal page whose viewport meta matches the device width and allows
	 * user zoom, e.g. "<b>Hi</b>" becomes <html><head>…</head><body><b>Hi</b></body></html>. It is
	 * static and touches no fields.
	 */
	public static String changedHeaderHtml(String htmlText) {
		return "<html>" + "<head>"
				+ "<meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" />"
				+ "</head>" + "<body>" + htmlText + "</body>" + "</html>";
	}

	public void showToast(String msg) {
		Toast.makeText(OneScreen.this, msg, Toast.LENGTH_LONG).show();
	}
}

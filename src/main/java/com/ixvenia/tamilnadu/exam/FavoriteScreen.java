/*
 * Displays a saved result page and lets the user toggle it as a favorite. onCreate reads the
 * result's unique id, title, category, date and HTML from the launching intent, renders the HTML
 * straight into the WebView, and sets up the banner ad and toolbar. The star menu item checks the
 * DatabaseHandler for a row with that id and either adds one or removes it; removing also closes
 * the screen.
 * onDestroy cancels any open progress dialog and clears the WebView's history and cache.
 */
package com.ixvenia.tamilnadu.exam;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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

import java.util.List;

public class FavoriteScreen extends AppCompatActivity {
	WebView resulttext;
	String categoryName, resTitle, resUniqueId, resHtml, resDate, newscat_id;
	Boolean isInternetPresent;
	TextView textView1;
	public DatabaseHandler db;
	String uniqueId;
	// -----AlertBox-----
	AlertDialogManager alert = new AlertDialogManager();

	// -----Other Part----
    private AdView mAdView;
	private Window mWindow;
	String displaytext = "", htmlfilename = "", rollno = "", firstsubstring = "", lastsubstring = "";
	GetHtmlURLs gtr = new GetHtmlURLs();
	HttpURLConnectionExample hcl = new HttpURLConnectionExample();
	String midurls = "", aspurl = "", referurl = "", finalHtmlString = "", param1name = "", param2name = "";

	/** This value should be changed for different mime types */

	final String mimeType = "text/html";
	final String encoding = "UTF-8";
	String html = "";
	ProgressDialog dialog;
	/**
	 * Built during field initialisation, with this activity as its context.
	 */
	ConnectionDetector cd = new ConnectionDetector(FavoriteScreen.this);
	String passurl = "";
	int position = 0;
	private Menu menu;
	private int favAddedAlready = 0;

	@Override
	public void onResume() {

		super.onResume();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favoritescreen);

		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// ------

		mWindow = this.getWindow();
		View decorView = mWindow.getDecorView();
		// Lay the content out behind the status bar.
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		decorView.setSystemUiVisibility(uiOptions);

		// ----ToolBar----
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle("Result View");

		resulttext = findViewById(R.id.webView);

		db = new DatabaseHandler(this);
		// --Get the Intent from the Calling Activity--//
		Intent resultsev = getIntent();
		// The "POSITION" extra carries the unique id that every favorite lookup, add and remove
		// below is keyed on.
		resUniqueId = resultsev.getStringExtra("POSITION");
		resTitle = resultsev.getStringExtra("RESTITLE");
		categoryName = resultsev.getStringExtra("RESCATNAME");
		resDate = resultsev.getStringExtra("RESDATE");

		resHtml = resultsev.getStringExtra("RESHTML");
		resulttext.getSettings().setMinimumFontSize(12);
		resulttext.getSettings().setBuiltInZoomControls(true);
		// The page is rendered from the intent extra alone; nothing in this screen fetches it.
		resulttext.loadData(resHtml, mimeType, encoding);


	}

	// ----Action Bar-----
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.favorite_result, menu);
		this.menu = menu;
		// The first item of the favorite_result menu is the star, and it starts out filled.
		this.menu.getItem(0).setIcon(
				getResources().getDrawable(R.drawable.ic_star_white_48dp));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		switch (id) {

		case R.id.menu_fav:
			// Toggle the favorite state of this result
			List<PojoResult> favRowExist = db.getFavRow(resUniqueId);
			// An empty list means no favorite row exists for this id, so the click adds one.
			// Otherwise the first row's id is compared to this id again before the row is removed.
			if (favRowExist.size() == 0) {

				AddtoFav(resUniqueId);
			} else {
				String fav_id = favRowExist.get(0).getUniqueId();

				if (fav_id.equals(resUniqueId)) {
					RemoveFav(resUniqueId);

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

	public void AddtoFav(String favid) {
		db.AddtoFavorite(new PojoResult(favid, resTitle, categoryName,
				resDate, resHtml));
		Toast.makeText(getApplicationContext(), "Added to Favorite", Toast.LENGTH_SHORT).show();
		this.menu.getItem(0).setIcon(
				getResources().getDrawable(R.drawable.ic_star_white_48dp));

	}

	public void RemoveFav(String rid) {
		// Only the id is passed, so the row to delete is picked by unique id alone.
		db.RemoveFav(new PojoResult(resUniqueId));
		Toast.makeText(getApplicationContext(), "Removed from Favorite", Toast.LENGTH_SHORT)
				.show();
		this.menu.getItem(0).setIcon(
				getResources().getDrawable(
						R.drawable.ic_star_outline_white_48dp));
		// Finishing right after removal returns the user to the previous screen, so the outline
		// icon set just above is shown only briefly.
		this.finish();

	}

	@Override
	protected void onDestroy() {

		// --Dismiss the Progressbar--//
		super.onDestroy();
		// dialog is assigned only in CheckListData.onPreExecute, so it stays null unless that task
		// ran; the null check covers that case.
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
		resulttext.clearHistory();
		resulttext.clearCache(true);
		this.finish();
	}

	/**
	 * Shows a blocking "Please wait..." dialog, reloads resHtml into the WebView when it is
	 * non-empty, then cancels the dialog in onPostExecute.
	 */
	public class CheckListData extends AsyncTask<Void, Void, Void> {

		// --Opening the Progress bar--//
		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(FavoriteScreen.this, "",
					"Please wait...", false);

		}

		@Override
		protected Void doInBackground(Void... params) {

			if (resHtml != null && resHtml.length() > 0) {
				resulttext.loadData(resHtml, mimeType, encoding);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dialog.isShowing()) {
				dialog.cancel();
			}

		}

	}

	public void showToast(String msg) {

		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
		toast.show();
	}
}

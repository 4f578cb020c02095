/*
 * Shows the textbooks for one class and medium, and opens the download link of the book the user
 * picks. onCreate reads the class and medium from the launching intent, builds a query URL from
 * them and, when a network is available, starts MyTask. MyTask shows a blocking progress dialog
 * and fetches the JSON off the main thread. It then parses each entry into an ItemTextBook in
 * arrayOfNewsList and binds that list to the ListView through setAdapterToListview. The click
 * handler reads the same list by position, so each row maps to the entry parsed at that index.
 */
package com.ixvenia.tamilnadu.exam;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextBookSubjects extends AppCompatActivity {
	private AdView mAdView;
	private ItemTextBook objAllBean;
	/**
	 * Parsed books in server order; filled only in MyTask.onPostExecute and read by index by both
	 * the adapter and the click handler.
	 */
	List<ItemTextBook> arrayOfNewsList;

	Adapter_TextBook objAdapter;

	String[] allArraynews;
	ArrayList<String> allListnews;

	/**
	 * Each list and array pair below mirrors one field of arrayOfNewsList, index for index; the
	 * lists collect values and the arrays are rebuilt from them after every append.
	 */
	String[] allArrayNewsCId;
	ArrayList<String> allListNewsCId;

	String[] allArrayNewsStandard;
	ArrayList<String> allListNewsStandard;

	String[] allArrayNewsMedium;
	ArrayList<String> allListNewsMedium;

	String[] allArrayNewsSubject;
	ArrayList<String> allListNewsSubject;

	String[] allArrayNewsUrl;
	ArrayList<String> allListNewsUrl;

	private Menu menu;
	JsonUtils util;
	AlertDialogManager alert = new AlertDialogManager();
	ListView lsv_cat;

	private Window mWindow;
	private int columnWidth;

	/**
	 * Filled from the intent extras in onCreate and may become null if an extra is absent, which
	 * the check before the URL is built guards against.
	 */
	String textstandard="",textmedium="";
	String webserviceurl="";
	MyTask task;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_textbook);
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		mWindow = TextBookSubjects.this.getWindow();
		/** Lay out the content behind the status bar. */
		mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

		Intent in = getIntent();
		textstandard = in.getStringExtra("TEXTBOOK_STANDARD");
		textmedium = in.getStringExtra("TEXTBOOK_MEDIUM");

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(textstandard + "-" + textmedium);

		lsv_cat = findViewById(R.id.lsv_latest);

		arrayOfNewsList = new ArrayList<ItemTextBook>();
		allListnews = new ArrayList<String>();
		allListNewsCId = new ArrayList<String>();
		allListNewsStandard = new ArrayList<String>();
		allListNewsMedium = new ArrayList<String>();
		allListNewsSubject = new ArrayList<String>();
		allListNewsUrl = new ArrayList<String>();

		// The arrays start at length zero; toArray allocates a fresh array of the right size
		// whenever the list has outgrown the one passed in.
		allArraynews=new String[allListnews.size()];
		allArrayNewsCId=new String[allListNewsCId.size()];
		allArrayNewsStandard=new String[allListNewsStandard.size()];
		allArrayNewsMedium=new String[allListNewsMedium.size()];
		allArrayNewsSubject=new String[allListNewsSubject.size()];
		allArrayNewsUrl=new String[allListNewsUrl.size()];

		util = new JsonUtils(getApplicationContext());
		if (JsonUtils.isNetworkAvailable(TextBookSubjects.this) == true) {
			webserviceurl="http://www.textbooks.example/tnresults/api.php?get_tntextbooks=";
			// A suffix is appended only for Class 9, 10, 11 or 12 paired with English or Tamil;
			// both extras are trimmed and compared ignoring case, so " class 10 " with "english"
			// adds the 10&medium=English suffix.
			if(textstandard!=null && textmedium!=null && textstandard.length()>0 && textmedium.length()>0){
				if (textstandard.trim().equalsIgnoreCase("Class 9")) {
					if (textmedium.trim().equalsIgnoreCase("English")) {
						webserviceurl = webserviceurl + "9&medium=English";
					} else if (textmedium.trim().equalsIgnoreCase("Tamil")) {
						webserviceurl = webserviceurl + "9&medium=Tamil";
					}
				}
				if (textstandard.trim().equalsIgnoreCase("Class 10")) {
					if (textmedium.trim().equalsIgnoreCase("English")) {
						webserviceurl = webserviceurl + "10&medium=English";
					} else if (textmedium.trim().equalsIgnoreCase("Tamil")) {
						webserviceurl = webserviceurl + "10&medium=Tamil";
					}
				}
				if (textstandard.trim().equalsIgnoreCase("Class 11")) {
					if (textmedium.trim().equalsIgnoreCase("English")) {
						webserviceurl = webserviceurl + "11&medium=English";
					} else if (textmedium.trim().equalsIgnoreCase("Tamil")) {
						webserviceurl = webserviceurl + "11&medium=Tamil";
					}
				}
				if (textstandard.trim().equalsIgnoreCase("Class 12")) {
					if (textmedium.trim().equalsIgnoreCase("English")) {
						webserviceurl = webserviceurl + "12&medium=English";
					} else if (textmedium.trim().equalsIgnoreCase("Tamil")) {
						webserviceurl = webserviceurl + "12&medium=Tamil";
					}
				}
				// Kept in a field so onDestroy can cancel it; an AsyncTask runs only once, so each
				// fetch needs a new instance.
				task = new MyTask();
				task.execute(webserviceurl);
			} else {
				showToast("Sorry. Unknown Server Problem. Please try after sometime!!!");
			}
		} else {
			showToast("No Network Connection!!!");
		}

		lsv_cat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the same list the adapter was built from, so the clicked
				// row and the chosen entry agree.
				objAllBean = arrayOfNewsList.get(position);
				int selectedcategory=Integer.parseInt(objAllBean.getCId());
				String textbookurl=objAllBean.getDownloadurl();
				// ACTION_VIEW with the parsed URL hands the download to whichever installed app
				// handles that URI.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(textbookurl));
				startActivity(intent);
			}
		});
	}

	public void setAdapterToListview() {
		// Called only after parsing has finished, so the adapter is built over the filled list.
		objAdapter = new Adapter_TextBook(TextBookSubjects.this, R.layout.lsv_item_textbook, arrayOfNewsList, columnWidth);
		lsv_cat.setAdapter(objAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_general, menu);
		this.menu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		switch (id) {
			case android.R.id.home:
			{
				onBackPressed();
				return true;
			}
			case R.id.action_settings:
				//to restart the activity
				finish();
				// getIntent returns the intent that started this screen, so the new instance gets
				// the same class and medium and fetches the list again.
				startActivity(getIntent());
				overridePendingTransition(R.anim.open_next, R.anim.close_next);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume(){
		super.onResume();
	}

	@Override
	protected  void onDestroy(){
		super.onDestroy();
		// A fetch still running is cancelled with its dialog, so it never touches this screen.
		if (task != null) {
			task.cancel(true);
			if (task.pDialog != null) {
				task.pDialog.dismiss();
			}
		}
		finish();
	}

	@Override 
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	public void showToast(String msg) {
		Toast.makeText(TextBookSubjects.this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Takes the URL as its single parameter and returns the raw response text; only doInBackground
	 * runs off the main thread, so all view work stays in onPreExecute and onPostExecute.
	 */
	private class MyTask extends AsyncTask<String, Void, String> {
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(TextBookSubjects.this);
			pDialog.setMessage("Loading...");
			// Because it cannot be cancelled, the dialog blocks the screen until onPostExecute or
			// onDestroy dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Only params[0] is used.
			return JsonUtils.getJSONString(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is dismissed before any branching, so it closes on both the success path
			// and the error path.
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}

			// A null or empty response goes to the error branch; non-empty text that is not valid
			// JSON ends up in the catch instead.
			if(result!=null && result.length()!=0) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// Expects a top-level object holding an array under
					// Constant.CATEGORY_ARRAY_NAME; every element needs all five keys, since
					// getString throws JSONException when a key is missing.
					JSONArray jsonArray = jsonObject.getJSONArray(Constant.CATEGORY_ARRAY_NAME);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonOneObject = jsonArray.getJSONObject(i);
						ItemTextBook objTextBook = new ItemTextBook();
						objTextBook.setCId(jsonOneObject.getString(Constant.TEXTBOOK_CID));
						objTextBook.setStandard(jsonOneObject.getString(Constant.TEXTBOOK_STANDARD));
						objTextBook.setMedium(jsonOneObject.getString(Constant.TEXTBOOK_MEDIUM));
						objTextBook.setSubject(jsonOneObject.getString(Constant.TEXTBOOK_SUBJECT));
						objTextBook.setDownloadurl(jsonOneObject.getString(Constant.TEXTBOOK_URL));
						arrayOfNewsList.add(objTextBook);
					}
				} catch (JSONException e) {
					// An exception ends the loop, but the entries added before the bad one stay in
					// the list and are still shown below.
					e.printStackTrace();
				}

				//do the below statement in a LOOP TO SET AN ARRAY WITH THE VALUE
				for (int i = 0; i < arrayOfNewsList.size(); i++) {
					// Example: after three books each allArray field has length 3, and element i
					// holds book i's value as a string.
					objAllBean = arrayOfNewsList.get(i);
					allListNewsCId.add(String.valueOf(objAllBean.getCId()));
					allArrayNewsCId = allListNewsCId.toArray(allArrayNewsCId);

					allListNewsStandard.add(String.valueOf(objAllBean.getStandard()));
					allArrayNewsStandard = allListNewsStandard.toArray(allArrayNewsStandard);

					allListNewsMedium.add(String.valueOf(objAllBean.getMedium()));
					allArrayNewsMedium = allListNewsMedium.toArray(allArrayNewsMedium);

					allListNewsSubject.add(String.valueOf(objAllBean.getSubject()));
					allArrayNewsSubject = allListNewsSubject.toArray(allArrayNewsSubject);

					allListNewsUrl.add(String.valueOf(objAllBean.getDownloadurl()));
					allArrayNewsUrl = allListNewsUrl.toArray(allArrayNewsUrl);
				}
				//to load prepared data to listview
				setAdapterToListview();
			} else {
				showToast("Server Connection Error");
				alert.showAlertDialog(TextBookSubjects.this, "Server Connection Error", "Our Server might be down or slow due to network traffic or under maintenance. Please try after sometime. Sorry for the inconvenience", false);
			}
		}
	}
}

/*
 * Collects a roll number and a date of birth for one result entry and forwards them to TwoScreen,
 * together with that entry's request settings. onCreate copies the category data, URLs, marker
 * substrings and field names from the launching Intent into fields. The submit listener then
 * checks the roll number, formats the date picker value as dd/MM/yyyy and starts the next screen
 * with every value as an extra. The menu can restart this screen with its original Intent, or go
 * back.
 */
package com.ixvenia.tamilnadu.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TwoParam extends AppCompatActivity {

	Button submit;
	EditText rollno ;
	DatePicker dp1;
	TextView titletext;
	String dobstring = "";

	AlertDialogManager alert = new AlertDialogManager();

	/**
	 * The picker values read in onCreate are only initial values; they are read again on submit so
	 * that the user's latest choice is sent.
	 */
	int datevalue, monthvalue, yearvalue;

	String htmlfilename = "";
	String displaytext = "";
	String position;
	String itemId;
	String categoryName;
	String resDate;

	String firstsubstring ="";
	String lastsubstring = "";
	String param1name = "";
	String param2name = "";
	String passurlHtml = "";
	String passurlAsp = "";

	TextView textView1;

	private AdView mAdView;
	private Window mWindow;
	private Menu menu;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twoparam);

		mAdView =  findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// lay the content out behind the status bar
		this.mWindow = this.getWindow();
		final View decor = this.mWindow.getDecorView();
		decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

		//Setting Toolbar as the ActionBar with setSupportActionBar() call
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// setting the title
		final ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true); // show back button
		ab.setTitle("Check Result");

		submit = findViewById(R.id.btnSubmit);
		titletext = findViewById(R.id.titletext);
		rollno = findViewById(R.id.rollno);

		// date of birth picker
		dp1 = findViewById(R.id.dateofbirth);
		datevalue = dp1.getDayOfMonth();
		monthvalue = dp1.getMonth();
		yearvalue = dp1.getYear();

		Intent i = getIntent();

		position = i.getStringExtra("POSITION");
		itemId = i.getStringExtra("CATEGORY_ITEM_CID");
		categoryName = i.getStringExtra("CATEGORY_ITEM_NAME");
		resDate = i.getStringExtra("CATEGORY_ITEM_RES_DATE");

		displaytext = i.getStringExtra("CATEGORY_ITEM_RES_TITLE");

        // htmlfilename and passurlHtml both come from CATEGORY_ITEM_RES_HTML, so the two extras
        // sent onward carry the same value.
        htmlfilename = i.getStringExtra("CATEGORY_ITEM_RES_HTML");
		firstsubstring = i.getStringExtra("CATEGORY_ITEM_RES_START");
		lastsubstring = i.getStringExtra("CATEGORY_ITEM_RES_END");

		param1name = i.getStringExtra("CATEGORY_ITEM_RES_FIELD1");
		param2name = i.getStringExtra("CATEGORY_ITEM_RES_FIELD2");

        passurlHtml = i.getStringExtra("CATEGORY_ITEM_RES_HTML");
        passurlAsp = i.getStringExtra("CATEGORY_ITEM_RES_ASP");
		
		titletext.setText(displaytext);
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String rollnum = rollno.getText().toString();
				// The text is trimmed only for this check, so input made only of spaces is
				// rejected, but an accepted roll number is sent untrimmed.
				if (rollnum != null && rollnum.trim().length() > 0)
               {
					// POSITION is forwarded as a String, since TwoScreen parses it with
					// Integer.parseInt.
					Intent i = new Intent(TwoParam.this,TwoScreen.class);
					i.putExtra("POSITION", position);
					i.putExtra("CATEGORY_ITEM_CID", itemId);
					i.putExtra("CATEGORY_ITEM_NAME", categoryName);
					i.putExtra("CATEGORY_ITEM_RES_DATE", resDate);

					i.putExtra("displaytext", displaytext);
					i.putExtra("htmlfilename",htmlfilename);
					
					i.putExtra("firstsubstring", firstsubstring);
					i.putExtra("lastsubstring", lastsubstring);
					
					i.putExtra("param1name", param1name);
					i.putExtra("param2name", param2name);

					i.putExtra("rollno",rollnum);

					i.putExtra("passurlHtml",passurlHtml);
					i.putExtra("passurlAsp",passurlAsp);

					// The date is read at submit time, not taken from onCreate.
					datevalue = dp1.getDayOfMonth();
					monthvalue = dp1.getMonth();
					yearvalue = dp1.getYear();

					dobstring = "";
					String datestr = "", monthstr = "", yearstr = "";
					// construct date format
					if (datevalue < 10)
						datestr = "0" + datevalue;
					else
						datestr = "" + datevalue;

					// DatePicker months run from 0 to 11, so one is added to get the calendar
					// month number.
					monthvalue = monthvalue + 1;
					if (monthvalue < 10)
						monthstr = "0" + monthvalue;
					else
						monthstr = "" + monthvalue;

					// The year is used as the picker gives it, without padding.
					yearstr = "" + yearvalue;

					dobstring = dobstring + datestr + "/" + monthstr + "/"
							+ yearstr;

					i.putExtra("dob", dobstring);
					startActivity(i);
				 

				}
				else
				{
					alert.showAlertDialog(TwoParam.this, "Submission Error.", "Please enter the roll number", false);
				}
			}
		});

		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Inflate menu to add items to action bar if it is present.
		inflater.inflate(R.menu.menu_general, menu);

		this.menu = menu;

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Take appropriate action for each action item click
		switch (item.getItemId()) {
		// restart this screen
		case R.id.action_settings:
			// The screen restarts by finishing and relaunching with the same Intent, so every
			// category extra is kept and only the user's input is cleared.
			this.finish();
			startActivity(this.getIntent());
			overridePendingTransition(R.anim.open_next, R.anim.close_next);
			return true;

		case android.R.id.home:
			onBackPressed();
			return true;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		finish();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		finish();
	}
}

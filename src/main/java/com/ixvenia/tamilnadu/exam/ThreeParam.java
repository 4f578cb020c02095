/*
 * Collects a roll number and a second value for one result lookup. It hands them to ThreeScreen
 * along with the lookup settings received from the previous screen. onCreate reads those settings
 * from the intent, splits the packed second-field string into its parts, and shows the field label
 * and the title. The submit handler checks that both inputs are non-blank before it starts
 * ThreeScreen.
 */
package com.ixvenia.tamilnadu.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.StringTokenizer;

public class ThreeParam extends AppCompatActivity {
	private AdView mAdView;
	Button submit;
	TextView textView1,param2text,titletext;
	/**
	 * rollno takes the roll number; dp1 takes the second-parameter value, which is forwarded under
	 * the key dob.
	 */
	EditText rollno,dp1;
	int datevalue, monthvalue, yearvalue;

	private Menu menu;
	String dobstring="";
	AlertDialogManager alert = new AlertDialogManager();

	String htmlfilename="",displaytext="",firstsubstring="",lastsubstring="";
	String param1name="",param2name="",passurlHtml="",passurlAsp="";
	String paramNameDisplay="";
	String param3name="",param3value="";
	String position,itemId,categoryName,resDate;
	String actionType="";

	private Window mWindow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.threeparam);

		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		mWindow = ThreeParam.this.getWindow();
		/** Lay out the content behind the status bar. */
		mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("Check Result");

		submit = findViewById(R.id.btnSubmit);
		titletext = findViewById(R.id.titletext);
		rollno= findViewById(R.id.rollno);
		dp1 = findViewById(R.id.dateofbirth);
		param2text = findViewById(R.id.param2text);

		//to pick the reference
		Intent in = getIntent();
		position = in.getStringExtra("POSITION");
		itemId = in.getStringExtra("CATEGORY_ITEM_CID");
		categoryName = in.getStringExtra("CATEGORY_ITEM_NAME");
		resDate = in.getStringExtra("CATEGORY_ITEM_RES_DATE");
		displaytext = in.getStringExtra("CATEGORY_ITEM_RES_TITLE");
		htmlfilename = in.getStringExtra("CATEGORY_ITEM_RES_HTML");
		firstsubstring = in.getStringExtra("CATEGORY_ITEM_RES_START");
		lastsubstring = in.getStringExtra("CATEGORY_ITEM_RES_END");
		param1name = in.getStringExtra("CATEGORY_ITEM_RES_FIELD1");
		param2name = in.getStringExtra("CATEGORY_ITEM_RES_FIELD2");
		passurlHtml = in.getStringExtra("CATEGORY_ITEM_RES_HTML");
		passurlAsp = in.getStringExtra("CATEGORY_ITEM_RES_ASP");

		// param2name packs the field name, its display label, the third parameter's name and value and the action type, separated by '$'
		StringTokenizer st2 = new StringTokenizer(param2name,"$$$");
		// StringTokenizer treats "$$$" as a set of delimiter characters, so any run of '$' counts
		// as one break and empty parts are dropped: "f2$$$Label$$$p3$$$v3$$$act" yields f2, Label,
		// p3, v3 and act in that order.
		if (st2.hasMoreTokens()) {
			// param2name is overwritten with its first part, so only the bare field name is
			// forwarded, not the packed string.
			param2name = st2.nextToken();
			paramNameDisplay = st2.nextToken();
			param3name = st2.nextToken();
			param3value = st2.nextToken();
			actionType = st2.nextToken();
		}

		// paramNameDisplay stays empty when the packed string has no tokens.
		param2text.setText(paramNameDisplay);
		titletext.setText(displaytext);

		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String rollnostring = rollno.getText().toString();
				dobstring = dp1.getText().toString();
				// Trimming makes input that holds only spaces count as empty.
				if (rollnostring == null || rollnostring.trim().length() <= 0 || dobstring == null || dobstring.trim().length() <= 0) {
					alert.showAlertDialog(ThreeParam.this, "Submission Error.", "Please enter the roll number and the Second Parameter value", false);
				} else {
					// Extras leave under lowercase keys that differ from the keys they arrived
					// with, so ThreeScreen must read these names; both htmlfilename and
					// passurlHtml carry the value of CATEGORY_ITEM_RES_HTML.
					Intent i = new Intent(ThreeParam.this, ThreeScreen.class);
					i.putExtra("POSITION", position);
					i.putExtra("CATEGORY_ITEM_CID", itemId);
					i.putExtra("CATEGORY_ITEM_NAME", categoryName);
					i.putExtra("CATEGORY_ITEM_RES_DATE", resDate);
					i.putExtra("displaytext", displaytext);
					i.putExtra("htmlfilename", htmlfilename);
					i.putExtra("firstsubstring", firstsubstring);
					i.putExtra("lastsubstring", lastsubstring);
					i.putExtra("param1name", param1name);
					i.putExtra("param2name", param2name);
					i.putExtra("rollno", rollnostring);
					i.putExtra("passurlHtml", passurlHtml);
					i.putExtra("passurlAsp", passurlAsp);
					// The second value always goes under dob, whatever label paramNameDisplay
					// shows for it.
					i.putExtra("dob", dobstring);

					i.putExtra("param3name", param3name);
					i.putExtra("param3value", param3value);
					i.putExtra("actiontype", actionType);

					startActivity(i);
				}
			}
		});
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
				// The same intent is reused, so the restarted screen re-reads the same extras and
				// splits the packed field again.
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
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}

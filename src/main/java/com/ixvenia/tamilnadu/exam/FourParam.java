/*
 * Collects a roll number, a date of birth and one extra field for a result lookup, then forwards
 * them to FourScreen together with the result's settings. onCreate copies the category and result
 * settings from the launching intent into fields. It then splits the packed second-field setting
 * into labels and extra parameter names, and fills the screen's labels. The submit listener checks
 * that all three inputs are filled and starts FourScreen with the settings and inputs as extras;
 * otherwise it shows an alert. The settings menu item restarts the screen with the same intent.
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

public class FourParam extends AppCompatActivity {

	int yearvalue;
	int monthvalue;
	int datevalue;

	EditText dp1;

	String position, itemId, categoryName, resDate, paramextrastring;
	private Window mWindow;

	EditText rollno, paramextravalue;
	TextView paramextra, param2text;
	Button submit;
	// -----ActionBar------
	private Menu menu;
	// -----AlertBox-----
	AlertDialogManager alert = new AlertDialogManager();

	// -----Other Part----
	private AdView mAdView;

	/**
	 * These defaults are replaced in onCreate by intent extras, which come back null when the
	 * caller did not supply them.
	 */
	String displaytext = "", htmlfilename = "", firstsubstring = "",
			lastsubstring = "", param1name = "", param2name = "",
			passurlHtml = "", passurlAsp = "", paramNameDisplay = "",
			dobstring = "";
	TextView textView1, titletext;

	String param3name = "", param3value = "", actionType = "",paramextrakey="",
			paramextradisplay="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fourparam);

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
		ab.setTitle("Check Result");
		// ~~~~~~~

		submit = findViewById(R.id.btnSubmit);
		titletext = findViewById(R.id.titletext);
		rollno = findViewById(R.id.rollno);
		dp1 = findViewById(R.id.dateofbirth);
		param2text = findViewById(R.id.param2text);

		paramextra = findViewById(R.id.paramextra);
		paramextravalue = findViewById(R.id.paramextravalue);

		Intent ev = getIntent();
		// --Get the position from the Calling Activity--//
		position = ev.getStringExtra("POSITION");

		// --Get the Category Id from the Calling Activity--//
		itemId = ev.getStringExtra("CATEGORY_ITEM_CID");
		// --Get the Category Name from the Calling Activity--//
		categoryName = ev.getStringExtra("CATEGORY_ITEM_NAME");

		// --Get the Result Date from the Calling Activity--//
		resDate = ev.getStringExtra("CATEGORY_ITEM_RES_DATE");

		// --Get the Result Title from the Calling Activity--//
		displaytext = ev.getStringExtra("CATEGORY_ITEM_RES_TITLE");

		// htmlfilename and passurlHtml both come from the same CATEGORY_ITEM_RES_HTML extra, and
		// each is forwarded under its own key.
		htmlfilename = ev.getStringExtra("CATEGORY_ITEM_RES_HTML");

		firstsubstring = ev.getStringExtra("CATEGORY_ITEM_RES_START");
		lastsubstring = ev.getStringExtra("CATEGORY_ITEM_RES_END");

		param1name = ev.getStringExtra("CATEGORY_ITEM_RES_FIELD1");

		param2name = ev.getStringExtra("CATEGORY_ITEM_RES_FIELD2");

		passurlHtml = ev.getStringExtra("CATEGORY_ITEM_RES_HTML");
		passurlAsp = ev.getStringExtra("CATEGORY_ITEM_RES_ASP");

		// The second field packs the display names and extra parameters, separated by '$'
		StringTokenizer st = new StringTokenizer(param2name, "$$$");
		// StringTokenizer treats "$$$" as a set of delimiter characters, so any run of '$' splits
		// only once and empty pieces are dropped; "A$$B" yields "A" then "B". Once any token
		// exists, all seven nextToken calls need a token, or NoSuchElementException is thrown. In
		// order, the tokens become the second field's request name, its label, the extra field's
		// key, its label, the third parameter's name and value, and the action type.
		if (st.hasMoreTokens()) {
			param2name = st.nextToken();
			paramNameDisplay = st.nextToken();
			paramextrakey = st.nextToken();
			paramextradisplay= st.nextToken();
			param3name = st.nextToken();
			param3value = st.nextToken();
			actionType = st.nextToken();
		}

		// ---Set the Values---

		param2text.setText(paramNameDisplay);
		// Both labels come from the tokens above; without tokens they keep their empty defaults.
		paramextra.setText(paramextradisplay);

		titletext.setText(displaytext);

		// -----Submit Button Click-----
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// -----Get Values from EditText----

				String rollnostring = rollno.getText().toString();
				dobstring = dp1.getText().toString();
				paramextrastring = paramextravalue.getText().toString();
				// Whitespace-only input counts as empty, and all three fields must be filled
				// before anything is sent.
				if ((rollnostring != null && rollnostring.trim().length() > 0)
						&& (dobstring != null && dobstring.trim().length() > 0) && (paramextrastring != null && paramextrastring.trim().length() > 0)) {

					Intent Submit = new Intent(FourParam.this, FourScreen.class);
					Submit.putExtra("POSITION", position);

					Submit.putExtra("CATEGORY_ITEM_CID", itemId);
					Submit.putExtra("CATEGORY_ITEM_NAME", categoryName);
					Submit.putExtra("CATEGORY_ITEM_RES_DATE", resDate);

					Submit.putExtra("displaytext", displaytext);
					Submit.putExtra("htmlfilename", htmlfilename);

					Submit.putExtra("firstsubstring", firstsubstring);
					Submit.putExtra("lastsubstring", lastsubstring);

					Submit.putExtra("param1name", param1name);
					Submit.putExtra("param2name", param2name);
					// The extra field's key and typed value go under their own names, apart from
					// the fixed third parameter.
					Submit.putExtra("paramextra", paramextrakey);
					Submit.putExtra("rollno", rollnostring);
					Submit.putExtra("passurlHtml", passurlHtml);
					Submit.putExtra("passurlAsp", passurlAsp);

					Submit.putExtra("dob", dobstring);
					Submit.putExtra("param3name", param3name);
					Submit.putExtra("param3value", param3value);
					Submit.putExtra("paramextravalue", paramextrastring);

					// actionType is the seventh token, or the empty default when param2name held
					// no tokens.
					Submit.putExtra("actiontype", actionType);
					startActivity(Submit);

				} else {
					alert.showAlertDialog(FourParam.this,
							"Submission Error.",
							"All the field values are mandatory!", false);
				}

			}
		});
		// -----Submit Button Click-----

	}

	// -----Action Bar-----
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_general, menu);
		this.menu = menu;

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
		case R.id.action_settings:
			// Restart this screen
			finish();
			startActivity(getIntent());
			overridePendingTransition(R.anim.open_next, R.anim.close_next);

			return true;

		case android.R.id.home:
			onBackPressed();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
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

		// Runs after the framework's own teardown, once the activity is already being destroyed.
		this.finish();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

}

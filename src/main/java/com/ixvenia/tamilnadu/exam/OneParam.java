/*
 * Collects a roll number for a one-field result lookup and forwards it with the result's settings
 * to OneScreen. onCreate reads the result's title, URLs, markers and field names from the
 * launching intent and shows the title. The submit listener rejects a blank roll number with an
 * alert. Otherwise it relays those values, most under new key names, plus the typed roll number.
 * The settings item relaunches the activity, and the up arrow acts as back.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;

public class OneParam extends AppCompatActivity {
	
	/**
	 * Shows the validation error dialog when the roll number is blank.
	 */
	AlertDialogManager   alert = new AlertDialogManager();    
    EditText rollno;
    Button submit;  
    String position;    
    String itemId;
    String categoryName;
    String resDate;
    String displaytext = "";
    /**
     * passurlHtml and htmlfilename are both read from the CATEGORY_ITEM_RES_HTML extra, so they
     * always hold the same value.
     */
    String passurlHtml = "";
    String passurlAsp = "";
    String htmlfilename = "";
    String firstsubstring = "";
	String lastsubstring = "";	
	String param1name = "";
	String param2name = "";
    TextView textView1;
    TextView titletext;
    
	private com.google.android.gms.ads.AdView mAdView;  
	
	private Window mWindow;
     
	private Menu menu;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        setContentView(R.layout.oneparam);
        
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();       
        mAdView.loadAd(adRequest);
        
        mWindow = getWindow();
     	// Lets the content lay out under the system bars while keeping insets stable.
     	mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
     	
     	Toolbar toolbar = findViewById(R.id.toolbar);
    	setSupportActionBar(toolbar);
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Check Result");
        
        submit = findViewById(R.id.btnSubmit);
        titletext = findViewById(R.id.titletext);
        rollno = findViewById(R.id.rollno);
        
        Intent i = getIntent();
		// Any extra missing from the intent comes back null and is forwarded to OneScreen as null.
		position = i.getStringExtra("POSITION");
        itemId = i.getStringExtra("CATEGORY_ITEM_CID");
        categoryName = i.getStringExtra("CATEGORY_ITEM_NAME");
        resDate = i.getStringExtra("CATEGORY_ITEM_RES_DATE");
		displaytext = i.getStringExtra("CATEGORY_ITEM_RES_TITLE");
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
				
				String myrollno = rollno.getText().toString();        
				
				// Input made only of spaces trims to length 0, so "   " shows the alert and no
				// navigation happens.
				if (myrollno == null
						|| myrollno.trim().length() <= 0) {
					alert.showAlertDialog(OneParam.this,
							"Submission Error.",
							"Please enter the roll number", false);
				}
				else
				{
					// Only the first four keys keep their incoming names; the rest are renamed,
					// for example CATEGORY_ITEM_RES_TITLE becomes "displaytext", so OneScreen must
					// read the new names.
					Intent i = new Intent(OneParam.this, OneScreen.class);
				
					i.putExtra("POSITION", position);
					i.putExtra("CATEGORY_ITEM_CID", itemId);
					i.putExtra("CATEGORY_ITEM_NAME", categoryName);
					i.putExtra("CATEGORY_ITEM_RES_DATE", resDate);	
					i.putExtra("displaytext", displaytext);
					i.putExtra("htmlfilename", htmlfilename);	
					i.putExtra("firstsubstring", firstsubstring);
					i.putExtra("lastsubstring", lastsubstring);	
	                i.putExtra("param1name", param1name);	 
	                // The roll number is forwarded untrimmed, so " 123 " arrives with its spaces.
	                i.putExtra("rollno", myrollno);
					i.putExtra("passurlHtml", passurlHtml);
					i.putExtra("passurlAsp", passurlAsp);	
					                
					startActivity(i);
				}	            
				
				
			}
		});
       
    }       

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(
				R.menu.menu_general, menu);
		this.menu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_settings:
			// Relaunching the same intent reloads the form with its original extras and a cleared
			// roll number field.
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
    protected void onPause() 
    {
       super.onPause();

    }
    
    @Override
    protected void onResume() 
    {
       super.onResume();

    }  
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    	// Calls finish after the activity has already been destroyed.
    	finish();
    }
        
    @Override
	public void onBackPressed() {
		super.onBackPressed();
    	// Calls finish again after the normal back handling has run.
    	finish();
	}
}

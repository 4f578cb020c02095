/*
 * Shows one fetched result page in a WebView. onCreate copies the request parameters from the
 * launching Intent into fields, sets up the WebView and, only if a connection is present, runs
 * CheckListData. That task shows a progress dialog, sends the request through hcl on a background
 * thread, wraps the returned HTML and posts it to the WebView. The same html field then feeds the
 * menu actions: sharing it through an ACTION_SEND chooser and storing it as a favorite through db.
 * The menu field is only set once onCreateOptionsMenu has run, and the favorite action reads its
 * first item.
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

public class FourScreen extends AppCompatActivity {

    private Menu menu;
    private Window mWindow;
/**
 * Filled from the launching Intent; categoryName and resDate are stored with a favorite alongside
 * the page HTML.
 */
String newscat_id,categoryName,resDate;
    public DatabaseHandler db;
    AlertDialogManager alert = new AlertDialogManager();

    String displaytext = "";
    String htmlfilename = "";
    String rollno = "";
    String firstsubstring = "";
    String lastsubstring = "";
    ProgressDialog dialog;
    WebView resulttext;
    TextView textView1;
    GetHtmlURLs gtr = new GetHtmlURLs();
    HttpURLConnectionExample hcl = new HttpURLConnectionExample();
    String midurls = "";
    String aspurl = "";
    String referurl = "";
    String finalHtmlString = "";
    String param1name = "";
    String param2name = "";
    private AdView mAdView;
    /**
     * Set to 7 by AddtoFav, so a second tap in the same activity instance reports the result as
     * already added instead of storing it again.
     */
    private int favAddedAlready;
    final String mimeType = "text/html";
    final String encoding = "UTF-8";
    /**
     * Holds the fetched page once CheckListData has wrapped it, and is read later by the email and
     * favorite actions, so both see the wrapped document rather than the raw response.
     */
    String html = "";
    Boolean isInternetPresent;
    /**
     * Built with this during field initialisation, before onCreate runs; it is first queried in
     * onCreate.
     */
    ConnectionDetector cd = new ConnectionDetector(this);
    String uniqueId;
    String dob = "",passurl="";
    int position=0;
    String param3name="",param3value="",actionType="",paramextra="",paramextravalue="";

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fourscreen);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        favAddedAlready=0;

   mWindow=getWindow();
        mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar action = getSupportActionBar();
        // showing the back button in action bar
        action.setDisplayHomeAsUpEnabled(true);
        action.setTitle("Result View");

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
        paramextra = i.getStringExtra("paramextra");
        paramextravalue = i.getStringExtra("paramextravalue");

        referurl = i.getStringExtra("passurlHtml");
        aspurl = i.getStringExtra("passurlAsp");
        // The Intent must carry POSITION as a decimal string, because Integer.parseInt throws
        // NumberFormatException on null or non-numeric text.
        position=Integer.parseInt(i.getStringExtra("POSITION"));
        newscat_id=i.getStringExtra("CATEGORY_ITEM_CID");
        categoryName=i.getStringExtra("CATEGORY_ITEM_NAME");
        resDate=i.getStringExtra("CATEGORY_ITEM_RES_DATE");
        param3name=i.getStringExtra("param3name");
        param3value=i.getStringExtra("param3value");
        actionType=i.getStringExtra("actiontype");

        resulttext.getSettings().setMinimumFontSize(15);
        resulttext.getSettings().setBuiltInZoomControls(true);
        // JavaScript is enabled so scripts inside the returned page can run when the WebView
        // renders it.
        resulttext.getSettings().setJavaScriptEnabled(true);
        // With overview mode and a wide viewport, a page wider than the screen is scaled to fit at
        // first and can then be zoomed with the built-in controls.
        resulttext.getSettings().setLoadWithOverviewMode(true);
        resulttext.getSettings().setUseWideViewPort(true);
        resulttext.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // check for Internet status
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            // No request is sent without a connection, so html stays empty and the WebView shows
            // nothing; only the toast below appears.
            new CheckListData().execute();
        } else {
            Toast.makeText(getApplicationContext(),
                    "No internet connection available",
                    Toast.LENGTH_LONG).show();


        }



    }

    private String fixLinks(String input) {
        return input.replaceAll("(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]", "<a href=\"$0\">$0</a>");
    }


    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.show_result, menu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // takes appropriate action based on action bar items
        switch (item.getItemId()) {
            // mail item
            case R.id.send_email:
                // Connectivity is checked again at tap time because it may have changed since
                // onCreate.
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);

                    intent.putExtra(Intent.EXTRA_SUBJECT, displaytext + "-" + rollno);
                    // Html.fromHtml turns the markup into styled text, so the message carries the
                    // formatted result rather than raw tags.
                    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(html));
                    intent.setType("text/html");
                    try {
                        startActivityForResult(Intent.createChooser(intent,
                                "Choose an Email client :"), 1);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(FourScreen.this,
                                "No email client installed.",
                                Toast.LENGTH_LONG).show();
                    }


                }

                else {
                        Toast.makeText(getApplicationContext(),
                                "No internet connection available",
                                Toast.LENGTH_LONG).show();
                    }




                return true;
            // add to fav item
            case R.id.menu_fav:


                // When the star icon is already the filled one, no row is written; favAddedAlready
                // is a second guard for the same case.
                if (menu.getItem(0).getIcon() ==(getResources().getDrawable(R.drawable.ic_star_white_48dp))) {
                    Toast.makeText(getApplicationContext(),
                            "This Result already Added to Favorite",
                            Toast.LENGTH_SHORT).show();
                }
                else {
                if (favAddedAlready == 7) {
                    Toast.makeText(getApplicationContext(),
                            "This Result already Added to Favorite",
                            Toast.LENGTH_SHORT).show();
                }
                else {
                    // The current time in milliseconds serves as the favorite's key. The row is
                    // added only when db.getFavRow finds nothing under that key.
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


        // Stores the wrapped HTML, so a saved favorite can be shown later without fetching it
        // again.
        db.AddtoFavorite(new PojoResult(uniqueId, displaytext, categoryName, resDate, html));
        Toast.makeText(getApplicationContext(),
                "Added to Favorite",
                Toast.LENGTH_SHORT).show();
        // Switching the icon marks the result as saved in the action bar; this needs menu to be
        // set, which happens in onCreateOptionsMenu.
        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_star_white_48dp));

        favAddedAlready = 7;


    }

    public void onBackPressed() {
        super.onBackPressed();
        resulttext.clearHistory();
        resulttext.clearCache(true);
        finish();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A progress dialog still showing when the activity is destroyed is cancelled here,
        // because its window belongs to this activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        resulttext.clearHistory();
        resulttext.clearCache(true);
        finish();
    }
    /**
     * Wraps a page fragment in a full document whose viewport meta tag sets the layout width to
     * the device width and allows user zoom; for example "<b>x</b>" becomes "<html><head><meta
     * …/></head><body><b>x</b></body></html>".
     */
    public static String changedHeaderHtml(String html) {

        String text = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" />"

                + "</head>"
                + "<body>"

                + html
                + "</body></html>";
        return text;
    }

    public void showToast(String errmessage) {
        Toast toast = Toast.makeText(this, errmessage, Toast.LENGTH_LONG);
        toast.show();
    }
    public class CheckListData extends
            AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

            // The dialog cannot be cancelled by the user (last argument false), so it stays up
            // until onPostExecute or onDestroy dismisses it.
            dialog = ProgressDialog
                    .show(FourScreen.this, "", "Please wait...",
                            false);
        }

        @Override
        protected Void doInBackground(Void... unused) {

            // Only an actiontype of "GET", in any letter case, selects sendGet4; a null or any
            // other value sends a POST with the same twelve arguments.
            if(actionType!=null && actionType.equalsIgnoreCase("GET")) {

                finalHtmlString = hcl.sendGet4(aspurl,
                        referurl,firstsubstring,lastsubstring,rollno,dob,param1name,param2name,param3name,param3value,paramextra,paramextravalue);
            }
            else {

                finalHtmlString = hcl.sendPost4(aspurl,
                        referurl,firstsubstring,lastsubstring,rollno,dob,param1name,param2name,param3name,param3value,paramextra,paramextravalue);
            }
            html = finalHtmlString;


            if (html != null && html.length() > 0) {
                // When the fetch returns the "EXCEPTIONNNN" marker, that marker is replaced by a
                // readable error message, which is then wrapped and shown like a normal page.
                if (html.equalsIgnoreCase("EXCEPTIONNNN")) {
                    html = "<b>Unknown System Error.<br>Possible Reasons:<br>" +
                            "1.Server Temporarily down<br>" +
                            "2.Server not responding due to heavy load<br>" +
                            "3.Result closed by the board<br>" +
                            "4.Result not available currently due to technical issues<br><br> Please try after some time.<b>";
                }
                html = changedHeaderHtml(html);
                // doInBackground runs off the UI thread, and WebView must be driven from the UI
                // thread, so the load is posted to the view.
                resulttext.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty base URL and history URL are passed; the data is given as UTF-8
                        // text/html from the final fields.
                        resulttext.loadDataWithBaseURL("", html, mimeType, encoding, "");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {

            // dialog was created in onPreExecute, which always runs before this method, so it is
            // not null here.
            if (dialog.isShowing()) {
                dialog.cancel();
            }



        }

    }

}

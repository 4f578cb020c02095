/*
 * Shows one exam result inside a WebView. onCreate reads the request details from the launching
 * Intent and configures the WebView. When ConnectionDetector reports a connection, onCreate starts
 * CheckListData, which fetches the page through HttpURLConnectionExample.sendPost2 on a background
 * thread, wraps the reply with changedHeaderHtml and loads it. The wrapped text stays in the
 * shared html field, which the email and favourite menu actions reuse, so they send or store
 * whatever was last fetched. A progress dialog covers the fetch and is cancelled when the task
 * ends or when the activity is destroyed.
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

public class TwoScreen  extends AppCompatActivity {
    private Window mWindow;
    WebView resulttext;
    TextView textView1;
    String displaytext="";
    public DatabaseHandler db;
    Boolean isInternetPresent;
    String htmlfilename="";
    String rollno="";
    String firstsubstring="";
    String lastsubstring="";
    GetHtmlURLs gtr = new GetHtmlURLs();
    HttpURLConnectionExample hcl = new HttpURLConnectionExample();
    String midurls="";
    String aspurl="";
    String referurl="";
    String finalHtmlString="";
    String param1name="";
    String param2name="";
    private AdView mAdView;
    String newscat_id;
    String categoryName;
    String resDate;
    int position = 0;
    /**
     * Starts at 0 and is set to 7 by AddtoFav; the favourite handler reads 7 as the result already
     * being saved while this activity lives.
     */
    private int favAddedAlready = 0;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twoscreen);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        favAddedAlready = 0;
        mWindow = this.getWindow();
        // Lets the layout extend behind the status bar while keeping insets fixed when system bars
        // change.
        mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Result View");
        resulttext = findViewById(R.id.webView);
        db = new DatabaseHandler(this);

        Intent i = getIntent();
        this.displaytext = i.getStringExtra("displaytext");
        this.rollno = i.getStringExtra("rollno");
        // The dob field is declared further down, but field initializers run before onCreate, so
        // it already exists here.
        this.dob = i.getStringExtra("dob");
        this.htmlfilename = i.getStringExtra("htmlfilename");
        this.firstsubstring = i.getStringExtra("firstsubstring");
        this.lastsubstring = i.getStringExtra("lastsubstring");
        this.param1name = i.getStringExtra("param1name");
        this.param2name = i.getStringExtra("param2name");
        this.referurl = i.getStringExtra("passurlHtml");
        this.aspurl = i.getStringExtra("passurlAsp");
        // Integer.parseInt throws NumberFormatException if the POSITION extra is absent or not a
        // decimal number, which ends onCreate at this point.
        this.position = Integer.parseInt(i.getStringExtra("POSITION"));
        newscat_id = i.getStringExtra("CATEGORY_ITEM_CID");
        categoryName = i.getStringExtra("CATEGORY_ITEM_NAME");
        resDate = i.getStringExtra("CATEGORY_ITEM_RES_DATE");
        resulttext.getSettings().setMinimumFontSize(15);
        resulttext.getSettings().setBuiltInZoomControls(true);
        // JavaScript is enabled so that scripts inside the fetched result page can run.
        resulttext.getSettings().setJavaScriptEnabled(true);
        // Wide viewport and overview mode together fit the page width to the screen, working with
        // the viewport meta tag that changedHeaderHtml adds.
        resulttext.getSettings().setLoadWithOverviewMode(true);
        resulttext.getSettings().setUseWideViewPort(true);
        resulttext.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // cd is built in a field initializer with this activity as context, so it is ready before
        // onCreate runs.
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent)
        {
            new TwoScreen.CheckListData().execute();
        }
        else
        {
            Toast.makeText(getApplicationContext(),
                    "No internet connection available",
                    Toast.LENGTH_LONG).show();
        }

    }

    /** Fetches the result page in the background and shows it in the WebView. */
    public class CheckListData extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected void onPreExecute()
        {
            dialog = ProgressDialog.show(TwoScreen.this, "", "Please wait...", false);

        }

        @Override
        protected Void doInBackground(Void... params) {
            // The network post happens here, off the main thread, using the URLs, the cut markers
            // and both parameter names and values taken from the Intent.
            finalHtmlString = hcl.sendPost2(aspurl, referurl, firstsubstring, lastsubstring, rollno, dob, param1name, param2name);

            html = finalHtmlString;
            if (html != null && html.length() > 0) {
                // The literal EXCEPTIONNNN is matched ignoring case and replaced by a readable
                // message listing likely causes, so the user sees text rather than a bare marker.
                if (html.equalsIgnoreCase("EXCEPTIONNNN")) {
                    html = "<b>Unknown System Error.<br>Possible Reasons:<br>1.Server Temporarily down<br>2.Server not responding due to heavy load" +
                            "<br>3.Result closed by the board<br>4.Result not available currently due to technical issues" +
                            "<br><br> Please try after some time.<b>";
                }
                html = changedHeaderHtml(html);
                // WebView methods must run on the UI thread, so the load is posted to the view
                // instead of being called from the background thread.
                resulttext.post(new Runnable() {
                    @Override
                    public void run() {

                        // An empty base URL and empty history URL mean the page is rendered only
                        // from the html string.
                        resulttext.loadDataWithBaseURL("", html,
                                mimeType, encoding, "");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // The dialog may already be gone if onDestroy cancelled it first, hence the isShowing
            // check.
            if (dialog.isShowing())
            {
                dialog.cancel();
            }
        }
    }

    final String mimeType = "text/html";
    final String encoding = "UTF-8";

    String html = "";
    ProgressDialog dialog;
    ConnectionDetector cd = new ConnectionDetector(this);
    String dob="";

    String passurl="";
    private Menu menu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.show_result, menu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.send_email:
                // Connectivity is rechecked when the user taps send, not reused from onCreate.
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, displaytext + "-" + rollno);
                    // The mail body is the loaded HTML turned into styled text by Html.fromHtml,
                    // so markup shows as formatting rather than tags.
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,Html.fromHtml(html));
                    emailIntent.setType("text/html");
                    try
                    {
                        // A chooser wraps the intent so the user picks the mail app; request code
                        // 1 is passed along.
                        startActivityForResult(Intent.createChooser(emailIntent, "Choose an Email client :"), 1);

                    }
                    catch (ActivityNotFoundException anfe)
                    {
                        Toast.makeText(this, "No email client installed.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            "No internet connection available",
                            Toast.LENGTH_LONG).show();
                }
                return true;
            case R.id.menu_fav:
                // If the first menu item already shows the filled star drawable, the result counts
                // as saved; the favAddedAlready check below is a second guard.
                if(menu.getItem(0).getIcon() == getResources().getDrawable(R.drawable.ic_star_white_48dp)){
                    Toast.makeText(getApplicationContext(), "This Result already Added to Favorite", Toast.LENGTH_SHORT).show();
                }
                else{
                    if (favAddedAlready == 7) {
                        Toast.makeText(getApplicationContext(), "This Result already Added to Favorite", Toast.LENGTH_SHORT).show();
                    } else {
                        // The favourite key is the current time in milliseconds; the row is
                        // inserted only when getFavRow finds nothing stored under that key.
                        uniqueId = String.valueOf(System.currentTimeMillis());
                        if (db.getFavRow(uniqueId).size() == 0) {
                            AddtoFav(uniqueId);
                        }
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    String uniqueId;
    public void AddtoFav(String uniqueId){
        // The stored row carries the title, category, result date and the full wrapped html, so a
        // favourite keeps the page as it was fetched.
        db.AddtoFavorite(new PojoResult(uniqueId, displaytext, categoryName, resDate, html));
        Toast.makeText(getApplicationContext(), "Added to Favorite", Toast.LENGTH_SHORT).show();
        // Swapping in the filled star and setting the counter to 7 are what stop a second save
        // from the same screen.
        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_star_white_48dp));
        favAddedAlready = 7;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The WebView history and cache, disk files included, are cleared on leaving so the
        // fetched page is not kept.
        resulttext.clearHistory();
        resulttext.clearCache(true);
        finish();
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(dialog != null && dialog.isShowing())
        {
            dialog.cancel();
        }
        resulttext.clearHistory();
        resulttext.clearCache(true);
        finish();
    }


    /**
     * Pure static helper with no state; for example the input <b>Hi</b> becomes <html><head><meta
     * viewport tag /></head><body><b>Hi</b></body></html>. The input is inserted as is, with no
     * escaping.
     */
    public static String changedHeaderHtml(String htmlText) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head>");
        sb.append("<meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" />");
        sb.append("</head><body>");
        sb.append(htmlText);
        sb.append("</body></html>");
        return sb.toString();
    }


    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    AlertDialogManager alert = new AlertDialogManager();
}

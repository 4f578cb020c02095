/*
 * Shows an exam result page in a WebView, loading the URL passed in the launching intent, with a
 * banner ad and a toolbar. Connectivity is checked once at creation: online, the page loads fresh;
 * offline, a fixed HTML apology page is shown instead. The menu opens the link in another app when
 * it contains ".pdf", restarts the activity to reload, or shares the title and link through a send
 * chooser. JavaScript alerts from the page become toasts, and a progress bar replaces the page
 * until loading reaches 100. Cache and history are cleared on leaving. The inner MyWebViewClient
 * holds a link-handling client with its own connectivity check and error page.
 */
package com.ixvenia.tamilnadu.exam;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;

public class NonCustomScreen extends AppCompatActivity {
    
	/**
	 * Most string fields below start empty and are never reassigned on this screen. rollno, for
	 * example, stays "", so the email subject becomes the title followed by a bare hyphen.
	 */
	AlertDialogManager   alert = new AlertDialogManager();   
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
	String finalHtmlString = "";
	String param1name = "";
	String param2name = "";
	
	private com.google.android.gms.ads.AdView mAdView;  
	
	private Window mWindow;
     
	private Menu menu;
	
	WebView resulttext;
	
	TextView textView1;
	
	ProgressBar progressBar;
	
	ProgressDialog progressDialog;
	
	Boolean isInternetPresent;
    
	ProgressDialog dialog;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        // The layout must contain adView, toolbar, progress and webView_newsdes, because onCreate
        // looks each one up by id.
        setContentView(R.layout.noncustomscreen);
        
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();       
        mAdView.loadAd(adRequest);
        
        mWindow = getWindow();
     	// Lets the content lay out under the system bars while keeping insets stable.
     	mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
     	
     	Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		// The up arrow is delivered as android.R.id.home and handled in onOptionsItemSelected as a
		// back press.
		actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Check Result");
        
        Intent i = getIntent();
		referurl = i.getStringExtra("CATEGORY_ITEM_RES_HTML");  
		// The email carries the result's title and the page's link.
		displaytext = i.getStringExtra("CATEGORY_ITEM_RES_TITLE");
		// html keeps the page link so the email action can put it in the message body.
		html = referurl;
        
		progressBar = findViewById(R.id.progress);	
		
        resulttext = findViewById(R.id.webView_newsdes);        
        
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        resulttext.setWebViewClient(new WebViewClient());
        resulttext.getSettings().setBuiltInZoomControls(true);
        resulttext.getSettings().setJavaScriptEnabled(true);  
        resulttext.setHorizontalScrollBarEnabled(true);
        resulttext.setVerticalScrollBarEnabled(true);
        resulttext.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
                showToast(message);
                result.cancel();
                return true;
            }
        	// Every progress update hides the page and shows the bar, resets it to 0, then adds
        	// progress. At 40, for example, the bar reads 40 and the page stays hidden. Only at
        	// 100 are the two swapped back.
        	public void onProgressChanged(WebView view, int progress) { 
        		resulttext.setVisibility(View.INVISIBLE);
        		progressBar.setVisibility(View.VISIBLE);        		 
                progressBar.setProgress(0);
                progressBar.incrementProgressBy(progress);                
                if(progress == 100 && progressBar.getVisibility() == View.VISIBLE) {
                	progressBar.setVisibility(View.INVISIBLE);
                	resulttext.setVisibility(View.VISIBLE);
                }
            }
        });
        resulttext.getSettings().setSupportZoom(true);
		resulttext.getSettings().setBuiltInZoomControls(true);
        // The mask keeps only the screen size bucket. Large screens get 130% text, extra large
        // 140%, normal 110%, and small or undefined sizes 100%.
        int size = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
        if (size == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            resulttext.getSettings().setTextZoom(130);	
		} else if (size == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			resulttext.getSettings().setTextZoom(140);	
		} else if (size == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			resulttext.getSettings().setTextZoom(110);	
		} else if (size == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			resulttext.getSettings().setTextZoom(100);	
		} else {
			resulttext.getSettings().setTextZoom(100);	
		}	
        // Together these fit a page designed for a wide desktop layout to the screen width at
        // first load.
        resulttext.getSettings().setLoadWithOverviewMode(true);
	    resulttext.getSettings().setUseWideViewPort(true);
        resulttext.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        
        // The connection is tested only once here; the email action and MyWebViewClient test it
        // again on their own.
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
				// Clearing the cache forces a fresh fetch of the result page rather than a stored
				// copy.
				resulttext.clearCache(true);
            	resulttext.clearHistory();
				Toast.makeText(getApplicationContext(),"Please wait...page is loading..", Toast.LENGTH_LONG).show();	
            	resulttext.loadUrl(referurl);   
        } else { 
            Toast.makeText(getApplicationContext(),"No internet connection available", Toast.LENGTH_LONG).show();           	
			// mimeType and encoding are declared further down, but field initializers run at
			// construction, before onCreate, so they are already set. The empty base URL gives the
			// fallback page no origin.
			resulttext.loadDataWithBaseURL("", "<html><head></head><body><center><br><br><br><h1>Sorry. Page could not be loaded due to connectivity issues.</h1><br><br><br><h2> Please connect to a working internet and try again. Thank you.</h2></center></body></html>", mimeType, encoding, "");       	                           	
		}		
    }       
   
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(
				R.menu.menu_general_noncustom, menu);
		// Keeps the menu reference for later use by the activity.
		this.menu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;	
		case R.id.action_downloadpdf:
			// A null or blank link does nothing, yet the item still counts as handled.
			if (referurl != null && referurl.trim().length() > 0) {
				// The match is case-insensitive and can be anywhere in the link, including a query
				// string.
				if (referurl.toLowerCase().indexOf(".pdf") != -1) {
					// Takes everything after the first "url="; a direct PDF link without that
					// marker is opened whole.
					downloadpdfurl = referurl.indexOf("url=") == -1 ? referurl
							: referurl.substring(referurl.indexOf("url=") + 4);
				    // The extracted link is handed to whatever app handles ACTION_VIEW for that
				    // URI. For example, "viewer?url=a.pdf" opens "a.pdf".
				    Intent downloadPdfIntent=new Intent(Intent.ACTION_VIEW, Uri.parse(downloadpdfurl));
	                startActivity(downloadPdfIntent);
				} else { 
       			    Toast.makeText(this,"Download not available for this Result",Toast.LENGTH_LONG).show();
				}
			}
			return true;
		case R.id.action_settings:
			// Reloads by finishing and relaunching the same intent, so the page is fetched again
			// from scratch.
			finish();
			startActivity(getIntent());
			overridePendingTransition(R.anim.open_next, R.anim.close_next);
			return true;
		case R.id.send_email:
			// Sharing is refused while offline, even though only the link text is sent.
			isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {
				  Intent sendIntent = new Intent(Intent.ACTION_SEND);
				  // For a title "SSLC Result", this gives the subject "SSLC Result-".
				  sendIntent.putExtra(Intent.EXTRA_SUBJECT, displaytext+"-"+rollno);
				  // html holds the page's link; this screen never has the page's own HTML.
				  sendIntent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(html));
				  // The chooser lists apps that accept text/html sends. If none can take it, the
				  // toast below explains why.
				  sendIntent.setType("text/html");
				    try {
				      startActivityForResult(Intent.createChooser(sendIntent,"Choose an Email client :"),1);
				    } catch (android.content.ActivityNotFoundException ex) {
				      Toast.makeText(this,"No email client installed.",Toast.LENGTH_LONG).show();
				    }
	        } else { 
	            Toast.makeText(getApplicationContext(),"No internet connection available", Toast.LENGTH_LONG).show();           	
	        }
			 return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * MIME type and charset for the built-in fallback pages passed to loadDataWithBaseURL.
	 */
	final String mimeType = "text/html";
	final String encoding = "UTF-8";
	String html = "";
	
	/**
	 * Created during construction with this activity as its context, before onCreate runs.
	 */
	ConnectionDetector cd = new ConnectionDetector(this);

	String passurl = "";
	/**
	 * Holds the last link computed by the PDF menu action.
	 */
	String downloadpdfurl = "";
	
	@Override
	public void onBackPressed() {
		// After the normal back handling, clears the WebView's history and cache so nothing from
		// this result page is kept.
		super.onBackPressed(); 
    	resulttext.clearHistory();
    	resulttext.clearCache(true);
    	finish();
	}
	
	@Override
	protected void onDestroy() {
		// Repeats the WebView cleanup when the activity is destroyed by any other path.
		super.onDestroy();
    	resulttext.clearHistory();
    	resulttext.clearCache(true);
    	finish();		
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
	
	/**
	 * Intercepts each link: when online it re-applies the zoom, scroll and JavaScript settings,
	 * clears cache and history, and loads the link itself. When offline, it replaces the page with
	 * the apology HTML.
	 */
	private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {    
   
           isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {			
				view.clearCache(true);
				view.clearHistory();
				view.getSettings().setJavaScriptEnabled(true);
				view.getSettings().setSupportZoom(true);
				view.getSettings().setBuiltInZoomControls(true);
				view.setHorizontalScrollBarEnabled(true);
				view.setVerticalScrollBarEnabled(true);
	  		    view.loadUrl(url);
			} else {
                Toast.makeText(getApplicationContext(),"No internet connection available", Toast.LENGTH_LONG).show();    
				resulttext.loadDataWithBaseURL("", "<html><head></head><body><center><br><br><br><h1>Sorry. Page could not be loaded due to connectivity issues.</h1><br><br><br><h2> Please connect to a working internet and try again. Thank you.</h2></center></body></html>", mimeType, encoding, "");       	                           	
			}
           
            // Returning true tells the WebView the app has handled the navigation; the explicit
            // loadUrl above performs it.
            return true;
        }
    	
    	    @Override
            public void onPageFinished(WebView view, String url) {
    	    }
    	    
    	    @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	    	// Shows a loading toast at the start of every page load, including redirects.
    	    	Toast.makeText(getApplicationContext(),"Please wait...page is loading..", Toast.LENGTH_LONG).show();	    	    	
            }
    	    
    	    @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(getApplicationContext(),"Error. Server may be Busy or temporarily down. Please go back and try another link", Toast.LENGTH_LONG).show();
                super.onReceivedError(view, errorCode, description, failingUrl);
    	    	// Replaces the failing page with a fixed error page. Since loadDataWithBaseURL is
    	    	// called after super, the error page is what the user sees.
    	    	resulttext.loadDataWithBaseURL("", "<html><head></head><body><center><br><br><br><h1>TN Exam Results Page - </h1><br><br><br><h2>Page may be currently offline or our servers may be busy or temporarily down. Please check back later. Sorry for the inconvenience.</h2></center></body></html>", mimeType, encoding, "");
            }
    	
    }
	
	/**
	 * Used by the WebChromeClient to show JavaScript alert text as a long toast.
	 */
	public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
}

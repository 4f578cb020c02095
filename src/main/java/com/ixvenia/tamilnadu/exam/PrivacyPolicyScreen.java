/*
 * Shows the privacy policy inside a fragment hosted by MainActivity. onCreateView inflates the
 * layout and configures a WebView. Its chrome client turns page alerts into toasts and swaps a
 * progress bar with the page while loading, and a text zoom is chosen from the screen size.
 * Online, it loads the policy address; offline, it shows a built-in apology page. The options menu
 * opens an external page through an ACTION_VIEW intent, and onViewCreated sets the activity title.
 */
package com.ixvenia.tamilnadu.exam;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class PrivacyPolicyScreen extends Fragment {

	private ActionBar actionBar;
	ProgressBar progressBar;
	WebView resulttext;
	TextView textView1;
	ProgressDialog progressDialog;
	Boolean isInternetPresent;
	AlertDialogManager alert = new AlertDialogManager();
	private Window mWindow;

	private Menu menu;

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
	final String mimeType = "text/html";
	final String encoding = "UTF-8";
	String html = "";
	ConnectionDetector cd;
	String passurl = "";
	ProgressDialog dialog;
	String downloadpdfurl = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The cast requires the host activity to be a MainActivity; any other host throws
		// ClassCastException here.
		actionBar = ((MainActivity) getActivity()).getActionBar();
		View rootView = inflater.inflate(R.layout.privacypolicy, container,
				false);

		setHasOptionsMenu(true);

		// Fixed address of the policy page that loadUrl uses further down.
		referurl = "http://policyhost.example/privacy-policy.html";
		// Needs the host activity as its context, so it is built here rather than at field
		// initialisation.
		cd = new ConnectionDetector(getActivity());

		progressBar = rootView.findViewById(R.id.progress);

		resulttext = rootView.findViewById(R.id.webView_newsdes);
		// A plain WebViewClient makes link taps load inside this WebView instead of being handed
		// to another app.
		resulttext.setWebViewClient(new WebViewClient());
		resulttext.getSettings().setBuiltInZoomControls(true);

		resulttext.getSettings().setJavaScriptEnabled(true);
		resulttext.setHorizontalScrollBarEnabled(true);

		resulttext.setVerticalScrollBarEnabled(true);
		resulttext.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				// Alert text becomes a toast and the JavaScript result is cancelled. Returning
				// true tells the WebView the alert is handled, so no native dialog appears.
				showToast(message);
				result.cancel();
				return true;
			}

			@Override
			public void onProgressChanged(WebView view, int progress) {

				// Each report hides the page and sets the bar to the new value: reset to 0, then
				// increment, e.g. 40 shows 40. Only a report of 100 makes the page visible again
				// and hides the bar.
				resulttext.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(0);
				progressBar.incrementProgressBy(progress);
				if (progress == 100
						&& progressBar.getVisibility() == View.VISIBLE) {
					progressBar.setVisibility(View.INVISIBLE);
					resulttext.setVisibility(View.VISIBLE);
				}

			}
		});

		resulttext.getSettings().setSupportZoom(true);
		resulttext.getSettings().setBuiltInZoomControls(true);
		// scale the text with the screen size

		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			resulttext.getSettings().setTextZoom(130);
		}
		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			resulttext.getSettings().setTextZoom(140);
		}
		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			resulttext.getSettings().setTextZoom(110);
		}
		else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			resulttext.getSettings().setTextZoom(100);
		} else {
			resulttext.getSettings().setTextZoom(100);
		}

		// Overview mode with a wide viewport fits the page width to the screen before any load
		// starts.
		resulttext.getSettings().setLoadWithOverviewMode(true);
		resulttext.getSettings().setUseWideViewPort(true);
		resulttext.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
			// Cache and history are cleared before the load, so the page is fetched fresh rather
			// than shown from an earlier copy.
			resulttext.clearCache(true);
			resulttext.clearHistory();
			// show toast to wait until page is loaded..
			Toast.makeText(getContext(), "Please wait...page is loading..",
					Toast.LENGTH_LONG).show();
			resulttext.loadUrl(referurl);
		} else {
			// show error toast
			Toast.makeText(getContext(), "No internet connection available",
					Toast.LENGTH_LONG).show();
			// display some msg when no page is loaded at all...
			resulttext
					.loadDataWithBaseURL("",
							"<html><head></head><body><center><br><br><br>"
									+ "<h1>"
									+ "Sorry. Page could not be loaded due to connectivity issues."
									+ "</h1>"
									+ "<br><br><br>"
									+ "<h2> Please "
									+ "\t\t\t\tconnect to a working internet and try again. Thank you."
														+ "</h2>"
									+ "</center>"
									+ "</body></html>", mimeType, encoding, "");
		}

		return rootView;
	}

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

				// show error toast
				Toast.makeText(getContext(), "No internet connection available",
						Toast.LENGTH_LONG).show();
				// display some msg when no page is loaded at all...
				resulttext
						.loadDataWithBaseURL(
								"",
								"<html><head></head><body><center><br><br><br>"
										+ "<h1>"
										+ "Sorry. Page could not be loaded due to connectivity issues."
										+ "</h1>"
										+ "<br><br><br>"
										+ "<h2> "
										+ "\t\t\t\t\tPlease connect to a working internet and try again. Thank you."
										+ "</h2>" + "</center>" + "</body></html>",
								mimeType, encoding, "");

			}

			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Toast.makeText(getContext(), "Please wait...page is loading..",
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Handle the error
			Toast.makeText(
					getContext(),
					"Error. Server may be Busy or temporarily down. Please go back and try another link",
					Toast.LENGTH_LONG).show();
			super.onReceivedError(view, errorCode, description, failingUrl);
			resulttext
					.loadDataWithBaseURL("",
							"<html><head></head><body><center><br><br><br>"
									+ "<h1>"
									+ "TN Exam Results Page - "
									+ "</h1>"
									+ "<br><br><br>"
									+ "<h2>"
									+ "Page may be currently offline or our servers "
									+ "\t\t\tmay be busy or temporarily down. Please check back later. Sorry for the inconvenience."
									+ "</h2>" + "</center>" + "</body></html>",
							mimeType, encoding, "");
		}

		@Override
		public void onPageFinished(WebView view, String url) {

		}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Runs only because setHasOptionsMenu(true) was called in onCreateView; it adds the
		// news_about items to the host's menu.
		inflater.inflate(R.menu.news_about, menu);
	}

	/**
	 * Handles the menu item clicks.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.facebook_like:
			// The external page opens through ACTION_VIEW, which leaves it to whichever installed
			// app handles the link.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://www.facebook.com/sample.page"));
			startActivity(intent);
			break;

		default:

			// Unhandled items go to the default handling; the one handled item falls through the
			// break to return true.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Set after the view exists, so each visit to this fragment retitles the host activity.
		getActivity().setTitle("Privacy Policy");
	}

	/**
	 * Toast Method
	 * 
	 * @param msg
	 */
	public void showToast(String msg) {
		// Uses getContext, so it must only be called while the fragment is attached.
		Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
	}

}

/*
 * Shows a list of the latest exam results in a fragment, with a scrolling flash banner above it,
 * and opens a result screen when a row is tapped. On view creation it starts loading an
 * interstitial ad and starts two background tasks. One fetches the banner text. The other probes
 * mirror hosts, picks a feed URL, downloads a JSON list of result entries and hands it to the list
 * adapter. If that feed comes back empty, a chain of follow-up tasks tries two fixed feed URLs in
 * turn, and each appends what it parses to the shared list behind the adapter. A tap reads the
 * entry at that row and, from its custom flag, declared state and parameter count, opens one of
 * several result screens, showing the ad first when one is loaded.
 */
package com.ixvenia.tamilnadu.exam;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in fields shared by the click listener, the tasks' onPostExecute callbacks and
 * the probe methods. The probes and feed downloads run in doInBackground; everything else here
 * runs on the main thread.
 */
public class RecentActivity extends Fragment {

	AlertDialogManager alert = new AlertDialogManager();
	int textlength = 0;
	/**
	 * Banner text shown before any download completes. MyFlashTask overwrites it with the last
	 * entry of the flash feed, or with a fixed text when that feed returns nothing.
	 */
	String tempFlashString = "Exclusive Results app for Tamilnadu, India";
	String addflashupdatedtime = "";
	String addflashupdatedtime1 = "";
	Date timestamp;
	String lastupdatedtime = "";
	String output = "";
	String marketLink;

	private ActionBar actionBar;
	TextView tv;
	TextView tv1;
    JsonUtils util;

    /**
     * Set by the load callback once an ad is ready, and cleared when loading fails or after the ad
     * is dismissed. While it is null, taps open result screens straight away.
     */
    private InterstitialAd interstitial;

	/**
	 * MyTask sets this to the feed URL chosen by getReferURL before downloading, so the initial
	 * value is replaced on every run.
	 */
	String passurl = "http://www.results-portal.example/";
	String passflashurl = "http://www.results-portal.example/";
	/**
	 * Index of the mirror whose probe answered HTTP 200: 0 means none, and 1 to 3 match url1 to
	 * url3 in getReferURL. getReferFlashURL also writes 1 here, so both methods share this value.
	 */
	int urlpreferred = 0;

	/**
	 * Probe pages requested with HEAD by getReferURL. Only their status code is read, and each one
	 * maps to a fixed feed page on the same host.
	 */
	String url1 = "http://www.mirror-one.example/htmlurls/urltest.html";
	String url2 = "http://apps.mirror-two.example/tnresult/urltest.html";
	String url3 = "http://www.mirror-three.example/htmlurls/urltest.html";
	/**
	 * A single connection field is reused by every probe. Each probe replaces it and disconnects
	 * it in its finally block.
	 */
	HttpURLConnection connection = null;

	SwipeRefreshLayout swipeLayout;

	ListView lsv_latest;
	/**
	 * Entries of the downloaded feed in arrival order. The adapter renders this list, so a row
	 * position is an index into it, which the click listener relies on. Each successful task
	 * appends to it, and it is replaced only when onCreateView runs again.
	 */
	List<ItemLatest> arrayOfLatestnews;

	Adapter_Latest objAdapter;
	/**
	 * Holds the last tapped entry, but the tasks' copy loops also write to it. The ad callbacks
	 * read it when they fire, not at the moment of the tap.
	 */
	private ItemLatest objAllBean;

	private int columnWidth;

	/**
	 * Parallel per-field lists. In the ones the tasks fill, index j holds one field of
	 * arrayOfLatestnews entry j at the time of filling.
	 */
	ArrayList<String> allListnews;
	ArrayList<String> allListnewsCatName;
	ArrayList<String> allListNewsCId;
	ArrayList<String> allListNewsCatId;
	ArrayList<String> allListNewsCatName;
	ArrayList<String> allListResTitle;
	ArrayList<String> allListResNumber;
	ArrayList<String> allListResDeclared;
	ArrayList<String> allListResStart;
	ArrayList<String> allListResEnd;
	ArrayList<String> allListResField1;
	ArrayList<String> allListResField2;
	ArrayList<String> allListResDate;
	ArrayList<String> allListResHtml;
	ArrayList<String> allListResAsp;
	ArrayList<String> allListResCustom;

	/**
	 * Array copies of the lists above. They start at length 0, and toArray replaces each one as
	 * its list grows.
	 */
	String[] allArraynews;
	String[] allArraynewsCatName;
	String[] allArrayNewsCId;
	String[] allArrayNewsCatId;
	String[] allArrayNewsCatName;
	String[] allArrayResTitle;
	String[] allArrayResNumber;
	String[] allArrayResDeclared;
	String[] allArrayResStart;
	String[] allArrayResEnd;
	String[] allArrayResField1;
	String[] allArrayResField2;
	String[] allArrayResDate;
	String[] allArrayResHtml;
	String[] allArrayResAsp;
	String[] allArrayResCustom;

	public RecentActivity() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Casts the host activity to MainActivity, so attaching this fragment to any other
		// activity throws ClassCastException here.
		actionBar = ((MainActivity) getActivity()).getActionBar();

		View view = inflater.inflate(R.layout.activity_recent, container, false);


		// Without this call the fragment would not get onCreateOptionsMenu or
		// onOptionsItemSelected, so the settings item that reloads the list would not appear.
		setHasOptionsMenu(true);

		AdRequest adRequest = new AdRequest.Builder().build();

		// Loading runs asynchronously, and until onAdLoaded fires the interstitial field stays
		// null, so taps skip the ad. The ad is loaded once per view creation, so a reload from the
		// settings item requests a fresh one.
		InterstitialAd.load( getActivity(), getString(R.string.admob_interstitial_id),
				adRequest, new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						interstitial = interstitialAd;
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						interstitial = null;
					}
				});

		tv = view.findViewById(R.id.TextView03);

		lsv_latest = view.findViewById(R.id.lsv_latest);

		// All per-view collections are recreated here. A detach and attach from the settings item
		// therefore starts from an empty list instead of appending to the old entries.
		arrayOfLatestnews = new ArrayList<ItemLatest>();

		allListnews = new ArrayList<String>();
		allListnewsCatName = new ArrayList<String>();
		allListNewsCId = new ArrayList<String>();
		allListNewsCatId = new ArrayList<String>();
		allListNewsCatName = new ArrayList<String>();

		allListResTitle = new ArrayList<String>();
		allListResNumber = new ArrayList<String>();
		allListResDeclared = new ArrayList<String>();
		allListResStart = new ArrayList<String>();
		allListResEnd = new ArrayList<String>();
		allListResField1 = new ArrayList<String>();
		allListResField2 = new ArrayList<String>();
		allListResDate = new ArrayList<String>(); 
		allListResHtml = new ArrayList<String>();
		allListResAsp = new ArrayList<String>();
		allListResCustom = new ArrayList<String>();

		// Every list is empty at this point, so each array starts at length 0, and the first
		// toArray call allocates a right-sized array.
		allArraynews = new String[allListnews.size()];
		allArraynewsCatName = new String[allListnewsCatName.size()];
		allArrayNewsCId = new String[allListNewsCId.size()];
		allArrayNewsCatId = new String[allListNewsCatId.size()];
		allArrayNewsCatName = new String[allListNewsCatName.size()];
		allArrayResTitle = new String[allListResTitle.size()];
		allArrayResNumber = new String[allListResNumber.size()];
		allArrayResDeclared= new String[allListResDeclared.size()];
		allArrayResStart= new String[allListResStart.size()];
		allArrayResEnd= new String[allListResEnd.size()];
		allArrayResField1 = new String[allListResField1.size()];
		allArrayResField2 = new String[allListResField2.size()];
		allArrayResDate = new String[allListResDate.size()];
		allArrayResHtml = new String[allListResHtml.size()];
		allArrayResAsp = new String[allListResAsp.size()];
		allArrayResCustom = new String[allListResCustom.size()];

		// Shows the default banner at once so the view is not blank while the flash feed loads.
		tv.setText(tempFlashString);

		util = new JsonUtils(getActivity());
		// Network availability is checked separately for the banner and the list. When offline,
		// the banner keeps its default text and only the list reports the missing connection.
		if (JsonUtils.isNetworkAvailable(getActivity())) {

			// The banner task always uses this fixed feed. The list task below does not read its
			// argument and picks its URL by probing mirrors instead.
			new MyFlashTask().execute("http://www.mirror-three.example/tnresults/api.php?flash_news");

		} else {
			tv.setText(tempFlashString);
			tv.setSelected(true);
		}

		if (JsonUtils.isNetworkAvailable(getActivity())) {

			// The list request runs alongside the banner request, and each updates its own view
			// when it finishes.
			new MyTask().execute("http://www.mirror-three.example/tnresults/api.php?latest_news=" + 20);

		} else {
			showToast("No Network Connection!!!");
		}

		lsv_latest.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Routes a tap using three fields of the entry at this row: the custom flag, the
			// declared state and the parameter count.
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

				objAllBean =arrayOfLatestnews.get(position);

				// catId, resDeclared and resNumber must be integer strings. parseInt throws
				// NumberFormatException for anything else, so the tap fails before any screen
				// opens.
				int catId = Integer.parseInt(objAllBean.getCatId());

				int latest_dec = Integer.parseInt(objAllBean.getResDeclared());
				int latest_number = Integer.parseInt(objAllBean.getResNumber());
				String latest_custom = objAllBean.getResCustom();

				// The custom check accepts Y in either case, with surrounding spaces removed. Any
				// other value, including null, takes the non-custom path further down.
				if ((latest_custom != null) && latest_custom.trim().equalsIgnoreCase("Y")) {
					// A declared value of 2 blocks every custom entry with a notice, whatever its
					// parameter count. Other values go on to the count check.
					if (latest_dec == 2) {
						Toast.makeText(getActivity(), "Result Not Yet Released, Please check back later", Toast.LENGTH_LONG).show();
					} else {
						// Parameter counts 1 to 4 select OneParam to FourParam. Any other count
						// matches no branch, so the tap does nothing. Each branch passes the same
						// extras, and POSITION carries the entry's CId rather than the row index.
						if (latest_number == 1) {

							// When an ad is ready it is shown first, and the result screen opens
							// only from the dismissal callback, so the user reaches the result
							// after closing the ad.
							if (interstitial != null) {
								interstitial.show(getActivity());
								interstitial.setFullScreenContentCallback(
										new FullScreenContentCallback() {

											@Override
											public void onAdDismissedFullScreenContent() {
												// Clearing the field makes later taps open screens
												// directly, since no new ad is loaded until the view
												// is created again.
												interstitial = null;

												Intent intent = new Intent(getActivity(), OneParam.class);

												intent.putExtra("POSITION", objAllBean.getCId());
												intent.putExtra("CATEGORY_ITEM_CID", objAllBean.getCId());
												intent.putExtra("CATEGORY_ITEM_NAME", objAllBean.getCategoryName());
												intent.putExtra("CATEGORY_ITEM_CAT_ID", objAllBean.getCatId());
												intent.putExtra("CATEGORY_ITEM_RES_TITLE", objAllBean.getResTitle());
												intent.putExtra("CATEGORY_ITEM_RES_NUMBER", objAllBean.getResNumber());
												intent.putExtra("CATEGORY_ITEM_RES_DEC", objAllBean.getResDeclared());
												intent.putExtra("CATEGORY_ITEM_RES_START", objAllBean.getResStart());
												intent.putExtra("CATEGORY_ITEM_RES_END", objAllBean.getResEnd());
												intent.putExtra("CATEGORY_ITEM_RES_FIELD1", objAllBean.getResField1());
												intent.putExtra("CATEGORY_ITEM_RES_FIELD2", objAllBean.getResField2());
												intent.putExtra("CATEGORY_ITEM_RES_DATE", objAllBean.getResDate());
												intent.putExtra("CATEGORY_ITEM_RES_HTML", objAllBean.getResHtml());
												intent.putExtra("CATEGORY_ITEM_RES_ASP", objAllBean.getResAsp());
												intent.putExtra("CATEGORY_ITEM_RES_CUSTOM", objAllBean.getResCustom());

												startActivity(intent);

											}

											@Override
											public void onAdFailedToShowFullScreenContent(AdError adError) {
												// The ad did not show, so no dismiss follows: open the result now.
												onAdDismissedFullScreenContent();
											}

											@Override
											public void onAdShowedFullScreenContent() {}

											@Override
											public void onAdClicked() {}

											@Override
											public void onAdImpression() {}

										});
							} else {


								// No ad is loaded or it was already used, so the screen opens at
								// once with the same extras as the dismissal path.
								Intent intent = new Intent(getActivity(), OneParam.class);

								intent.putExtra("POSITION", objAllBean.getCId());
								intent.putExtra("CATEGORY_ITEM_CID", objAllBean.getCId());
								intent.putExtra("CATEGORY_ITEM_NAME", objAllBean.getCategoryName());
								intent.putExtra("CATEGORY_ITEM_CAT_ID", objAllBean.getCatId());
								intent.putExtra("CATEGORY_ITEM_RES_TITLE", objAllBean.getResTitle());
								intent.putExtra("CATEGORY_ITEM_RES_NUMBER", objAllBean.getResNumber());
								intent.putExtra("CATEGORY_ITEM_RES_DEC", objAllBean.getResDeclared());
								intent.putExtra("CATEGORY_ITEM_RES_START", objAllBean.getResStart());
								intent.putExtra("CATEGORY_ITEM_RES_END", objAllBean.getResEnd());
								intent.putExtra("CATEGORY_ITEM_RES_FIELD1", objAllBean.getResField1());
								intent.putExtra("CATEGORY_ITEM_RES_FIELD2", objAllBean.getResField2());
								intent.putExtra("CATEGORY_ITEM_RES_DATE", objAllBean.getResDate());
								intent.putExtra("CATEGORY_ITEM_RES_HTML", objAllBean.getResHtml());
								intent.putExtra("CATEGORY_ITEM_RES_ASP", objAllBean.getResAsp());
								intent.putExtra("CATEGORY_ITEM_RES_CUSTOM", objAllBean.getResCustom());

								startActivity(intent);

						}

					} else if (latest_number == 2) {


							// Two-parameter entries follow the same ad-then-open flow, targeting
							// TwoParam.
							if (interstitial != null) {
								interstitial.show(getActivity());
								interstitial.setFullScreenContentCallback(
										new FullScreenContentCallback() {

											@Override
											public void onAdDismissedFullScreenContent() {
												interstitial = null;

												Intent intent = new Intent(getActivity(), TwoParam.class);

												intent.putExtra("POSITION", objAllBean.getCId());
												intent.putExtra("CATEGORY_ITEM_CID", objAllBean.getCId());
												intent.putExtra("CATEGORY_ITEM_NAME", objAllBean.getCategoryName());
												intent.putExtra("CATEGORY_ITEM_CAT_ID", objAllBean.getCatId());
												intent.putExtra("CATEGORY_ITEM_RES_TITLE", objAllBean.getResTitle());
												intent.putExtra("CATEGORY_ITEM_RES_NUMBER", objAllBean.getResNumber());
												intent.putExtra("CATEGORY_ITEM_RES_DEC", objAllBean.getResDeclared());
												intent.putExtra("CATEGORY_ITEM_RES_START", objAllBean.getResStart());
												intent.putExtra("CATEGORY_ITEM_RES_END", objAllBean.getResEnd());
												intent.putExtra("CATEGORY_ITEM_RES_FIELD1", objAllBean.getResField1());
												intent.putExtra("CATEGORY_ITEM_RES_FIELD2", objAllBean.getResField2());
												intent.putExtra("CATEGORY_ITEM_RES_DATE", objAllBean.getResDate());
												intent.putExtra("CATEGORY_ITEM_RES_HTML", objAllBean.getResHtml());
												intent.putExtra("CATEGORY_ITEM_RES_ASP", objAllBean.getResAsp());
												intent.putExtra("CATEGORY_ITEM_RES_CUSTOM", objAllBean.getResCustom());

												startActivity(intent);

											}

											@Override
											public void onAdFailedToShowFullScreenContent(AdError adError) {
												// The ad did not show, so no dismiss follows: open the result now.
												onAdDismissedFullScreenContent();
											}

											@Override
											public void onAdShowedFullScreenContent() {}

											@Override
											public void onAdClicked() {}

											@Override
											public void onAdImpression() {}

										});
							} else {


								Intent intent = new Intent(getActivity(), TwoParam.class);

								intent.putExtra("POSITION", objAllBean.getCId());
								intent.putExtra("CATEGORY_ITEM_CID", objAllBean.getCId());
								intent.putExtra("CATEGORY_ITEM_NAME", objAllBean.getCategoryName());
								intent.putExtra("CATEGORY_ITEM_CAT_ID", objAllBean.getCatId());
								intent.putExtra("CATEGORY_ITEM_RES_TITLE", objAllBean.getResTitle());
								intent.putExtra("CATEGORY_ITEM_RES_NUMBER", objAllBean.getResNumber());
								intent.putExtra("CATEGORY_ITEM_RES_DEC", objAllBean.getResDeclared());
								intent.putExtra("CATEGORY_ITEM_RES_START", objAllBean.getResStart());
								intent.putExtra("CATEGORY_ITEM_RES_END", objAllBean.getResEnd());
								intent.putExtra("CATEGORY_ITEM_RES_FIELD1", objAllBean.getResField1());
								intent.putExtra("CATEGORY_ITEM_RES_FIELD2", objAllBean.getResField2());
								intent.putExtra("CATEGORY_ITEM_RES_DATE", objAllBean.getResDate());
								intent.putExtra("CATEGORY_ITEM_RES_HTML", objAllBean.getResHtml());
								intent.putExtra("CATEGORY_ITEM_RES_ASP", objAllBean.getResAsp());
								intent.putExtra("CATEGORY_ITEM_RES_CUSTOM", objAllBean.getResCustom());

								startActivity(intent);

						}

					} else if (latest_number == 3) {


							// Three-parameter entries follow the same flow, targeting ThreeParam.
							if (interstitial != null) {
								interstitial.show(getActivity());
								interstitial.setFullScreenContentCallback(
										new FullScreenContentCallback() {

											@Override
											public void onAdDismissedFullScreenContent() {
												interstitial = null;

												Intent intent = new Intent(getActivity(), ThreeParam.class);

												intent.putExtra("POSITION", objAllBean.getCId());
												intent.putExtra("CATEGORY_ITEM_CID", objAllBean.getCId());
												intent.putExtra("CATEGORY_ITEM_NAME", objAllBean.getCategoryName());
												intent.putExtra("CATEGORY_ITEM_CAT_ID", objAllBean.getCatId());
												intent.putExtra("CATEGORY_ITEM_RES_TITLE", objAllBean.getResTitle());
												intent.putExtra("CATEGORY_ITEM_RES_NUMBER", objAllBean.getResNumber());
												intent.putExtra("CATEGORY_ITEM_RES_DEC", objAllBean.getResDeclared());
												intent.putExtra("CATEGORY_ITEM_RES_START", objAllBean.getResStart());
												intent.putExtra("CATEGORY_ITEM_RES_END", objAllBean.getResEnd());
												intent.putExtra("CATEGORY_ITEM_RES_FIELD1", objAllBean.getResField1());
												intent.putExtra("CATEGORY_ITEM_RES_FIELD2", objAllBean.getResField2());
												intent.putExtra("CATEGORY_ITEM_RES_DATE", objAllBean.getResDate());
												intent.putExtra("CATEGORY_ITEM_RES_HTML", objAllBean.getResHtml());
												intent.putExtra("CATEGORY_ITEM_RES_ASP", objAllBean.getResAsp());
												intent.putExtra("CATEGORY_ITEM_RES_CUSTOM", objAllBean.getResCustom());

												startActivity(intent);

											}

											@Override
											public void onAdFailedToShowFullScreenContent(AdError adError) {
												// The ad did not show, so no dismiss follows: open the result now.
												onAdDismissedFullScreenContent();
											}

											@Override
											public void onAdShowedFullScreenContent() {}

											@Override
											public void onAdClicked() {}

											@Override
											public void onAdImpression() {}

										});
							} else {


								Intent intent = new Intent(getActivity(), ThreeParam.class);

								intent.putExtra("POSITION", objAllBean.getCId());
								intent.putExtra("CATEGORY_ITEM_CID", objAllBean.getCId());
								intent.putExtra("CATEGORY_ITEM_NAME", objAllBean.getCategoryName());
								intent.putExtra("CATEGORY_ITEM_CAT_ID", objAllBean.getCatId());
								intent.putExtra("CATEGORY_ITEM_RES_TITLE", objAllBean.getResTitle());
								intent.putExtra("CATEGORY_ITEM_RES_NUMBER", objAllBean.getResNumber());
								intent.putExtra("CATEGORY_ITEM_RES_DEC", objAllBean.getResDeclared());
								intent.putExtra("CATEGORY_ITEM_RES_START", objAllBean.getResStart());
								intent.putExtra("CATEGORY_ITEM_RES_END", objAllBean.getResEnd());
								intent.putExtra("CATEGORY_ITEM_RES_FIELD1", objAllBean.getResField1());
								intent.putExtra("CATEGORY_ITEM_RES_FIELD2", objAllBean.getResField2());
								intent.putExtra("CATEGORY_ITEM_RES_DATE", objAllBean.getResDate());
								intent.putExtra("CATEGORY_ITEM_RES_HTML", objAllBean.getResHtml());
								intent.putExtra("CATEGORY_ITEM_RES_ASP", objAllBean.getResAsp());
								intent.putExtra("CATEGORY_ITEM_RES_CUSTOM", objAllBean.getResCustom());

								startActivity(intent);

						}

					} else if (latest_number == 4) {


							// Four-parameter entries follow the same flow, targeting FourParam,
							// which is the highest count handled.
							if (interstitial != null) {
								interstitial.show(getActivity());
								interstitial.setFullScreenContentCallback(
										new FullScreenContentCallback() {

											@Override
											public void onAdDismissedFullScreenContent() {
												interstitial = null;

												Intent intent = new Intent(getActivity(), FourParam.class);

												intent.putExtra("POSITION", objAllBean.getCId());
												intent.putExtra("CATEGORY_ITEM_CID", objAllBean.getCId());
												intent.putExtra("CATEGORY_ITEM_NAME", objAllBean.getCategoryName());
												intent.putExtra("CATEGORY_ITEM_CAT_ID", objAllBean.getCatId());
												intent.putExtra("CATEGORY_ITEM_RES_TITLE", objAllBean.getResTitle());
												intent.putExtra("CATEGORY_ITEM_RES_NUMBER", objAllBean.getResNumber());
												intent.putExtra("CATEGORY_ITEM_RES_DEC", objAllBean.getResDeclared());
												intent.putExtra("CATEGORY_ITEM_RES_START", objAllBean.getResStart());
												intent.putExtra("CATEGORY_ITEM_RES_END", objAllBean.getResEnd());
												intent.putExtra("CATEGORY_ITEM_RES_FIELD1", objAllBean.getResField1());
												intent.putExtra("CATEGORY_ITEM_RES_FIELD2", objAllBean.getResField2());
												intent.putExtra("CATEGORY_ITEM_RES_DATE", objAllBean.getResDate());
												intent.putExtra("CATEGORY_ITEM_RES_HTML", objAllBean.getResHtml());
												intent.putExtra("CATEGORY_ITEM_RES_ASP", objAllBean.getResAsp());
												intent.putExtra("CATEGORY_ITEM_RES_CUSTOM", objAllBean.getResCustom());

												startActivity(intent);

											}

											@Override
											public void onAdFailedToShowFullScreenContent(AdError adError) {
												// The ad did not show, so no dismiss follows: open the result now.
												onAdDismissedFullScreenContent();
											}

											@Override
											public void onAdShowedFullScreenContent() {}

											@Override
											public void onAdClicked() {}

											@Override
											public void onAdImpression() {}

										});
							} else {


								Intent intent = new Intent(getActivity(), FourParam.class);

								intent.putExtra("POSITION", objAllBean.getCId());
								intent.putExtra("CATEGORY_ITEM_CID", objAllBean.getCId());
								intent.putExtra("CATEGORY_ITEM_NAME", objAllBean.getCategoryName());
								intent.putExtra("CATEGORY_ITEM_CAT_ID", objAllBean.getCatId());
								intent.putExtra("CATEGORY_ITEM_RES_TITLE", objAllBean.getResTitle());
								intent.putExtra("CATEGORY_ITEM_RES_NUMBER", objAllBean.getResNumber());
								intent.putExtra("CATEGORY_ITEM_RES_DEC", objAllBean.getResDeclared());
								intent.putExtra("CATEGORY_ITEM_RES_START", objAllBean.getResStart());
								intent.putExtra("CATEGORY_ITEM_RES_END", objAllBean.getResEnd());
								intent.putExtra("CATEGORY_ITEM_RES_FIELD1", objAllBean.getResField1());
								intent.putExtra("CATEGORY_ITEM_RES_FIELD2", objAllBean.getResField2());
								intent.putExtra("CATEGORY_ITEM_RES_DATE", objAllBean.getResDate());
								intent.putExtra("CATEGORY_ITEM_RES_HTML", objAllBean.getResHtml());
								intent.putExtra("CATEGORY_ITEM_RES_ASP", objAllBean.getResAsp());
								intent.putExtra("CATEGORY_ITEM_RES_CUSTOM", objAllBean.getResCustom());

								startActivity(intent);

						}

					}

				}

				} else {
					// For non-custom entries, the first row opens its page directly with only the
					// HTML value and title, never through the ad. Other rows show the ad first
					// when one is loaded.
					if(position == 0) {

						Intent intent = new Intent(getActivity(), NonCustomScreen.class);
						intent.putExtra("CATEGORY_ITEM_RES_HTML", objAllBean.getResHtml());
						intent.putExtra("CATEGORY_ITEM_RES_TITLE", objAllBean.getResTitle());
						startActivity(intent);

					} else {

						if (interstitial != null) {
							interstitial.show(getActivity());
							interstitial.setFullScreenContentCallback(
									new FullScreenContentCallback() {

										@Override
										public void onAdDismissedFullScreenContent() {
											interstitial = null;

											// The dismissal can arrive after the user has left the
											// screen. The check avoids starting an activity when
											// the host activity is gone or finishing.
											if (getActivity() != null && !getActivity().isFinishing()) {

												Intent intent = new Intent(getActivity(), NonCustomScreen.class);
												intent.putExtra("CATEGORY_ITEM_RES_HTML", objAllBean.getResHtml());
												intent.putExtra("CATEGORY_ITEM_RES_TITLE", objAllBean.getResTitle());
												startActivity(intent);

											}

										}

										@Override
										public void onAdFailedToShowFullScreenContent(AdError adError) {
											// The ad did not show, so no dismiss follows: open the result now.
											onAdDismissedFullScreenContent();
										}

										@Override
										public void onAdShowedFullScreenContent() {}

										@Override
										public void onAdClicked() {}

										@Override
										public void onAdImpression() {}

									});
						} else {

							Intent intent = new Intent(getActivity(), NonCustomScreen.class);
							intent.putExtra("CATEGORY_ITEM_RES_HTML", objAllBean.getResHtml());
							intent.putExtra("CATEGORY_ITEM_RES_TITLE", objAllBean.getResTitle());
							startActivity(intent);

						}
					}
				}

			}

		});

		return view;

	}

	/**
	 * Builds a fresh adapter over arrayOfLatestnews after each successful download, so the list
	 * shows every entry appended so far. columnWidth is passed as 0, its default, since nothing in
	 * this class assigns it.
	 */
	public void setAdapterToListview() {
		objAdapter = new Adapter_Latest(getActivity(), R.layout.lsv_item_recent,
				arrayOfLatestnews, columnWidth);
		lsv_latest.setAdapter(objAdapter);
	}

	// Probes the mirror hosts in order and returns the feed of the first one that answers.
	public String getReferURL() {
		// A refresh probes again from the first mirror, not from an earlier choice.
		urlpreferred = 0;
		// Each probe is a HEAD request with 2000 ms connect and read timeouts, and it runs inside
		// MyTask.doInBackground, off the main thread. Only status 200 counts. A redirect, an error
		// status or any IOException leaves urlpreferred at 0 and moves on to the next host.
		try {

			connection = (HttpURLConnection) new URL(url1).openConnection();
			connection.setReadTimeout(2000);
			connection.setConnectTimeout(2000);
			connection.setRequestMethod("HEAD");
			int responseCode = connection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				urlpreferred = 1;
			}

		} catch (MalformedURLException e1) {
		} catch (IOException e) {
		} finally {
			// Disconnects in finally, so a failed probe still releases its connection before the
			// field is reused.
			if (connection != null) {
				connection.disconnect();
			}
		}

		// Later probes run only while no earlier host has answered, so the first 200 wins. For
		// example, if url1 fails and url2 returns 200, urlpreferred becomes 2 and url3 is never
		// contacted.
		if (urlpreferred == 0)	{
			try {
				connection = (HttpURLConnection) new URL(url2).openConnection();
				connection.setReadTimeout(2000);
				connection.setConnectTimeout(2000);
				connection.setRequestMethod("HEAD");
				int responseCode = connection.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK) {
					urlpreferred = 2;
				}

			} catch (MalformedURLException e1) {
			} catch (IOException e) {
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}

		if (urlpreferred == 0) {
			try {

				connection = (HttpURLConnection) new URL(url3).openConnection();
				connection.setReadTimeout(2000);
				connection.setConnectTimeout(2000);
				connection.setRequestMethod("HEAD");
				int responseCode = connection.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK) {
					urlpreferred = 3;
				}

			} catch (MalformedURLException e1) {
			} catch (IOException e) {
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}

		// Each answering mirror maps to a static feed page on its host. When none answer, the API
		// address on the third host is returned, which is the same address onCreateView passes to
		// MyTask.
		if (urlpreferred == 1) {
			return "http://www.mirror-one.example/htmlurls/jsontesttnresult.html";
		} else if (urlpreferred == 2) {
			return "http://apps.mirror-two.example/tnresult/jsontesttnresult.html";
		} else if (urlpreferred == 3) {
			return "http://www.mirror-three.example/htmlurls/jsontesttnresult.html";
		} else {
			return "http://www.mirror-three.example/tnresults/api.php?latest_news=" + 20;
		}

	}

	/**
	 * Probes only url2: a 200 reply selects a static flash page, and anything else returns the
	 * flash API address. urlpreferred is not reset first, so a 1 left by an earlier getReferURL
	 * call also selects the static page.
	 */
	public String getReferFlashURL() {
		try {
			connection = (HttpURLConnection) new URL(url2).openConnection();
			connection.setReadTimeout(2000);
			connection.setConnectTimeout(2000);
			connection.setRequestMethod("HEAD");
			int responseCode = connection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				urlpreferred = 1;
			}

		} catch (MalformedURLException e1) {
		} catch (IOException e) {
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}

		if (urlpreferred == 1) {
			return "http://www.mirror-one.example/htmlurls/jsontesttnresultflash.html";
		} else {
			return "http://www.mirror-three.example/tnresults/api.php?flash_news";
		}

	}

	/**
	 * Shows a long toast only while the fragment has a live activity. The tasks call it from
	 * onPostExecute, which can run after the user has left.
	 */
	public void showToast(String msg) {
		if (getActivity() != null && !getActivity().isFinishing()) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The settings item in this menu triggers the reload handled in onOptionsItemSelected.
		inflater.inflate(R.menu.menu_general, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {

			// Reloads the fragment by detaching and re-attaching it
			FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
			// The reordering flag is set only on API 26 and above, and older releases keep the
			// transaction's default.
			if (Build.VERSION.SDK_INT >= 26) {
				fragmentTransaction.setReorderingAllowed(false);
			}
			// Detaching and attaching destroys and recreates the view, which reruns onCreateView
			// and so reloads the ad, the banner and the list.
			fragmentTransaction.detach(this).attach(this).commit();

			return true;
		}

		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Sets the host activity's title each time the view is created, including after a settings
		// reload.
		getActivity().setTitle("Latest Results");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * First attempt at the result list. It resolves a feed URL by probing mirrors, downloads it,
	 * parses it into arrayOfLatestnews and shows it. On a null or empty response it hands over to
	 * MyTaskAlternate. The execute argument is not read.
	 */
	private class MyTask extends AsyncTask<String, Void, String> {
		ProgressDialog pDialog;

		public MyTask() {

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is cancelable, so the user can close it with back. The download keeps
			// running and onPostExecute still fills the list.
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(true);

			// Shown only when the host activity is alive. onPostExecute repeats the check before
			// dismissing.
			if (getActivity() != null && !getActivity().isFinishing()) {
				pDialog.show();
			}

		}

		@Override
		protected String doInBackground(String... params) {

			// Probing happens here on the background thread because it makes blocking HTTP
			// requests. The chosen URL is kept in passurl.
			passurl = getReferURL();
			return JsonUtils.getJSONString(passurl);

		}

		@SuppressWarnings("null")
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			// Dismissed only while the activity is alive and the dialog is still up, since the
			// user may have cancelled it or left the screen.
			if (getActivity() != null && !getActivity().isFinishing() && pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}

			// Only a null or empty body counts as a failed server and moves on to the next one. A
			// non-empty body that is not valid JSON goes to the catch below instead, and no
			// fallback runs.
			if (result != null && result.length() != 0) {

				try {
					JSONObject jsonObj = new JSONObject(result);
					// The array key and every item key come from Constant. getString throws
					// JSONException when a key is absent, which ends the loop but keeps the
					// entries already added. For example, if the third of five entries lacks a
					// key, the first two are kept and shown.
					JSONArray latestnews = jsonObj.getJSONArray(Constant.CATEGORY_ARRAY_NAME);

					for (int i = 0; i < latestnews.length(); i++) {

						JSONObject c = latestnews.getJSONObject(i);
						ItemLatest item = new ItemLatest();

						item.setCId(c.getString(Constant.CATEGORY_ITEM_CID));
						item.setCategoryName(c.getString(Constant.CATEGORY_ITEM_NAME));
						item.setCatId(c.getString(Constant.CATEGORY_ITEM_CAT_ID));
						item.setResTitle(c.getString(Constant.CATEGORY_ITEM_RES_TITLE));
						item.setResNumber(c.getString(Constant.CATEGORY_ITEM_RES_NUMBER));
						item.setResDeclared(c.getString(Constant.CATEGORY_ITEM_RES_DEC));
						item.setResStart(c.getString(Constant.CATEGORY_ITEM_RES_START));
						item.setResEnd(c.getString(Constant.CATEGORY_ITEM_RES_END));
						item.setResField1(c.getString(Constant.CATEGORY_ITEM_RES_FIELD1));
						item.setResField2(c.getString(Constant.CATEGORY_ITEM_RES_FIELD2));
						item.setResDate(c.getString(Constant.CATEGORY_ITEM_RES_DATE));
						item.setResHtml(c.getString(Constant.CATEGORY_ITEM_RES_HTML));
						item.setResAsp(c.getString(Constant.CATEGORY_ITEM_RES_ASP));
						item.setResCustom(c.getString(Constant.CATEGORY_ITEM_RES_CUSTOM));

						arrayOfLatestnews.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Copies each field of every entry into its parallel list and refreshes the
				// matching array with toArray. The arrays start at length 0, so toArray allocates
				// a new array whenever the list outgrows it. With 3 entries, each array is rebuilt
				// at lengths 1, 2 and 3.
				for (int j = 0; j < arrayOfLatestnews.size(); j++) {

					// After this loop, objAllBean points at the last entry until the next tap
					// overwrites it.
					objAllBean = arrayOfLatestnews.get(j);

					allListNewsCatId.add(objAllBean.getCatId());
					allArrayNewsCatId = allListNewsCatId.toArray(allArrayNewsCatId);

					allListNewsCatName.add(objAllBean.getCategoryName());
					allArrayNewsCatName = allListNewsCatName.toArray(allArrayNewsCatName);

					allListNewsCId.add(String.valueOf(objAllBean.getCId()));
					allArrayNewsCId = allListNewsCId.toArray(allArrayNewsCId);

					allListResTitle.add(String.valueOf(objAllBean.getResTitle()));
					allArrayResTitle = allListResTitle.toArray(allArrayResTitle);

					allListResNumber.add(String.valueOf(objAllBean.getResNumber()));
					allArrayResNumber = allListResNumber.toArray(allArrayResNumber);

					allListResDeclared.add(String.valueOf(objAllBean.getResDeclared()));
					allArrayResDeclared = allListResDeclared.toArray(allArrayResDeclared);

					allListResStart.add(String.valueOf(objAllBean.getResStart()));
					allArrayResStart = allListResStart.toArray(allArrayResStart);

					allListResEnd.add(String.valueOf(objAllBean.getResEnd()));
					allArrayResEnd = allListResEnd.toArray(allArrayResEnd);

					allListResField1.add(String.valueOf(objAllBean.getResField1()));
					allArrayResField1 = allListResField1.toArray(allArrayResField1);

					allListResField2.add(String.valueOf(objAllBean.getResField2()));
					allArrayResField2 = allListResField2.toArray(allArrayResField2);

					allListResDate.add(String.valueOf(objAllBean.getResDate()));
					allArrayResDate = allListResDate.toArray(allArrayResDate);

					allListResHtml.add(String.valueOf(objAllBean.getResHtml()));
					allArrayResHtml = allListResHtml.toArray(allArrayResHtml);

					allListResAsp.add(String.valueOf(objAllBean.getResAsp()));
					allArrayResAsp = allListResAsp.toArray(allArrayResAsp);

					allListResCustom.add(String.valueOf(objAllBean.getResCustom()));
					allArrayResCustom = allListResCustom.toArray(allArrayResCustom);

				}

				// The adapter is set only while the activity is alive. Otherwise the parsed
				// entries stay in arrayOfLatestnews without being shown.
				if (getActivity() != null && !getActivity().isFinishing()) {
					setAdapterToListview();
				}

			} else {
				// Each step of the fallback chain starts the next one: this failure starts
				// MyTaskAlternate on a fixed static feed, and its failure starts MyTaskServer3 on
				// another. Every step needs a live activity and an available network, otherwise
				// the chain stops after the toast.
				showToast("Server is slow or not responding due to heavy load. Trying to connect to Server 2");
				if (getActivity() != null && !getActivity().isFinishing() && JsonUtils.isNetworkAvailable(getActivity())) {
					new MyTaskAlternate().execute("http://www.mirror-three.example/htmlurls/jsontesttnresult.html");
				}
			}

		}

	}


	/**
	 * Second attempt. It downloads the URL passed to execute without probing, then parses, copies
	 * and shows the entries the same way MyTask does.
	 */
	private class MyTaskAlternate extends AsyncTask<String, Void, String> {
		ProgressDialog pDialog;

		public MyTaskAlternate() {

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Connecting to Server 2...");
			pDialog.setCancelable(true);

			if (getActivity() != null && !getActivity().isFinishing()) {
				pDialog.show();
			}

		}

		@Override
		protected String doInBackground(String... params) {

			// Uses the URL given to execute, so the call must pass at least one argument.
			return JsonUtils.getJSONString(params[0]);

		}

		@SuppressWarnings("null")
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			if (getActivity() != null && !getActivity().isFinishing() && pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}

			// Same rule as in MyTask: only a null or empty body moves on to the next server, while
			// invalid JSON just stops parsing.
			if (result != null && result.length() != 0) {

				try {
					JSONObject jsonObj = new JSONObject(result);
					// A missing key ends parsing early, but the entries read before it stay in the
					// list and are shown.
					JSONArray latestnews = jsonObj.getJSONArray(Constant.CATEGORY_ARRAY_NAME);

					for (int i = 0; i < latestnews.length(); i++) {

						JSONObject c = latestnews.getJSONObject(i);
						ItemLatest item = new ItemLatest();

						item.setCId(c.getString(Constant.CATEGORY_ITEM_CID));
						item.setCategoryName(c.getString(Constant.CATEGORY_ITEM_NAME));
						item.setCatId(c.getString(Constant.CATEGORY_ITEM_CAT_ID));
						item.setResTitle(c.getString(Constant.CATEGORY_ITEM_RES_TITLE));
						item.setResNumber(c.getString(Constant.CATEGORY_ITEM_RES_NUMBER));
						item.setResDeclared(c.getString(Constant.CATEGORY_ITEM_RES_DEC));
						item.setResStart(c.getString(Constant.CATEGORY_ITEM_RES_START));
						item.setResEnd(c.getString(Constant.CATEGORY_ITEM_RES_END));
						item.setResField1(c.getString(Constant.CATEGORY_ITEM_RES_FIELD1));
						item.setResField2(c.getString(Constant.CATEGORY_ITEM_RES_FIELD2));
						item.setResDate(c.getString(Constant.CATEGORY_ITEM_RES_DATE));
						item.setResHtml(c.getString(Constant.CATEGORY_ITEM_RES_HTML));
						item.setResAsp(c.getString(Constant.CATEGORY_ITEM_RES_ASP));
						item.setResCustom(c.getString(Constant.CATEGORY_ITEM_RES_CUSTOM));

						arrayOfLatestnews.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Same per-field copy as in MyTask, over every entry currently stored in
				// arrayOfLatestnews.
				for (int j = 0; j < arrayOfLatestnews.size(); j++) {

					objAllBean = arrayOfLatestnews.get(j);

					allListNewsCatId.add(objAllBean.getCatId());
					allArrayNewsCatId = allListNewsCatId.toArray(allArrayNewsCatId);

					allListNewsCatName.add(objAllBean.getCategoryName());
					allArrayNewsCatName = allListNewsCatName.toArray(allArrayNewsCatName);

					allListNewsCId.add(String.valueOf(objAllBean.getCId()));
					allArrayNewsCId = allListNewsCId.toArray(allArrayNewsCId);

					allListResTitle.add(String.valueOf(objAllBean.getResTitle()));
					allArrayResTitle = allListResTitle.toArray(allArrayResTitle);

					allListResNumber.add(String.valueOf(objAllBean.getResNumber()));
					allArrayResNumber = allListResNumber.toArray(allArrayResNumber);

					allListResDeclared.add(String.valueOf(objAllBean.getResDeclared()));
					allArrayResDeclared = allListResDeclared.toArray(allArrayResDeclared);

					allListResStart.add(String.valueOf(objAllBean.getResStart()));
					allArrayResStart = allListResStart.toArray(allArrayResStart);

					allListResEnd.add(String.valueOf(objAllBean.getResEnd()));
					allArrayResEnd = allListResEnd.toArray(allArrayResEnd);

					allListResField1.add(String.valueOf(objAllBean.getResField1()));
					allArrayResField1 = allListResField1.toArray(allArrayResField1);

					allListResField2.add(String.valueOf(objAllBean.getResField2()));
					allArrayResField2 = allListResField2.toArray(allArrayResField2);

					allListResDate.add(String.valueOf(objAllBean.getResDate()));
					allArrayResDate = allListResDate.toArray(allArrayResDate);

					allListResHtml.add(String.valueOf(objAllBean.getResHtml()));
					allArrayResHtml = allListResHtml.toArray(allArrayResHtml);

					allListResAsp.add(String.valueOf(objAllBean.getResAsp()));
					allArrayResAsp = allListResAsp.toArray(allArrayResAsp);

					allListResCustom.add(String.valueOf(objAllBean.getResCustom()));
					allArrayResCustom = allListResCustom.toArray(allArrayResCustom);

				}

				if (getActivity() != null && !getActivity().isFinishing()) {
					setAdapterToListview();
				}

			} else {
				// On failure it hands over to MyTaskServer3, the last step of the chain.
				showToast("Server 2 is slow or not responding due to heavy load. Trying to connect to Server 3");
				if (getActivity() != null && !getActivity().isFinishing() && JsonUtils.isNetworkAvailable(getActivity())) {
					new MyTaskServer3().execute("http://apps.mirror-two.example/tnresult/jsontesttnresult.html");
				}

			}

		}

	}

	/**
	 * Final attempt. Download, parsing and display match MyTaskAlternate, but a failure only shows
	 * a toast and no further server is tried.
	 */
	private class MyTaskServer3 extends AsyncTask<String, Void, String> {
		ProgressDialog pDialog;

		public MyTaskServer3() {

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Connecting to Server 3...");
			pDialog.setCancelable(true);

			if (getActivity() != null && !getActivity().isFinishing()) {
				pDialog.show();
			}

		}

		@Override
		protected String doInBackground(String... params) {

			return JsonUtils.getJSONString(params[0]);

		}

		@SuppressWarnings("null")
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			if (getActivity() != null && !getActivity().isFinishing() && pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}

			if (result != null && result.length() != 0) {

				try {
					JSONObject jsonObj = new JSONObject(result);
					// Parsing rules match the earlier tasks: a missing key stops the loop and
					// keeps the entries parsed so far.
					JSONArray latestnews = jsonObj.getJSONArray(Constant.CATEGORY_ARRAY_NAME);

					for (int i = 0; i < latestnews.length(); i++) {

						JSONObject c = latestnews.getJSONObject(i);
						ItemLatest item = new ItemLatest();

						item.setCId(c.getString(Constant.CATEGORY_ITEM_CID));
						item.setCategoryName(c.getString(Constant.CATEGORY_ITEM_NAME));
						item.setCatId(c.getString(Constant.CATEGORY_ITEM_CAT_ID));
						item.setResTitle(c.getString(Constant.CATEGORY_ITEM_RES_TITLE));
						item.setResNumber(c.getString(Constant.CATEGORY_ITEM_RES_NUMBER));
						item.setResDeclared(c.getString(Constant.CATEGORY_ITEM_RES_DEC));
						item.setResStart(c.getString(Constant.CATEGORY_ITEM_RES_START));
						item.setResEnd(c.getString(Constant.CATEGORY_ITEM_RES_END));
						item.setResField1(c.getString(Constant.CATEGORY_ITEM_RES_FIELD1));
						item.setResField2(c.getString(Constant.CATEGORY_ITEM_RES_FIELD2));
						item.setResDate(c.getString(Constant.CATEGORY_ITEM_RES_DATE));
						item.setResHtml(c.getString(Constant.CATEGORY_ITEM_RES_HTML));
						item.setResAsp(c.getString(Constant.CATEGORY_ITEM_RES_ASP));
						item.setResCustom(c.getString(Constant.CATEGORY_ITEM_RES_CUSTOM));

						arrayOfLatestnews.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				for (int j = 0; j < arrayOfLatestnews.size(); j++) {

					objAllBean = arrayOfLatestnews.get(j);

					allListNewsCatId.add(objAllBean.getCatId());
					allArrayNewsCatId = allListNewsCatId.toArray(allArrayNewsCatId);

					allListNewsCatName.add(objAllBean.getCategoryName());
					allArrayNewsCatName = allListNewsCatName.toArray(allArrayNewsCatName);

					allListNewsCId.add(String.valueOf(objAllBean.getCId()));
					allArrayNewsCId = allListNewsCId.toArray(allArrayNewsCId);

					allListResTitle.add(String.valueOf(objAllBean.getResTitle()));
					allArrayResTitle = allListResTitle.toArray(allArrayResTitle);

					allListResNumber.add(String.valueOf(objAllBean.getResNumber()));
					allArrayResNumber = allListResNumber.toArray(allArrayResNumber);

					allListResDeclared.add(String.valueOf(objAllBean.getResDeclared()));
					allArrayResDeclared = allListResDeclared.toArray(allArrayResDeclared);

					allListResStart.add(String.valueOf(objAllBean.getResStart()));
					allArrayResStart = allListResStart.toArray(allArrayResStart);

					allListResEnd.add(String.valueOf(objAllBean.getResEnd()));
					allArrayResEnd = allListResEnd.toArray(allArrayResEnd);

					allListResField1.add(String.valueOf(objAllBean.getResField1()));
					allArrayResField1 = allListResField1.toArray(allArrayResField1);

					allListResField2.add(String.valueOf(objAllBean.getResField2()));
					allArrayResField2 = allListResField2.toArray(allArrayResField2);

					allListResDate.add(String.valueOf(objAllBean.getResDate()));
					allArrayResDate = allListResDate.toArray(allArrayResDate);

					allListResHtml.add(String.valueOf(objAllBean.getResHtml()));
					allArrayResHtml = allListResHtml.toArray(allArrayResHtml);

					allListResAsp.add(String.valueOf(objAllBean.getResAsp()));
					allArrayResAsp = allListResAsp.toArray(allArrayResAsp);

					allListResCustom.add(String.valueOf(objAllBean.getResCustom()));
					allArrayResCustom = allListResCustom.toArray(allArrayResCustom);

				}

				if (getActivity() != null && !getActivity().isFinishing()) {
					setAdapterToListview();
				}

			} else {
				// End of the chain. No retry is scheduled, so the list stays as it is until the
				// user reloads from the settings item.
				showToast("Server 3 also may be slow or not responding right now due to heavy load. Please try after some time. We apologise for the inconvenience.");
			}

		}

	}


	/**
	 * Fetches the flash feed given to execute and puts its text into the banner TextView. Unlike
	 * the list tasks, it shows no progress dialog.
	 */
	private class MyFlashTask extends AsyncTask<String, Void, String> {
		ProgressDialog pDialog;

		public MyFlashTask() {

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			return JsonUtils.getJSONString(params[0]);

		}

		@SuppressWarnings("null")
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			if (result != null && result.length() != 0) {

				try {
					JSONObject jsonObj = new JSONObject(result);
					JSONArray latestnews = jsonObj.getJSONArray(Constant.CATEGORY_ARRAY_NAME);

					// Each iteration overwrites both fields, so only the last entry counts. With
					// three entries, the banner shows the third entry's text. An empty array
					// leaves the earlier banner text in place.
					for (int i = 0; i < latestnews.length(); i++) {
						JSONObject c = latestnews.getJSONObject(i);
						tempFlashString = c.getString(Constant.CATEGORY_NAME);
						addflashupdatedtime1 = c.getString(Constant.ADDITIONAL_FLASH_UPDATED_TIME);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				// A null or empty body switches to a fixed banner text. A JSON error instead keeps
				// whatever text the loop had set before the error.
				tempFlashString = "Exclusive Results app for the Tamilnadu, India";
			}

			tv.setText(tempFlashString);
			// Selecting the view lets a TextView set up for marquee ellipsizing start scrolling
			// its text.
			tv.setSelected(true);

		}

	}


}

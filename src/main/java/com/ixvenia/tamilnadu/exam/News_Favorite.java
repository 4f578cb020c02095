/*
 * Shows the user's saved favorites from the local database as a list, with a "none" message when
 * there are none. Tapping a row opens FavoriteScreen and passes that favorite's id, title, HTML,
 * category name and date as extras. onCreateView builds the list, and onResume reloads it every
 * time the fragment returns, replacing both the data list and the adapter. onResume also copies
 * each favorite's fields into parallel lists and arrays. The shared database manager is opened in
 * onCreateView and closed in onPause and onDestroy. The settings menu item rebuilds the fragment's
 * view.
 */
package com.ixvenia.tamilnadu.exam;

import android.app.ActionBar;
import android.content.Intent;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class News_Favorite extends Fragment {
	/**
	 * Parallel lists rebuilt in onResume, where index i in each list holds a field of the favorite
	 * at index i of allData.
	 */
	ArrayList<String> allListnews;
	ArrayList<String> allListNewsCatName;
	ArrayList<String> allListNewsCId;
	ArrayList<String> allListNewsDate;
	ArrayList<String> allListResTitle;
	ArrayList<String> allListHtml;

	/**
	 * Array copies of the lists above, null until the first onResume replaces them.
	 */
	String allArraynews[] = null;
	String allArrayNewsCatName[] = null;
	String allArrayNewsCId[] = null;
	String allArrayNewsDate[] = null;
	String allArrayResTitle[] = null;
	String allArrayHtml[] = null;

	private ActionBar actionBar;
	JsonUtils util;
	ListView list_fav;
	Adapter_Favorite adapter;
	List<PojoResult> allData;
	DatabaseHandler db;

	TextView txt_no;
	PojoResult pojo;

	int textlength = 0;

	/**
	 * Process-wide singleton manager, initialised in onCreateView and closed whenever the fragment
	 * pauses or is destroyed.
	 */
	private DatabaseHandler.DatabaseManager dbManager = DatabaseHandler.DatabaseManager.INSTANCE;

	public News_Favorite() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cast requires the host activity to be MainActivity; any other host throws
		// ClassCastException here.
		actionBar = ((MainActivity) getActivity()).getActionBar();

		View rootView = inflater.inflate(R.layout.news_favorite, container,
				false);
		// Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
		// be invoked.
		setHasOptionsMenu(true);
		list_fav = rootView.findViewById(R.id.lsv_favorite);
		txt_no = rootView.findViewById(R.id.textView1);
		db = new DatabaseHandler(getActivity());
		dbManager.init(getActivity());
		util = new JsonUtils(getActivity());

		// The same list instance goes to the adapter, so a clicked row's position indexes allData
		// directly.
		allData = db.getAllData();
		adapter = new Adapter_Favorite(getActivity(),
				R.layout.lsv_item_favorite, allData);
		list_fav.setAdapter(adapter);

		// INVISIBLE hides the message but keeps its layout space, so the list does not shift when
		// favorites appear.
		if (allData.size() == 0) {
			txt_no.setVisibility(View.VISIBLE);
		} else {
			txt_no.setVisibility(View.INVISIBLE);
		}

		list_fav.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The listener reads the allData field at click time, and onResume replaces that
				// field together with the adapter, so the position stays in step with what is
				// shown.
				pojo = allData.get(position);

				Intent i = new Intent(getActivity(), FavoriteScreen.class);

				// POSITION carries the favorite's unique id, not its row index in the list.
				i.putExtra("POSITION", pojo.getUniqueId());
				i.putExtra("RESTITLE", pojo.getResTitle());
				i.putExtra("RESHTML", pojo.getHtmlText());
				i.putExtra("RESCATNAME", pojo.getResCatName());
				i.putExtra("RESDATE", pojo.getResDate());

				startActivity(i);
			}
		});

		return rootView;
	}

	@Override
	public void onDestroy() {
		// The check is needed because onPause normally closes the database before onDestroy runs.
		if (!dbManager.isDatabaseClosed()) {
			dbManager.closeDatabase();
		}

		super.onDestroy();
	}

	public void onPause() {
		super.onPause();
		if (!dbManager.isDatabaseClosed()) {
			dbManager.closeDatabase();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The reload runs each time the fragment resumes, so changes made while another screen was
		// on top show up here.
		allData = db.getAllData();
		adapter = new Adapter_Favorite(getActivity(),
				R.layout.lsv_item_favorite, allData);
		list_fav.setAdapter(adapter);

		if (allData.size() == 0) {
			txt_no.setVisibility(View.VISIBLE);
		} else {
			txt_no.setVisibility(View.INVISIBLE);
		}

		allListnews = new ArrayList<String>();
		allListNewsCatName = new ArrayList<String>();
		allListNewsCId = new ArrayList<String>();
		allListResTitle = new ArrayList<String>();
		allListNewsDate = new ArrayList<String>();
		allListHtml = new ArrayList<String>();

		// Each list is still empty here, so every array starts with length zero.
		allArraynews = new String[allListnews.size()];
		allArrayNewsCatName = new String[allListNewsCatName.size()];
		allArrayNewsCId = new String[allListNewsCId.size()];
		allArrayResTitle = new String[allListResTitle.size()];
		allArrayNewsDate = new String[allListNewsDate.size()];
		allArrayHtml = new String[allListHtml.size()];

		// Each pass appends one field per list. toArray then returns a new array once the list
		// outgrows the old one, which is why the result is reassigned each time. With three
		// favorites, every array ends with length three.
		for (int i = 0; i < allData.size(); i++) {
			PojoResult result = allData.get(i);

			allListNewsCId.add(result.getUniqueId());
			allArrayNewsCId = allListNewsCId.toArray(allArrayNewsCId);

			allListResTitle.add(result.getResTitle());
			allArrayResTitle = allListResTitle.toArray(allArrayResTitle);

			allListNewsCatName.add(result.getResCatName());
			allArrayNewsCatName = allListNewsCatName
					.toArray(allArrayNewsCatName);

			allListNewsDate.add(result.getResDate());
			allArrayNewsDate = allListNewsDate.toArray(allArrayNewsDate);

			allListHtml.add(result.getHtmlText());
			allArrayHtml = allListHtml.toArray(allArrayHtml);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_general, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_settings:
			// Detaching and re-attaching the fragment runs onCreateView again, which rebuilds the
			// list from the database.
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			// The reordering setting is only applied on API 26 and above.
			if (Build.VERSION.SDK_INT >= 26) {
				ft.setReorderingAllowed(false);
			}
			ft.detach(this).attach(this).commit();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onViewCreated(View paramView, Bundle paramBundle) {
		super.onViewCreated(paramView, paramBundle);
		// Runs on every view creation, so the title is set again after the settings rebuild.
		getActivity().setTitle("My Favorite");
	}
}

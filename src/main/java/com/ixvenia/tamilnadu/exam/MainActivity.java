/*
 * Fills the drawer list from the nav_titles string array and turns a tapped position into a new
 * fragment placed in the container. The home button opens or closes the drawer. The first screen
 * is shown only on a fresh start; on recreation the fragment manager restores the fragment that
 * was in the container.
 */
package com.ixvenia.tamilnadu.exam;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Launcher: hosts the five screens in one container, opens on Latest Results and switches
 * between them from a navigation drawer that lists their titles.
 */
public class MainActivity extends FragmentActivity {

	DrawerLayout mDrawerLayout;
	ListView mDrawerList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mDrawerLayout = findViewById(R.id.drawer_layout);
		mDrawerList = findViewById(R.id.left_drawer);
		// Positions in nav_titles must match the cases in displayView; reordering one without the
		// other opens the wrong screen.
		mDrawerList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.nav_titles)));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				displayView(position);
			}
		});

		// Shows the home affordance, whose clicks onOptionsItemSelected turns into drawer toggles.
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Skipped on recreation, because the restored fragment is already in the container and
		// calling displayView would replace it with a fresh one.
		if (savedInstanceState == null) {
			displayView(0);
		}
	}

	/** Shows the screen at that position of the drawer's list. */
	void displayView(int position) {
		Fragment fragment;
		switch (position) {
		case 1:
			fragment = new EnggCutoff();
			break;
		case 2:
			fragment = new TextBookMain();
			break;
		case 3:
			fragment = new News_Favorite();
			break;
		case 4:
			fragment = new PrivacyPolicyScreen();
			break;
		// Covers position 0 and any position with no case, so both open RecentActivity.
		default:
			fragment = new RecentActivity();
			break;
		}
		// replace drops whatever fragment was in the container, and each call builds a new
		// instance, so a screen's state is not kept across switches.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
		mDrawerList.setItemChecked(position, true);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
				mDrawerLayout.closeDrawer(mDrawerList);
			} else {
				mDrawerLayout.openDrawer(mDrawerList);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

/*
 * Checks that the launcher opens on RecentActivity titled Latest Results, and that drawer rows 1
 * to 4 each show their fragment class and set the matching activity title.
 */
package com.ixvenia.tamilnadu.exam;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;

public class MainActivityTest extends AppHarness {

	@Test
	public void opensOnLatestResultsAndSwitchesToEachScreen() throws Exception {
		MainActivity main = startApp();
		assertTrue(shown(main) instanceof RecentActivity);
		assertEquals("Latest Results", main.getTitle().toString());

		ListView drawer = main.findViewById(R.id.left_drawer);
		Class<?>[] screens = { EnggCutoff.class, TextBookMain.class, News_Favorite.class, PrivacyPolicyScreen.class };
		String[] titles = { "Engineering Cutoff Calculator", "Text Books Download", "My Favorite", "Privacy Policy" };
		for (int i = 0; i < screens.length; i++) {
			// The idle call runs the committed fragment transaction before the checks read the
			// container.
			drawer.performItemClick(drawer.getChildAt(i + 1), i + 1, i + 1);
			shadowOf(getMainLooper()).idle();
			assertEquals(screens[i], shown(main).getClass());
			assertEquals(titles[i], main.getTitle().toString());
		}
	}

	/**
	 * Returns whichever fragment currently sits in the container, or null before any transaction
	 * has been committed.
	 */
	static Fragment shown(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.container);
	}
}

/*
 * Covers favourites end to end. With nothing saved, a placeholder text shows. A row added through
 * DatabaseHandler appears once the screen is reopened. Tapping it opens FavoriteScreen, which
 * loads the saved HTML into its web view, and the star item removes the row and finishes the
 * screen. Other tests check that the star saves the shown entry again after its row was deleted,
 * and the database's add, find and remove rules. open clicks drawer row 3 on every call, which
 * builds a new News_Favorite that reads the database again.
 */
package com.ixvenia.tamilnadu.exam;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FavoritesTest extends AppHarness {

	@Test
	public void listsOpensAndRemovesASavedResult() throws Exception {
		MainActivity main = startApp();
		News_Favorite favorites = open(main);
		// With no saved rows the placeholder is VISIBLE; after one save it becomes INVISIBLE, not
		// GONE.
		assertEquals(View.VISIBLE, favorites.getView().findViewById(R.id.textView1).getVisibility());

		new DatabaseHandler(main).AddtoFavorite(new PojoResult("77", "SSLC Results", "SSLC", "2026-11-20", "<b>MEENA K</b>"));
		// Reopened so that the fresh fragment reads the row added just above.
		favorites = open(main);
		ListView list = favorites.getView().findViewById(R.id.lsv_favorite);
		assertEquals(View.INVISIBLE, favorites.getView().findViewById(R.id.textView1).getVisibility());
		assertEquals(1, list.getAdapter().getCount());

		Intent opened = tap(main, list, 0);
		// The tapped row's id is passed to the next screen under the POSITION extra.
		assertEquals("77", opened.getStringExtra("POSITION"));
		FavoriteScreen screen = launch(FavoriteScreen.class, opened);
		WebView web = screen.findViewById(R.id.webView);
		assertEquals("<b>MEENA K</b>", shadowOf(web).getLastLoadData().data);

		shadowOf(screen).clickMenuItem(R.id.menu_fav);
		assertTrue(screen.isFinishing());
		assertEquals(0, new DatabaseHandler(main).getAllData().size());
	}

	@Test
	public void theStarSavesAgainTheShownFavoriteWhenItsRowIsGone() throws Exception {
		MainActivity main = startApp();
		DatabaseHandler db = new DatabaseHandler(main);
		db.AddtoFavorite(new PojoResult("77", "SSLC Results", "SSLC", "2026-11-20", "<b>MEENA K</b>"));
		ListView list = open(main).getView().findViewById(R.id.lsv_favorite);
		FavoriteScreen screen = launch(FavoriteScreen.class, tap(main, list, 0));
		// Deletes the row while the screen is open, so the star must act as an add using the
		// title, category, date and HTML that the screen still holds.
		db.RemoveFav(new PojoResult("77"));
		shadowOf(screen).clickMenuItem(R.id.menu_fav);
		PojoResult saved = db.getFavRow("77").get(0);
		assertEquals("SSLC Results", saved.getResTitle());
		assertEquals("SSLC", saved.getResCatName());
		assertEquals("2026-11-20", saved.getResDate());
		assertEquals("<b>MEENA K</b>", saved.getHtmlText());
	}

	@Test
	public void databaseAddsFindsByIdAndRemoves() {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		db.AddtoFavorite(new PojoResult("1", "First", "A", "2026-01-01", "<p>1</p>"));
		db.AddtoFavorite(new PojoResult("2", "Second", "B", "2026-01-02", "<p>2</p>"));
		// Adding an id that is already stored is ignored: the count stays 2 and id 1 keeps the
		// title "First".
		db.AddtoFavorite(new PojoResult("1", "Again", "A", "2026-01-03", "<p>3</p>"));
		assertEquals(2, db.getAllData().size());
		assertEquals("First", db.getFavRow("1").get(0).getResTitle());
		assertEquals("<p>2</p>", db.getFavRow("2").get(0).getHtmlText());
		assertEquals(0, db.getFavRow("3").size());
		// A null id finds no rows instead of throwing.
		assertEquals(0, db.getFavRow(null).size());
		db.RemoveFav(new PojoResult("1"));
		assertEquals(0, db.getFavRow("1").size());
		assertEquals(1, db.getAllData().size());
	}

	static News_Favorite open(MainActivity main) {
		ListView drawer = main.findViewById(R.id.left_drawer);
		// Index 3 of the drawer maps to News_Favorite in MainActivity.displayView.
		drawer.performItemClick(drawer.getChildAt(3), 3, 3);
		shadowOf(getMainLooper()).idle();
		return (News_Favorite) MainActivityTest.shown(main);
	}
}

/*
 * Checks the latest results screen against the served data folder: the seven-row list with
 * heading, category and short-month date, plus the flash text. It also covers rebuilding on
 * refresh, falling back to a second server, the order in which mirrors are probed, where each
 * tapped row leads, and Adapter_Latest's month rewrite. Some tests call serve with a folder from
 * dataWith to swap the served files before the app starts.
 */
package com.ixvenia.tamilnadu.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LatestResultsTest extends AppHarness {

	/**
	 * One feed entry in the NewsApp array shape, with every value a string. It is served only on
	 * the fallback path, so its title proves the list came from there.
	 */
	static final String FEED = "{\"NewsApp\":[{\"cid\":\"9\",\"category_name\":\"Mirror\",\"res_id\":\"9\","
			+ "\"result_title\":\"From server 2\",\"result_number\":\"0\",\"result_declared\":\"1\","
			+ "\"result_start\":\"\",\"result_end\":\"\",\"result_field1\":\"\",\"result_field2\":\"\","
			+ "\"result_date\":\"2026-01-31\",\"result_html\":\"http://x.example/a.html\",\"result_asp\":\"\","
			+ "\"result_custom\":\"N\"}]}";

	@Test
	public void listsTheFeedWithShortMonthsAndTheFlashNews() throws Exception {
		MainActivity main = startApp();
		ListView list = main.findViewById(R.id.lsv_latest);
		// The default data gives seven rows, and row 0 shows its month as a three-letter name.
		assertEquals(7, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("HSE +2 March 2026 Results", text(row, R.id.txt_newslistheadinglatest));
		assertEquals("Higher Secondary", text(row, R.id.txt_newslistcategorylatest));
		assertEquals("2026-Dec-05", text(row, R.id.txt_newslistdatelatest));
		assertEquals("HSE +2 results of March 2026 are out: check them under Latest Results.",
				((TextView) main.findViewById(R.id.TextView03)).getText().toString());
	}

	@Test
	public void refreshBuildsTheListAgain() throws Exception {
		MainActivity main = startApp();
		ListAdapter before = ((ListView) main.findViewById(R.id.lsv_latest)).getAdapter();
		// The refresh item; waitFor polls until an adapter other than the old instance is set, so
		// the list is rebuilt rather than updated in place.
		shadowOf(main).clickMenuItem(R.id.action_settings);
		waitFor(() -> {
			ListView list = main.findViewById(R.id.lsv_latest);
			return list.getAdapter() != null && list.getAdapter() != before;
		});
		ListView list = main.findViewById(R.id.lsv_latest);
		assertNotSame(before, list.getAdapter());
		assertEquals(7, list.getAdapter().getCount());
	}

	@Test
	public void fallsBackToServer2WhenTheFeedAnswersNothing() throws Exception {
		// Only the fallback feed file is served, so the first feed answers nothing and the screen
		// must switch sources and show the toast.
		serve(dataWith("files/www.mirror-three.example/htmlurls/jsontesttnresult.html", FEED));
		MainActivity main = startApp();
		ListView list = main.findViewById(R.id.lsv_latest);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("From server 2", text(list.getAdapter().getView(0, null, list), R.id.txt_newslistheadinglatest));
		assertTrue(ShadowToast.showedToast(
				"Server is slow or not responding due to heavy load. Trying to connect to Server 2"));
	}

	@Test
	public void probesTheMirrorsInOrder() throws Exception {
		// The first call uses the default data. Each later step serves a different set of
		// urltest.html files. The expected picks show that mirror-one wins when it answers,
		// otherwise mirror-two, otherwise mirror-three.
		assertEquals("http://www.mirror-three.example/tnresults/api.php?latest_news=20", new RecentActivity().getReferURL());
		serve(dataWith("files/www.mirror-three.example/htmlurls/urltest.html", "ok"));
		assertEquals("http://www.mirror-three.example/htmlurls/jsontesttnresult.html", new RecentActivity().getReferURL());
		serve(dataWith("files/www.mirror-three.example/htmlurls/urltest.html", "ok",
				"files/apps.mirror-two.example/tnresult/urltest.html", "ok"));
		assertEquals("http://apps.mirror-two.example/tnresult/jsontesttnresult.html", new RecentActivity().getReferURL());
		serve(dataWith("files/apps.mirror-two.example/tnresult/urltest.html", "ok",
				"files/www.mirror-one.example/htmlurls/urltest.html", "ok"));
		assertEquals("http://www.mirror-one.example/htmlurls/jsontesttnresult.html", new RecentActivity().getReferURL());
	}

	@Test
	public void aTapOpensTheFormOfItsResultTheNoticeOrThePage() throws Exception {
		MainActivity main = startApp();
		ListView list = main.findViewById(R.id.lsv_latest);
		// Rows 0 to 3 open the one- to four-parameter forms, and row i carries cid i + 1.
		Class<?>[] forms = { OneParam.class, TwoParam.class, ThreeParam.class, FourParam.class };
		for (int i = 0; i < forms.length; i++) {
			Intent form = tap(main, list, i);
			assertEquals(forms[i].getName(), form.getComponent().getClassName());
			assertEquals(String.valueOf(i + 1), form.getStringExtra("CATEGORY_ITEM_CID"));
		}
		assertEquals("http://www.tte-board.example/deled/result.asp",
				tap(main, list, 3).getStringExtra("CATEGORY_ITEM_RES_ASP"));

		// Row 4 starts no activity and only shows the not-released toast.
		assertNull(tap(main, list, 4));
		assertEquals("Result Not Yet Released, Please check back later", ShadowToast.getTextOfLatestToast());

		// Row 5 opens NonCustomScreen and passes its page URL under CATEGORY_ITEM_RES_HTML.
		Intent page = tap(main, list, 5);
		assertEquals(NonCustomScreen.class.getName(), page.getComponent().getClassName());
		assertEquals("http://www.university.example/results/semester.html", page.getStringExtra("CATEGORY_ITEM_RES_HTML"));
	}

	@Test
	public void rewritesTheMonthOfEachDate() throws Exception {
		Activity main = Robolectric.buildActivity(Activity.class).setup().get();
		// Expected pairs: a two-digit, full-name or lowercase month becomes a capitalised
		// three-letter name. A single-digit or out-of-range month stays as it is. A date with no
		// day part keeps a trailing dash. A slash date with no dashes gets two dashes appended.
		String[][] cases = { { "2026-01-09", "2026-Jan-09" }, { "2026-September-1", "2026-Sep-1" },
				{ "2026-feb-28", "2026-Feb-28" }, { "2026-3-05", "2026-3-05" }, { "2026-13-05", "2026-13-05" },
				{ "2026-12", "2026-Dec-" }, { "05/12/2026", "05/12/2026--" } };
		for (String[] c : cases) {
			ItemLatest item = new ItemLatest();
			item.setResTitle("t");
			item.setCategoryName("c");
			item.setResDate(c[0]);
			// Built directly on a plain Activity with a one-item list, so this case needs neither
			// the server nor MainActivity.
			Adapter_Latest adapter = new Adapter_Latest(main, R.layout.lsv_item_recent, java.util.List.of(item), 0);
			assertEquals(c[1], text(adapter.getView(0, null, null), R.id.txt_newslistdatelatest));
		}
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}

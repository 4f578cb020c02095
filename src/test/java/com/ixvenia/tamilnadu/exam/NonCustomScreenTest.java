/*
 * Opens NonCustomScreen from rows 5 and 6 of the latest list. It checks that the web view loads
 * the row's page, that the PDF item either shows a toast or starts a view intent, and that the
 * email item's chooser carries the subject and link. opened starts the app, taps the row and
 * launches the screen from the intent that tap returned.
 */
package com.ixvenia.tamilnadu.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NonCustomScreenTest extends AppHarness {

	@Test
	public void loadsThePageOfTheTappedResult() throws Exception {
		NonCustomScreen screen = opened(5);
		WebView web = screen.findViewById(R.id.webView_newsdes);
		assertEquals("http://www.university.example/results/semester.html", shadowOf(web).getLastLoadedUrl());
		shadowOf(screen).clickMenuItem(R.id.action_downloadpdf);
		// Row 5 has no PDF link, so no activity starts and a toast explains why.
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals("Download not available for this Result", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void downloadPdfOpensTheLinkAfterUrl() throws Exception {
		NonCustomScreen screen = opened(6);
		shadowOf(screen).clickMenuItem(R.id.action_downloadpdf);
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Row 6's PDF link is handed to an ACTION_VIEW intent as its data.
		assertEquals("http://www.university.example/results/rank-list.pdf", view.getDataString());
	}

	@Test
	public void sendEmailOffersTheTitleAndTheLinkOfThePage() throws Exception {
		NonCustomScreen screen = opened(5);
		shadowOf(screen).clickMenuItem(R.id.send_email);
		// The started intent is a chooser wrapping the email intent under EXTRA_INTENT. The
		// expected subject is the title followed by a dash.
		Intent email = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Semester Results November 2026-", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("http://www.university.example/results/semester.html",
				email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
	}

	static NonCustomScreen opened(int position) throws Exception {
		MainActivity main = startApp();
		ListView list = main.findViewById(R.id.lsv_latest);
		// tap only records the intent without starting anything, so launch builds the activity
		// from it here.
		return launch(NonCustomScreen.class, tap(main, list, position));
	}
}

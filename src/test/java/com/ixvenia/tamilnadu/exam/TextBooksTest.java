package com.ixvenia.tamilnadu.exam;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TextBooksTest extends AppHarness {

	@Test
	public void listsTheBooksOfAClassAndMediumAndOpensOne() throws Exception {
		TextBookSubjects books = launch(TextBookSubjects.class, chosen(R.id.class10tamil));
		ListView list = books.findViewById(R.id.lsv_latest);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("English (Tamil Medium)",
				LatestResultsTest.text(list.getAdapter().getView(1, null, list), R.id.txt_newslistheadinglatest));
		Intent download = tap(books, list, 1);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://www.textbooks.example/books/std10/tamil/english.pdf", download.getDataString());
	}

	@Test
	public void aFailedFetchShowsTheErrorToastAndAlert() throws Exception {
		Intent chosen = chosen(R.id.class9english);
		portal.stop();
		launch(TextBookSubjects.class, chosen);
		waitFor(() -> "Server Connection Error".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Our Server might be down or slow due to network traffic or under maintenance. Please try after sometime. Sorry for the inconvenience",
				EnggCutoffTest.alert());
	}

	/** The intent that tapping that entry of the Text Books screen starts. */
	static Intent chosen(int entry) throws Exception {
		MainActivity main = startApp();
		ListView drawer = main.findViewById(R.id.left_drawer);
		drawer.performItemClick(drawer.getChildAt(2), 2, 2);
		shadowOf(getMainLooper()).idle();
		MainActivityTest.shown(main).getView().findViewById(entry).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(TextBookSubjects.class.getName(), intent.getComponent().getClassName());
		return intent;
	}
}

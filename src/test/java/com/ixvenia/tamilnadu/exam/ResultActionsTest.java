package com.ixvenia.tamilnadu.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The shown result's star and email items. */
public class ResultActionsTest extends AppHarness {

	@Test
	public void theStarSavesTheShownResultOnce() throws Exception {
		OneScreen screen = shownResult();
		shadowOf(screen).clickMenuItem(R.id.menu_fav);
		shadowOf(screen).clickMenuItem(R.id.menu_fav);
		assertEquals("This Result already Added to Favorite", ShadowToast.getTextOfLatestToast());
		List<PojoResult> saved = new DatabaseHandler(screen).getAllData();
		assertEquals(1, saved.size());
		assertEquals("HSE +2 March 2026 Results", saved.get(0).getResTitle());
		assertEquals("Higher Secondary", saved.get(0).getResCatName());
		assertTrue(saved.get(0).getHtmlText().contains("KAVYA R"));
	}

	@Test
	public void sendEmailOffersTheResultToAnEmailApp() throws Exception {
		OneScreen screen = shownResult();
		shadowOf(screen).clickMenuItem(R.id.send_email);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("HSE +2 March 2026 Results-1001", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("KAVYA R"));
	}

	static OneScreen shownResult() throws Exception {
		OneParam form = launch(OneParam.class, ResultFormsTest.listIntent(0));
		ResultFormsTest.type(form, R.id.rollno, "1001");
		form.findViewById(R.id.btnSubmit).performClick();
		OneScreen screen = launch(OneScreen.class, shadowOf(form).getNextStartedActivity());
		ResultFormsTest.show(screen);
		return screen;
	}
}

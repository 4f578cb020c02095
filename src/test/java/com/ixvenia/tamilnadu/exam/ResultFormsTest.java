package com.ixvenia.tamilnadu.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The four result forms, each opened from the list and sent to its board through its screen. */
public class ResultFormsTest extends AppHarness {

	@Test
	public void oneFieldFormShowsTheBoardsResult() throws Exception {
		OneParam form = launch(OneParam.class, listIntent(0));
		type(form, R.id.rollno, "1001");
		String page = submitAndShow(form, OneScreen.class);
		assertTrue(page, page.contains("KAVYA R") && page.contains("910"));
	}

	@Test
	public void twoFieldFormSendsTheDateOfBirthAsDayMonthYear() throws Exception {
		TwoParam form = launch(TwoParam.class, listIntent(1));
		type(form, R.id.rollno, "2001");
		((DatePicker) form.findViewById(R.id.dateofbirth)).updateDate(2010, 2, 5);
		String page = submitAndShow(form, TwoScreen.class);
		assertTrue(page, page.contains("MEENA K"));
	}

	@Test
	public void threeFieldFormSendsItsFixedThirdValue() throws Exception {
		ThreeParam form = launch(ThreeParam.class, listIntent(2));
		type(form, R.id.rollno, "3001");
		type(form, R.id.dateofbirth, "9876543210");
		String page = submitAndShow(form, ThreeScreen.class);
		assertTrue(page, page.contains("VIJAY P"));
	}

	@Test
	public void fourFieldFormHandsOnTheExtraFieldAndTheThirdValue() throws Exception {
		FourParam form = launch(FourParam.class, listIntent(3));
		type(form, R.id.rollno, "4001");
		type(form, R.id.dateofbirth, "12/07/2004");
		type(form, R.id.paramextravalue, "S123");
		form.findViewById(R.id.btnSubmit).performClick();
		Intent sent = shadowOf(form).getNextStartedActivity();
		assertEquals("school", sent.getStringExtra("paramextra"));
		assertEquals("S123", sent.getStringExtra("paramextravalue"));
		assertEquals("session", sent.getStringExtra("param3name"));
		assertEquals("JUN2026", sent.getStringExtra("param3value"));
		String page = show(launch(FourScreen.class, sent));
		assertTrue(page, page.contains("LATHA M"));
	}

	@Test
	public void anUnknownRollNumberShowsTheBoardsNotice() throws Exception {
		OneParam form = launch(OneParam.class, listIntent(0));
		type(form, R.id.rollno, "9999");
		String page = submitAndShow(form, OneScreen.class);
		assertTrue(page, page.contains("No record found for roll number 9999."));
	}

	@Test
	public void aFailedRequestShowsTheErrorText() throws Exception {
		Intent result = listIntent(0);
		portal.stop();
		OneParam form = launch(OneParam.class, result);
		type(form, R.id.rollno, "1001");
		String page = submitAndShow(form, OneScreen.class);
		assertTrue(page, page.contains("Unknown System Error."));
	}

	@Test
	public void theAnswerIsCutBetweenTheMarkers() {
		HttpURLConnectionExample http = new HttpURLConnectionExample();
		String asp = "http://www.dge-board.example/hse/result.asp";
		String refer = "http://www.dge-board.example/hse/index.html";
		String cut = http.sendPost1(asp, refer, "<!--RESULT-START-->", "<!--RESULT-END-->", "1002", "regno");
		assertTrue(cut, cut.startsWith("<table>") && cut.endsWith("</table>") && cut.contains("ARUN S"));
		assertEquals("EXCEPTIONNNN", http.sendPost1(asp, refer, "<!--NONE-->", "<!--RESULT-END-->", "1002", "regno"));
		assertEquals("EXCEPTIONNNN", http.sendPost1(asp, refer, "<!--RESULT-START-->", "<!--NONE-->", "1002", "regno"));
	}

	@Test
	public void emptyFieldsGiveTheFormsAlerts() throws Exception {
		assertEquals("Please enter the roll number", alertOnEmptySubmit(launch(OneParam.class, listIntent(0))));
		assertEquals("Please enter the roll number", alertOnEmptySubmit(launch(TwoParam.class, listIntent(1))));
		ThreeParam three = launch(ThreeParam.class, listIntent(2));
		type(three, R.id.rollno, "3001");
		assertEquals("Please enter the roll number and the Second Parameter value", alertOnEmptySubmit(three));
		FourParam four = launch(FourParam.class, listIntent(3));
		type(four, R.id.rollno, "4001");
		type(four, R.id.dateofbirth, "12/07/2004");
		assertEquals("All the field values are mandatory!", alertOnEmptySubmit(four));
	}

	@Test
	public void refreshRestartsTheForm() throws Exception {
		OneParam form = launch(OneParam.class, listIntent(0));
		shadowOf(form).clickMenuItem(R.id.action_settings);
		assertTrue(form.isFinishing());
		Intent again = shadowOf(form).getNextStartedActivity();
		assertEquals(OneParam.class.getName(), again.getComponent().getClassName());
		assertEquals("1", again.getStringExtra("CATEGORY_ITEM_CID"));
	}

	/** The intent that a tap on that row of the app's list starts. */
	static Intent listIntent(int position) throws InterruptedException {
		MainActivity main = startApp();
		return tap(main, main.findViewById(R.id.lsv_latest), position);
	}

	static void type(Activity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	static String alertOnEmptySubmit(Activity form) {
		form.findViewById(R.id.btnSubmit).performClick();
		assertNull(shadowOf(form).getNextStartedActivity());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Submission Error.", shadowOf(alert).getTitle().toString());
		return shadowOf(alert).getMessage().toString();
	}

	static String submitAndShow(Activity form, Class<? extends Activity> screen) throws InterruptedException {
		form.findViewById(R.id.btnSubmit).performClick();
		Intent sent = shadowOf(form).getNextStartedActivity();
		assertEquals(screen.getName(), sent.getComponent().getClassName());
		return show(launch(screen, sent));
	}

	/** Waits for the screen's WebView to be given the page, and returns it. */
	static String show(Activity screen) throws InterruptedException {
		WebView web = screen.findViewById(R.id.webView);
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}
}

/*
 * Reaches the cutoff screen through drawer row 1, then checks the computed cutoff text and the
 * alerts for missing, out-of-range and non-numeric marks. submit fills the three mark fields and
 * clicks the button, and alert reads the message of the latest dialog shown.
 */
package com.ixvenia.tamilnadu.exam;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class EnggCutoffTest extends AppHarness {

	View screen;

	@Test
	public void computesTheCutoff() throws Exception {
		open();
		// Marks 180, 160 and 190 must give this exact text with one decimal digit, so a change to
		// the formula or the number format breaks the test.
		submit("180", "160", "190");
		assertEquals("Your Cutoff is 180.0", ((TextView) screen.findViewById(R.id.cutoff)).getText().toString());
	}

	@Test
	public void alertsForAMissingMarkAndForMarksOutOfRange() throws Exception {
		open();
		// A field holding only a space counts as missing, and the alert names the subject.
		submit("180", " ", "190");
		assertEquals("Please enter the Mark for Chemistry", alert());
		submit("180", "160", "201");
		assertEquals("Mark values should be between 0 and 200, Please correct it.", alert());
		submit("-1", "160", "190");
		assertEquals("Mark values should be between 0 and 200, Please correct it.", alert());
		// A lone "." gets the range message rather than a separate parse message.
		submit("180", ".", "190");
		assertEquals("Mark values should be between 0 and 200, Please correct it.", alert());
		// After only rejected submissions, the cutoff text is still empty.
		assertEquals("", ((TextView) screen.findViewById(R.id.cutoff)).getText().toString());
	}

	void open() throws Exception {
		MainActivity main = startApp();
		ListView drawer = main.findViewById(R.id.left_drawer);
		// Index 1 of the drawer maps to EnggCutoff in MainActivity.displayView.
		drawer.performItemClick(drawer.getChildAt(1), 1, 1);
		shadowOf(getMainLooper()).idle();
		screen = MainActivityTest.shown(main).getView();
	}

	void submit(String physics, String chemistry, String maths) {
		((EditText) screen.findViewById(R.id.physics)).setText(physics);
		((EditText) screen.findViewById(R.id.chemistry)).setText(chemistry);
		((EditText) screen.findViewById(R.id.maths)).setText(maths);
		screen.findViewById(R.id.btnSubmit).performClick();
	}

	static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}

package com.ixvenia.tamilnadu.exam;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;

public class PrivacyPolicyTest extends AppHarness {

	@Test
	public void loadsThePolicyAndOpensThePageFromItsMenu() throws Exception {
		MainActivity main = startApp();
		ListView drawer = main.findViewById(R.id.left_drawer);
		drawer.performItemClick(drawer.getChildAt(4), 4, 4);
		shadowOf(getMainLooper()).idle();
		WebView web = MainActivityTest.shown(main).getView().findViewById(R.id.webView_newsdes);
		assertEquals("http://policyhost.example/privacy-policy.html", shadowOf(web).getLastLoadedUrl());

		shadowOf(main).clickMenuItem(R.id.facebook_like);
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://www.facebook.com/sample.page", page.getDataString());
	}
}

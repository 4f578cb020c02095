package com.ixvenia.tamilnadu.exam;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.Portal;

/** Runs the stand-in servers as this JVM's HTTP proxy around each test, and drives the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

	static final Path DATA = Paths.get("stubs/portal/data");

	Portal portal;

	@Before
	public void startPortal() throws IOException {
		serve(DATA);
	}

	@After
	public void stopPortal() {
		portal.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Serves another data folder from now on. */
	void serve(Path data) throws IOException {
		if (portal != null) {
			portal.stop();
		}
		portal = Portal.start(data);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(portal.port()));
	}

	/** A data folder holding only the given files (path, content pairs). */
	static Path dataWith(String... files) throws IOException {
		Path dir = Files.createTempDirectory("portal");
		for (int i = 0; i < files.length; i += 2) {
			Path file = dir.resolve(files[i]);
			Files.createDirectories(file.getParent());
			Files.writeString(file, files[i + 1]);
		}
		return dir;
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(30);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** MainActivity started as the launcher does, its first screen loaded. */
	static MainActivity startApp() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = main.findViewById(R.id.lsv_latest);
		waitFor(() -> list.getAdapter() != null);
		return main;
	}

	/** Taps a row of the list and returns the intent that it started. */
	static Intent tap(Activity activity, ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}

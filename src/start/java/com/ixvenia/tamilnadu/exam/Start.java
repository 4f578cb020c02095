package com.ixvenia.tamilnadu.exam;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import portal.Portal;

/**
 * The app's start, doing the phone's part and no more: the stand-in servers of stubs/portal run on
 * this machine as the JVM's HTTP proxy, MainActivity is launched under Robolectric, the first
 * screen loads, what it shows is printed and a PNG of it is saved as target/start.png.
 * README: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Portal portal = Portal.start(Paths.get("stubs/portal/data"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(portal.port()));
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			ListView list = activity.findViewById(R.id.lsv_latest);
			for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
				Thread.sleep(50);
				shadowOf(getMainLooper()).idle();
			}
			TextView ticker = activity.findViewById(R.id.TextView03);
			System.out.println("== " + activity.getTitle());
			System.out.println("Flash: " + ticker.getText());
			ListAdapter adapter = list.getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				View row = adapter.getView(i, null, list);
				System.out.println("- " + ((TextView) row.findViewById(R.id.txt_newslistheadinglatest)).getText()
						+ " | " + ((TextView) row.findViewById(R.id.txt_newslistcategorylatest)).getText()
						+ " | " + ((TextView) row.findViewById(R.id.txt_newslistdatelatest)).getText());
			}
			View screen = activity.getWindow().getDecorView();
			screen.requestLayout();
			shadowOf(getMainLooper()).idle();
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			try (OutputStream out = new FileOutputStream("target/start.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screen saved as target/start.png");
		} finally {
			portal.stop();
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}

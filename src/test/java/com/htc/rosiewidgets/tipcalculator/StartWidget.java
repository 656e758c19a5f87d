/*
 * Shows the widget once the way the host runs it, prints its bill, tip and total lines and saves a
 * PNG of the whole window. It asserts nothing, so it fails only on an exception.
 */
package com.htc.rosiewidgets.tipcalculator;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.htc.home.HostActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: puts the widget on the home-screen stand-in, resumes it, prints what it shows and
 * writes target/widget.png. Run with: mvn -q test -Dtest=StartWidget
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWidget {

	@Test
	public void start() throws Exception {
		// Only created: the widget must be in the host's list before resume, because that is when
		// the host sends it the resume message.
		ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).create();
		HostActivity host = controller.get();
		host.addWidget(new WidgetItem1());
		controller.start().resume().visible();
		// Two seconds covers the delayed refresh after resume that fills in the tip and total.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

		System.out.println(host.getString(R.string.app_name));
		System.out.println(text(host, R.id.billtext) + text(host, R.id.billcolon) + " " + text(host, R.id.dollar) + text(host, R.id.amount));
		System.out.println(text(host, R.id.tiptitle) + text(host, R.id.tipcolon) + " " + text(host, R.id.percentagetext) + text(host, R.id.tip));
		System.out.println(text(host, R.id.totaltitle) + text(host, R.id.totalcolon) + text(host, R.id.total));

		View screen = host.getWindow().getDecorView();
		// Sized from the decor view, which has a size only after visible() lays it out; native
		// graphics mode makes the draw give real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the run needs target to exist there;
		// PNG ignores the quality of 100.
		try (FileOutputStream out = new FileOutputStream("target/widget.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/widget.png");
	}

	private static String text(HostActivity host, int id) {
		return ((TextView) host.findViewById(id)).getText().toString();
	}
}

/*
 * Checks the tip widget's split dialog: each test types a bill of 14.19, opens the dialog from the
 * split button and reads its views back. Touches on the scroll area, D-pad keys with chosen event
 * times and the neutral button drive it. After each step the main looper advances one millisecond
 * so that posted work runs before the asserts.
 */
package com.htc.rosiewidgets.tipcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.htc.home.HostActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The split dialog, opened from the widget's split button on the home-screen stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplitterDialogTest {

	private HostActivity host;
	private AlertDialog dialog;

	@Before
	public void setUp() {
		// setup() has already resumed the host, so the widget added next gets no resume message;
		// the typed bill alone drives the total that the dialog shows.
		host = Robolectric.buildActivity(HostActivity.class).setup().get();
		host.addWidget(new WidgetItem1());
		((TextView) host.findViewById(R.id.amount)).setText("14.19");
		// Lets the text change recompute before the dialog reads it: 14.19 plus 15% shows in the
		// title as $16.31.
		idle();
		dialog = open();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
	}

	private AlertDialog open() {
		host.findViewById(R.id.splitbutton).performClick();
		idle();
		// The newest alert dialog, so a second open returns the fresh dialog, not the dismissed
		// one.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private String text(int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private void touch(float x) {
		// A single down event with no up is enough for the count to follow x.
		dialog.findViewById(R.id.scroll_area).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
		idle();
	}

	/**
	 * The time is used as both down and event time, so tests set the spacing between presses.
	 */
	private boolean key(int keyCode, long time) {
		boolean handled = dialog.dispatchKeyEvent(new KeyEvent(time, time, KeyEvent.ACTION_DOWN, keyCode, 0));
		idle();
		return handled;
	}

	private int thumbMargin() {
		return ((ViewGroup.MarginLayoutParams) dialog.findViewById(R.id.thumb).getLayoutParams()).leftMargin;
	}

	@Test
	public void splitsTheTotalBetweenTwoAndTenPeople() {
		assertTrue(dialog.isShowing());
		assertEquals("Total  $16.31", shadowOf(dialog).getTitle().toString());
		assertEquals("2", text(R.id.totalpeople));
		// 16.31 / 2 = 8.155, shown as $ 8.15.
		assertEquals("$ 8.15", text(R.id.amount));

		View scroll = dialog.findViewById(R.id.scroll_area);
		// The last pixel of the area gives the top count, 10, and 16.31 / 10 shows as $ 1.63.
		touch(scroll.getWidth() - 1);
		assertEquals("10", text(R.id.totalpeople));
		assertEquals("$ 1.63", text(R.id.amount));
		// At 10 people the indicator is 160 px wide and the thumb sits 160 px in, which fits 20 px
		// for each person above two.
		assertEquals(160, ((ImageView) dialog.findViewById(R.id.people_indicator)).getDrawable().getIntrinsicWidth());
		assertEquals(160, thumbMargin());

		assertTrue(dialog.findViewById(R.id.thumb).requestFocusFromTouch());
		key(KeyEvent.KEYCODE_DPAD_LEFT, 1000);
		assertEquals("9", text(R.id.totalpeople));
		// This press comes 150 ms after the accepted one and is ignored; the next comes at 201 ms
		// and is taken, so the needed gap lies between those two.
		key(KeyEvent.KEYCODE_DPAD_LEFT, 1150);
		assertEquals("9", text(R.id.totalpeople));
		key(KeyEvent.KEYCODE_DPAD_LEFT, 1201);
		assertEquals("8", text(R.id.totalpeople));

		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertFalse(dialog.isShowing());
		// Reopening starts again at two people rather than keeping eight.
		dialog = open();
		assertEquals("2", text(R.id.totalpeople));
	}

	@Test
	public void touchSetsTheCountByPosition() {
		// x 120 gives 7, and 16.31 / 7 shows as $ 2.33; with x 80 giving 5 and x 20 giving 2,
		// these fit x / 20 + 1.
		touch(120);
		assertEquals("7", text(R.id.totalpeople));
		assertEquals("$ 2.33", text(R.id.amount));
		touch(80);
		assertEquals("5", text(R.id.totalpeople));
		assertEquals(60, ((ImageView) dialog.findViewById(R.id.people_indicator)).getDrawable().getIntrinsicWidth());
		assertEquals(60, thumbMargin());
		touch(20);
		assertEquals("2", text(R.id.totalpeople));
		// At two people the indicator is hidden rather than drawn zero wide.
		assertEquals(View.INVISIBLE, dialog.findViewById(R.id.people_indicator).getVisibility());
		assertEquals(0, thumbMargin());
	}

	@Test
	public void keysStopAtTheEndsAndPassWithoutThumbFocus() {
		// Without thumb focus the key is left unhandled and the count stays.
		assertFalse(key(KeyEvent.KEYCODE_DPAD_RIGHT, 1000));
		assertEquals("2", text(R.id.totalpeople));
		dialog.findViewById(R.id.thumb).requestFocusFromTouch();
		// At either end the key is still taken, but the count stays put.
		assertTrue(key(KeyEvent.KEYCODE_DPAD_LEFT, 1000));
		assertEquals("2", text(R.id.totalpeople));
		touch(1000);
		assertTrue(key(KeyEvent.KEYCODE_DPAD_RIGHT, 2000));
		assertEquals("10", text(R.id.totalpeople));
		// Up is not one of the thumb's keys, so dispatch reports it unhandled.
		assertFalse(key(KeyEvent.KEYCODE_DPAD_UP, 3000));
	}
}

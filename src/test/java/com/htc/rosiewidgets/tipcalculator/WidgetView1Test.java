/*
 * Drives the tip widget through the host's lifecycle and reads its views back. setUp adds the
 * widget before start and resume, so the widget gets the resume message; each test then types,
 * clicks, taps, pauses, rotates or destroys. The main looper stays paused, so idle(ms) decides
 * what posted or delayed work has run. The tests show a refresh 2000 ms after resume and a
 * keyboard hide about a second after pause.
 */
package com.htc.rosiewidgets.tipcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.htc.home.HostActivity;
import com.htc.home.WidgetItemInterface;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The widget's jobs on the home-screen stand-in, as the host drives them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetView1Test {

	private ActivityController<HostActivity> controller;
	private HostActivity host;
	private EditText amount;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(HostActivity.class).create();
		host = controller.get();
		host.addWidget(new WidgetItem1());
		// Looked up before start; tests keep using this view even after the widget is taken off
		// the screen.
		amount = (EditText) host.findViewById(R.id.amount);
		controller.start().resume().visible();
	}

	private void idle(long ms) {
		// Moves the paused main looper's clock forward by ms and runs whatever falls due in that
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private String text(int id) {
		return ((TextView) host.findViewById(id)).getText().toString();
	}

	private void press(int id, int times) {
		for (int i = 0; i < times; i++) {
			host.findViewById(id).performClick();
			idle(1);
		}
	}

	private int mood() {
		// The resource id that the mood drawable came from, to compare with the tip_icon
		// drawables.
		return shadowOf(((ImageView) host.findViewById(R.id.mood)).getDrawable()).getCreatedFromResId();
	}

	private float length(int id) {
		TextView view = (TextView) host.findViewById(id);
		// Text width from TextSizeAdjuster using the view's own paint, the measure that the margin
		// checks compare against.
		return TextSizeAdjuster.getLength(view.getText().toString(), view.getPaint());
	}

	private boolean keyboardShown() {
		return shadowOf((InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
	}

	private void touchUp(View view) {
		// A tap that reaches the view's touch handling, which performClick skips; down and up
		// share one time and one point.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void itemGivesTheHostItsEntryAndANewViewEachCall() {
		WidgetItemInterface item = new WidgetItem1();
		assertEquals("ChildItem1", item.getName());
		assertEquals("Tip Calculator", host.getString(item.getTextResource()));
		assertNotNull(host.getDrawable(item.getIconResource()));
		assertNotSame(item.createWidgetView(), item.createWidgetView());
		assertTrue(host.findViewById(R.id.tippannel).isShown());
	}

	@Test
	public void firstShowAfterResume() {
		idle(2000);
		assertEquals("0", amount.getText().toString());
		assertEquals("15%,", text(R.id.percentagetext));
		assertEquals(" $0", text(R.id.tip));
		assertEquals(" $0", text(R.id.total));
		assertEquals(24f, amount.getTextSize(), 0f);
		assertEquals(22f, ((TextView) host.findViewById(R.id.dollar)).getTextSize(), 0f);
		assertEquals(16f, ((TextView) host.findViewById(R.id.percentagetext)).getTextSize(), 0f);
		assertEquals(14f, ((TextView) host.findViewById(R.id.splittext)).getTextSize(), 0f);
		ViewGroup.MarginLayoutParams dollar = (ViewGroup.MarginLayoutParams) host.findViewById(R.id.dollar).getLayoutParams();
		// The dollar's left margin plus its text width equals the bill's left padding, so the
		// digits start right after the sign.
		assertEquals(amount.getPaddingLeft(), dollar.leftMargin + (int) length(R.id.dollar));
		assertEquals(R.drawable.tip_icon_normal, mood());
	}

	@Test
	public void typedBillRecomputesTipAndTotal() {
		amount.setText("12.34");
		idle(1);
		// 15% of 12.34 is 1.851, shown as $1.85; the total is 12.34 + 1.85 = 14.19.
		assertEquals(" $1.85", text(R.id.tip));
		assertEquals(" $14.19", text(R.id.total));
		amount.setText("100");
		idle(1);
		// Whole amounts show without cents.
		assertEquals(" $15", text(R.id.tip));
		assertEquals(" $115", text(R.id.total));
		ViewGroup.MarginLayoutParams dollar = (ViewGroup.MarginLayoutParams) host.findViewById(R.id.dollar).getLayoutParams();
		assertEquals(amount.getPaddingLeft(), dollar.leftMargin + (int) length(R.id.dollar));
	}

	@Test
	public void billInputRules() {
		// These rules apply at once, with no idle: empty becomes 0 with the cursor after it, a
		// leading zero goes, a third decimal is refused, a lone point becomes 0, input is cut to
		// 10 digits, and signs and letters are dropped.
		amount.setText("");
		assertEquals("0", amount.getText().toString());
		assertEquals(1, amount.getSelectionStart());
		amount.setText("05");
		assertEquals("5", amount.getText().toString());
		amount.setText("0.");
		assertEquals("0.", amount.getText().toString());
		amount.setText("12.34");
		amount.getText().append("5");
		assertEquals("12.34", amount.getText().toString());
		amount.setText(".");
		assertEquals("0", amount.getText().toString());
		amount.setText("123456789012");
		assertEquals("1234567890", amount.getText().toString());
		amount.setText("-1a2");
		assertEquals("12", amount.getText().toString());
		idle(1);
		// 15% of 12 is 1.8, shown with two decimals as $1.80.
		assertEquals(" $1.80", text(R.id.tip));
	}

	@Test
	public void percentageStepsWithinBoundsAndMoodFollows() {
		amount.setText("16.31");
		// 15 + 5 = 20 reads good; going down, 10 is still normal, 9 to 5 are bad and 4 is mean.
		press(R.id.upbutton, 5);
		assertEquals("20%,", text(R.id.percentagetext));
		assertEquals(R.drawable.tip_icon_good, mood());
		press(R.id.downbutton, 10);
		assertEquals("10%,", text(R.id.percentagetext));
		assertEquals(R.drawable.tip_icon_normal, mood());
		press(R.id.downbutton, 1);
		assertEquals(R.drawable.tip_icon_bad, mood());
		press(R.id.downbutton, 4);
		assertEquals(" 5%,", text(R.id.percentagetext));
		assertEquals(R.drawable.tip_icon_bad, mood());
		press(R.id.downbutton, 1);
		assertEquals(R.drawable.tip_icon_mean, mood());
		// 4 - 5 would be -1, so the steps stop at 0 and the total equals the bill.
		press(R.id.downbutton, 5);
		assertEquals(" 0%,", text(R.id.percentagetext));
		assertEquals(" $16.31", text(R.id.total));
		press(R.id.upbutton, 29);
		assertEquals(R.drawable.tip_icon_good, mood());
		press(R.id.upbutton, 1);
		assertEquals(R.drawable.tip_icon_wow, mood());
		// 30 reads wow; 30 + 45 = 75, and 75% of 199.92 is 149.94; the 30 further steps stop at
		// 99.
		press(R.id.upbutton, 45);
		amount.setText("199.92");
		idle(1);
		assertEquals(" $149.94", text(R.id.tip));
		press(R.id.upbutton, 30);
		assertEquals("99%,", text(R.id.percentagetext));
	}

	@Test
	public void pauseClosesDialogAndHidesKeyboardResumeUndoesIt() {
		idle(2000);
		host.findViewById(R.id.splitbutton).performClick();
		idle(1);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		touchUp(amount);
		assertTrue(keyboardShown());

		controller.pause();
		// Runs only what is due now, so the dialog is dismissed but the delayed keyboard hide has
		// not run yet.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(amount.isFocusableInTouchMode());
		// After pause the keyboard is still up at 900 ms and gone by 1000 ms.
		idle(900);
		assertTrue(keyboardShown());
		idle(100);
		assertFalse(keyboardShown());

		touchUp(amount);
		controller.pause();
		// Resume makes the bill touch-focusable again; at 1999 ms the keyboard is still up, so no
		// hide from this pause has run.
		controller.resume();
		assertTrue(amount.isFocusableInTouchMode());
		amount.setText("100");
		idle(1999);
		assertTrue(keyboardShown());
		((TextView) host.findViewById(R.id.tip)).setText("");
		// One more ms makes 2000 since resume, and the refresh due then rewrites the tip that was
		// cleared above, from the bill of 100.
		idle(1);
		assertEquals(" $15", text(R.id.tip));
	}

	@Test
	public void pauseDropsThePendingRefresh() {
		// Pausing before the 2000 ms refresh leaves the percentage blank.
		controller.pause();
		idle(2000);
		assertEquals("", text(R.id.percentagetext));
	}

	@Test
	public void rotationReappliesSizesDrawablesAndDialogTextSizes() {
		View pannel = host.findViewById(R.id.tippannel);
		// Each value is spoiled first, so the asserts after rotation prove that the widget set
		// them again, the dialog's text size included.
		pannel.getLayoutParams().width = 1;
		((ViewGroup.MarginLayoutParams) host.findViewById(R.id.mood).getLayoutParams()).topMargin = 0;
		host.findViewById(R.id.upbutton).setBackground(null);
		TextView header = (TextView) host.findViewById(R.id.headertext);
		header.setTextSize(1);
		host.findViewById(R.id.splitbutton).performClick();
		idle(1);
		TextView share = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.share_text);
		share.setTextSize(1);

		Configuration landscape = new Configuration(host.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		idle(1);

		assertEquals(300, pannel.getLayoutParams().width);
		assertEquals(4, ((ViewGroup.MarginLayoutParams) host.findViewById(R.id.mood).getLayoutParams()).topMargin);
		assertNotNull(host.findViewById(R.id.upbutton).getBackground());
		assertEquals(18f, header.getTextSize(), 0f);
		assertEquals(18f, share.getTextSize(), 0f);
	}

	@Test
	public void longPressHandsTheWidgetBackToTheHost() {
		host.findViewById(R.id.upbutton).performLongClick();
		// The long press on a child view takes the whole widget off the screen.
		assertNull(host.findViewById(R.id.tippannel));
		idle(2000);
		// The view is off the screen now, so it is found from its own root; the 2000 ms refresh no
		// longer fills it.
		assertEquals("", ((TextView) amount.getRootView().findViewById(R.id.percentagetext)).getText().toString());
	}

	@Test
	public void billFieldClickSelectsAllAndTouchTogglesKeyboard() {
		amount.setText("12.34");
		// A click selects the whole bill, 0 to 5 for 12.34, so typing replaces it.
		amount.performClick();
		assertEquals(0, amount.getSelectionStart());
		assertEquals(5, amount.getSelectionEnd());
		touchUp(amount);
		assertTrue(keyboardShown());
		// Each tap flips the keyboard, so the second tap hides it.
		touchUp(amount);
		assertFalse(keyboardShown());
	}

	@Test
	@Config(qualifiers = "ar")
	public void arabicLaysOutLabelColonAndDollarFromTheLeft() {
		idle(2000);
		// In Arabic the label, colon and dollar still run from the left. The dollar starts after
		// the label plus the margin and 5 px, and the bill's padding adds the dollar's width.
		int left = (int) host.getResources().getDimension(R.dimen.bill_text_margin_left) + 5;
		float label = length(R.id.billtext) + length(R.id.billcolon);
		ViewGroup.MarginLayoutParams dollar = (ViewGroup.MarginLayoutParams) host.findViewById(R.id.dollar).getLayoutParams();
		assertEquals((int) label + left, dollar.leftMargin);
		assertEquals((int) (label + length(R.id.dollar)) + left, amount.getPaddingLeft());
		// A new bill keeps the same padding.
		amount.setText("100");
		idle(1);
		assertEquals((int) (label + length(R.id.dollar)) + left, amount.getPaddingLeft());
	}

	@Test
	public void hostDestroyDropsThePendingRefresh() {
		idle(2000);
		controller.pause().stop();
		// Typed while the host is stopped, and the host is destroyed before the looper runs; the
		// tip must keep $0.
		amount.setText("100");
		controller.destroy();
		idle(1);
		assertEquals(" $0", text(R.id.tip));
	}
}

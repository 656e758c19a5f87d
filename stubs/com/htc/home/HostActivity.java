/*
 * Stand-in for the home-screen program that loads widget plug-ins, which can't be had. It puts
 * widgets on a plain screen and hands them its resume (message 1), pause (message 2), rotation,
 * destroy and the long press that takes a widget off the screen.
 */
package com.htc.home;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.htc.widget.HtcAlertDialog;

import java.util.ArrayList;

public class HostActivity extends Activity implements View.OnLongClickListener {

	private static final int MSG_RESUME = 1;
	private static final int MSG_PAUSE = 2;

	private LinearLayout mScreen;
	private final ArrayList<AbstractWidgetView> mWidgets = new ArrayList<AbstractWidgetView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mScreen = new LinearLayout(this);
		mScreen.setOrientation(LinearLayout.VERTICAL);
		setContentView(mScreen);
	}

	public void addWidget(WidgetItemInterface item) {
		AbstractWidgetView widget = (AbstractWidgetView) item.createWidgetView();
		widget.mResContext = this;
		widget.mApplication = getApplicationContext();
		widget.mHostActivity = this;
		View view = getLayoutInflater().inflate(widget.getLayoutResource(), mScreen, false);
		mScreen.addView(view);
		mWidgets.add(widget);
		widget.onLayoutInflated(view, mWidgets.size(), null);
	}

	public HtcAlertDialog.Builder newHtcAlertDialogBuilder() {
		return new HtcAlertDialog.Builder(this);
	}

	private void sendToWidgets(int what) {
		for (AbstractWidgetView widget : mWidgets) {
			widget.handleMessage(Message.obtain(null, what));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		sendToWidgets(MSG_RESUME);
	}

	@Override
	protected void onPause() {
		sendToWidgets(MSG_PAUSE);
		super.onPause();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		for (AbstractWidgetView widget : mWidgets) {
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
				widget.onLandscape();
			else
				widget.onPortrait();
		}
	}

	@Override
	protected void onDestroy() {
		for (AbstractWidgetView widget : mWidgets) {
			widget.onActivityDestroy();
		}
		super.onDestroy();
	}

	public boolean onLongClick(View view) {
		for (AbstractWidgetView widget : mWidgets) {
			if (widget.mHostView == view) {
				mScreen.removeView(view);
				mWidgets.remove(widget);
				widget.onLayoutRemoved();
				return true;
			}
		}
		return false;
	}
}

/*
 * Stand-in for the home-screen program's widget view base class, which can't be had. The home
 * screen stand-in (HostActivity) fills the contexts; mUiHandler hands each message to
 * handleUiMessage on the main looper.
 */
package com.htc.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public abstract class AbstractWidgetView implements WidgetViewInterface {

	protected Context mResContext;
	protected Context mApplication;
	protected HostActivity mHostActivity;
	protected View mHostView;
	protected final Handler mUiHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			handleUiMessage(msg);
		}
	};

	public void onLayoutInflated(View view, int widgetId, Intent intent) {
		mHostView = view;
	}

	public void onLayoutRemoved() {
	}

	public void onActivityDestroy() {
	}

	public void handleMessage(Message msg) {
	}

	public void handleUiMessage(Message msg) {
	}

	protected void onLandscape() {
	}

	protected void onPortrait() {
	}
}

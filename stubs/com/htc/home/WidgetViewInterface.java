/*
 * Stand-in for the home-screen program's plug-in contract, which can't be had: what the home
 * screen calls on a widget view it has put on its screen.
 */
package com.htc.home;

import android.content.Intent;
import android.os.Message;
import android.view.View;

public interface WidgetViewInterface {

	int getLayoutResource();

	void onLayoutInflated(View view, int widgetId, Intent intent);

	void onLayoutRemoved();

	void onActivityDestroy();

	void handleMessage(Message msg);
}

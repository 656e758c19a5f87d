/*
 * Stand-in for the home-screen program's plug-in contract, which can't be had: the widget item
 * that the home screen lists and asks for new widget views.
 */
package com.htc.home;

public interface WidgetItemInterface {

	WidgetViewInterface createWidgetView();

	int getIconResource();

	String getName();

	int getTextResource();
}

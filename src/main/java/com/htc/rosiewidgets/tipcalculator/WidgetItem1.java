/*
 * Describes one home-screen widget entry for the host: it builds a WidgetView1 for display and
 * supplies its icon, a fixed internal name, a label resource and default extra properties.
 */
package com.htc.rosiewidgets.tipcalculator;

import com.htc.home.WidgetItemInterface;
import com.htc.home.WidgetItemProperties;
import com.htc.home.WidgetViewInterface;

public class WidgetItem1 implements WidgetItemInterface{

	public WidgetViewInterface createWidgetView() {
		return new WidgetView1();
	}

	public int getIconResource() {
		return R.drawable.icon;
	}

	public String getName() {
		return "ChildItem1";
	}

	public int getTextResource() {
		return R.string.app_name;
	}

	public WidgetItemProperties getExtraProperties() {
		return new WidgetItemProperties();
	}
	
}

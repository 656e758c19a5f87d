/*
 * Stand-in for the home-screen program's extra widget item properties, which can't be had; the
 * widget sets none of them.
 */
package com.htc.home;

public class WidgetItemProperties {
}

/*
 * Stand-in for android.util.FloatMath, which the framework dropped in API 23: the one member that
 * SplitterDialog calls, on java.lang.Math.
 */
package android.util;

public class FloatMath {

	public static float floor(float value) {
		return (float) Math.floor(value);
	}
}

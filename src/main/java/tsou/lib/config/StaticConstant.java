/*
 * Shares the screen width that MainActivity reads at start.
 */
package tsou.lib.config;

public class StaticConstant {
	/** The screen width in pixels, set by the launcher before the home views are built. */
	public static int sWidth;
}

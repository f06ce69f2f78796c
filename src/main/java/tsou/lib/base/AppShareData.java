/*
 * Shares the signed-in user's id, which ServersPort adds to every list request.
 */
package tsou.lib.base;

public class AppShareData {
	/** The signed-in user's id; "" when nobody is signed in. */
	public static String userId = "";
}

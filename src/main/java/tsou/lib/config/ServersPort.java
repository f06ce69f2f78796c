/*
 * Builds every request URL by appending a path and query to one shared base, sServer. The base can
 * be reassigned while the app runs, and every later call uses the new base.
 */
package tsou.lib.config;

import tsou.lib.base.AppShareData;

/** Builds the server's request URLs. */
public class ServersPort {
	/** The content server: this machine, unless the tsou.server property names another. */
	public static String sServer = System.getProperty("tsou.server", "http://127.0.0.1:8080/");

	/** The signed-in user's list of the given type; the page index is appended to the URL. */
	public String List(String type, String chid, String sort, String key) {
		// Example: with userId "1" and page 2 appended, the URL ends in "&uid=1&page=2", the form
		// the tests check.
		return sServer + "List?type=" + type + "&chid=" + chid + "&sort=" + sort + "&key=" + key
				+ "&uid=" + AppShareData.userId + "&page=";
	}

	public String Channel_List() {
		return sServer + "Channel_List";
	}

	public String Channel_Json(String id) {
		return sServer + "Channel_Json?id=" + id;
	}

	public String Company_Json(String id) {
		return sServer + "Company_Json?id=" + id;
	}

	public String News_Json(String id) {
		return sServer + "News_Json?id=" + id;
	}

	public String Needs_Json(String id) {
		return sServer + "Needs_Json?id=" + id;
	}

	public String DisAll_Del(String id, String type) {
		return sServer + "DisAll_Del?id=" + id + "&type=" + type;
	}
}

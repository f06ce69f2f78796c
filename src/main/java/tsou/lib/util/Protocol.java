/*
 * Fetches a URL's body as text and turns every failure into an AppException.
 */
package tsou.lib.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import luki.base.AppException;

/** Talks to the server over HTTP. */
public class Protocol {
	/** GETs the URL and returns the reply's body. */
	public String getJsonData(String url) throws AppException {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					// Thrown inside the try but not an IOException, so it passes the catch below
					// unchanged.
					throw new AppException(connection.getResponseCode() + " for " + url);
				}
				InputStream in = connection.getInputStream();
				// The \\A delimiter matches only at the start of input, so next returns the whole
				// body; an empty body returns an empty string instead of throwing.
				Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
				return scanner.hasNext() ? scanner.next().trim() : "";
			} finally {
				// Runs on every path, including the throw for an error status.
				connection.disconnect();
			}
		} catch (IOException e) {
			throw new AppException(e);
		}
	}
}

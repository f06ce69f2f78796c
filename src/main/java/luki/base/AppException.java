/*
 * Carries any failed server request as one checked exception, made either from a message or from
 * the cause.
 */
package luki.base;

/** A request to the server that failed: no connection, a broken reply or an error status. */
public class AppException extends Exception {
	private static final long serialVersionUID = 1L;

	public AppException(String message) {
		super(message);
	}

	public AppException(Throwable cause) {
		super(cause);
	}
}

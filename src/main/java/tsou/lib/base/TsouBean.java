/*
 * Gives every bean the Serializable type that putExtra's Serializable overload requires.
 */
package tsou.lib.base;

import java.io.Serializable;

/** The base of the beans that are read from the server and handed on in Intents. */
public class TsouBean implements Serializable {
	private static final long serialVersionUID = 1L;
}

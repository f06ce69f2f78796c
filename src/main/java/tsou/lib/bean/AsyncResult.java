/*
 * Wraps a list so that views taking an AsyncResult can receive it.
 */
package tsou.lib.bean;

import java.util.List;

/** The data that a view is handed. */
public class AsyncResult<T> {
	public List<T> list;
}

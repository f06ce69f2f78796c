/*
 * Names the item types as the server writes them in replies, such as the "company" that the
 * content screen shows beside an item's id.
 */
package tsou.lib.config;

/** The item types that the server names. */
public class TypeConstant {
	public static final String NEWS = "news";
	public static final String NEEDS = "needs";
	public static final String COMPANY = "company";
	public static final String PRODUCT = "product";
	public static final String GROUP = "group";
	public static final String SHOW = "show";
	public static final String IMAGE = "image";
	public static final String BLOG = "blog";
}

/*
 * Holds one comment as Gson parses it from the user's list page; a row shows content and regtime,
 * while type and linkid decide what a tap opens.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** One of the user's comments: linkid is the id of the commented item of the given type. */
public class MyCommentsBean extends TsouBean {
	private static final long serialVersionUID = 1L;
	private String id;
	private String uid;
	private String type;
	private String linkid;
	private String content;
	private String regtime;

	public String getId() {
		return id;
	}

	public String getUid() {
		return uid;
	}

	public String getType() {
		return type;
	}

	public String getLinkid() {
		return linkid;
	}

	public String getContent() {
		return content;
	}

	public String getRegtime() {
		return regtime;
	}
}

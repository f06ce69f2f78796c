/*
 * Holds one channel as Gson parses it from the channel list; with no setters, only that parsing
 * fills its fields.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ChannelBean extends TsouBean {
	private static final long serialVersionUID = 1L;
	private String id;
	private String type;
	private String logo;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getLogo() {
		return logo;
	}
}

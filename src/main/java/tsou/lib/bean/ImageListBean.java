/*
 * Holds a company record that is filled through its setters and has no getters. Skip hands it on
 * in the bean extra. The tests read it back through Gson serialization, which reads fields
 * directly, so each setter's value appears under its field's name, such as title.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** A company record as the company screen receives it. */
public class ImageListBean extends TsouBean {
	/**
	 * Fixed, so that a copy serialized into an Intent deserializes into this class without a
	 * computed-id mismatch.
	 */
	private static final long serialVersionUID = 1L;
	private String address;
	private String chid;
	private String chid1;
	private String cid;
	private String click;
	private String content;
	private String des;
	private String id;
	private String logo;
	private String maplat;
	private String maplng;
	private String regtime;
	private String score;
	private String sort;
	private String tel;
	private String title;

	public void setAddress(String address) {
		this.address = address;
	}

	public void setChid(String chid) {
		this.chid = chid;
	}

	public void setChid1(String chid1) {
		this.chid1 = chid1;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setMaplat(String maplat) {
		this.maplat = maplat;
	}

	public void setMaplng(String maplng) {
		this.maplng = maplng;
	}

	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

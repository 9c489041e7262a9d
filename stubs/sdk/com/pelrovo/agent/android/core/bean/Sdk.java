// Stands in for the Pelrovo agent's SDK description bean.
package com.pelrovo.agent.android.core.bean;

public class Sdk {
	private String type;
	private String ver;

	public void setType(String type) {
		this.type = type;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}
}

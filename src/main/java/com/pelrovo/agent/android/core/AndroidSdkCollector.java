/*
 * Reports the platform SDK as a Sdk with type "Android" and a fixed version string, or null when
 * the held Context is null. The Context can be replaced through setContext.
 */
package com.pelrovo.agent.android.core;

import android.content.Context;

import com.pelrovo.agent.android.core.bean.Sdk;

public class AndroidSdkCollector extends BaseCollector {
	private Context context;

	public AndroidSdkCollector(Context context) {
		this.context = context;
	}

	@Override
	public Sdk collect() {
		if (this.context == null) {
			return null;
		}

		Sdk sdk = new Sdk();
		sdk.setType("Android");
		sdk.setVer("3.0.4");
		return sdk;
	}

	public Context getContext() {
		return this.context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}

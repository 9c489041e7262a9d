// Stands in for the OneAPM (Blueware) agent's harvest settings: WebView monitoring and ajax capture are off.
package com.blueware.agent.android.harvest;

public class HarvestConfiguration {

	public boolean isWebview_switch() {
		return false;
	}

	public boolean getAjaxSwitch() {
		return false;
	}
}

// Stands in for the OneAPM (Blueware) agent's harvest entry point.
package com.blueware.agent.android.harvest;

import com.pelrovo.agent.android.core.service.AgentConfigService;

public class Harvest {

	public static HarvestConfiguration getHarvestConfiguration() {
		return AgentConfigService.getInstance().getHarvestConfiguration();
	}
}

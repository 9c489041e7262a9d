// Stands in for the Pelrovo agent's configuration service; it holds the one harvest configuration.
package com.pelrovo.agent.android.core.service;

import com.blueware.agent.android.harvest.HarvestConfiguration;

public class AgentConfigService {
	private static final AgentConfigService sInstance = new AgentConfigService();
	private final HarvestConfiguration mConfig = new HarvestConfiguration();

	public static AgentConfigService getInstance() {
		return sInstance;
	}

	public HarvestConfiguration getHarvestConfiguration() {
		return mConfig;
	}
}

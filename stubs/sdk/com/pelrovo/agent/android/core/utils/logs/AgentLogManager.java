// Stands in for the Pelrovo agent's log manager.
package com.pelrovo.agent.android.core.utils.logs;

public class AgentLogManager {
	private static final AgentLog sLog = new AgentLog();

	public static AgentLog getAgentLog() {
		return sLog;
	}
}

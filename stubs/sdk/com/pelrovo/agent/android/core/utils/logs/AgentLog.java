// Stands in for the Pelrovo agent's log; the agent's messages are dropped.
package com.pelrovo.agent.android.core.utils.logs;

public class AgentLog {

	public void info(String msg) {
	}

	public void warning(String msg) {
	}

	public void debug(String msg) {
	}
}

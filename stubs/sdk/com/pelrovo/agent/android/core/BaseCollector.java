// Stands in for the Pelrovo agent's collector base class.
package com.pelrovo.agent.android.core;

public abstract class BaseCollector {

	public abstract Object collect();
}

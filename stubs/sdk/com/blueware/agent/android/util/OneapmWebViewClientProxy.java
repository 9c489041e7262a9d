// Stands in for the OneAPM (Blueware) agent's JavaScript interface object; it receives nothing here.
package com.blueware.agent.android.util;

public class OneapmWebViewClientProxy {
}

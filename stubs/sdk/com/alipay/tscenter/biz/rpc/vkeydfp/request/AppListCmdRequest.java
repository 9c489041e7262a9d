// Stands in for the Alipay app-list RPC request.
package com.alipay.tscenter.biz.rpc.vkeydfp.request;

public class AppListCmdRequest {
	public String os;
	public String apdid;
	public String userId;
	public String token;
}

// Stands in for the Alipay app-list RPC result; used here as a type only.
package com.alipay.tscenter.biz.rpc.vkeydfp.result;

public class AppListResult {
}

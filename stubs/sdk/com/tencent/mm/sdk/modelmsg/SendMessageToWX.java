// Stands in for the WeChat SDK's SendMessageToWX (com.tencent.mm.sdk.modelmsg): the request that shares a message to WeChat.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

	public static class Req extends BaseReq {
		public WXMediaMessage message;
	}
}

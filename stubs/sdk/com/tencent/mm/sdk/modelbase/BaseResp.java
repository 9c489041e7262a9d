// Stands in for the WeChat SDK's BaseResp (com.tencent.mm.sdk.modelbase): WeChat's answer, 0 when it went through.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
	}

	public int errCode;
}

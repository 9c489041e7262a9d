// Stands in for the WeChat SDK's PayResp (com.tencent.mm.sdk.modelpay): WeChat's answer to a payment, handed
// to the app's pay entry screen in the extras of its intent.
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
	static final String ERR_CODE = "pay_resp_err_code";

	public PayResp() {
	}

	public PayResp(Bundle bundle) {
		errCode = bundle.getInt(ERR_CODE);
	}

	/** Whether the extras hold a payment's answer. */
	public static boolean in(Bundle bundle) {
		return bundle != null && bundle.containsKey(ERR_CODE);
	}

	public void toBundle(Bundle bundle) {
		bundle.putInt(ERR_CODE, errCode);
	}
}

// Stands in for the Alipay SDK's PayTask (com.alipay.sdk.app). There is no Alipay here: every
// payment answers that the user cancelled (resultStatus 6001), so the order stays unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		return "resultStatus={6001};memo={};result={}";
	}
}

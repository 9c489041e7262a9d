// Stands in for UnionPay's UPPayAssistEx (com.unionpay). There is no UnionPay plugin here:
// startPay starts nothing, so the order stays unpaid, and answers -1 (plugin not found).
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
	public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
		return -1;
	}
}

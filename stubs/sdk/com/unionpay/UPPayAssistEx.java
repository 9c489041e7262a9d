// Stands in for UnionPay's UPPayAssistEx (com.unionpay). Billing is not rebuilt: startPay starts the stand-in
// plugin screen (uppay.PayActivity) for a result, as the real SDK starts its plugin, and that screen answers unpaid.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
	/** The request code the plugin's answer comes back with. */
	static final int REQUEST_PAY = 10;

	public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
		((Activity) context).startActivityForResult(new Intent(context, PayActivity.class).putExtra("tn", tn).putExtra("mode", mode), REQUEST_PAY);
		return 0;
	}
}

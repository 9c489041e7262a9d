// Stands in for the UnionPay plugin's payment screen. Billing is not rebuilt: it answers at once with the
// "pay_result" extra "cancel", so the order stays unpaid; only a test's own call to answerNext gives another answer.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
	private static String sNext = "cancel";

	/** The answer of the next payment only ("success", "fail" or "cancel"): a test's own call. */
	public static void answerNext(String result) {
		sNext = result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("pay_result", sNext));
		sNext = "cancel";
		finish();
	}
}

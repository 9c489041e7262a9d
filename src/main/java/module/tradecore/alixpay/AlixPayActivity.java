package module.tradecore.alixpay;

import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.quanonix.franic.R;

import module.tradecore.activity.OrderPaySuccessActivity;
import module.tradecore.activity.PayListActivity;

import brarilia.protocol.ORDER;
import brarilia.protocol.PAYMENT_ALIPAY;

import uikit.component.BaseActivity;
import uikit.component.ToastUtil;

/**
 * Pays an order with the Alipay app, with the order string the server signed. On success it opens
 * the paid screen and returns result data, which closes the cashier; otherwise it says why and
 * returns none, so the cashier stays.
 */
public class AlixPayActivity extends BaseActivity implements Runnable {
	public static final String ALIPAY = "alipay";
	public static final String ORDER = "order";
	public static final String SUBJECT = "subject";

	private PAYMENT_ALIPAY mAlipay;
	private ORDER mOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAlipay = (PAYMENT_ALIPAY) getIntent().getSerializableExtra(ALIPAY);
		mOrder = (ORDER) getIntent().getSerializableExtra(ORDER);
		// The Alipay SDK blocks until the user is done, so it runs off the main thread.
		new Thread(this).start();
	}

	@Override
	public void run() {
		final String result = new PayTask(this).pay(mAlipay.order_string, true);
		// The result is handled on the UI thread because it starts an activity, shows a toast and
		// finishes.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onPayResult(result);
			}
		});
	}

	/** result is the SDK's "resultStatus={9000};memo={...};result={...}". */
	void onPayResult(String result) {
		// 9000 alone counts as paid. 6001 gets the cancel message, and any other status gets the
		// failure one.
		if (result.contains("resultStatus={9000}")) {
			Intent intent = new Intent(this, OrderPaySuccessActivity.class);
			intent.putExtra(OrderPaySuccessActivity.ORDER, mOrder);
			// Forwards the caller's source type, 0 when it gave none.
			intent.putExtra(PayListActivity.SOURCE_TYPE, getIntent().getIntExtra(PayListActivity.SOURCE_TYPE, 0));
			startActivity(intent);
			// Only a successful payment sets a result. The screen finishes in both cases.
			setResult(RESULT_OK, new Intent());
		} else {
			ToastUtil.toastShow(this, result.contains("resultStatus={6001}") ? R.string.canceled_pay : R.string.pay_fail);
		}
		finish();
	}
}

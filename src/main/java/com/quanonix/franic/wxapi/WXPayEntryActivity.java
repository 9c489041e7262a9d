package com.quanonix.franic.wxapi;

import android.os.Message;

import com.quanonix.franic.R;
import com.tencent.mm.sdk.modelbase.BaseResp;

import foundation.eventbus.EventBus;

import module.tradecore.CustomMessageConstant;

import uikit.component.ToastUtil;

/**
 * WeChat's callback screen for a payment, handed its answer as WXEntryActivity is: a payment that
 * went through is posted as WXAPY_SUCCEED for the cashier; a failed or cancelled one is told in a toast.
 */
public class WXPayEntryActivity extends WXEntryActivity {

	/**
	 * This replaces the sign-in handling: every reply, whatever its type, is read as a payment
	 * result.
	 */
	@Override
	public void onResp(BaseResp resp) {
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			Message msg = new Message();
			msg.what = CustomMessageConstant.WXAPY_SUCCEED;
			EventBus.getDefault().post(msg);
		} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
			ToastUtil.toastShow(this, R.string.canceled_pay);
		} else {
			ToastUtil.toastShow(this, R.string.pay_fail);
		}
		finish();
	}
}

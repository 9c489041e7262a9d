package com.quanonix.franic.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import appcore.utility.model.AppDataCenter;

import com.quanonix.franic.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import foundation.eventbus.EventBus;

import module.tradecore.CustomMessageConstant;

import uikit.component.ToastUtil;

/**
 * WeChat's callback screen for a payment: a payment that went through is posted as
 * WXAPY_SUCCEED for the cashier; a failed or cancelled one is told in a toast.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI mApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApi = WXAPIFactory.createWXAPI(this, AppDataCenter.getInstance().getWeChatAppId());
		if (!mApi.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		mApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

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

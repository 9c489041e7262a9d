/*
 * Resets a password by phone number in two steps: the get-code button asks the send-code model to
 * text a code to the entered number, and the confirm button checks the code and new password
 * locally before passing all three to the reset model. Both models answer through OnHttpResponse,
 * which tells the two requests apart by the class of the finished api object. bindData must run
 * before any click, since it creates both models and stores the context used for toasts and
 * dialogs. After a code is sent, the get-code button stays locked until a countdown ends.
 */
package module.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.UserAppConst;
import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.user.activity.UserFindPasswordActivity;
import module.user.activity.UserFindPwdSuccess;

import brarilia.model.UserMobileResetFindPasswordModel;
import brarilia.model.UserSendCodeModel;
import brarilia.protocol.EcapiAuthMobileResetApi;
import brarilia.protocol.EcapiAuthMobileSendApi;

import uikit.component.MyProgressDialog;
import uikit.component.ToastUtil;

/**
 * Password reset by phone: a code is sent to the number, then the code and the new password
 * reset it.
 */
public class UserFindPasswordByPhoneView extends LinearLayout implements HttpApiResponse, View.OnClickListener {
	private Context mContext;
	private UserSendCodeModel mUserSendCodeModel;
	private UserMobileResetFindPasswordModel mUserResetPasswordModel;
	private EditText mPhone;
	private EditText mCode;
	private EditText mPassword;
	private TextView mGetCode;
	private Button mOk;
	/**
	 * The trimmed phone number from the latest click, used by whichever request that click sends.
	 */
	private String mPhoneStr;

	public UserFindPasswordByPhoneView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mPhone = (EditText) findViewById(R.id.user_find_password_phone);
		mCode = (EditText) findViewById(R.id.user_find_password_code);
		mPassword = (EditText) findViewById(R.id.user_find_password_new);
		mGetCode = (TextView) findViewById(R.id.user_find_password_get_code);
		mOk = (Button) findViewById(R.id.user_find_password_ok);
		mGetCode.setTextColor(ThemeCenter.getInstance().getPrimaryColor());
		mOk.setBackground(ThemeCenter.getInstance().getBtnBackgroundDrawble());
		mOk.setTextColor(ThemeCenter.getInstance().getPrimaryBtnTextColor());
		mGetCode.setOnClickListener(this);
		mOk.setOnClickListener(this);
	}

	/**
	 * The context is cast to UserFindPasswordActivity once the reset succeeds, so it must be that
	 * activity.
	 */
	public void bindData(Context context) {
		mContext = context;
		mUserSendCodeModel = new UserSendCodeModel(context);
		mUserResetPasswordModel = new UserMobileResetFindPasswordModel(context);
	}

	@Override
	public void onClick(View v) {
		// Both buttons pass this check, so neither request goes out with an empty number.
		mPhoneStr = mPhone.getText().toString().trim();
		if (mPhoneStr.length() == 0) {
			ToastUtil.toastShow(mContext, R.string.input_phone);
			mPhone.requestFocus();
			return;
		}
		if (v.getId() == R.id.user_find_password_get_code) {
			mUserSendCodeModel.getCode(this, mPhoneStr,
					MyProgressDialog.getProgressDialog(mContext, mContext.getResources().getString(R.string.pending_get_code)));
			return;
		}
		// Code and password are not trimmed, so a password containing a space is rejected below
		// rather than stripped.
		String code = mCode.getText().toString();
		String password = mPassword.getText().toString();
		// The code must be exactly 6 characters, and the password 6 to 20 characters with no
		// space; "abc12" (5 characters) or "abc 123" fails, and focus moves to the field at fault.
		if (code.length() != 6) {
			ToastUtil.toastShow(mContext, R.string.input_captcha_by_rule);
			mCode.requestFocus();
		} else if (password.length() < 6 || password.length() > 20 || password.contains(" ")) {
			ToastUtil.toastShow(mContext, R.string.input_password_byrule);
			mPassword.requestFocus();
		} else {
			mUserResetPasswordModel.findPwdByPhone(this, mPhoneStr, code, password,
					new MyProgressDialog(mContext, mContext.getResources().getString(R.string.sending)).mDialog);
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		if (api.getClass() == EcapiAuthMobileSendApi.class) {
			ToastUtil.toastShow(mContext, R.string.sended);
			// Only TimeCount.onFinish makes the button clickable again, so a new code can't be
			// requested during the countdown.
			mGetCode.setClickable(false);
			new TimeCount().start();
		} else if (api.getClass() == EcapiAuthMobileResetApi.class) {
			((UserFindPasswordActivity) mContext).finish();
			// The reset screen is finished before the success screen opens, so going back from
			// there does not return to this form.
			Intent intent = new Intent(mContext, UserFindPwdSuccess.class);
			intent.putExtra("find_type", 1);
			mContext.startActivity(intent);
		}
	}

	/**
	 * Counts down the wait before a code may be asked for again.
	 */
	class TimeCount extends CountDownTimer {
		TimeCount() {
			super(UserAppConst.TOTAL_DURATION, UserAppConst.INTERVAL);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds followed by the get_again text; with 59400 ms left, integer
			// division gives 59.
			mGetCode.setText(millisUntilFinished / 1000 + mContext.getResources().getString(R.string.get_again));
		}

		@Override
		public void onFinish() {
			mGetCode.setText(R.string.send_again);
			mGetCode.setClickable(true);
		}
	}
}

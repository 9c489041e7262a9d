/*
 * Email form for password recovery. initView styles the field, label and button from ThemeCenter
 * and wires the button after inflation. bindData must then be called with the hosting
 * UserFindPasswordActivity, because it is the only place that sets the context and the reset
 * model. A tap checks the email and asks the model to send the reset mail; when the reset reply
 * arrives, the view closes the activity and opens the success screen with the address.
 */
package module.user.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.user.activity.UserFindPasswordActivity;
import module.user.activity.UserFindPwdSuccess;

import brarilia.model.UserDefaultResetFindPasswordModel;
import brarilia.protocol.EcapiAuthDefaultResetApi;

import uikit.component.MyProgressDialog;
import uikit.component.ToastUtil;

public class UserFindPasswordByEmailView extends LinearLayout implements HttpApiResponse, android.view.View.OnClickListener {
    private UserDefaultResetFindPasswordModel mUserResetPasswordEmailModel;
    /**
     * Set only in bindData; the constructors leave it null, and the toasts, dialog and casts below
     * depend on it.
     */
    private Context mContext;
    private EditText mEmail;
    private TextView mEmail_des;
    /**
     * Kept between submit and reply so OnHttpResponse can pass the address to the success screen.
     */
    private String mEmailStr;
    private Button mOk;

    public UserFindPasswordByEmailView(Context context) {
        this(context, null);
    }

    public UserFindPasswordByEmailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(11)
    public UserFindPasswordByEmailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        mEmail = (EditText) findViewById(R.id.user_find_password_email);
        mEmail_des = (TextView) findViewById(R.id.user_find_password_email_des);
        mOk = (Button) findViewById(R.id.user_find_password_sendemail);

        mEmail.setTextSize(ThemeCenter.getInstance().getH3Size());
        mEmail.setTextColor(ThemeCenter.getInstance().getTextLightColor());
        mEmail.setHintTextColor(ThemeCenter.getInstance().getTextGrayColor());

        mEmail_des.setTextSize(ThemeCenter.getInstance().getH3Size());
        mEmail_des.setTextColor(ThemeCenter.getInstance().getTextColor());

        int roundRadius = 8;
        int fillColor = ThemeCenter.getInstance().getPrimaryColor();
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        // Radius is in pixels, matching the other themed buttons.
        gd.setCornerRadius(roundRadius);
        mOk.setBackground(gd);
        mOk.setTextSize(ThemeCenter.getInstance().getH3Size());
        mOk.setTextColor(ThemeCenter.getInstance().getPrimaryBtnTextColor());

        mOk.setOnClickListener(this);
    }

    /**
     * Must run before the first tap; the model is created here and every click after that reuses
     * it.
     */
    public void bindData(Context context) {
        mContext = context;
        mUserResetPasswordEmailModel = new UserDefaultResetFindPasswordModel(context);
    }


    @Override
    public void OnHttpResponse(HttpApi api) {
        // The context must be a UserFindPasswordActivity or the cast throws. find_type 2 and the
        // entered address go to UserFindPwdSuccess.
        if (api.getClass().equals(EcapiAuthDefaultResetApi.class)) {
            ((UserFindPasswordActivity) mContext).finish();
            Intent intent = new Intent(mContext, UserFindPwdSuccess.class);
            intent.putExtra("find_type", 2);
            intent.putExtra("email_address", mEmailStr);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_find_password_sendemail:
                verifyContent();
                break;
            default:
                break;
        }

    }

    private void verifyContent() {
        // Trimming means input of only spaces, such as "   ", becomes empty and gets the
        // empty-email toast instead of reaching the format check.
        mEmailStr = mEmail.getText().toString().trim();

        if (mEmailStr == null || mEmailStr.length() == 0) {
            ToastUtil.toastShow(mContext, R.string.email_hint);
            mEmail.requestFocus();
            return;
        }
        // A non-blank value that fails Utils.isEmail gets a different toast, and focus returns to
        // the field.
        if (!Utils.isEmail(mEmailStr)) {
            ToastUtil.toastShow(mContext, R.string.please_input_correct_email);
            mEmail.requestFocus();
            return;
        }

        // A new progress dialog is made for each submit and handed to the model with the request.
        MyProgressDialog mProDialog = new MyProgressDialog(mContext, mContext.getResources().getString(R.string.sending));
        mUserResetPasswordEmailModel.findPwdByEmail(this, mEmailStr, mProDialog.mDialog);
    }
}

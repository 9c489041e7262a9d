/*
 * Drives phone-number sign-up inside a LinearLayout that a UserRegisterActivity inflates: it
 * themes its child views, checks the form and sends requests through three model objects whose
 * replies all come back to OnHttpResponse. Tapping the code button starts a two-step chain: a
 * verify-mobile request, then a send-code request once that succeeds, then an 88-second TimeCount
 * that locks the button. Tapping confirm runs verifyContent and then a sign-up request. The
 * sign-up reply closes the activity and either opens the profile-completion screen or goes through
 * isLoginSuccess. mPhoneNumberStr is shared state: onClick or verifyContent fill it in, and the
 * send-code step reads it later.
 */
package module.user.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import bootstrap.webContainer.jsbridge.activity.BridgeWebViewActivity;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.home.activity.MainActivity;
import module.user.activity.CompleteInformationActivity;
import module.user.activity.UserRegisterActivity;

import brarilia.SESSION;
import brarilia.model.UserSendCodeModel;
import brarilia.model.UserSignupMobileModel;
import brarilia.model.UserVerifyMobileModel;
import brarilia.protocol.EcapiAuthMobileSendApi;
import brarilia.protocol.EcapiAuthMobileSignupApi;
import brarilia.protocol.EcapiAuthMobileVerifyApi;

import uikit.component.MyProgressDialog;
import uikit.component.ToastUtil;

public class UserRegisterByPhoneView extends LinearLayout implements View.OnClickListener, HttpApiResponse {
    private GradientDrawable mGd;
    private String mPhoneNumberStr;
    private String mPasswordStr;
    private UserSignupMobileModel mUserSignUserSignupMobileModel;
    private UserVerifyMobileModel mUserVerifyMobileModel;
    private UserSendCodeModel mUserSendCodeModel;
    private MyProgressDialog mProDialog;
    private String mVerifyCode;
    /**
     * Intent extra key read in onFinishInflate; a missing extra counts as false.
     */
    public static final String NEED_LOGIN = "needLogin";
    /**
     * Set to true only after a sign-up reply arrives, and then copied into SESSION by
     * isLoginSuccess.
     */
    private boolean mIsLogin = false;
    /**
     * Started only after a send-code reply, so each successful send gets a fresh countdown.
     */
    private TimeCount mTime;
    private Context mContext;

    public UserRegisterByPhoneView(Context context) {
        super(context);
        mContext = context;
    }

    public UserRegisterByPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public UserRegisterByPhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UserRegisterByPhoneView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }


    private EditText mPhoneNumber;                                       //手机号码
    private EditText mVerifica_code;                                   //验证码
    private EditText mPassword;                                     //密码的EditText控件
    private EditText mPasswordConfirm;                              //确认密码的EditText控件
    private TextView mPassword_des;                                         //密码的必填项
    private TextView mGetVerifica_code;                                     //获取验证码的控件
    private Button mConfirm;                                        //确定按钮
    private LinearLayout mProtocol_ll;                                      //用户注册可点击的条款
    private TextView mProtocol_des;                                         //用户注册条款测主要内容
    private TextView mProtocol;                                         //用户注册条款测主要内容
    private boolean mNeedLogin;//是否需要自动登录

    /**
     * Child views exist only once inflation has finished, so initView's findViewById calls must
     * run here and not in the constructors. The cast requires the hosting Context to be a
     * UserRegisterActivity, or a ClassCastException is thrown.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        mNeedLogin = ((UserRegisterActivity)mContext).getIntent().getBooleanExtra(NEED_LOGIN, false);

    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        //对象初始化
        mProDialog = new MyProgressDialog(mContext);
        mUserSignUserSignupMobileModel = new UserSignupMobileModel(mContext);
        mUserVerifyMobileModel = new UserVerifyMobileModel(mContext);
        mUserSendCodeModel = new UserSendCodeModel(mContext);

        //控件的初始化
        mPhoneNumber = (EditText)findViewById(R.id.user_register_phonenumber);
        mVerifica_code = (EditText)findViewById(R.id.user_register_verifica_code_phone);
        mGetVerifica_code = (TextView)findViewById(R.id.user_register_verifica_code_get_phone);
        mPassword = (EditText)findViewById(R.id.user_register_password_phone);
        mPasswordConfirm = (EditText)findViewById(R.id.user_register_password_confirm_phone);
        mPassword_des = (TextView)findViewById(R.id.user_register_password_des_phone);
        mConfirm = (Button)findViewById(R.id.user_register_confirm_phone);
        mProtocol_ll = (LinearLayout) findViewById(R.id.user_register_protocol_ll_phone);
        mProtocol_des = (TextView) findViewById(R.id.user_register_protocol_des_phone);
        mProtocol = (TextView) findViewById(R.id.user_register_protocol_phone);

        //控件常规属性配置
        mPhoneNumber.setTextColor(ThemeCenter.getInstance().getTextLightColor());
        mPhoneNumber.setHintTextColor(ThemeCenter.getInstance().getTextGrayColor());
        mPhoneNumber.setTextSize(ThemeCenter.getInstance().getH3Size());

        mVerifica_code.setTextColor(ThemeCenter.getInstance().getTextLightColor());
        mVerifica_code.setTextSize(ThemeCenter.getInstance().getH3Size());
        mVerifica_code.setHintTextColor(ThemeCenter.getInstance().getTextGrayColor());
        //验证码背景色设置 圆角
        int iconRadius = Utils.dip2px(mContext, 17.5f);
        int color = ThemeCenter.getInstance().getPrimaryColor();
        // Kept in a field instead of a local so that TimeCount.onFinish can put it back after the
        // send-code reply swaps in a gray drawable.
        mGd = new GradientDrawable();
        mGd.setColor(color);
        mGd.setCornerRadius(iconRadius);
        mGetVerifica_code.setBackground(mGd);
        mGetVerifica_code.setTextSize(ThemeCenter.getInstance().getH3Size());
        mGetVerifica_code.setTextColor(ThemeCenter.getInstance().getPrimaryBtnTextColor());

        mPassword.setTextSize(ThemeCenter.getInstance().getH3Size());
        mPassword.setTextColor(ThemeCenter.getInstance().getTextLightColor());
        mPassword.setHintTextColor(ThemeCenter.getInstance().getTextGrayColor());

        mPasswordConfirm.setTextSize(ThemeCenter.getInstance().getH3Size());
        mPasswordConfirm.setTextColor(ThemeCenter.getInstance().getTextLightColor());
        mPasswordConfirm.setHintTextColor(ThemeCenter.getInstance().getTextGrayColor());

        mPassword_des.setTextSize(ThemeCenter.getInstance().getH5Size());
        mPassword_des.setTextColor(ThemeCenter.getInstance().getTextGrayColor());

        // Unlike the code button, this radius of 6 is passed to setCornerRadius as raw pixels,
        // without a dp conversion.
        int radius = 6;
        int btncolor = ThemeCenter.getInstance().getPrimaryColor();
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(btncolor);
        gd.setCornerRadius(radius);
        mConfirm.setBackground(gd);
        mConfirm.setTextSize(ThemeCenter.getInstance().getH3Size());
        mConfirm.setTextColor(ThemeCenter.getInstance().getPrimaryBtnTextColor());

        mProtocol_des.setTextSize(ThemeCenter.getInstance().getH3Size());
        mProtocol_des.setTextColor(ThemeCenter.getInstance().getTextLightColor());
        mProtocol.setTextSize(ThemeCenter.getInstance().getH3Size());
        mProtocol.setTextColor(ThemeCenter.getInstance().getPrimaryColor());

        //控件点击行为定义
        mGetVerifica_code.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mProtocol_ll.setOnClickListener(this);

        // The terms label is wrapped in <u> and rendered through Html.fromHtml so that it looks
        // like a link.
        String html = "<font> <u>" + getResources().getString(com.selnonex.xx.R.string.ec_profile) + "</u></font>";
        mProtocol.setText(Html.fromHtml(html));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.user_register_verifica_code_get_phone:
                //获取验证码
                mPhoneNumberStr = mPhoneNumber.getText().toString().trim();
                if (null == mPhoneNumberStr || mPhoneNumberStr.length() == 0){
                    ToastUtil.toastShow(mContext, R.string.input_phone);//输入手机号码
                    mPhoneNumber.requestFocus();
                    return;
                }
               mUserVerifyMobileModel.verifyMobile(this, mPhoneNumberStr,mProDialog.mDialog);
                break;
            case R.id.user_register_confirm_phone:
                verifyContent();
                break;
            case R.id.user_register_protocol_ll_phone:
                // With an empty terms URL the tap does nothing; otherwise the URL and a title are
                // passed to the bridge web view as the "weburl" and "webtitle" extras.
                if (!AppDataCenter.getInstance().getTermsUrl().equals("")) {
                    Intent intent = new Intent(mContext, BridgeWebViewActivity.class);
                    intent.putExtra("webtitle", mContext.getResources().getString(R.string.user_protocol));
                    intent.putExtra("weburl", AppDataCenter.getInstance().getTermsUrl());
                    mContext.startActivity(intent);
                }

                break;
        }
    }

    /**
     * The checks run in a fixed order, and the first one that fails shows a toast, moves focus to
     * the field at fault and returns without sending. The sign-up request goes out only when every
     * check passes.
     */
    private void verifyContent() {
        // Unlike the code-request path, the phone number is not trimmed here, so surrounding
        // spaces are sent to sign-up as typed.
        mPhoneNumberStr = mPhoneNumber.getText().toString();
        mPasswordStr = mPassword.getText().toString();
        mVerifyCode = mVerifica_code.getText().toString();
        String passwordConfirmString = mPasswordConfirm.getText().toString();

        if (null == mPhoneNumberStr || mPhoneNumberStr.length() == 0){
            ToastUtil.toastShow(mContext, R.string.input_phone);//输入手机号码
            mPhoneNumber.requestFocus();
            return;
        }
        if (null == mVerifyCode || mVerifyCode.length() == 0){
            ToastUtil.toastShow(mContext, R.string.input_captcha);
            mVerifica_code.requestFocus();
            return;
        }
        // The code must be exactly six characters long; for example, "12345" or "1234567" is
        // rejected.
        if (mVerifyCode.length() != 6){
            ToastUtil.toastShow(mContext, R.string.input_captcha_by_rule);
            mVerifica_code.requestFocus();
            return;
        }

        if (null == mPasswordStr || mPasswordStr.length() == 0) {
            ToastUtil.toastShow(mContext, R.string.please_input_password_no_null);
            mPassword.requestFocus();
            return;
        }
        if (mPasswordStr.matches("^[\\u4e00-\\u9fa5]+$")) {
            ToastUtil.toastShow(mContext, R.string.Password_format);
            mPassword.requestFocus();
            return;
        }
        // The length must be between 6 and 20 inclusive: five characters fail, and six or twenty
        // pass.
        if (mPasswordStr.length() < 6 || mPasswordStr.length() > 20) {
            ToastUtil.toastShow(mContext, R.string.input_password_byrule);
            mPassword.requestFocus();
            return;
        }
        // Only the plain space character is checked here; tabs and other whitespace are not.
        if(mPasswordStr.contains(" ")){
            ToastUtil.toastShow(mContext, R.string.input_password_nosupport_sp_char);
            mPassword.requestFocus();
            return;
        }
        if (null == passwordConfirmString || passwordConfirmString.length() == 0) {
            ToastUtil.toastShow(mContext, R.string.please_input_sure_password);
            mPasswordConfirm.requestFocus();
            return;
        }
        if (!mPasswordStr.equals(passwordConfirmString)) {
            ToastUtil.toastShow(mContext, R.string.diff_password);
            mPasswordConfirm.requestFocus();
            return;
        }
        // The reply arrives in OnHttpResponse through the EcapiAuthMobileSignupApi branch.
        mUserSignUserSignupMobileModel.singByPhone(this, mPhoneNumberStr, mPasswordStr, mVerifyCode);
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        if (api.getClass() == EcapiAuthMobileSignupApi.class) {
            ((UserRegisterActivity)mContext).finish();
            // Setting both flags here means isLoginSuccess will always take its toast, session and
            // navigation path when called from this branch.
            mNeedLogin = true;
            mIsLogin = true;
            // Event code 10009 is posted on every successful sign-up, whichever screen comes next.
            Message msgUpdate = new Message();
            msgUpdate.what = 10009;
            EventBus.getDefault().post(msgUpdate);
                // is_completed comes from the sign-up response's user; when it is false, event
                // 10001 is posted and the completion screen opens instead of MainActivity.
                if (!((EcapiAuthMobileSignupApi) api).response.user.is_completed){
                    Message msg = new Message();
                    msg.what = 10001;
                    EventBus.getDefault().post(msg);
                    Intent intent = new Intent(mContext, CompleteInformationActivity.class);
                    mContext.startActivity(intent);
                } else {
                    isLoginSuccess();
                }
        } else if (api.getClass() == EcapiAuthMobileVerifyApi.class) {
            // The second step of the code request: the number saved in onClick is sent, with its
            // own progress dialog showing the pending_get_code text.
            mUserSendCodeModel.getCode(this, mPhoneNumberStr,
                    MyProgressDialog.getProgressDialog(mContext,mContext.getResources().getString(R.string.pending_get_code)));
        } else if (api.getClass() == EcapiAuthMobileSendApi.class){
            ToastUtil.toastShow(mContext, R.string.sended);
            // The button is grayed out and made unclickable until TimeCount.onFinish restores it,
            // which blocks repeat sends during the countdown.
            mGetVerifica_code.setBackgroundResource(R.drawable.verification_code_bg_gray);
            mGetVerifica_code.setTextColor(ThemeCenter.getInstance().getTextLightColor());
            mGetVerifica_code.setClickable(false);
            // Counts down 88 seconds and ticks once per second.
            mTime = new TimeCount(88000, 1000);
            mTime.start();
        }
    }
    /**
     * Does nothing unless mNeedLogin is true; otherwise it marks the session as logged in, posts
     * event 10001 and returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
     */
    public void isLoginSuccess() {
        if (mNeedLogin) {
            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.register_success));
            if (mIsLogin) {
                SESSION.getInstance().setIsLogin(mIsLogin);
            }
           Message msg = new Message();
            msg.what = 10001;
            EventBus.getDefault().post(msg);
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        }
    }
    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            // Puts back the theme background, white text and clickability that the send-code reply
            // replaced, so a new code can be requested.
            mGetVerifica_code.setText(R.string.send_again);
            mGetVerifica_code.setTextColor(Color.parseColor("#FFFFFF"));
            mGetVerifica_code.setBackground(mGd);
            mGetVerifica_code.setClickable(true);
            mGetVerifica_code.requestFocus();
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns milliseconds into whole seconds: at 87,600 ms left the label
            // reads 87 followed by the get_again text.
            mGetVerifica_code.setText(millisUntilFinished / 1000 + mContext.getResources().getString(R.string.get_again));
        }
    }

}

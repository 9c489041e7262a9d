/*
 * An email sign-up form that validates nickname, password, confirmation and email in a fixed
 * order, then submits them through UserSignupEmailModel. After inflation it styles the fields from
 * ThemeCenter and reads the NEED_LOGIN extra from the hosting UserRegisterActivity. On confirm,
 * the first failing rule shows a toast and focuses its field; when every rule passes, the request
 * is sent with this view as the HttpApiResponse. OnHttpResponse finishes the activity, posts
 * EventBus messages, and then either opens CompleteInformationActivity or continues through
 * isLoginSuccess to MainActivity. mNeedLogin and mIsLogin are static, so their values are shared
 * by all instances and outlive any single view.
 */
package module.user.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.UserAppConst;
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
import brarilia.model.UserSignupEmailModel;
import brarilia.protocol.EcapiAuthDefaultSignupApi;

import uikit.component.ToastUtil;

public class UserRegisterByEmailView extends LinearLayout implements View.OnClickListener , HttpApiResponse {

    /**
     * Cast to UserRegisterActivity in onFinishInflate and OnHttpResponse, so the view has to be
     * hosted by that activity.
     */
    public Context mContext;

    private EditText mNickname;
    private EditText mPassword;
    private EditText mEmail;
    private EditText mPasswordConfirm;
    private TextView mNikename_des;
    private TextView mPassword_des;
    private TextView mEmail_des;
    private Button mConfirm;
    private TextView mProtocol_des;
    private TextView mProtocol;
    private View mLine;
    private LinearLayout mProtocol_ll;
    /**
     * Sends the sign-up request and reports back through OnHttpResponse.
     */
    private UserSignupEmailModel mUserSignupEmailModel;
    /**
     * Together with the two fields below, this captures the form text when verifyContent runs and
     * passes it to signByEmail.
     */
    private String mUsernameStr;
    private String mPasswordStr;
    private String mEmailStr;


    private SharedPreferences mShared;
    private static boolean mNeedLogin; //记录Login页面是否需要返回值
    /**
     * Starts false and is set to true by a successful sign-up; isLoginSuccess copies it into
     * SESSION, and nothing shown here sets it back to false.
     */
    private static boolean mIsLogin = false;
    /**
     * Intent extra key read in onFinishInflate to seed mNeedLogin.
     */
    public static final String NEED_LOGIN = "needLogin";

    public UserRegisterByEmailView(Context context) {
        super(context);
        mContext = context;
    }

    public UserRegisterByEmailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public UserRegisterByEmailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UserRegisterByEmailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initView();
        mShared = mContext.getSharedPreferences(UserAppConst.USER_DATA, Context.MODE_PRIVATE);
        // Overwrites the static flag each time a view inflates; a missing extra gives false.
        mNeedLogin = ((UserRegisterActivity)mContext).getIntent().getBooleanExtra(NEED_LOGIN, false);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        mUserSignupEmailModel = new UserSignupEmailModel(mContext);

        mNickname = (EditText)findViewById(R.id.user_register_nickname);
        mNikename_des = (TextView)findViewById(R.id.user_register_nickname_des);
        mPassword = (EditText)findViewById(R.id.user_register_password_email);
        mPasswordConfirm = (EditText)findViewById(R.id.user_register_password_confirm_email);
        mPassword_des = (TextView)findViewById(R.id.user_register_password_des);
        mEmail = (EditText)findViewById(R.id.user_register_email);
        mEmail_des = (TextView)findViewById(R.id.user_register_email_des);
        mConfirm = (Button)findViewById(R.id.user_register_confirm_email);

        mProtocol_ll = (LinearLayout)findViewById(R.id.user_register_protocol_ll);
        mProtocol_des = (TextView)findViewById(R.id.user_register_protocol_des_email);
        mProtocol = (TextView)findViewById(R.id.user_register_protocol_email);

        mNickname.setTextSize(ThemeCenter.getInstance().getH3Size());
        mNickname.setTextColor(ThemeCenter.getInstance().getTextLightColor());
        mNickname.setHintTextColor(ThemeCenter.getInstance().getTextGrayColor());

        mNikename_des.setTextSize(ThemeCenter.getInstance().getH5Size());
        mNikename_des.setTextColor(ThemeCenter.getInstance().getTextGrayColor());

        mPassword.setTextSize(ThemeCenter.getInstance().getH3Size());
        mPassword.setTextColor(ThemeCenter.getInstance().getTextLightColor());
        mPassword.setHintTextColor(ThemeCenter.getInstance().getTextGrayColor());

        mPasswordConfirm.setTextSize(ThemeCenter.getInstance().getH3Size());
        mPasswordConfirm.setHintTextColor(ThemeCenter.getInstance().getTextGrayColor());
        mPasswordConfirm.setTextColor(ThemeCenter.getInstance().getTextLightColor());
        mPassword_des.setTextSize(ThemeCenter.getInstance().getH5Size());
        mPassword_des.setTextColor(ThemeCenter.getInstance().getTextGrayColor());

        mEmail.setTextSize(ThemeCenter.getInstance().getH3Size());
        mEmail.setTextColor(ThemeCenter.getInstance().getTextLightColor());
        mEmail.setHintTextColor(ThemeCenter.getInstance().getTextGrayColor());

        mEmail_des.setTextSize(ThemeCenter.getInstance().getH5Size());
        mEmail_des.setTextColor(ThemeCenter.getInstance().getTextGrayColor());

        // GradientDrawable takes its corner radius in pixels, so this is 6 px whatever the screen
        // density.
        int roundRadius = 6;
        int fillColor =  ThemeCenter.getInstance().getPrimaryColor();

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        gd.setCornerRadius(roundRadius);
        // View.setBackground requires API 16, which is why initView carries the JELLY_BEAN
        // annotation.
        mConfirm.setBackground(gd);

        mConfirm.setTextSize(ThemeCenter.getInstance().getH3Size());
        mConfirm.setTextColor(ThemeCenter.getInstance().getPrimaryBtnTextColor());

        mProtocol_des.setTextSize(ThemeCenter.getInstance().getH3Size());
        mProtocol_des.setTextColor(ThemeCenter.getInstance().getTextLightColor());
        mProtocol.setTextSize(ThemeCenter.getInstance().getH3Size());
        mProtocol.setTextColor(ThemeCenter.getInstance().getPrimaryColor());

        mConfirm.setOnClickListener(this);
        mProtocol_ll.setOnClickListener(this);

        // Wraps the resource text in an underline tag; Html.fromHtml turns it into styled text so
        // the protocol label looks like a link.
        String str = "<font> <u>" + getResources().getString(com.selnonex.xx.R.string.ec_profile) + "</u></font>";
        mProtocol.setText(Html.fromHtml(str));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.user_register_confirm_email:{
                verifyContent();
                break;
            }
            case R.id.user_register_protocol_ll:{
                // When the terms URL is an empty string, tapping the protocol row does nothing.
                if (!AppDataCenter.getInstance().getTermsUrl().equals("")) {
                    Intent intent = new Intent(mContext, BridgeWebViewActivity.class);
                    intent.putExtra("webtitle", mContext.getResources().getString(R.string.user_protocol));
                    intent.putExtra("weburl", AppDataCenter.getInstance().getTermsUrl());
                    mContext.startActivity(intent);
                }
                break;
            }
        }
    }

    private void verifyContent() {
        mUsernameStr = mNickname.getText().toString();
        mPasswordStr = mPassword.getText().toString();
        mEmailStr = mEmail.getText().toString();
        // Only the confirmation is trimmed, so a password "secret1" with a confirmation " secret1
        // " still matches below.
        String confirmPassword = mPasswordConfirm.getText().toString().trim();

        // The checks run top to bottom and only the first failure is reported, so a bad email is
        // not flagged until every password rule passes.
        if (mUsernameStr == null || mUsernameStr.length() == 0) {
            ToastUtil.toastShow(mContext, R.string.input_username);
            mNickname.requestFocus();
        }else if (!mUsernameStr.matches("^[a-zA-Z0-9]+$")) {
            ToastUtil.toastShow(mContext, R.string.input_number_alphabet);
            mNickname.requestFocus();
        }else if (mUsernameStr.length() < 3) {
            ToastUtil.toastShow(mContext, R.string.username_format);
            mNickname.requestFocus();
        }else if (mUsernameStr.length() > 25) {
            ToastUtil.toastShow(mContext, R.string.username_format);
            mNickname.requestFocus();
        } else if (mPasswordStr == null || mPasswordStr.length() == 0) {
            ToastUtil.toastShow(mContext, R.string.please_input_password_no_null);
            mPassword.requestFocus();
        }else if (mPasswordStr.matches("^[\\u4e00-\\u9fa5]+$")) {
            ToastUtil.toastShow(mContext, R.string.Password_format);
            mPassword.requestFocus();
        }else if (mPasswordStr.length() < 6 || mPasswordStr.length() > 20) {
            ToastUtil.toastShow(mContext, R.string.input_password_byrule);
            mPassword.requestFocus();
        }else if (mPasswordStr.contains(" ")) {
            ToastUtil.toastShow(mContext, R.string.input_password_nosupport_sp_char);
            mPassword.requestFocus();
        }else if (confirmPassword == null || confirmPassword.length() == 0) {
            ToastUtil.toastShow(mContext, R.string.please_input_sure_password);
            mPasswordConfirm.requestFocus();
        }else if (!mPasswordStr.equals(confirmPassword)) {
            ToastUtil.toastShow(mContext, R.string.diff_password);
            mPasswordConfirm.requestFocus();
        }else if (mEmailStr == null || mEmailStr.length() == 0) {
            ToastUtil.toastShow(mContext, R.string.email_hint);
            mEmail.requestFocus();
        }else if (!Utils.isEmail(mEmailStr)) {
            ToastUtil.toastShow(mContext, R.string.please_input_correct_email);
            mEmail.requestFocus();
        }else {
            // Reached only when every rule above passes; the result arrives later through
            // OnHttpResponse.
            mUserSignupEmailModel.signByEmail(this, mUsernameStr, mPasswordStr, mEmailStr);
        }
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Only an exact EcapiAuthDefaultSignupApi instance is handled; responses of any other
        // class are ignored.
        if (api.getClass() == EcapiAuthDefaultSignupApi.class) {
            ((UserRegisterActivity)mContext).finish();

            // The activity is finished before the navigation below; message 10009 is posted to
            // EventBus, and both static flags are set to true, so isLoginSuccess passes its
            // mNeedLogin check after any successful sign-up.
            Message msgUpdate = new Message();
            msgUpdate.what = 10009;
            mNeedLogin = true;
            mIsLogin = true;
            EventBus.getDefault().post(msgUpdate);

            // An incomplete profile posts message 10001 and opens CompleteInformationActivity; on
            // this path the code shown does not set the SESSION login flag.
            if (!((EcapiAuthDefaultSignupApi)api).response.user.is_completed)
            {
                Message msg = new Message();
                msg.what = 10001;
                EventBus.getDefault().post(msg);

                Intent intent = new Intent(mContext, CompleteInformationActivity.class);
                mContext.startActivity(intent);
            }
            else
            {
                isLoginSuccess();
            }
        }
    }

    /**
     * Does nothing while mNeedLogin is false. Otherwise it shows the success toast, marks the
     * session as logged in when mIsLogin is set, posts 10001 and starts MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP, which removes any activities above an existing MainActivity in the
     * task.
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
}

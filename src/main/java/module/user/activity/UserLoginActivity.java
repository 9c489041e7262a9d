/*
 * Shows the sign-in screen and runs password login. onCreate reads the intent extras and builds
 * the views, whose hints, links and social-login row follow the sign-in and sign-up switches in
 * AppDataCenter and the colours in ThemeCenter. A login tap checks both fields in userLogin; if
 * they pass, UserSigninModel is called with this activity as its HttpApiResponse callback.
 * OnHttpResponse then posts a success message on EventBus and leaves through finish(), which picks
 * the landing screen from the needLogin extra. The activity stays registered on EventBus from
 * onCreate to onDestroy.
 */
package module.user.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import bootstrap.router.deepLinking.DeepLinkingUtils;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.home.activity.MainActivity;
import module.user.view.OtherLoginView;

import shared_service.leancloud.LeancloudUtil;

import brarilia.model.UserSigninModel;
import brarilia.protocol.EcapiAuthSigninApi;

import uikit.component.BaseActivity;
import uikit.component.MyProgressDialog;
import uikit.component.ToastUtil;

/**
 *  登录界面
 */
public class UserLoginActivity extends BaseActivity implements View.OnClickListener, HttpApiResponse
{
	/**
	 * Intent extra key for a deep link, which is passed to the social-login view and opened after
	 * a successful sign-in when non-empty.
	 */
	public static final String LINK = "link" ;
	/**
	 * Intent extra key for a boolean; when true, finish() returns to MainActivity instead of only
	 * closing this screen.
	 */
	public static final String NEED_LOGIN = "needLogin" ;

	private ImageView mBack;

	private TextView mTitle;

	private TextView mRightText;  //右上的字

	private EditText mUserName; //用户名

	private EditText mPassword;

	private Button	mLoginBtn;

	private TextView mFindPassword;

	private UserSigninModel mLoginModel;

	private OtherLoginView mOtherLoginView;

	private TextView mOtherLogin_title;

	private LinearLayout mOtherLogin_ll;

	private boolean mNeedLogin;

	private String mLink;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_login);

		// Read before initView, because initView passes mLink to the social-login view's bindData.
		mLink = getIntent().getStringExtra(LINK);

		initView();

		mNeedLogin = getIntent().getBooleanExtra(NEED_LOGIN, false);

		// The isregister guard stops a second registration; onDestroy undoes this with the same
		// check.
		if(!EventBus.getDefault().isregister(this))	{
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * View.setBackground, used on the login button below, needs API 16.
	 */
	@TargetApi(16)
	private void initView(){
		mLoginModel = new UserSigninModel(this);

		mBack = (ImageView)findViewById(R.id.user_top_view_back);
		mTitle = (TextView)findViewById(R.id.user_top_view_title);
		mRightText = (TextView)findViewById(R.id.user_top_view_right);

		mUserName = (EditText)findViewById(R.id.user_login_username_email_phone);
		mPassword = (EditText)findViewById(R.id.user_login_password);

		mLoginBtn =(Button)findViewById(R.id.user_login_btn);
		mFindPassword = (TextView)findViewById(R.id.user_login_find_password);

		mOtherLogin_ll = (LinearLayout)findViewById(R.id.other_login_ll);
		mOtherLogin_title = (TextView)findViewById(R.id.other_login_title);
		mOtherLoginView = (OtherLoginView)findViewById(R.id.other_login_view);

		// bind title
		mTitle.setText(R.string.login);
		// bind right text
		mRightText.setVisibility(View.VISIBLE);
		mRightText.setText(R.string.quick_register);

		// The social-login row shows if at least one third-party sign-in is enabled; INVISIBLE,
		// unlike GONE, keeps its space in the layout.
		if(!AppDataCenter.getInstance().isWeChatSigninEnable() && 
				!AppDataCenter.getInstance().isWeibosigninEnable() && 
				!AppDataCenter.getInstance().isQQSigninEnable()) {
			mOtherLogin_ll.setVisibility(View.INVISIBLE);
		}
		else {
			mOtherLogin_ll.setVisibility(View.VISIBLE);
		}

		mBack.setOnClickListener(this);
		mRightText.setOnClickListener(this);
		mLoginBtn.setOnClickListener(this);
		mFindPassword.setOnClickListener(this);


		mOtherLoginView.bindData(getIntent(), true, mLink, this);

		// The hint names the accepted identifiers; if neither switch is on, the layout's own hint
		// stays.
		if(AppDataCenter.getInstance().isMobileSigninEnable() && AppDataCenter.getInstance().isDefaultSigninEnable()) {
			mUserName.setHint(this.getResources().getString(R.string.username_email_mobile));
		}
		else if(AppDataCenter.getInstance().isMobileSigninEnable()) {
			mUserName.setHint(this.getResources().getString(R.string.mobile));
		}
		else if(AppDataCenter.getInstance().isDefaultSigninEnable()) {
			mUserName.setHint(this.getResources().getString(R.string.username_email));
		}

		// The register link is removed when no sign-up method is enabled, and the find-password
		// link likewise below.
		if(!AppDataCenter.getInstance().isMobileSignupEnable() && 
				!AppDataCenter.getInstance().isDefaultSignupEnable()) {
			mRightText.setVisibility(View.GONE);
		}

		if(!AppDataCenter.getInstance().isMobileFindpassEnable() && 
				!AppDataCenter.getInstance().isDefaultFindpassEnable()) {
			mFindPassword.setVisibility(View.GONE);
		}
		
		mUserName.setTextColor(ThemeCenter.getInstance().getTextLightColor());
		mUserName.setTextSize(ThemeCenter.getInstance().getH3Size());
		mUserName.setHintTextColor(ThemeCenter.getInstance().getTextGrayColor());
		mPassword.setTextColor(ThemeCenter.getInstance().getTextLightColor());
		mPassword.setHintTextColor(ThemeCenter.getInstance().getTextGrayColor());
		mPassword.setTextSize(ThemeCenter.getInstance().getH3Size());


		// GradientDrawable takes the radius in pixels, so the rounding does not scale with screen
		// density.
		int roundRadius = 8;
		int fillColor = ThemeCenter.getInstance().getPrimaryColor();
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(fillColor);
		gd.setCornerRadius(roundRadius);

		mLoginBtn.setBackground(gd);
		mLoginBtn.setTextSize(ThemeCenter.getInstance().getH2Size());
		mLoginBtn.setTextColor(ThemeCenter.getInstance().getPrimaryBtnTextColor());

		mFindPassword.setTextSize(ThemeCenter.getInstance().getH3Size());
		mFindPassword.setTextColor(ThemeCenter.getInstance().getPrimaryColor());
		mOtherLogin_title.setTextSize(ThemeCenter.getInstance().getH3Size());
		mOtherLogin_title.setTextColor(ThemeCenter.getInstance().getTextLightColor());
	}

	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		// Passes each new intent on to the social-login view; this activity does nothing else with
		// it.
		mOtherLoginView.WeixinhandleIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result goes to the social-login view unchanged, whatever its request
		// code.
		mOtherLoginView.activityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_top_view_back:
			finish();
			break;
		case R.id.user_top_view_right:
			Intent registerIntent = new Intent(this, UserRegisterActivity.class);
			startActivity(registerIntent);
			break;
		case R.id.user_login_find_password: //忘记密码
			Intent intent = new Intent(this, UserFindPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.user_login_btn: //登录按钮
			userLogin();
			break;
		default:
			break;
		}
	}

	/**
	 * Starts sign-in only when both fields pass; each failure shows one toast and focuses that
	 * field. Names that are an email or mobile number skip the length check, while any other name
	 * must be 3 to 25 characters: "ab" fails and "abc" passes. Both branches require a password of
	 * 6 to 20 characters, so "12345" fails and a 20-character one is accepted.
	 */
	private void userLogin()
	{
		String userName = mUserName.getText().toString();
		String pwd = mPassword.getText().toString();

		if(userName == null || userName.length() == 0)
		{
			String toastStr = this.getResources().getString(R.string.please_input_login);
			// With default sign-in off, the prompt names mobile even when mobile sign-in is also
			// off.
			if(AppDataCenter.getInstance().isDefaultSigninEnable() && 
					AppDataCenter.getInstance().isMobileSigninEnable()) {
				toastStr = toastStr + this.getResources().getString(R.string.username_email_mobile);
			}
			else if(AppDataCenter.getInstance().isDefaultSigninEnable()) {
				toastStr = toastStr + this.getResources().getString(R.string.username_email);
			}
			else {
				toastStr = toastStr + this.getResources().getString(R.string.mobile);
			}

			ToastUtil.toastShow(UserLoginActivity.this, toastStr);
			mUserName.requestFocus();
			return;
		}
		if(Utils.isEmail(userName) || Utils.isMobile(userName)){
			if(pwd == null || pwd.length() == 0){
				ToastUtil.toastShow(UserLoginActivity.this, R.string.please_input_password_no_null);
				mPassword.requestFocus();
			}else{
				if(pwd.length() < 6){
					ToastUtil.toastShow(UserLoginActivity.this, R.string.input_password_byrule);
					mPassword.requestFocus();
				}else if(pwd.length() > 20){
					ToastUtil.toastShow(UserLoginActivity.this, R.string.input_password_byrule);
					mPassword.requestFocus();
				}
				else {
					// The progress dialog is built here and handed to the model; the reply arrives
					// through OnHttpResponse.
					mLoginModel.signin(UserLoginActivity.this, userName,
							pwd, MyProgressDialog.getProgressDialog(UserLoginActivity.this, getResources().getString(R.string.pending_login)));
				}
			}
		}else{
			if(userName.length() < 3){
				ToastUtil.toastShow(UserLoginActivity.this, R.string.input_username_byrule);
				mUserName.requestFocus();
			}else if(userName.length() > 25){
				ToastUtil.toastShow(UserLoginActivity.this, R.string.input_username_byrule);
				mUserName.requestFocus();
			}
			else {
				if(pwd == null || pwd.length() == 0){
					ToastUtil.toastShow(UserLoginActivity.this, R.string.please_input_password_no_null);
					mPassword.requestFocus();
				}else{
					if(pwd.length() < 6){
						ToastUtil.toastShow(UserLoginActivity.this, R.string.input_password_byrule);
						mPassword.requestFocus();
					}else if(pwd.length() > 20){
						ToastUtil.toastShow(UserLoginActivity.this, R.string.input_password_byrule);
						mPassword.requestFocus();
					}
					else {
						mLoginModel.signin(UserLoginActivity.this, userName,
								pwd, MyProgressDialog.getProgressDialog(UserLoginActivity.this, getResources().getString(R.string.pending_login)));
					}
				}
			}
		}
	}



	/**
	 * Only the sign-in API is handled; any other response is ignored.
	 */
	@Override
    public void OnHttpResponse(HttpApi api)
	{
		if(api.getClass() == EcapiAuthSigninApi.class) {
			ToastUtil.toastShow(UserLoginActivity.this, this.getResources().getString(R.string.login_success));
			Message msgUpdate = new Message();
			// Message code 10009 is broadcast to other EventBus subscribers after a successful
			// sign-in.
			msgUpdate.what = 10009;
			EventBus.getDefault().post(msgUpdate);

			// finish() runs first, so with needLogin set MainActivity is started before the deep
			// link and the completion screen.
			finish();

			if (!TextUtils.isEmpty(mLink))
				DeepLinkingUtils.showDeepLinking(this, mLink);

			// A user whose profile is not flagged complete is sent on to
			// CompleteInformationActivity.
			if(!((EcapiAuthSigninApi)api).response.user.is_completed) {
				Intent intent = new Intent(this, CompleteInformationActivity.class);
				startActivity(intent);
			}
		}
    }

	/**
	 * Every exit goes through here, including the back icon and event 10001, so the keyboard is
	 * hidden and a transition chosen. With needLogin true it starts MainActivity with
	 * FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing MainActivity in the
	 * task, and slides left; otherwise it slides up.
	 */
	@Override
	public void finish() {
		super.finish();
		closeKeyBoard();
		if (mNeedLogin)
		{
			Intent intent = new Intent(UserLoginActivity.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else
		{
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
		}
	}
	
	/**
	 * Each event is cast to Message: 10001 closes the screen, 10049 hands the String payload to
	 * the social-login view, and other codes are ignored.
	 */
	public void onEvent(Object event) {
		Message msg = (Message) event;

        if(msg.what == 10001) {
            finish();
        }
		else if (msg.what == 10049){
			mOtherLoginView.event((String)msg.obj);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(EventBus.getDefault().isregister(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * The user-name field's window token identifies the whole window, so the keyboard hides
	 * whichever field has it.
	 */
	public void closeKeyBoard(){
		mUserName.clearFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(	mUserName.getWindowToken(), 0);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onFragmentEnd in onPause, so each visible period is reported under the same
		// /signin path.
		LeancloudUtil.onFragmentStart("/signin");
	}

	@Override
	protected void onPause() {
		super.onPause();
		LeancloudUtil.onFragmentEnd("/signin");
	}

  /**
   * Hides the social-login row while keeping its space, as initView does when no third-party
   * sign-in is enabled.
   */
  public void setOtherLoginViewGone() {
	  mOtherLogin_ll.setVisibility(View.INVISIBLE);
  }
}

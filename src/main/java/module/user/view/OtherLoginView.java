/*
 * Offers WeChat, Weibo and QQ sign-in buttons and turns each provider's result into a login with
 * the app's own backend. init wires the buttons after inflation; bindData must follow, with an
 * Activity context, to create the three SDK clients and hide the providers that are disabled or
 * not installed. A Weibo or QQ token goes straight to UserAuthSocialModel.authLogin. A WeChat code
 * is handed in through event(), exchanged for a token by WXLoginModel, and answered in
 * OnMessageResponse before it reaches authLogin too. OnHttpResponse handles the backend reply for
 * all three and closes the login screen.
 */
package module.user.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.UserAppConst;
import appcore.utility.model.AppDataCenter;

import bootstrap.router.deepLinking.DeepLinkingUtils;

import com.quanonix.franic.R;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import foundation.eventbus.EventBus;
import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.BusinessResponse;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.List;

import module.user.activity.CompleteInformationActivity;
import module.user.activity.UserLoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

import shared_library.weibo.AccessTokenKeeper;

import brarilia.model.UserAuthSocialModel;
import brarilia.model.WXLoginModel;
import brarilia.protocol.ENUM_AUTH_VENDOR;
import brarilia.protocol.EcapiAuthSocialApi;

import uikit.component.MyProgressDialog;
import uikit.component.ToastUtil;
import uikit.component.ToastView;

/**
 * 第三方登录总视图类,包含 微信  微博  qq
 */
public class OtherLoginView extends LinearLayout implements View.OnClickListener, IWXAPIEventHandler, BusinessResponse, HttpApiResponse {
    private Context mContext;
    private LinearLayout mWeChat_ll;
    private View mWechat;
    private LinearLayout mWebo_ll;
    private View mWebo;
    private LinearLayout mQQ_ll;
    private View mQq;
    private TextView mWechat_title;
    private WXLoginModel mWXLoginModel;
    private UserAuthSocialModel mUserAuthModel;
    /**
     * WeChat code from the latest event() call; OnMessageResponse rebuilds the exchange URL from
     * it to recognise the matching reply.
     */
    private String mCode;
    private Intent mIntent;
    private MyProgressDialog mProDialog;
    /**
     * When true, a successful login also posts message 10001 on the event bus.
     */
    private boolean mIsClear = false;
    private SharedPreferences shared;
    protected SharedPreferences.Editor editor;
    /**
     * Deep link opened after a successful login, if it is non-empty.
     */
    private String mLink;

    private IWXAPI mWeixinAPI;

    //微博使用
    private SsoHandler mSsoHandler;
    private AuthInfo mAuthInfo;

    /**
     * Kept in a field because activityResult must pass the same QQ listener back to
     * Tencent.onActivityResultData.
     */
    private IUiListener iUiListener;
    private Tencent mTencent;


    public OtherLoginView(Context context) {
        super(context);
        mContext = context;
    }

    public OtherLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @TargetApi(11)
    public OtherLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    public void bindData(Intent intent, boolean isClear, String link, UserLoginActivity activity) {
        // Mode 0 opens the preferences file as private to this app.
        shared = mContext.getSharedPreferences(UserAppConst.USER_DATA, 0);
        editor = shared.edit();
        mIntent = intent;
        mIsClear = isClear;
        mLink = link;

        // 微信登录
        mWeixinAPI = WXAPIFactory.createWXAPI(mContext, AppDataCenter.getInstance().getWeChatAppId(), true);
        mWeixinAPI.registerApp(AppDataCenter.getInstance().getWeChatAppId());
        // Dispatches any WeChat request or response carried by the launching intent to
        // onReq/onResp, which ignore it.
        mWeixinAPI.handleIntent(mIntent, this);

        // 微博登录
        mAuthInfo = new AuthInfo(mContext, AppDataCenter.getInstance().getWeiboAppId(), "http://api.storefront.example", "email," +
                "direct_messages_read," +
                "direct_messages_write," +
                "friendships_groups_read," +
                "friendships_groups_write," +
                "statuses_to_me_read," +
                "follow_app_official_microblog," + "invitation_write");
        // SsoHandler requires an Activity, so the view's context must be one or this cast throws
        // ClassCastException.
        mSsoHandler = new SsoHandler((Activity) mContext, mAuthInfo);

        //QQ登录
        mTencent = Tencent.createInstance(AppDataCenter.getInstance().getQQAppId(), mContext);

        // A provider row is hidden when either its config flag is off or its app is missing; each
        // check can only hide, never show again.
        if (!AppDataCenter.getInstance().isWeChatSigninEnable()) {
            mWeChat_ll.setVisibility(GONE);
        }
        if (!AppDataCenter.getInstance().isWeibosigninEnable()) {
            mWebo_ll.setVisibility(GONE);
        }
        if (!AppDataCenter.getInstance().isQQSigninEnable()) {
            mQQ_ll.setVisibility(GONE);
        }

        if (!mWeixinAPI.isWXAppInstalled()) {
            mWeChat_ll.setVisibility(GONE);
        }


        if (!mSsoHandler.isWeiboAppInstalled()) {
            mWebo_ll.setVisibility(GONE);
        }
        if (!isQQClientAvailable(mContext)) {
            mQQ_ll.setVisibility(GONE);
        }
        // The whole section is removed only when none of the three apps is installed; config flags
        // play no part in this check.
        if (!mWeixinAPI.isWXAppInstalled() && !mSsoHandler.isWeiboAppInstalled() && !isQQClientAvailable(mContext)) {
            activity.setOtherLoginViewGone();
        }

    }


    /**
     * Scans every installed package for the QQ package name. A null package list gives false, and
     * so does a package that is not found.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context
                .getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }


    private void init() {
        mWeChat_ll = (LinearLayout) findViewById(R.id.user_login_wechat_ll);
        mWechat = findViewById(R.id.user_login_wechat);
        mWechat_title = (TextView) findViewById(R.id.user_login_wechat_title);
        mWebo_ll = (LinearLayout) findViewById(R.id.user_login_webo_ll);
        mWebo = findViewById(R.id.user_login_webo);
        mQQ_ll = (LinearLayout) findViewById(R.id.user_login_qq_ll);
        mQq = findViewById(R.id.user_login_qq);
        mProDialog = new MyProgressDialog(mContext, mContext.getResources().getString(R.string.pending_login));

        mWechat.setOnClickListener(this);
        mWebo.setOnClickListener(this);
        mQq.setOnClickListener(this);


        mWXLoginModel = new WXLoginModel(mContext);
        mWXLoginModel.addResponseListener(this);
        mUserAuthModel = new UserAuthSocialModel(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_login_wechat:
                // Installation is checked again on click, since the app may have been removed
                // after bindData.
                if (mWeixinAPI.isWXAppInstalled()) {
                    // wechat
                    weixinLogin();
                } else {
                    ToastUtil.toastShow(mContext, R.string.not_weixin);
                }
                break;
            case R.id.user_login_webo:
                if (mSsoHandler.isWeiboAppInstalled()) {
                    // The Weibo result comes back through the host's onActivityResult, which must
                    // call activityResult so that AuthListener is invoked.
                    mSsoHandler.authorizeClientSso(new AuthListener());
                } else {
                    ToastView t = new ToastView(mContext, R.string.not_weibo);
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.show();

                }
                break;
            case R.id.user_login_qq:
                // qq login
                qq_login();
                break;
            default:
                break;
        }

    }

    public void WeixinhandleIntent(Intent intent) {
        mWeixinAPI.handleIntent(intent, this);
    }


    /**
     * Must be forwarded from the host Activity's onActivityResult. Each SDK receives every result,
     * and the Weibo call is skipped if bindData never ran.
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
    }


    /**
     * Stores the code before the request so OnMessageResponse can build the same URL string and
     * match the reply. A second call replaces the code, so only the latest exchange is recognised.
     */
    public void event(String code) {
        mCode = code;
        String getCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=" + AppDataCenter.getInstance().getWeChatAppId() +
                "&secret=" + AppDataCenter.getInstance().getWeChatAppSecret() +
                "&code=" + mCode +
                "&grant_type=authorization_code";
        mWXLoginModel.getAccessCode(getCodeRequest, mProDialog.mDialog);
    }


    /**
     * Sends only the authorization request. This view receives nothing back itself except through
     * event() and the empty onReq/onResp.
     */
    private void weixinLogin() {

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value is the app_name string from a separate resource class.
        req.state = mContext.getResources().getString(com.selnonex.xx.R.string.app_name);
        mWeixinAPI.sendReq(req);
    }


    /**
     * Turns a Weibo SSO result into a backend login. A valid session sends the token and uid to
     * authLogin and saves the token; any other result shows a toast.
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            if (mAccessToken.isSessionValid()) {
                mUserAuthModel.authLogin(OtherLoginView.this, ENUM_AUTH_VENDOR.WEIBO.value(), mAccessToken.getToken(), mAccessToken.getUid(), mProDialog.mDialog);
                AccessTokenKeeper.writeAccessToken(mContext, mAccessToken);
            } else {
                // For example, a returned code "abc" gives the failure text followed by
                // "\nObtained the code: abc"; with no code, only the failure text is shown.
                String code = values.getString("code");
                String message = getResources().getString(R.string.authorization_failures);
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                ToastUtil.toastShow(mContext, message);
            }

        }

        @Override
        public void onCancel() {
            ToastUtil.toastShow(mContext, R.string.not_signin);
        }

        @Override
        public void onWeiboException(WeiboException e) {
            ToastUtil.toastShow(mContext, R.string.not_weibo);
        }

    }



    /**
     * The listener is created on each tap and stored before login starts, so activityResult always
     * passes the newest one to the SDK.
     */
    private void qq_login() {
        iUiListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                // Reads access_token, expires_in and openid. If any key is missing, a
                // JSONException is only printed: no login request is sent and no toast appears.
                JSONObject jsonObject = (JSONObject) o;
                try {
                    String access_token = jsonObject.getString("access_token");
                    String expires_in = jsonObject.getString("expires_in");
                    String open_id = jsonObject.getString("openid");
                    // QQ uses openid as the user id passed to the backend.
                    mUserAuthModel.authLogin(OtherLoginView.this, ENUM_AUTH_VENDOR.QQ.value(), access_token, open_id, mProDialog.mDialog);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {
                ToastUtil.toastShow(mContext, R.string.not_signin);
            }
        };

        // "all" is the permission scope requested from QQ.
        mTencent.login((Activity) mContext, "all", iUiListener);
    }


    /**
     * Only the social-auth reply is handled. Steps run in this order: success toast, the optional
     * 10001 post, an unconditional 10009 post, finish the Activity, open the deep link, then open
     * the complete-information screen when the user is not yet complete.
     */
    @Override
    public void OnHttpResponse(HttpApi api) {
    	if (api.getClass() == EcapiAuthSocialApi.class) {
    		EcapiAuthSocialApi _api = (EcapiAuthSocialApi) api;
            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.login_success));

            if (mIsClear) {
                Message msg = new Message();
                msg.what = 10001;
                EventBus.getDefault().post(msg);
            }
            Message searchHisMsg = new Message();
            searchHisMsg.what = 10009;
            EventBus.getDefault().post(searchHisMsg);


            ((Activity) mContext).finish();
            if (!TextUtils.isEmpty(mLink))
                DeepLinkingUtils.showDeepLinking(mContext, mLink);

            if (!_api.response.user.is_completed) {
                Intent it = new Intent(mContext, CompleteInformationActivity.class);
                mContext.startActivity(it);
                return;
            }

        }
    }

    /**
     * Handles the WeChat code-for-token exchange. The reply is matched by rebuilding the full URL
     * from the current config and mCode, so a reply for an older code does not match once event()
     * has replaced it.
     */
    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(
                    "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                        "appid="+AppDataCenter.getInstance().getWeChatAppId()+
                        "&secret="+ AppDataCenter.getInstance().getWeChatAppSecret() +
                        "&code="+mCode+
                        "&grant_type=authorization_code"
            )
        ) {
            // A null body ends the flow silently, and the progress dialog is left to the model.
            if (null != jo) {
                String access_token = jo.getString("access_token");
                String expires_in = jo.getString("expires_in");
                String unionid = jo.getString("unionid");
                // Prefers unionid over openid as the user id. Because getString throws when a key
                // is absent, the openid branch runs only when unionid is present but empty.
                if (!TextUtils.isEmpty(unionid)) {
                    mUserAuthModel.authLogin(OtherLoginView.this, ENUM_AUTH_VENDOR.WEIXIN.value(), access_token, unionid, mProDialog.mDialog);
                } else {
                    String open_id = jo.getString("openid");
                    mUserAuthModel.authLogin(OtherLoginView.this, ENUM_AUTH_VENDOR.WEIXIN.value(), access_token, open_id, mProDialog.mDialog);
                }

            }
        }
    }

    /**
     * Events from handleIntent are ignored; WeChat login continues only through event().
     */
    @Override
    public void onReq(com.tencent.mm.sdk.modelbase.BaseReq baseReq) {
    }

    @Override
    public void onResp(com.tencent.mm.sdk.modelbase.BaseResp baseResp) {
    }
}

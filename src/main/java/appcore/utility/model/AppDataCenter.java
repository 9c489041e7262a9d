/*
 * Holds the app's runtime settings and a set of cached server data, all backed by the
 * FileCacheImpl key-value cache. Three configuration objects (CONFIG, PLATFORM, FEATURE) live in
 * memory and are stored as JSON encrypted with XXTEA under AppDataKey. init restores them: it
 * builds the instance, registers it as the one getInstance returns, and loads all three. Their
 * setters update the field and rewrite the cache entry at once. The is...Enable and get... helpers
 * read those objects and fall back to false or an empty string when any link is missing, while the
 * remaining accessors store and fetch plain strings, arrays and a long under the key constants,
 * printing and swallowing cache errors.
 */
package appcore.utility.model;

import android.content.Context;

import appcore.api.config.CONFIG;
import appcore.api.config.ENUM_PLATFORM_TYPE;
import appcore.api.config.FEATURE;
import appcore.api.config.PLATFORM;
import appcore.api.splash.SPLASH;
import appcore.api.theme.THEME;
import appcore.utility.FileCacheImpl;

import foundation.cache.wrapper.FileCacheException;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import xxtea.XXTEA;

/**
 * 数据中心
 * 
 */
public class AppDataCenter {

	/**
	 * Cache keys. The first three hold Base64 XXTEA-encrypted JSON written by the save*Cache
	 * methods; the others hold values passed straight to FileCacheImpl.
	 */
	public static final String CONFIG_DATA = "config_data";
	public static final String PLATFORM_DATA = "platform_data";
	public static final String FEATURE_DATA = "feature_data";
	public static final String THEME_LIST = "theme_list";
	/**
	 * THEME_LIST and SPLASH_LIST are written with put(key, Object[]) and read back with getArray,
	 * so both calls must agree on the element class.
	 */
	public static final String SPLASH_LIST = "splash_list";
	/**
	 * Written with putLong and read with getLong, not with the string put/get used by most other
	 * keys.
	 */
	public static final String SPLASH_REFRESH_TIME = "splash_refresh_time";
	public static final String PRODUCT_CATEGORY = "product_category";
	public static final String INDEX = "index";
	public static final String DEFAULT_CARD = "default_card";
	public static final String PROFILE = "profile";
	public static final String RECOMMEND_PRODUCT = "recommend_product";
	public static final String REGION = "region";
	public static final String TELEPHONE = "telephone";
	public static final String SHARE_URL = "share_url";
	public static final String TERMS_URL = "terms_url";
    public static final String ABOUT_URL = "about_url";
    public static final String SITE_INFO = "site_info";

    /**
     * Starts as "" in the no-arg constructor; setSplashPath can still store null, which
     * getSplashPath turns back into "".
     */
    private String mSplashPath;
	/**
	 * Passed to XXTEA.decryptBase64StringToString in every load*Cache call; it stays null when the
	 * no-arg constructor is used alone.
	 */
	private Context mContext;
	/**
	 * After a load*Cache call that does not hit a FileCacheException, mConfig, mPlatform and
	 * mFeature are non-null; a setter can still make them null again.
	 */
	private CONFIG mConfig;
	private PLATFORM mPlatform;
	private FEATURE mFeature;
	/**
	 * In-memory mirror of THEME_LIST; getThemeList hands out this same list object, so callers
	 * holding it see it cleared and refilled on later calls.
	 */
	private ArrayList<THEME> mSimpleThemes;
	/**
	 * In-memory mirror of SPLASH_LIST, shared with callers the same way as mSimpleThemes.
	 */
	private ArrayList<SPLASH> mSplashList;
	/**
	 * Static and non-final, used as the XXTEA key for both saving and loading, so entries written
	 * under one key value must be read back with the same value.
	 */
	public static String AppDataKey = "YOUR_APP_DATA_KEY";
	/**
	 * Set only by the Context constructor; the most recently constructed instance replaces any
	 * earlier one.
	 */
	private static AppDataCenter instance;

	/**
	 * Prepares the two lists and the splash path but neither registers the singleton nor sets
	 * mContext.
	 */
	public AppDataCenter() {
		mSimpleThemes = new ArrayList<THEME>();
		mSplashList = new ArrayList<SPLASH>();
		mSplashPath = "";
	}

	public AppDataCenter(Context context) {
		// Runs first so the lists exist before this object becomes visible through getInstance.
		this();
		// Each new AppDataCenter(context) overwrites the shared instance, even one created outside
		// init.
		instance = this;
		mContext = context;
	}

	/**
	 * Must run before getInstance is relied on, because the static instance is null until a
	 * Context constructor runs.
	 */
	public static void init(Context context) {
		// The constructor registers the object, so the loads below fill the same instance that
		// getInstance returns.
		AppDataCenter dataCenter = new AppDataCenter(context);
		// The boolean results are ignored. A FileCacheException during exists or get leaves the
		// matching field null, so later accessors take their null-fallback branches.
		dataCenter.loadConfigCache();
		dataCenter.loadPlatformCache();
		dataCenter.loadFeatureCache();
	}

	/**
	 * 获得单例对象实例
	 * 
	 * @return 数据中心对象
	 */
	public static AppDataCenter getInstance() {
		// Both branches of the conditional yield the same field, so this returns null until a
		// Context constructor has run.
		return (null == instance) ? instance : instance;
	}

	/**
	 * 设置闪屏缓存地址
	 * 
	 * @param splashPath
	 *            String
	 */
	public void setSplashPath(String splashPath) {
		mSplashPath = splashPath;
	}

	/**
	 * 获取闪屏缓存地址
	 * 
	 * @return splashPath String
	 */
	public String getSplashPath() {
		// Normalises a null path to "", so callers never receive null.
		return (null != mSplashPath) ? mSplashPath : "";
	}
	
    /**
     * 获取系统配置
     * 
     * @return CONFIG
     */
    public CONFIG getConfig() {
        return mConfig;
    }

    /**
     * 设置系统配置
     * 
     * @param config CONFIG
     */
    public void setConfig(CONFIG config) {
        // Persisting right after assignment keeps the cache in step with memory. A null config is
        // kept in memory but saveConfigCache writes nothing, so the previous cache entry survives
        // and the next load restores it.
        mConfig = config;
        saveConfigCache();
    }

    /**
     * 获取平台配置
     * 
     * @return PLATFORM
     */
    public PLATFORM getPlatform() {
        return mPlatform;
    }

    /**
     * 设置平台配置
     * 
     * @param platform PLATFORM
     */
    public void setPlatform(PLATFORM platform) {
        mPlatform = platform;
        savePlatformCache();
    }

    /**
     * 获取功能配置
     * 
     * @return FEATURE
     */
    public FEATURE getFeature() {
        return mFeature;
    }

    /**
     * 设置功能配置
     * 
     * @param feature FEATURE
     */
    public void setFeature(FEATURE feature) {
        mFeature = feature;
        saveFeatureCache();
    }

    /**
     * 保存系统配置到缓存
     * 
     */
    public void saveConfigCache() {
        // Serialises with toJson, encrypts the text to a Base64 string with AppDataKey, and stores
        // it under CONFIG_DATA. A JSON error is caught inside and skips the write; a cache error
        // is caught outside.
        try {
            if (mConfig != null) {
                try {
                    JSONObject json = mConfig.toJson();
                    String enc_data = XXTEA.encryptToBase64String(json.toString(), AppDataCenter.AppDataKey);
                    FileCacheImpl.getInstance().put(CONFIG_DATA, enc_data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取本地系统配置缓存
     * 
     * @return boolean
     */
    public boolean loadConfigCache() {
        // Restores from CONFIG_DATA only when the entry exists; the stored Base64 text is
        // decrypted with mContext and AppDataKey.
        try {
            if (FileCacheImpl.getInstance().exists(CONFIG_DATA)) {
                String enc_str = FileCacheImpl.getInstance().get(CONFIG_DATA);
                String dec_str = XXTEA.decryptBase64StringToString(mContext, enc_str, AppDataCenter.AppDataKey);
                // A null decrypt result skips parsing, so any CONFIG already in the field is kept
                // rather than replaced.
                if (dec_str != null) {
                    // Created before parsing, so malformed JSON leaves an empty or partly filled
                    // CONFIG in the field instead of null.
                    mConfig = new CONFIG();
                    try {
                        JSONObject json = new JSONObject(dec_str);
                        mConfig.fromJson(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Guarantees a non-null config when there was no cache entry or nothing could be
            // decrypted.
            if (mConfig == null) {
                mConfig = new CONFIG();
            }
            // Returns true even when the JSON parse failed; false only when the cache itself
            // threw.
            return true;
        } catch (FileCacheException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 读取平台配置缓存
     * 
     * @return boolean
     */
    public boolean loadPlatformCache() {
        // Same pipeline as loadConfigCache, for PLATFORM_DATA and mPlatform, including the
        // partial-parse and empty-fallback behaviour.
        try {
            if (FileCacheImpl.getInstance().exists(PLATFORM_DATA)) {
                String enc_str = FileCacheImpl.getInstance().get(PLATFORM_DATA);
                String dec_str = XXTEA.decryptBase64StringToString(mContext, enc_str, AppDataCenter.AppDataKey);
                if (dec_str != null) {
                    mPlatform = new PLATFORM();
                    try {
                        JSONObject json = new JSONObject(dec_str);
                        mPlatform.fromJson(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (mPlatform == null) {
                mPlatform = new PLATFORM();
            }
            return true;
        } catch (FileCacheException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 保存平台配置到缓存
     * 
     */
    public void savePlatformCache() {
        // Mirror of saveConfigCache for mPlatform; a null platform writes nothing and leaves the
        // old entry in place.
        try {
            if (mPlatform != null) {
                try {
                    JSONObject json = mPlatform.toJson();
                    String enc_data = XXTEA.encryptToBase64String(json.toString(), AppDataCenter.AppDataKey);
                    FileCacheImpl.getInstance().put(PLATFORM_DATA, enc_data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取功能配置缓存
     * 
     * @return boolean
     */
    public boolean loadFeatureCache() {
        // Same pipeline as loadConfigCache, for FEATURE_DATA and mFeature.
        try {
            if (FileCacheImpl.getInstance().exists(FEATURE_DATA)) {
                String enc_str = FileCacheImpl.getInstance().get(FEATURE_DATA);
                String dec_str = XXTEA.decryptBase64StringToString(mContext, enc_str, AppDataCenter.AppDataKey);
                if (dec_str != null) {
                    mFeature = new FEATURE();
                    try {
                        JSONObject json = new JSONObject(dec_str);
                        mFeature.fromJson(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (mFeature == null) {
                mFeature = new FEATURE();
            }
            return true;
        } catch (FileCacheException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 保存功能配置到缓存
     * 
     */
    public void saveFeatureCache() {
        // Mirror of saveConfigCache for mFeature under FEATURE_DATA.
        try {
            if (mFeature != null) {
                try {
                    JSONObject json = mFeature.toJson();
                    String enc_data = XXTEA.encryptToBase64String(json.toString(), AppDataCenter.AppDataKey);
                    FileCacheImpl.getInstance().put(FEATURE_DATA, enc_data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否为B2B2C平台
     * 
     * @return boolean
     */
    public boolean isB2B2CEnable() {
        // Compares the platform's type code with the B2B2C enum value, and returns false when no
        // platform is loaded.
        boolean ret = (mPlatform != null) && (mPlatform.type == ENUM_PLATFORM_TYPE.B2B2C.value());
        return ret;
    }

    /**
     * 是否支持支付宝
     * 
     * @return boolean
     */
    public boolean isPayAlipayEnable() {
        // Like every plain flag check below, this returns false when mFeature is null, which
        // happens before init, after a failed load, or after setFeature(null).
        boolean ret = (mFeature != null) && (mFeature.pay_alipay == true);
        return ret;
    }

    /**
     * 是否支持微信支付
     * 
     * @return boolean
     */
    public boolean isPayWeiXinEnable() {
        boolean ret = (mFeature != null) && (mFeature.pay_weixin == true);
        return ret;
    }

    /**
     * 是否支持银联
     * 
     * @return boolean
     */
    public boolean isPayUnionpayEnable() {
        boolean ret = (mFeature != null) && (mFeature.pay_unionpay == true);
        return ret;
    }

    /**
     * 手机登陆
     * 
     * @return boolean
     */
    public boolean isMobileSigninEnable() {
        boolean ret = (mFeature != null) && (mFeature.signin_mobile == true);
        return ret;
    }

    /**
     * 是否支持默认登录
     * 
     * @return boolean
     */
    public boolean isDefaultSigninEnable() {
        boolean ret = (mFeature != null) && (mFeature.signin_default == true);
        return ret;
    }

    /**
     * 是否支持手机注册
     * 
     * @return boolean
     */
    public boolean isMobileSignupEnable() {
        boolean ret = (mFeature != null) && (mFeature.signup_mobile == true);
        return ret;
    }

    /**
     * 是否支持注册
     * 
     * @return boolean
     */
    public boolean isDefaultSignupEnable() {
        boolean ret = (mFeature != null) && (mFeature.signup_default == true);
        return ret;
    }

    /**
     * 是否支持手机验证找回密码
     * 
     * @return boolean
     */
    public boolean isMobileFindpassEnable() {
        boolean ret = (mFeature != null) && (mFeature.findpass_mobile == true);
        return ret;
    }

    /**
     * 是否支持默认方式找回密码
     * 
     * @return boolean
     */
    public boolean isDefaultFindpassEnable() {
        boolean ret = (mFeature != null) && (mFeature.findpass_default == true);
        return ret;
    }

    /**
     * 是否支持发票
     * 
     * @return boolean
     */
    public boolean isInvoiceEnable() {
        boolean ret = (mFeature != null) && (mFeature.invoice == true);
        return ret;
    }

    /**
     * 是否支持现金红包
     * 
     * @return boolean
     */
    public boolean isCashgiftEnable() {
        boolean ret = (mFeature != null) && (mFeature.cashgift == true);
        return ret;
    }

    /**
     * 是否支持积分
     * 
     * @return boolean
     */
    public boolean isScoreEnable() {
        boolean ret = (mFeature != null) && (mFeature.score == true);
        return ret;
    }

    /**
     * 是否支持优惠券
     * 
     * @return boolean
     */
    public boolean isCouponEnable() {
        boolean ret = (mFeature != null) && (mFeature.coupon == true);
        return ret;
    }

    /**
     * 获取LeanCloud AppId
     * 
     * @return String
     */
    public String getLeanCloudId() {
        // Walks config → leancloud → app_id and returns "" if any link is null, so callers never
        // receive null.
        String ret = "";
        if ((mConfig != null) && (mConfig.leancloud != null) && (mConfig.leancloud.app_id != null)) {
            ret = mConfig.leancloud.app_id;
        }
        return ret;
    }

    /**
     * 获取LeanCloud AppKey
     * 
     * @return String
     */
    public String getLeanCloudKey() {
        String ret = "";
        if ((mConfig != null) && (mConfig.leancloud != null) && (mConfig.leancloud.app_key != null)) {
            ret = mConfig.leancloud.app_key;
        }
        return ret;
    }

    /**
     * 是否启用leancloud推送
     * 
     * @return boolean
     */
    public boolean isLeanCloudPushEnable() {
        // Requires both the push flag and a non-empty app id. For example, push true with app_id
        // "" gives false, because length() > 0 fails.
        boolean ret = (mFeature != null) && (mFeature.push) && (mConfig != null) && (mConfig.leancloud != null)
            && (mConfig.leancloud.app_id != null) && (mConfig.leancloud.app_id.length() > 0);
        return ret;
    }

    /**
     * 是否启用leancloud统计
     * 
     * @return boolean
     */
    public boolean isLeanCloudStatisticsEnable() {
        // Same rule as push, keyed on the statistics flag: the flag alone is not enough without a
        // non-empty app id.
        boolean ret = (mFeature != null) && (mFeature.statistics) && (mConfig != null) && (mConfig.leancloud != null)
            && (mConfig.leancloud.app_id != null) && (mConfig.leancloud.app_id.length() > 0);
        return ret;
    }

    /**
     * 获取Bugly AppId
     * 
     * @return String
     */
    public String getBuglyId() {
        // The ternary covers the whole && chain, so the app id is returned only when config, bugly
        // and app_id are all non-null; otherwise "".
        return (mConfig != null) && (mConfig.bugly != null) && (mConfig.bugly.app_id != null) ? mConfig.bugly.app_id
            : "";
    }

    /**
     * 获取QQAPP ID
     * 
     * @return String
     */
    public String getQQAppId() {
        return (mConfig != null) && (mConfig.qq_app != null) && (mConfig.qq_app.app_id != null) ? mConfig.qq_app.app_id
            : "";
    }

    /**
     * 获取QQAPP Secret
     * 
     * @return String
     */
    public String getQQAppSecret() {
        // Returns the secret independently of the app id; a secret can be non-empty while
        // isQQSigninEnable is false.
        return (mConfig != null) && (mConfig.qq_app != null) && (mConfig.qq_app.app_secret != null)
            ? mConfig.qq_app.app_secret : "";
    }

    /**
     * 是否启用QQ登陆
     * 
     * @return boolean
     */
    public boolean isQQSigninEnable() {
        // Needs the signin_qq flag and a non-empty qq_app app id; app_secret is not checked.
        boolean ret = (mFeature != null) && (mFeature.signin_qq) && (mConfig != null) && (mConfig.qq_app != null)
            && (mConfig.qq_app.app_id != null) && (mConfig.qq_app.app_id.length() > 0);
        return ret;
    }

    /**
     * 是否启用QQ分享
     * 
     * @return boolean
     */
    public boolean isQQShareEnable() {
        // Same as the sign-in check but keyed on share_qq.
        boolean ret = (mFeature != null) && (mFeature.share_qq) && (mConfig != null) && (mConfig.qq_app != null)
            && (mConfig.qq_app.app_id != null) && (mConfig.qq_app.app_id.length() > 0);
        return ret;
    }

    /**
     * 获取客服链接
     * 
     * @return String
     */
    public String getKefuUrl() {
        // Returns "" when config, kefu or kefu_url is null.
        return (mConfig != null) && (mConfig.kefu != null) && (mConfig.kefu.kefu_url != null) ? mConfig.kefu.kefu_url
            : "";
    }

    /**
     * 获得微信AppId
     * 
     * @return String
     */
    public String getWeChatAppId() {
        return (mConfig != null) && (mConfig.wechat_app != null) && (mConfig.wechat_app.app_id != null)
            ? mConfig.wechat_app.app_id : "";
    }

    /**
     * 获得微信AppSecret
     * 
     * @return String
     */
    public String getWeChatAppSecret() {
        return (mConfig != null) && (mConfig.wechat_app != null) && (mConfig.wechat_app.app_secret != null)
            ? mConfig.wechat_app.app_secret : "";
    }

    /**
     * 是否启用微信登陆
     * 
     * @return boolean
     */
    public boolean isWeChatSigninEnable() {
        // Needs signin_weixin and a non-empty wechat_app app id; the secret is not part of the
        // check.
        boolean ret = (mFeature != null) && (mFeature.signin_weixin) && (mConfig != null)
            && (mConfig.wechat_app != null) && (mConfig.wechat_app.app_id != null)
            && (mConfig.wechat_app.app_id.length() > 0);
        return ret;
    }

    /**
     * 是否启用微信分享
     * 
     * @return boolean
     */
    public boolean isWeChatShareEnable() {
        // Same as the sign-in check but keyed on share_weixin.
        boolean ret = (mFeature != null) && (mFeature.share_weixin) && (mConfig != null)
            && (mConfig.wechat_app != null) && (mConfig.wechat_app.app_id != null)
            && (mConfig.wechat_app.app_id.length() > 0);
        return ret;
    }

    /**
     * 获得WeiboAppId
     * 
     * @return String
     */
    public String getWeiboAppId() {
        return (mConfig != null) && (mConfig.weibo_app != null) && (mConfig.weibo_app.app_id != null)
            ? mConfig.weibo_app.app_id : "";
    }

    /**
     * 获得WeiboAppSecret
     * 
     * @return String
     */
    public String getWeiboAppSecret() {
        return (mConfig != null) && (mConfig.weibo_app != null) && (mConfig.weibo_app.app_secret != null)
            ? mConfig.weibo_app.app_secret : "";
    }

    /**
     * 获取七牛token
     * 
     * @return String
     */
    public String getQiNiuToken() {
        // Returns the stored token as is, or "" when any link is null; no expiry is checked here.
        return (mConfig != null) && (mConfig.qiniu != null) && (mConfig.qiniu.token != null) ? mConfig.qiniu.token : "";
    }

    /**
     * 获取七牛domain
     * 
     * @return String
     */
    public String getQiNiuDomain() {
        return (mConfig != null) && (mConfig.qiniu != null) && (mConfig.qiniu.domain != null) ? mConfig.qiniu.domain
            : "";
    }

    /**
     * 是否启用微博登陆
     * 
     * @return boolean
     */
    public boolean isWeibosigninEnable() {
        // Needs signin_weibo and a non-empty weibo_app app id.
        boolean ret = (mFeature != null) && (mFeature.signin_weibo) && (mConfig != null)
            && (mConfig.weibo_app != null) && (mConfig.weibo_app.app_id != null)
            && (mConfig.weibo_app.app_id.length() > 0);
        return ret;
    }

    /**
     * 是否启用微博分享
     * 
     * @return boolean
     */
    public boolean isWeiboShareEnable() {
        // Same as the sign-in check but keyed on share_weibo.
        boolean ret = (mFeature != null) && (mFeature.share_weibo) && (mConfig != null)
            && (mConfig.weibo_app != null) && (mConfig.weibo_app.app_id != null)
            && (mConfig.weibo_app.app_id.length() > 0);
        return ret;
    }

    /**
     * 是否启用物流
     * 
     * @return boolean
     */
    public boolean isShippingEnable() {
        // Reads the logistics feature flag; false when mFeature is null.
        boolean ret = (mFeature != null) && (mFeature.logistics == true);
        return ret;
    }

    /**
     * 是否启用默认地址
     * 
     * @return boolean
     */
    public boolean isAddressDefaultEnable() {
        boolean ret = (mFeature != null) && (mFeature.address_default == true);
        return ret;
    }

    /**
     * 设置主题列表
     * 
     * @param themeList ArrayList<THEME>
     */
    public void setThemeList(ArrayList<THEME> themeList) {
        // A null list is ignored entirely, leaving memory and cache untouched. An empty list
        // clears both and is still written.
        if (themeList != null) {
            mSimpleThemes.clear();
            mSimpleThemes.addAll(themeList);
            try {
                // Stores the caller's list as an array, while memory keeps its own copy of the
                // elements in mSimpleThemes.
                FileCacheImpl.getInstance().put(THEME_LIST, themeList.toArray());
            } catch (FileCacheException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取主题列表
     * 
     * @return ArrayList<THEME>
     */
    public ArrayList<THEME> getThemeList() {
        // Reloads from the cache on each call when the entry exists; otherwise it returns whatever
        // is already in memory, which is empty until setThemeList runs.
        try {
            if (FileCacheImpl.getInstance().exists(THEME_LIST)) {
                // Clearing happens before the read, so if getArray throws, the returned list is
                // empty rather than stale.
                mSimpleThemes.clear();
                THEME[] simpleThemes = FileCacheImpl.getInstance().getArray(THEME_LIST, THEME.class);
                Collections.addAll(mSimpleThemes, simpleThemes);
            }
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
        return mSimpleThemes;
    }

    /**
     * 设置闪屏列表
     * 
     * @param splashList ArrayList<SPLASH>
     */
    public void setSplashList(ArrayList<SPLASH> splashList) {
        // Same replace-then-persist rule as setThemeList: null is ignored, empty is stored.
        if (splashList != null) {
            mSplashList.clear();
            mSplashList.addAll(splashList);
            try {
                FileCacheImpl.getInstance().put(SPLASH_LIST, splashList.toArray());
            } catch (FileCacheException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取闪屏列表
     * 
     * @return ArrayList<SPLASH>
     */
    public ArrayList<SPLASH> getSplashList() {
        // Same reload-on-every-call behaviour as getThemeList, for SPLASH_LIST.
        try {
            if (FileCacheImpl.getInstance().exists(SPLASH_LIST)) {
                mSplashList.clear();
                SPLASH[] splashList = FileCacheImpl.getInstance().getArray(SPLASH_LIST, SPLASH.class);
                Collections.addAll(mSplashList, splashList);
            }
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
        return mSplashList;
    }

    /**
     * 设置闪屏刷新时间
     * 
     * @param time long
     */
    public void setSplashRefreshTime(long time) {
        // Overwrites the stored long under SPLASH_REFRESH_TIME; errors are only printed.
        try {
            FileCacheImpl.getInstance().putLong(SPLASH_REFRESH_TIME, time);
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取闪屏刷新时间
     * 
     * @return long
     */
    public long getSplashRefreshTime() {
        // 0 is returned when the cache read throws.
        long time = 0;
        try {
            time = FileCacheImpl.getInstance().getLong(SPLASH_REFRESH_TIME);
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 设置产品分类
     * 
     * @param dataStr 数据字符串
     */
    public void setProductCategory(String dataStr) {
        try {
            FileCacheImpl.getInstance().put(PRODUCT_CATEGORY, dataStr);
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取产品分类
     * 
     * @return 数据字符串
     */
    public String getProductCategory() {
        // Returns null both when the entry is absent and when the cache throws; callers must
        // null-check. Region, telephone and the URL getters return "" instead.
        try {
            if (FileCacheImpl.getInstance().exists(PRODUCT_CATEGORY)) {
                return FileCacheImpl.getInstance().get(PRODUCT_CATEGORY);
            }
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置首页数据
     * 
     * @param dataStr 数据字符串
     */
    public void setIndexData(String dataStr) {
        try {
            FileCacheImpl.getInstance().put(INDEX, dataStr);
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取首页数据
     * 
     * @return 数据字符串
     */
    public String getIndexData() {
        // Same null-on-miss contract as getProductCategory, for INDEX.
        try {
            if (FileCacheImpl.getInstance().exists(INDEX)) {
                return FileCacheImpl.getInstance().get(INDEX);
            }
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置推荐商品信息
     * 
     * @param dataStr 数据字符串
     */
    public void setRecommendProductData(String dataStr) {
        try {
            FileCacheImpl.getInstance().put(RECOMMEND_PRODUCT, dataStr);
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取推荐商品信息
     * 
     * @return 信息数据字符串
     */
    public String getRecommendProductData() {
        // Null when RECOMMEND_PRODUCT is absent or the read fails.
        try {
            if (FileCacheImpl.getInstance().exists(RECOMMEND_PRODUCT)) {
                return FileCacheImpl.getInstance().get(RECOMMEND_PRODUCT);
            }
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存默认卡片
     * 
     * @param dataStr 默认卡片数据
     */
    public void setDefaultData(String dataStr) {
        try {
            FileCacheImpl.getInstance().put(DEFAULT_CARD, dataStr);
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取默认卡片
     * 
     * @return 默认卡片数据
     */
    public String getDefaultData() {
        // Null when DEFAULT_CARD is absent or the read fails.
        try {
            if (FileCacheImpl.getInstance().exists(DEFAULT_CARD)) {
                return FileCacheImpl.getInstance().get(DEFAULT_CARD);
            }
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 清空个人数据
     * 
     */
    public void clearProfileData() {
        try {
            // Overwrites with "" rather than removing the key, so exists stays true and
            // getProfileData afterwards returns "" rather than null.
            FileCacheImpl.getInstance().put(PROFILE, "");
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存个人数据
     * 
     * @param dataStr 用户数据
     */
    public void setProfileData(String dataStr) {
        try {
            FileCacheImpl.getInstance().put(PROFILE, dataStr);
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取个人数据
     * 
     * @return 用户数据
     */
    public String getProfileData() {
        try {
            // Returns null only when PROFILE was never written or the cache threw; after
            // clearProfileData it yields "".
            if (FileCacheImpl.getInstance().exists(PROFILE)) {
                return FileCacheImpl.getInstance().get(PROFILE);
            }
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置地区数据
     * 
     * @param regionData 数据
     */
    public void setRegionData(String regionData) {
        try {
            FileCacheImpl.getInstance().put(REGION, regionData);
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得地区数据
     * 
     * @return String
     */
    public String getRegionData() {
        try {
            if (FileCacheImpl.getInstance().exists(REGION)) {
                return FileCacheImpl.getInstance().get(REGION);
            }
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
        // "" rather than null when the entry is missing or the read fails.
        return "";
    }

    /**
     * 设置客服电话
     * 
     * @param telephone 电话
     */
    public void setTelephone(String telephone) {
        try {
            FileCacheImpl.getInstance().put(TELEPHONE, telephone);
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得客服电话
     * 
     * @return String
     */
    public String getTelephone() {
        try {
            if (FileCacheImpl.getInstance().exists(TELEPHONE)) {
                return FileCacheImpl.getInstance().get(TELEPHONE);
            }
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
        // Same "" fallback as getRegionData.
        return "";
    }

    /**
     * 保存分享链接
     * 
     * @param shareUrl 数据
     */
    public void setShareUrl(String shareUrl) {
        try {
            FileCacheImpl.getInstance().put(SHARE_URL, shareUrl);
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得分享链接
     * 
     * @return String
     */
    public String getShareUrl() {
        try {
            if (FileCacheImpl.getInstance().exists(SHARE_URL)) {
                return FileCacheImpl.getInstance().get(SHARE_URL);
            }
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
        // Same "" fallback as getRegionData.
        return "";
    }

    /**
     * 保存服务条款链接
     * 
     * @param termsUrl 数据
     */
    public void setTermsUrl(String termsUrl) {
        try {
            FileCacheImpl.getInstance().put(TERMS_URL, termsUrl);
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得服务条款链接
     * 
     * @return String
     */
    public String getTermsUrl() {
        try {
            if (FileCacheImpl.getInstance().exists(TERMS_URL)) {
                return FileCacheImpl.getInstance().get(TERMS_URL);
            }
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
        // Same "" fallback as getRegionData.
        return "";
    }

    /**
     * 保存关于我们链接
     * 
     * @param aboutUrl 数据
     */
    public void setAboutUrl(String aboutUrl) {
        try {
            FileCacheImpl.getInstance().put(ABOUT_URL, aboutUrl);
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得关于我们链接
     * 
     * @return String
     */
    public String getAboutUrl() {
        try {
            if (FileCacheImpl.getInstance().exists(ABOUT_URL)) {
                return FileCacheImpl.getInstance().get(ABOUT_URL);
            }
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
        // Same "" fallback as getRegionData.
        return "";
    }

}

/*
 * Keeps one shared session object whose token, login flag and user info live in memory and in the
 * USER_DATA preferences. The in-memory fields start empty and false, and hold saved values only
 * after loadCache. Each setter updates memory and writes its own key at once. Two setters write
 * only to the preferences and have no matching field or getter.
 */
package brarilia;

import android.content.Context;
import android.content.SharedPreferences;

import appcore.utility.UserAppConst;

import bootstrap.appContainer.ElephantApp;

/**
 * The signed-in user's session, saved in the USER_DATA preferences of the current server.
 */
public class SESSION {
	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static SESSION instance;

	private String mToken = "";
	private boolean mIsLogin;
	private String mUserInfo = "";

	public static SESSION getInstance() {
		if (instance == null) {
			instance = new SESSION();
		}
		return instance;
	}

	/**
	 * Looked up anew on each call, so every read and write goes through whatever preferences
	 * object the app returns at that moment.
	 */
	private SharedPreferences shared() {
		return ElephantApp.getInstance().getSharedPreferences(UserAppConst.USER_DATA, Context.MODE_PRIVATE);
	}

	/**
	 * Reads the session saved for the current server.
	 */
	public void loadCache() {
		SharedPreferences shared = shared();
		// Missing keys fall back to an empty token and user info and to not logged in, the same
		// values the fields start with.
		mToken = shared.getString("token", "");
		mIsLogin = shared.getBoolean("isLogin", false);
		mUserInfo = shared.getString("userInfo", "");
	}

	/**
	 * Forgets the session in memory; what is saved for the server stays.
	 */
	public void clear() {
		mToken = "";
		mIsLogin = false;
		mUserInfo = "";
	}

	public String getToken() {
		return mToken;
	}

	public void setToken(String token) {
		mToken = token;
		// commit writes synchronously before returning, so a loadCache right after sees the new
		// value.
		shared().edit().putString("token", token).commit();
	}

	public boolean getIsLogin() {
		return mIsLogin;
	}

	public void setIsLogin(boolean isLogin) {
		mIsLogin = isLogin;
		shared().edit().putBoolean("isLogin", isLogin).commit();
	}

	public String getUserInfo() {
		return mUserInfo;
	}

	public void setUserInfo(String userInfo) {
		mUserInfo = userInfo;
		shared().edit().putString("userInfo", userInfo).commit();
	}

	/**
	 * Stored under its own key only: there is no field for it, and loadCache does not read it
	 * back.
	 */
	public void setIsAuthLogin(boolean isAuthLogin) {
		shared().edit().putBoolean("isAuthLogin", isAuthLogin).commit();
	}

	public void setJoinAt(String joinAt) {
		shared().edit().putString("joinAt", joinAt).commit();
	}
}

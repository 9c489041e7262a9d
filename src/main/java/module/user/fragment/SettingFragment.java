/*
 * Wires a settings screen whose state lives outside the fragment. The HD switch is read from and
 * written straight to the user-data preferences. The about row appears only when the app has an
 * about URL. Password and sign-out rows follow the session's login flag, checked on every resume
 * and again right after sign-out. Sign-out clears the session and profile data and posts message
 * 10009 on the event bus.
 */
package module.user.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import appcore.utility.UserAppConst;
import appcore.utility.model.AppDataCenter;

import bootstrap.webContainer.jsbridge.activity.BridgeWebViewActivity;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;

import module.user.activity.ModifyPasswordActivity;

import brarilia.SESSION;

import uikit.component.ToastUtil;

/**
 * Settings: large images (UserAppConst.IS_HD, which the lists read), the about page, and for a
 * logged-in user the password change and sign-out.
 */
public class SettingFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private boolean mHasBack = true;
	private SharedPreferences mShared;
	private View mPassword;
	private View mLogout;

	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setting, container, false);
		// Mode 0 is MODE_PRIVATE: the file is readable only by this app.
		mShared = getActivity().getSharedPreferences(UserAppConst.USER_DATA, 0);
		View back = view.findViewById(R.id.user_top_view_back);
		back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);
		((TextView) view.findViewById(R.id.user_top_view_title)).setText(R.string.setting);
		CompoundButton hd = (CompoundButton) view.findViewById(R.id.setting_hd);
		// An unset preference counts as on, so HD images are the default.
		hd.setChecked(mShared.getBoolean(UserAppConst.IS_HD, true));
		hd.setOnCheckedChangeListener(this);
		View about = view.findViewById(R.id.setting_about);
		// An empty about URL hides the row, so a click on it never opens a blank page.
		about.setVisibility(AppDataCenter.getInstance().getAboutUrl().length() > 0 ? View.VISIBLE : View.GONE);
		about.setOnClickListener(this);
		mPassword = view.findViewById(R.id.setting_password);
		mPassword.setOnClickListener(this);
		mLogout = view.findViewById(R.id.setting_logout);
		mLogout.setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		// Login can change while the screen is away, for instance on the login screen, so the
		// account rows are re-checked each resume.
		super.onResume();
		showAccount();
	}

	private void showAccount() {
		int visibility = SESSION.getInstance().getIsLogin() ? View.VISIBLE : View.GONE;
		mPassword.setVisibility(visibility);
		mLogout.setVisibility(visibility);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// commit writes synchronously, so the new value is stored before the call returns.
		mShared.edit().putBoolean(UserAppConst.IS_HD, isChecked).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.user_top_view_back:
				getActivity().finish();
				break;
			case R.id.setting_about:
				Intent intent = new Intent(getActivity(), BridgeWebViewActivity.class);
				intent.putExtra(BridgeWebViewActivity.WEBTITLE, getResources().getString(R.string.about));
				intent.putExtra(BridgeWebViewActivity.WEBURL, AppDataCenter.getInstance().getAboutUrl());
				startActivity(intent);
				break;
			case R.id.setting_password:
				startActivity(new Intent(getActivity(), ModifyPasswordActivity.class));
				break;
			case R.id.setting_logout:
				// Empties the token, login flag and stored user info, then clears profile data, so
				// nothing of the old account stays in memory.
				SESSION.getInstance().setToken("");
				SESSION.getInstance().setIsLogin(false);
				SESSION.getInstance().setUserInfo("");
				AppDataCenter.getInstance().clearProfileData();
				Message msg = new Message();
				msg.what = 10009;
				EventBus.getDefault().post(msg);
				ToastUtil.toastShow(getActivity(), R.string.logout_success);
				// The fragment stays in front after sign-out and no resume follows, so the account
				// rows are hidden here.
				showAccount();
				break;
		}
	}
}

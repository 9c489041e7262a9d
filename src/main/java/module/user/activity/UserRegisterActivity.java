/*
 * Runs the quick-registration screen as a ViewPager holding a phone page, an email page or both,
 * chosen from the sign-up switches in AppDataCenter. The tab header is shown only when both pages
 * exist; header taps and swipes both move the pager, and the page listener restyles the tabs. The
 * activity is registered on EventBus from onCreate to onDestroy and closes when message 10001
 * arrives.
 */
package module.user.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;

import java.util.ArrayList;

import module.user.adapter.UserRegisterAdapter;

import uikit.component.BaseActivity;

/**
 * 快速注册界面 activity
 */

public class UserRegisterActivity extends BaseActivity implements  View.OnClickListener
{
	private ImageView	userTopViewBack;

	private TextView	userTopViewTitle;

	private TextView	userRegisterPhoneTitle;	// 手机注册

	private TextView	userRegisterEmailTitle;	// 邮箱注册

	private View		userRegisterPhoneLine;

	private View		userRegisterEmailLine;

	private LinearLayout userRegisterPhoneLayout;

	private LinearLayout userRegisterEmailLayout;

	private LinearLayout mUserRegisterTypeLayout;

	private ViewPager   userRegisterViewPager;

	/**
	 * Pages handed to the adapter in tab order: phone at index 0 when present, then email.
	 */
	private ArrayList<View>   							registerPageView;				// 选项界面列表

	private UserRegisterAdapter 						userRegisterAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register);
		// init must run first, since initViewPager uses the tab layout it looks up and the page
		// listener uses its tab views.
		init();

		initViewPager();
		userTopViewTitle.setText(R.string.quick_register);

		if(!EventBus.getDefault().isregister(this))	{
			EventBus.getDefault().register(this);
		}
	}

	public void init()
	{
		mUserRegisterTypeLayout = (LinearLayout) findViewById(R.id.user_register_type_layout);
		userTopViewBack = (ImageView) findViewById(R.id.user_top_view_back);
		userTopViewTitle = (TextView) findViewById(R.id.user_top_view_title);
		userRegisterPhoneTitle = (TextView) findViewById(R.id.user_register_phone_title);
		userRegisterPhoneLine = (View) findViewById(R.id.user_register_phone_line);
		userRegisterEmailLine = (View) findViewById(R.id.user_register_email_line);

		userRegisterEmailTitle = (TextView) findViewById(R.id.user_register_email_title);

		userRegisterViewPager = (ViewPager) findViewById(R.id.user_register_view_pager);

		userRegisterPhoneLayout = (LinearLayout) findViewById(R.id.user_register_phone_layout);
		userRegisterEmailLayout = (LinearLayout) findViewById(R.id.user_register_email_layout);
		userRegisterEmailLine = (View) findViewById(R.id.user_register_email_line);

		// These starting colours mark the phone tab as selected before any page change fires.
		userRegisterPhoneTitle.setTextColor(ThemeCenter.getInstance().getTextColor());
		userRegisterEmailTitle.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
		userRegisterPhoneLine.setBackgroundColor(ThemeCenter.getInstance().getPrimaryColor());
		userRegisterEmailLine.setBackgroundColor(ThemeCenter.getInstance().getPrimaryColor());

		userTopViewBack.setOnClickListener(this);
		userRegisterEmailLayout.setOnClickListener(this);
		userRegisterPhoneLayout.setOnClickListener(this);
	}

	public void initViewPager()
	{
		final LayoutInflater layoutInflater = LayoutInflater.from(this);
		// 通过 layoutInflater 将布局文件转化为view对象
		View registerByPhonePage = layoutInflater.inflate(R.layout.activity_user_register_phone, null);

		View registerByEmailPage = layoutInflater.inflate(R.layout.activity_user_register_email, null);

		registerPageView = new ArrayList<View>();

		// With both methods on, the header shows and the pages are phone then email. With one
		// method on, the header is hidden and that page sits alone at index 0. With neither, the
		// list stays empty and the header keeps its layout visibility.
		if(AppDataCenter.getInstance().isMobileSignupEnable() && AppDataCenter.getInstance().isDefaultSignupEnable()) {
			mUserRegisterTypeLayout.setVisibility(View.VISIBLE);
			registerPageView.add(registerByPhonePage);
			registerPageView.add(registerByEmailPage);
		}
		else if(AppDataCenter.getInstance().isMobileSignupEnable()) {
			mUserRegisterTypeLayout.setVisibility(View.GONE);
			registerPageView.add(registerByPhonePage);
		}
		else if(AppDataCenter.getInstance().isDefaultSignupEnable()) {
			mUserRegisterTypeLayout.setVisibility(View.GONE);
			registerPageView.add(registerByEmailPage);
		}

		
		userRegisterAdapter = new UserRegisterAdapter(registerPageView,this); // 创建适配器
		userRegisterViewPager.setAdapter(userRegisterAdapter);
		userRegisterViewPager.setCurrentItem(0);
		userRegisterViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {

		case R.id.user_top_view_back:
			finish();
			break;
		case R.id.user_register_phone_layout:
			// Tab taps set the title; swiping changes the page without changing the title.
			userRegisterViewPager.setCurrentItem(0);
			userTopViewTitle.setText(R.string.quick_register);
			break;
		case R.id.user_register_email_layout:
			userRegisterViewPager.setCurrentItem(1);
			userTopViewTitle.setText(R.string.email_register);
			break;
		default:
			break;
		}
	}

	/** tab head选中 **/
	private void onHeadTabSelected(int index)
	{
		// Resets both tabs first, so index 0 or 1 highlights exactly one; any other index leaves
		// both grey with lines hidden.
		clearHeadTabAttr();

		switch (index)
		{
		case 0: // 手机注册
			userRegisterPhoneTitle.setTextColor(ThemeCenter.getInstance().getTextColor());
			userRegisterPhoneLine.setVisibility(View.VISIBLE);
			break;
		case 1: // 邮箱注册
			userRegisterEmailTitle.setTextColor(ThemeCenter.getInstance().getTextColor());
			userRegisterEmailLine.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/** 清空tab head属性 **/
	private void clearHeadTabAttr()
	{
		userRegisterPhoneTitle.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
		userRegisterEmailTitle.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
		userRegisterPhoneLine.setVisibility(View.GONE);
		userRegisterEmailLine.setVisibility(View.GONE);
	}

	/**
	 * Keeps the tab header in step with swipes; the two scroll callbacks are left empty.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageScrollStateChanged(int arg0)
		{

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{

		}

		@Override
		public void onPageSelected(int arg0)
		{
			switch (arg0)
			{
			case 0:
				onHeadTabSelected(0);
				userRegisterEmailLine.setVisibility(View.GONE);
				userRegisterPhoneLine.setVisibility(View.VISIBLE);
				break;
			case 1:
				onHeadTabSelected(1);
				userRegisterEmailLine.setVisibility(View.VISIBLE);
				userRegisterPhoneLine.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Each event is cast to Message; only code 10001 closes the screen, the same code
	 * UserLoginActivity closes on.
	 */
	public void onEvent(Object event) {
		Message msg = (Message) event;

        if(msg.what == 10001) {
            finish();
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Uses the same isregister check as onCreate, so it unregisters only when registration
		// took place.
		if(EventBus.getDefault().isregister(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}

/*
 * Shows the password recovery screen as a ViewPager with up to two pages, one for recovery by
 * phone and one by email, chosen from the AppDataCenter flags. A header with two tabs is shown
 * only when both methods are enabled. Tapping a tab moves the pager, and swiping the pager updates
 * the tab highlight through onHeadTabSelected. Both page views receive this activity through
 * bindData.
 */
package module.user.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.user.adapter.UserFindPasswordAdapter;
import module.user.view.UserFindPasswordByEmailView;
import module.user.view.UserFindPasswordByPhoneView;

import uikit.component.BaseActivity;

public class UserFindPasswordActivity extends BaseActivity implements View.OnClickListener,HttpApiResponse{
	private ImageView mBack;
	
	private TextView mTitle;
	
	/**
	 * Set by onHeadTabSelected to the index of the highlighted tab.
	 */
	private int mCurrentIndex;
	
	private LinearLayout mFindPassword_type,mFindByPhone_ll,mFindByEmail_ll;
	
	private TextView mFindByPhone_title,mFindByEmail_title;
	
	private View mFindByPhone_line,mFindByEmail_line;
	
	private ViewPager mViewPager;
	
	private UserFindPasswordByPhoneView mByPhoneView;
	
	private UserFindPasswordByEmailView mByEmailView;
	
	private UserFindPasswordAdapter mPagerAdapter;
	
	/**
	 * Pages handed to the adapter. They are filled in initView before the adapter is created, and
	 * the list stays empty when neither recovery flag is enabled.
	 */
	private ArrayList<View> mViews=new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_find_password);
		initView();
	}

	private void initView() {
		mBack = (ImageView)findViewById(R.id.user_top_view_back);
		mTitle = (TextView)findViewById(R.id.user_top_view_title);
		
		mFindPassword_type = (LinearLayout)findViewById(R.id.user_findpassword_type_layout);
		
		mFindByPhone_ll = (LinearLayout)findViewById(R.id.user_find_password_phone_ll);
		mFindByPhone_title = (TextView)findViewById(R.id.user_find_password_phone_title);
		mFindByPhone_line = findViewById(R.id.user_find_password_phone_line);
		
		mFindByEmail_ll = (LinearLayout)findViewById(R.id.user_find_password_email_ll);
		mFindByEmail_title = (TextView)findViewById(R.id.user_find_password_email_title);
		mFindByEmail_line = findViewById(R.id.user_find_password_email_line);
		
		mViewPager = (ViewPager)findViewById(R.id.user_find_password_view_pager);
		mByPhoneView = (UserFindPasswordByPhoneView)View.inflate(this, R.layout.user_find_password_byphone, null);
		mByEmailView = (UserFindPasswordByEmailView)View.inflate(this, R.layout.user_find_password_byemail, null);
		
		mTitle.setText(R.string.find_password);
		
		// Both underlines get the theme colour up front; onHeadTabSelected later decides which one
		// is visible.
		mFindByPhone_line.setBackgroundColor(ThemeCenter.getInstance().getPrimaryColor());
		mFindByEmail_line.setBackgroundColor(ThemeCenter.getInstance().getPrimaryColor());
		
		mBack.setOnClickListener(this);
		mFindByPhone_ll.setOnClickListener(this);
		mFindByEmail_ll.setOnClickListener(this);
		
		mByPhoneView.bindData(this);
		mByEmailView.bindData(this);
		
		// With both flags true the pages are phone then email and the tab header is visible, so
		// tab index and page index match. With only one flag the header is hidden and that single
		// page sits at index 0.
		if(AppDataCenter.getInstance().isMobileFindpassEnable()&&AppDataCenter.getInstance().isDefaultFindpassEnable()){
			mFindPassword_type.setVisibility(View.VISIBLE);
			mViews.add(mByPhoneView);
			mViews.add(mByEmailView);
		}else if(AppDataCenter.getInstance().isMobileFindpassEnable()){
			mFindPassword_type.setVisibility(View.GONE);
			mViews.add(mByPhoneView);
		}else if(AppDataCenter.getInstance().isDefaultFindpassEnable()){
			mFindPassword_type.setVisibility(View.GONE);
			mViews.add(mByEmailView);
		}
		// Highlights the phone tab at start. When only email is enabled, the header holding that
		// highlight is hidden.
		onHeadTabSelected(0);
		mPagerAdapter = new UserFindPasswordAdapter(this,mViews);
		mViewPager.setAdapter(mPagerAdapter);

		// Keeps the header in step when the user swipes; only page selection matters, so the
		// scroll callbacks are empty.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				onHeadTabSelected(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_top_view_back:
			finish();
			break;
		case R.id.user_find_password_phone_ll:
			// The header is updated directly. setCurrentItem then fires onPageSelected, which
			// applies the same highlight again only if the page actually changes.
			onHeadTabSelected(0);
			mViewPager.setCurrentItem(0);
			break;
		case R.id.user_find_password_email_ll:
			onHeadTabSelected(1);
			mViewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	private void onHeadTabSelected(int index) {
		mCurrentIndex = index;
		// Clearing first leaves exactly one tab highlighted; an index other than 0 or 1 leaves
		// both tabs gray with no underline.
		clearHeadTabAttr();
		switch (index) {
		case 0:
			mFindByPhone_title.setTextColor(ThemeCenter.getInstance().getTextColor());
			mFindByPhone_line.setVisibility(View.VISIBLE);
			break;
		case 1:
			mFindByEmail_title.setTextColor(ThemeCenter.getInstance().getTextColor());
			mFindByEmail_line.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}

	}

	private void clearHeadTabAttr() {
		mFindByPhone_title.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
		mFindByEmail_title.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
		mFindByPhone_line.setVisibility(View.GONE);
		mFindByEmail_line.setVisibility(View.GONE);
	}

	@Override
	public void OnHttpResponse(HttpApi task) {
		
	}
}

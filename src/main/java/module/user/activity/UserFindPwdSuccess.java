/*
 * Shows the result of a password recovery. The FIND_TYPE intent extra picks the mobile panel for
 * MOBILE_TYPE or the email panel for EMAIL_TYPE. The email panel shows the EMAIL_ADDRESS extra,
 * with part of its local part masked by getEmail. The login button opens UserLoginActivity with a
 * slide animation and closes this screen.
 */
package module.user.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import uikit.component.BaseActivity;

public class UserFindPwdSuccess extends BaseActivity implements android.view.View.OnClickListener {
	
	private ImageView mBack;
	
	private TextView mTitle;
	
	private LinearLayout mFindByMobile,mFindByEmail;
	
	private TextView mFindByMobile_des,mFindByEmail_des;
	
	private TextView mEmail;
	
	private String mEmail_address;
	
	private Button mGoLogin;
	
	public static final String EMAIL_ADDRESS="email_address";
	
    public static final String FIND_TYPE="find_type";
	
	public static final int MOBILE_TYPE=1;
	
	public static final int EMAIL_TYPE=2;
	
	/**
	 * setBackground on the login button needs API 16, which this annotation declares.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_find_pwd_success);
		
		mBack = (ImageView)findViewById(R.id.user_top_view_back);
		mTitle = (TextView)findViewById(R.id.user_top_view_title);
		
		mFindByMobile = (LinearLayout)findViewById(R.id.find_pwd_mobile_ll);
		mFindByMobile_des = (TextView) findViewById(R.id.find_pwd_mobile_des);
		
		mFindByEmail = (LinearLayout)findViewById(R.id.find_pwd_email_ll);
		mFindByEmail_des = (TextView) findViewById(R.id.find_pwd_email_des);
		mEmail = (TextView)findViewById(R.id.find_pwd_email);
		
		mGoLogin = (Button)findViewById(R.id.find_pwd_login);
		
		mFindByMobile_des.setTextSize(ThemeCenter.getInstance().getH3Size());
		mFindByMobile_des.setTextColor(ThemeCenter.getInstance().getTextColor());
		
		mFindByEmail_des.setTextSize(ThemeCenter.getInstance().getH3Size());
		mFindByEmail_des.setTextColor(ThemeCenter.getInstance().getTextColor());
		
		mEmail.setTextSize(ThemeCenter.getInstance().getH1Size());
		mEmail.setTextColor(ThemeCenter.getInstance().getTextColor());
		
		mGoLogin.setBackground(ThemeCenter.getInstance().getBtnBackgroundDrawble());
		mGoLogin.setTextSize(ThemeCenter.getInstance().getH3Size());
		
		mTitle.setText(R.string.find_password);
		
		// A missing FIND_TYPE reads as 0 and matches neither branch, so both panels keep their
		// layout visibility and no email is read.
		if(getIntent().getIntExtra(FIND_TYPE, 0)==MOBILE_TYPE){
			mFindByMobile.setVisibility(View.VISIBLE);
			mFindByEmail.setVisibility(View.GONE);
		}else if(getIntent().getIntExtra(FIND_TYPE, 0)==EMAIL_TYPE){
			mFindByMobile.setVisibility(View.GONE);
			mFindByEmail.setVisibility(View.VISIBLE);
			mEmail_address=getIntent().getStringExtra(EMAIL_ADDRESS);
			mEmail.setText(getEmail(mEmail_address));
		}
		
		mBack.setOnClickListener(this);
		mGoLogin.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_top_view_back:
			finish();
			break;
		case R.id.find_pwd_login:
			Intent intent=new Intent(this,UserLoginActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			// Finishing after starting the login screen takes this screen off the back stack.
			finish();
			break;
		default:
			break;
		}
	}
	
	// Masks four characters in the middle of the part before "@"
	public String getEmail(String emailStr){
		// The input must contain "@" with text after it, or emails[1] is out of bounds; a null
		// address fails at split.
		String[] emails=emailStr.split("@");
		String frontStr=emails[0];
		String backStr=emails[1];
		int cutLength=Math.max((frontStr.length()-4)/2, 0);
		String frontCut=frontStr.substring(0, cutLength);
		String backCut=frontStr.substring(Math.min(cutLength+4, frontStr.length()));
		String email="@"+backStr;
		return frontCut+"****"+backCut+email;
	}
	
	
	
}

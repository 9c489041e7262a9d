/*
 * Lets a signed-in user change the password. onCreate inflates the layout, and initView wires the
 * back and modify buttons and paints the modify button in the theme colour. Pressing modify runs
 * verifyContent, which checks the old, new and confirmation fields in that order. At the first
 * failure it stops, shows a toast and focuses that field. Only when every check passes does it
 * hand the new and old passwords, with this activity, to UserUpdatePasswordModel, and
 * OnHttpResponse closes the screen once a password update reply arrives.
 */
package module.user.activity;

import android.annotation.TargetApi;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import brarilia.model.UserUpdatePasswordModel;
import brarilia.protocol.EcapiUserPasswordUpdateApi;

import uikit.component.BaseActivity;
import uikit.component.MyProgressDialog;
import uikit.component.ToastUtil;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener,HttpApiResponse{
	
	private ImageView mBack;
	
	private TextView mTitle;
	
	private Button mModify;
	
	private EditText mOldPassword,mNewPassword,mConfirmPassword;
	
	private String mOldPasswordStr,mNewPasswordStr,mConfirmPasswordStr;
	
	/**
	 * Created in initView with this activity, so it exists before any click can reach
	 * verifyContent.
	 */
	private UserUpdatePasswordModel mUserUpdatePasswordModel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		initView();
	}

	/**
	 * setBackground on the modify button needs API 16, which this annotation declares for the
	 * method.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initView() {
		mUserUpdatePasswordModel=new UserUpdatePasswordModel(this);
		mBack = (ImageView)findViewById(R.id.user_top_view_back);
		mTitle = (TextView)findViewById(R.id.user_top_view_title);
		mModify = (Button)findViewById(R.id.modify_btn);
		mOldPassword = (EditText)findViewById(R.id.old_password);
		mNewPassword = (EditText)findViewById(R.id.new_password);
		mConfirmPassword = (EditText)findViewById(R.id.confirm_new_password);
		mBack.setOnClickListener(this);
		mModify.setOnClickListener(this);
		
		mTitle.setText(getResources().getString(R.string.change_password));
		// setCornerRadius takes pixels, so the corners are 8 px whatever the screen density.
		int roundRadius = 8; // 圆角半径
		int fillColor = ThemeCenter.getInstance().getPrimaryColor();//内部填充颜色
		GradientDrawable gd = new GradientDrawable();//创建drawable
		gd.setColor(fillColor);
		gd.setCornerRadius(roundRadius);
		mModify.setBackground(gd);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modify_btn:
			verifyContent();
			
			break;
		case R.id.user_top_view_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The member strings are refilled from the fields on every press, so they always hold the last
	 * submitted text.
	 */
	private void verifyContent() {
		mOldPasswordStr=mOldPassword.getText().toString();
		mNewPasswordStr=mNewPassword.getText().toString();
		mConfirmPasswordStr=mConfirmPassword.getText().toString();
		if(mOldPasswordStr!=null&&mOldPasswordStr.length()!=0){
			// Accepted lengths are 6 to 20 inclusive; for example a 5-character or a 21-character
			// old password is rejected here.
			if(mOldPasswordStr.length()<6||mOldPasswordStr.length()>20){
				ToastUtil.toastShow(this, getResources().getString(R.string.please_input_old_password_length));
				mOldPassword.requestFocus();
				return;
			}
		}else{
			ToastUtil.toastShow(this, getResources().getString(R.string.please_input_old_password));
			mOldPassword.requestFocus();
			return;
		}
		if(mNewPasswordStr!=null&&mNewPasswordStr.length()!=0){
			// The new and confirmation fields use the same 6 to 20 range as the old one, split
			// into two branches that show the same message.
			if(mNewPasswordStr.length()<6){
				ToastUtil.toastShow(this, getResources().getString(R.string.please_input_new_password_leagth));
				mNewPassword.requestFocus();
				return;
			}else if(mNewPasswordStr.length()>20){
				ToastUtil.toastShow(this, getResources().getString(R.string.please_input_new_password_leagth));
				mNewPassword.requestFocus();
				return;
			}
		}else{
			ToastUtil.toastShow(this, getResources().getString(R.string.please_input_new_password));
			mNewPassword.requestFocus();
			return;
		}
		if(mConfirmPasswordStr!=null&&mConfirmPasswordStr.length()!=0){
			if(mConfirmPasswordStr.length()<6){
				ToastUtil.toastShow(this, getResources().getString(R.string.please_input_sure_password_length));
				mConfirmPassword.requestFocus();
				return;
			}else if(mConfirmPasswordStr.length()>20){
				ToastUtil.toastShow(this, getResources().getString(R.string.please_input_sure_password_length));
				mConfirmPassword.requestFocus();
				return;
			}
		}else{
			ToastUtil.toastShow(this, getResources().getString(R.string.please_input_sure_password));
			mConfirmPassword.requestFocus();
			return;
		}
		// Equality is checked only after all three lengths pass, so a mismatch message never hides
		// a length error. The model receives the new password first and the old one second, with a
		// progress dialog showing the changing-password text.
		if(mNewPasswordStr.equals(mConfirmPasswordStr)){
			mUserUpdatePasswordModel.modifyPwd(this,mNewPasswordStr,mOldPasswordStr,MyProgressDialog.getProgressDialog(this,
					getResources().getString(R.string.changing_password)));
		}else{
			ToastUtil.toastShow(this, getResources().getString(R.string.password_no_consistent));
			mConfirmPassword.requestFocus();
			return;
		}
	}

	@Override
	public void OnHttpResponse(HttpApi task) {
		// The class must match exactly, so a subclass of EcapiUserPasswordUpdateApi would not
		// close the screen, and any other task reaching this callback is ignored.
		if(task.getClass()==EcapiUserPasswordUpdateApi.class){
			finish();
			ToastUtil.toastShow(this, getResources().getString(R.string.password_change_success));
		}
	}
	

}

/*
 * Runs in three steps: onCreate asks for the sign-up fields, the fields reply builds one input per
 * required and visible field, and submit checks every input and sends the values. mFields and
 * mInputs are filled together, so the same index points to a field and its input. Any reply other
 * than the fields list is treated as the update reply: it posts message 10009 on the event bus and
 * closes the screen.
 */
package module.user.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import brarilia.model.UserProfileFieldsModel;
import brarilia.model.UserProfileUpdateModel;
import brarilia.protocol.EcapiUserProfileFieldsApi;
import brarilia.protocol.USER_FIELD;
import brarilia.protocol.USER_VALUE;

import uikit.component.BaseActivity;
import uikit.component.MyProgressDialog;
import uikit.component.ToastUtil;

/**
 * Asks a newly signed-in user for the profile fields the site requires, and sends the answers;
 * the session counts as logged in once the server accepts them.
 */
public class CompleteInformationActivity extends BaseActivity implements View.OnClickListener, HttpApiResponse {
	private UserProfileFieldsModel mFieldsModel;
	private UserProfileUpdateModel mUpdateModel;
	private LinearLayout mFieldsLayout;
	/**
	 * Parallel to mInputs: entry i is the field whose value the user types into mInputs.get(i).
	 */
	private ArrayList<USER_FIELD> mFields = new ArrayList<USER_FIELD>();
	private ArrayList<EditText> mInputs = new ArrayList<EditText>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_information);
		((TextView) findViewById(R.id.user_top_view_title)).setText(R.string.complete_information);
		findViewById(R.id.user_top_view_back).setOnClickListener(this);
		findViewById(R.id.complete_information_submit).setOnClickListener(this);
		mFieldsLayout = (LinearLayout) findViewById(R.id.complete_information_fields);
		mFieldsModel = new UserProfileFieldsModel(this);
		mUpdateModel = new UserProfileUpdateModel(this);
		mFieldsModel.getFields(this, new MyProgressDialog(this).mDialog);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.user_top_view_back) {
			finish();
			return;
		}
		ArrayList<USER_VALUE> values = new ArrayList<USER_VALUE>();
		// Checks fields in order and stops at the first empty one, so at most one toast is shown
		// and nothing is sent until all are filled.
		for (int i = 0; i < mFields.size(); i++) {
			String text = mInputs.get(i).getText().toString().trim();
			if (text.length() == 0) {
				ToastUtil.toastShow(this, getResources().getString(R.string.please_input_login) + mFields.get(i).name);
				mInputs.get(i).requestFocus();
				return;
			}
			USER_VALUE value = new USER_VALUE();
			value.id = mFields.get(i).id;
			value.value = text;
			values.add(value);
		}
		mUpdateModel.updateProfile(this, values, new MyProgressDialog(this, getResources().getString(R.string.sending)).mDialog);
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		// Compares exact classes, so only the fields API builds inputs; every other reply takes
		// the closing branch.
		if (api.getClass() == EcapiUserProfileFieldsApi.class) {
			for (USER_FIELD field : mFieldsModel.signup_field) {
				if (field.is_required && !field.is_hidden) {
					EditText input = new EditText(this);
					input.setHint(field.name);
					// Prefills each input with the value the server already holds for that field.
					input.setText(field.value);
					mFieldsLayout.addView(input);
					mFields.add(field);
					mInputs.add(input);
				}
			}
		} else {
			// This is the same 10009 message that sign-out posts, sent once the update reply
			// arrives.
			Message msg = new Message();
			msg.what = 10009;
			EventBus.getDefault().post(msg);
			finish();
		}
	}
}

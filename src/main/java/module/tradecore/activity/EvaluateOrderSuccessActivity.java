/*
 * Confirmation screen shown after reviews are submitted, with its icon, button and text styled
 * from ThemeCenter. The home button reopens MainActivity with FLAG_ACTIVITY_CLEAR_TOP. Back posts
 * message 10021, carrying the DELIVERIED order-status value in arg1, and then closes the screen.
 */
package module.tradecore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;

import module.home.activity.MainActivity;

import brarilia.protocol.ENUM_ORDER_STATUS;

import uikit.component.BaseActivity;

/**
 * 评论成功
 * 
 */
public class EvaluateOrderSuccessActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView mBack;
	private TextView mTitle;
	private TextView mSure;
	private Button mGotoHomePage;
	private TextView mEmptyTips;
	private ImageView mEmptyImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_success);
		mBack = (ImageView) findViewById(R.id.user_top_view_back);
		mTitle = (TextView) findViewById(R.id.user_top_view_title);
		mSure = (TextView) findViewById(R.id.user_top_view_right);
		mGotoHomePage = (Button) findViewById(R.id.goto_page_rate);
		mEmptyTips = (TextView) findViewById(R.id.evaluate_success_tips);
		mEmptyImg = (ImageView) findViewById(R.id.evaluate_success_img);
		mGotoHomePage.setOnClickListener(this);
		mBack.setOnClickListener(this);
		// The top-right action is hidden because this screen has nothing to confirm.
		mSure.setVisibility(View.GONE);
		mTitle.setText(R.string.evaluate_success);
		mEmptyImg.setImageBitmap(ThemeCenter.getInstance()
				.getEvaluationSuccessIcon());
		mGotoHomePage.setBackgroundColor(ThemeCenter.getInstance()
				.getPrimaryColor());
		mGotoHomePage.setTextSize(ThemeCenter.getInstance().getH2Size());
		mEmptyTips.setTextSize(ThemeCenter.getInstance().getH2Size());
		mEmptyTips.setTextColor(ThemeCenter.getInstance().getTextColor());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goto_page_rate:
			Intent intent = new Intent(EvaluateOrderSuccessActivity.this,
					MainActivity.class);
			// With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
			// removed instead of a second copy being stacked.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.user_top_view_back:
			Message msg = new Message();
			msg.what = 10021;
			// arg1 carries the numeric value of ENUM_ORDER_STATUS.DELIVERIED, not a constant.
			msg.arg1 = ENUM_ORDER_STATUS.DELIVERIED.value();
			EventBus.getDefault().post(msg);
			finish();
			break;
		}
	}

}

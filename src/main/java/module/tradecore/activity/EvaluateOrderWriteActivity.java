/*
 * Edits the review text for one order item. It receives the item position and any earlier text in
 * the launch intent. On confirm, it returns the trimmed text and the position with result code 20.
 */
package module.tradecore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonix.franic.R;

import uikit.component.BaseActivity;
import uikit.component.ToastUtil;

public class EvaluateOrderWriteActivity extends BaseActivity implements View.OnClickListener {
	private ImageView mBack;
	private TextView mTitle;
	private TextView mSure;
	private EditText mContent;
	
	private String evaluateContent;
	
	private int mPosition;
	
	public static final String CONTENT = "content";
	public static final String ORDER = "order";
	public static final String POSITION = "position";
	public static final int RESPONSECODE1 = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_write);
		// Defaults to 0 when the caller passes no position.
		mPosition = getIntent().getIntExtra(POSITION, 0);
		evaluateContent = getIntent().getStringExtra(CONTENT);
		initView();

	}


	private void initView() {
		mBack = (ImageView) findViewById(R.id.user_top_view_back);
		mTitle = (TextView) findViewById(R.id.user_top_view_title);
		mSure = (TextView) findViewById(R.id.user_top_view_right);
		mContent = (EditText) findViewById(R.id.evaluate_content);
		mBack.setOnClickListener(this);
		mSure.setOnClickListener(this);
		mSure.setVisibility(View.VISIBLE);
		mSure.setText(R.string.confirm);
		// Prefills the editor only when earlier text was passed in.
		if(evaluateContent!=null){
			mContent.setText(evaluateContent);
		}
		mTitle.setText(R.string.evaluate_goods);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_top_view_back:
			finish();
			break;
		case R.id.user_top_view_right:
			String content = mContent.getText().toString().trim();
			// Text that is empty after trimming, such as only spaces, is rejected with a toast and
			// the screen stays open.
			if (TextUtils.isEmpty(content)) {
				ToastUtil.toastShow(this, "写点什么吧");
				return;
			}
			Intent mIntent = new Intent();
			mIntent.putExtra(CONTENT, content);
			// The position goes back under the key "mPosition", not the POSITION key used for the
			// incoming extra, so the caller must read that key.
			mIntent.putExtra("mPosition", mPosition);
			// Uses RESPONSECODE1 (20) instead of RESULT_OK, so the caller must compare against
			// that value.
			setResult(RESPONSECODE1, mIntent);
			finish();
			break;
		}
	}
}

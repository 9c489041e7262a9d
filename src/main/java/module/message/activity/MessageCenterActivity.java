/*
 * Sets up both rows in onCreate and asks for both unread counts again in every onResume. Each
 * count answer comes back to OnHttpResponse, which picks the row by the request's type. Taps go
 * through onClick to the deep-link helpers or finish.
 */
package module.message.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import bootstrap.router.deepLinking.DeepLinkingUtils;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.message.model.MessageModel;

import brarilia.protocol.EcapiMessageCountApi;

import uikit.component.BaseActivity;

/**
 * Two rows, the system messages and the order messages, each with its unread count; a row opens
 * its list (the order messages ask for a login first).
 */
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener, HttpApiResponse {
	private TextView mSystemCount;
	private TextView mOrderCount;
	private MessageModel mMessageModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);
		((TextView) findViewById(R.id.user_top_view_title)).setText(R.string.message_center);
		findViewById(R.id.user_top_view_back).setOnClickListener(this);
		findViewById(R.id.message_center_system).setOnClickListener(this);
		findViewById(R.id.message_center_order).setOnClickListener(this);
		setIcon(R.id.message_center_system_icon, ThemeCenter.getInstance().getSysMessageIcon());
		setIcon(R.id.message_center_order_icon, ThemeCenter.getInstance().getLogisticsIcon());
		mSystemCount = (TextView) findViewById(R.id.message_center_system_count);
		mOrderCount = (TextView) findViewById(R.id.message_center_order_count);
		mMessageModel = new MessageModel(this);
	}

	/**
	 * A null theme icon leaves the layout's own image.
	 */
	private void setIcon(int id, Bitmap icon) {
		if (icon != null) {
			((ImageView) findViewById(id)).setImageBitmap(icon);
		}
	}

	/**
	 * The counts are asked again each time, so they drop after a list was read.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Two requests whose answers may arrive in either order.
		mMessageModel.getCount(this, MessageModel.SYSTEM);
		mMessageModel.getCount(this, MessageModel.ORDER);
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		// Every answer here is a count answer, since getCount is the only request this activity
		// makes.
		EcapiMessageCountApi countApi = (EcapiMessageCountApi) api;
		// Any type other than SYSTEM updates the order row.
		TextView count = countApi.request.type == MessageModel.SYSTEM ? mSystemCount : mOrderCount;
		count.setText(String.valueOf(countApi.response.count));
		// A zero count hides its badge; a count of 4 shows "4".
		count.setVisibility(countApi.response.count > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_center_system:
			DeepLinkingUtils.gotoMessageAll(this, null, false);
			break;
		case R.id.message_center_order:
			DeepLinkingUtils.gotoOrderMessageAll(this, null, false);
			break;
		case R.id.user_top_view_back:
			finish();
			break;
		}
	}
}

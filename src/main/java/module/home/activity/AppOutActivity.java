/*
 * Displays a site's name, description and logo thumbnail taken from a SITE_INFO object passed in
 * the intent under SITEINFO. When that extra is missing the views keep their layout contents. The
 * logo is loaded through ImageLoaderUtils only when both logo and its thumb are present.
 */
package module.home.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import module.ImageLoaderUtils;

import brarilia.protocol.SITE_INFO;

import uikit.component.BaseActivity;

public class AppOutActivity extends BaseActivity {

	public static final String SITEINFO = "site_info";

	private SimpleDraweeView mLogo;
	private TextView mTitle;
	private TextView mDesc;

	private SITE_INFO mSiteInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_out);

		mTitle = (TextView) findViewById(R.id.app_out_title);
		mDesc = (TextView) findViewById(R.id.app_out_desc);
		mLogo = (SimpleDraweeView) findViewById(R.id.app_out_logo);

		mSiteInfo = (SITE_INFO) getIntent().getSerializableExtra(SITEINFO);
		if (mSiteInfo != null) {
			mTitle.setText(mSiteInfo.name);
			mDesc.setText(mSiteInfo.desc);
			if (mSiteInfo != null && mSiteInfo.logo != null && mSiteInfo.logo.thumb != null) {

				ImageLoaderUtils.getInstance().setImage(mLogo, mSiteInfo.logo.thumb);
			}

		}
	}

}

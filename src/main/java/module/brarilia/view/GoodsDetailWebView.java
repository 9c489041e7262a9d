/*
 * Shows a product's intro page in a WebView, or a no-details placeholder. After inflation, init
 * adds a WebView built on the application context and then the placeholder into the parent layout.
 * bindData switches between the two, and webViewDestory detaches and tears down the WebView when
 * the view is finished with.
 */
package module.brarilia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import brarilia.protocol.PRODUCT;

public class GoodsDetailWebView extends LinearLayout {

	public WebView mWebView;
	
	private View mNoDetailView ;
	private View mNoDetailLayout;

	private LinearLayout mParent;

	private Context mContext;

	public GoodsDetailWebView(Context context) {
		this(context, null);
	}

	public GoodsDetailWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public GoodsDetailWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		init();
	}

	private void init() {
		this.mParent = (LinearLayout) findViewById(R.id.goods_detail_webview_parent);

		mNoDetailView = View.inflate(mContext, R.layout.no_details_layout, null);
		mNoDetailLayout=mNoDetailView.findViewById(R.id.no_details);
		// 无商品详情 图像
		ImageView mNoDetailLayout_image=(ImageView)mNoDetailView.findViewById(R.id.no_details_image);
		TextView mNoDetailLayout_text=(TextView)mNoDetailView.findViewById(R.id.no_details_text);
		mNoDetailLayout_image.setImageBitmap(ThemeCenter.getInstance().getGoodsDetailsEmptyIcon());
		mNoDetailLayout_text.setTextSize(ThemeCenter.getInstance().getH2Size());
		mNoDetailLayout_text.setTextColor(ThemeCenter.getInstance().getTextColor());
		
		if (null == mWebView) {
			// Built on the application context so the WebView keeps no reference to the hosting
			// Activity's context.
			mWebView = new WebView(mContext.getApplicationContext());
			mParent.addView(mWebView);
		}
		
		// Added after the WebView, so the placeholder sits below it in the parent.
		mParent.addView(mNoDetailView);
	}

	public void bindData(PRODUCT product) {
		if (product != null) {

			// Both an empty URL and the literal string "null" count as having no page.
			if (!TextUtils.isEmpty(product.intro_url) &&!product.intro_url.equals("null"))  {
				mWebView.loadUrl(product.intro_url);
				mNoDetailLayout.setVisibility(View.GONE);
				mWebView.setVisibility(View.VISIBLE);
			}else{
				mNoDetailLayout.setVisibility(View.VISIBLE);
				mWebView.setVisibility(View.GONE);
			}
		}else{
			mNoDetailLayout.setVisibility(View.VISIBLE);
			mWebView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The WebView is detached from the parent first, then stopped, paused and cleared; destroy
	 * comes last because the WebView cannot be used after it.
	 */
	public void webViewDestory(){
		if(mWebView != null){
			mParent.removeView(mWebView);
			mWebView.stopLoading();
			mWebView.onPause();  
			mWebView.removeAllViews();
			mWebView.destroy();
		}
	}
}

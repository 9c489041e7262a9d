/*
 * Renders a category row: bindData stores the category name and calls init, which looks up the
 * child views on first use and applies theme colours and text sizes. Long names get a smaller font
 * and are cut short to fit.
 */
package module.brarilia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import brarilia.protocol.CATEGORY;

public class GoodsMainItemView extends LinearLayout {

	public View mBlue, mGray;
	public TextView mName;
	public ImageView mImageMore;
	public LinearLayout layout;
	private Boolean flag;
	
	
	private Context mContext;
	private String product_name;

	public GoodsMainItemView(Context context) {
		super(context);
		this.mContext = context;
	}

	public GoodsMainItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public GoodsMainItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}


	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * product and its name must be non-null, since init calls length on the name.
	 */
	public void bindData(CATEGORY product) {
		this.product_name = product.name;

		init();
	}

	private void init() {
		if (mName == null) {
			mName = (TextView) findViewById(R.id.goods_main_name);
		}
		if (mBlue == null) {
			mBlue = findViewById(R.id.goods_main_blue);
		}
		if(mImageMore == null){
			mImageMore = (ImageView)findViewById(R.id.goods_main_point);
		}
		if (mGray == null) {
			mGray = findViewById(R.id.goods_main_gray);
		}
		if(layout == null){
			layout = (LinearLayout)findViewById(R.id.goods_main_layout);
		}
		
		// The accent bar takes the theme primary colour and is refreshed on every bind.
		mBlue.setBackgroundColor(ThemeCenter.getInstance().getPrimaryColor());
		mName.setTextSize(ThemeCenter.getInstance().getH2Size());
		mName.setTextColor(ThemeCenter.getInstance().getTextColor());
		
		String text = product_name;
		// Names over 8 chars show the first 7 plus "..." at H4 size, so a 10-char name shows 7
		// chars and the dots; names of 7 or 8 chars show whole at H4; shorter ones stay at H2.
		if (product_name.length() > 8) {
			mName.setTextSize(ThemeCenter.getInstance().getH4Size());
			text = product_name.substring(0, 7) + "...";
		} else if (text.length() > 6) {
			mName.setTextSize(ThemeCenter.getInstance().getH4Size());
		}
		mName.setText(text);
	}
}

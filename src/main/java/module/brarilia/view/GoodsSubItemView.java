/*
 * Renders a sub-category row: bindData stores the name, and init finds the TextView on first use
 * and shows the name in the theme text colour at H4 size.
 */
package module.brarilia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import brarilia.protocol.CATEGORY;

public class GoodsSubItemView extends LinearLayout{

	private TextView mName;
	
	private String product_name;

	private Context mContext;

	public GoodsSubItemView(Context context) {
		super(context);
		this.mContext = context;
	}

	public GoodsSubItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public GoodsSubItemView(Context context, AttributeSet attrs, int defStyle) {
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
			mName = (TextView) findViewById(R.id.goods_submore_name);
		}
		
		String text = product_name;
		
		mName.setTextSize(ThemeCenter.getInstance().getH4Size());
		mName.setTextColor(ThemeCenter.getInstance().getTextColor());
		
		// Names over 12 chars show the first 11 plus "...", so a 13-char name is cut; a 12-char
		// name shows whole.
		if (product_name.length() > 12){
			text = product_name.substring(0, 11) + "...";
		}
		mName.setText(text);
	}
}

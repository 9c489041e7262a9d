/*
 * Styles its title once the layout is inflated, taking size and colour from ThemeCenter.
 */
package module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

/**
 * Title row above the home page's best-selling products, in the theme's text style.
 */
public class ProductSaleHomeTopView extends LinearLayout {

	public ProductSaleHomeTopView(Context context) {
		super(context);
	}

	public ProductSaleHomeTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		// The title child exists only after inflation, so this lookup cannot run in the
		// constructors.
		super.onFinishInflate();
		TextView title = (TextView) findViewById(R.id.product_sale_home_title);
		// setTextSize with one argument takes the value in sp.
		title.setTextSize(ThemeCenter.getInstance().getH2Size());
		title.setTextColor(ThemeCenter.getInstance().getTextColor());
	}
}

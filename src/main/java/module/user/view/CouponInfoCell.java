/*
 * A text view for one line of coupon text; bindData resets the theme's gray colour each time
 * before setting the text.
 */
package module.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

/**
 * One line of a coupon's conditions.
 */
public class CouponInfoCell extends TextView {

	public CouponInfoCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindData(String info) {
		setTextColor(ThemeCenter.getInstance().getTextGrayColor());
		setText(info);
	}
}

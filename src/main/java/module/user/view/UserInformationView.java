/*
 * Builds the profile's entry list once, when the layout is inflated, and hands it to a
 * non-scrolling list through UserInformationAdapter. Each entry holds a string key, a localized
 * title and a theme icon. The points, cash-gift and coupon entries are added only when
 * AppDataCenter reports that feature on, so the list has five to eight rows, in the order of the
 * addItem calls.
 */
package module.user.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.helper.NoScrollListView;

import java.util.ArrayList;

import module.user.adapter.UserInformationAdapter;

import brarilia.protocol.USER_INFORMATION;

/**
 * The profile's entries: favourites, addresses, points, cash gifts and coupons (the last three
 * when the site has them), messages and help. UserInformationAdapter opens them.
 */
public class UserInformationView extends LinearLayout {
	/**
	 * Filled only by addItem; the adapter receives this same list.
	 */
	private ArrayList<USER_INFORMATION> mItems = new ArrayList<USER_INFORMATION>();

	public UserInformationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ThemeCenter theme = ThemeCenter.getInstance();
		AppDataCenter data = AppDataCenter.getInstance();
		addItem("my_collect", R.string.home_favorites, theme.getMyFavoriteIcon());
		addItem("address_manager", R.string.home_addresses, theme.getAddressManagerIcon());
		if (data.isScoreEnable()) {
			addItem("my_score", R.string.home_points, theme.getScoreIcon());
		}
		if (data.isCashgiftEnable()) {
			addItem("my_cashgift", R.string.home_cashgifts, theme.getCashgiftIcon());
		}
		if (data.isCouponEnable()) {
			addItem("my_coupon", R.string.my_coupons, theme.getCouponIcon());
		}
		addItem("news_center", R.string.profile_messages, theme.getMessageIcon());
		addItem("useing_help", R.string.profile_help, theme.getClauseIcon());
		((NoScrollListView) findViewById(R.id.user_information_list)).setAdapter(new UserInformationAdapter(getContext(), mItems));
	}

	/**
	 * The title is resolved from its string id here, once, when the entry is created.
	 */
	private void addItem(String type, int title, Bitmap image) {
		USER_INFORMATION item = new USER_INFORMATION();
		item.type = type;
		item.title = getResources().getString(title);
		item.image = image;
		mItems.add(item);
	}
}

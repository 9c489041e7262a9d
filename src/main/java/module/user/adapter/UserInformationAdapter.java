/*
 * Renders the personal-centre menu, one row per entry with its bitmap icon and title, and turns a
 * tap into navigation chosen by the entry's type string. Help and message-centre entries open for
 * anyone. Any other tap first checks the session and sends a logged-out user to the login screen.
 * Logged-in users are routed by a switch over the type to collections, addresses, score, cash
 * gifts or coupons, and a type not listed does nothing. Every navigation casts the context to
 * Activity to set the transition animation, so the adapter must be built with an Activity.
 */
package module.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import java.util.ArrayList;

import module.home.activity.ArticleActivity;
import module.message.activity.MessageCenterActivity;
import module.tradecore.activity.AddressActivity;
import module.tradecore.activity.ScoreActivity;
import module.user.activity.CashgiftActivity;
import module.user.activity.CollectedActivity;
import module.user.activity.CouponActivity;
import module.user.activity.UserLoginActivity;

import brarilia.SESSION;
import brarilia.protocol.USER_INFORMATION;

/**
 * Use: 个人中心Adapter
 */
public class UserInformationAdapter extends BaseAdapter {
	private final Context mContext;
	/**
	 * Held by reference, so changes by the caller take effect after a redraw.
	 */
	private final ArrayList<USER_INFORMATION> mUserInformations;
	private final LayoutInflater inflater;

	public UserInformationAdapter(Context mContext, ArrayList<USER_INFORMATION> userInformations) {
		super();
		this.mContext = mContext;
		this.mUserInformations = userInformations;
		inflater = LayoutInflater.from(mContext);
	}

	public int getCount() {
		return mUserInformations.size();
	}

	/**
	 * Returns null, and getItemId returns 0, for every row; getView reads entries straight from
	 * mUserInformations instead.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.user_information_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.user_information_item_image);
			holder.title = (TextView) convertView.findViewById(R.id.user_information_item_text);
			// Text size and colour come from ThemeCenter and are the same for every row, so they
			// are set once at inflation rather than on each bind.
			holder.title.setTextSize(ThemeCenter.getInstance().getH4Size());
			holder.title.setTextColor(ThemeCenter.getInstance().getTextColor());
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final USER_INFORMATION userInformation = mUserInformations.get(position);
		holder.icon.setImageBitmap(userInformation.image);
		holder.title.setText(userInformation.title);
		// The listener covers the whole row and is replaced on every bind so it acts on the
		// current entry, not one a recycled view showed earlier.
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 帮助中心
				if (userInformation.type.equals("useing_help")) {
					Intent intent = new Intent(mContext, ArticleActivity.class);
					mContext.startActivity(intent);
					((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				} else if (userInformation.type.equals("news_center")) {
					Intent intent = new Intent(mContext, MessageCenterActivity.class);
					mContext.startActivity(intent);
					((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
					// 检查是否登陆
				} else if (!SESSION.getInstance().getIsLogin()) {
					Intent intent = new Intent(mContext, UserLoginActivity.class);
					mContext.startActivity(intent);
					((Activity) mContext).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
				} else {
					// A String switch matches by equals; a type matching no case leaves the tap
					// without effect.
					switch (userInformation.type) {
					case "my_collect":
						Intent intent = new Intent(mContext, CollectedActivity.class);
						mContext.startActivity(intent);
						((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

						break;
					case "address_manager":
						Intent intent2 = new Intent(mContext, AddressActivity.class);
						mContext.startActivity(intent2);
						((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
						break;
					case "my_score":
						Intent intent3 = new Intent(mContext, ScoreActivity.class);
						// Score opens with the bottom slide, like login, while the other screens
						// slide in from the right.
						mContext.startActivity(intent3);
						((Activity) mContext).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
						break;
					case "my_cashgift":
						Intent intent4 = new Intent(mContext, CashgiftActivity.class);
						mContext.startActivity(intent4);
						((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
						break;
					case "my_coupon":
						Intent intent5 = new Intent(mContext, CouponActivity.class);
						mContext.startActivity(intent5);
						((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
						break;
					}
				}
			}
		});
		return convertView;
	}

	public class ViewHolder {
		ImageView icon;
		TextView title;
	}

}

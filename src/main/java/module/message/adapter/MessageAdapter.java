/*
 * Inflates a row layout only when no recycled view is given, keeping its four views in a
 * ViewHolder stored as the view's tag. On each bind it reads title, content, time, link and photo
 * from whichever message type sits at that position. The time is formatted by TimeUtil, the photo
 * is shown only when it has a thumb, and the click handler is set anew.
 */
package module.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import bootstrap.router.deepLinking.DeepLinkingUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import foundation.helper.TimeUtil;

import java.util.ArrayList;

import module.ImageLoaderUtils;

import brarilia.protocol.ORDER_MESSAGE;
import brarilia.protocol.PHOTO;
import brarilia.protocol.SYSTEM_MESSAGE;

/**
 * Rows of system or order messages (both have the same fields): photo, title, text and time. A
 * tap opens the message's link.
 */
public class MessageAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Raw list holding SYSTEM_MESSAGE or ORDER_MESSAGE items.
	 */
	private ArrayList list;
	private LayoutInflater inflater;

	public MessageAdapter(Context context, ArrayList list) {
		mContext = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.message_item, null);
			holder.mPhoto = (SimpleDraweeView) convertView.findViewById(R.id.message_item_photo);
			holder.mTitle = (TextView) convertView.findViewById(R.id.message_item_title);
			holder.mContent = (TextView) convertView.findViewById(R.id.message_item_content);
			holder.mTime = (TextView) convertView.findViewById(R.id.message_item_time);
			// Theme colours are set only when a row is first made; recycled rows keep them.
			holder.mTitle.setTextColor(ThemeCenter.getInstance().getTextColor());
			holder.mContent.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
			holder.mTime.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
			convertView.setTag(holder);
		} else {
			// A recycled row brings its holder, so the view lookups are not repeated.
			holder = (ViewHolder) convertView.getTag();
		}

		Object item = list.get(position);
		String title, content, time, link;
		PHOTO photo;
		// Anything that is not a SYSTEM_MESSAGE is cast to ORDER_MESSAGE, so an item of another
		// type throws ClassCastException.
		if (item instanceof SYSTEM_MESSAGE) {
			SYSTEM_MESSAGE message = (SYSTEM_MESSAGE) item;
			title = message.title;
			content = message.content;
			time = message.created_at;
			link = message.link;
			photo = message.photo;
		} else {
			ORDER_MESSAGE message = (ORDER_MESSAGE) item;
			title = message.title;
			content = message.content;
			time = message.created_at;
			link = message.link;
			photo = message.photo;
		}
		holder.mTitle.setText(title);
		holder.mContent.setText(content);
		holder.mTime.setText(TimeUtil.formatTime3(time));
		// VISIBLE is set again because a recycled row may have been hidden for an earlier message
		// without a photo.
		if (photo != null && !TextUtils.isEmpty(photo.thumb)) {
			holder.mPhoto.setVisibility(View.VISIBLE);
			ImageLoaderUtils.getInstance().setImage(holder.mPhoto, photo.thumb);
		} else {
			holder.mPhoto.setVisibility(View.GONE);
		}
		// Final copy so the listener can capture it.
		final String url = link;
		// Set on every bind, so a recycled row opens its current message's link, not the one it
		// showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DeepLinkingUtils.showDeepLinking(mContext, url);
			}
		});
		return convertView;
	}

	class ViewHolder {
		private SimpleDraweeView mPhoto;
		private TextView mTitle;
		private TextView mContent;
		private TextView mTime;
	}
}

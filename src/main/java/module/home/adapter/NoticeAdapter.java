/*
 * Lists NOTICE items as rows of a home notice list, reusing row views through a ViewHolder kept in
 * each row's tag. Each row layout holds two alternative blocks: a "hot" header block used only for
 * position 0, and a regular block with title and time used for every later position. getView shows
 * one block and hides the other. A tap on either block reports an event through LeancloudUtil and
 * opens BridgeWebViewActivity on the notice's url and title.
 */
package module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import bootstrap.webContainer.jsbridge.activity.BridgeWebViewActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import foundation.helper.TimeUtil;

import java.util.ArrayList;

import module.ImageLoaderUtils;

import shared_service.leancloud.LeancloudUtil;

import brarilia.protocol.NOTICE;

/**
 * 首页公告列表的适配器
 */

public class NoticeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference; the adapter reads it directly for count, item and binding.
     */
    public ArrayList<NOTICE> list;
    private LayoutInflater inflater;

    public NoticeAdapter(Context context, ArrayList<NOTICE> list) {
        mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Every entry gets a row, the first one rendered as the hot header.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Styling and the "more" icon are set only when a row is inflated, so recycled rows reuse
        // them as is.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.notice_item, null);
            holder.mHotView = (LinearLayout) convertView.findViewById(R.id.notice_item_hot_view);
            holder.mHotTitle = (TextView) convertView.findViewById(R.id.notice_item_hot_title);
            holder.mView = (LinearLayout) convertView.findViewById(R.id.notice_item_view);
            holder.mTitle = (TextView) convertView.findViewById(R.id.notice_item_title);
            holder.mTime = (TextView) convertView.findViewById(R.id.notice_item_time);
            holder.mMore = (SimpleDraweeView) convertView.findViewById(R.id.notice_item_more);
            holder.mHotTitle.setTextSize(ThemeCenter.getInstance().getH3Size());
            holder.mHotTitle.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
            holder.mTitle.setTextSize(ThemeCenter.getInstance().getH3Size());
            holder.mTitle.setTextColor(ThemeCenter.getInstance().getTextColor());
            holder.mTime.setTextSize(ThemeCenter.getInstance().getH5Size());
            holder.mTime.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
            // Uses the themed "more" image path when ThemeCenter provides one, otherwise the
            // bundled enter_btn drawable.
            if(ThemeCenter.getInstance().getMorePath()!=null){
                ImageLoaderUtils.getInstance().setImage(holder.mMore, ThemeCenter.getInstance().getMorePath());
            }else {
                holder.mMore.setImageResource(R.drawable.enter_btn);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NOTICE notice = list.get(position);
        // Position 0 shows only its title in the hot block; the time is not shown for it.
        if (position == 0) {
            holder.mHotView.setVisibility(View.VISIBLE);
            holder.mView.setVisibility(View.GONE);
            holder.mHotTitle.setText(notice.title);
        } else {
            holder.mHotView.setVisibility(View.GONE);
            holder.mView.setVisibility(View.VISIBLE);
            holder.mTitle.setText(notice.title);

            // The time is formatted only when created_at is non-empty and is not the literal text
            // "null", a value the data can carry in place of a real timestamp.
            if (!TextUtils.isEmpty(notice.created_at) && !notice.created_at.equals("null")) {
                holder.mTime.setText(TimeUtil.formatTime4(notice.created_at));
            }
        }

        // Both blocks get a listener on every bind, but only the visible block can receive the
        // tap; each listener captures this bind's final notice.
        holder.mHotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is reported under the "/notice/list" path and the "click/notice" name
                // before the web page opens.
                LeancloudUtil.onEvent(mContext, "/notice/list", "click/notice");
                Intent intent = new Intent(mContext, BridgeWebViewActivity.class);
                // The web activity reads the page address from "weburl" and its title from
                // "webtitle".
                intent.putExtra("weburl", notice.url);
                intent.putExtra("webtitle", notice.title);
                mContext.startActivity(intent);
            }
        });
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeancloudUtil.onEvent(mContext, "/notice/list", "click/notice");
                Intent intent = new Intent(mContext, BridgeWebViewActivity.class);
                intent.putExtra("weburl", notice.url);
                intent.putExtra("webtitle", notice.title);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        private TextView mHotTitle;
        private LinearLayout mHotView;
        private SimpleDraweeView mMore;
        private TextView mTime;
        private TextView mTitle;
        private LinearLayout mView;
    }

}

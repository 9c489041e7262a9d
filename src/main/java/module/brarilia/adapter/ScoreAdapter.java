/*
 * Lists score income and expense records, one row per `SCORE_HISTORY` in `history`, using
 * `source_list_item` with a `viewHolder` cached in each recycled row's tag. Each bind shows the
 * change with an explicit sign, the creation time formatted by `TimeUtil.formatTime3` and the
 * reason text.
 */
package module.brarilia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.helper.TimeUtil;

import java.util.ArrayList;

import brarilia.protocol.SCORE_HISTORY;

/**
 * 积分收支记录adapter
 */
public class ScoreAdapter extends BaseAdapter {
    /**
     * Public and read on every `getCount`/`getView` call.
     */
    public ArrayList<SCORE_HISTORY> history;
    private Context mContext;
    LayoutInflater inflater;

    public ScoreAdapter(Context mContext, ArrayList<SCORE_HISTORY> history) {
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.history = history;
    }

    @Override
    public int getCount() {
        return history.size();
    }

    @Override
    public Object getItem(int position) {
        return history.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder holder;
        if (convertView == null) {
            holder = new viewHolder();
            convertView = inflater.inflate(R.layout.source_list_item, null);
            holder.mGetSource = (TextView) convertView.findViewById(R.id.get_source);
            holder.mSourceReason = (TextView) convertView.findViewById(R.id.source_reason);
            holder.mSourceTime = (TextView) convertView.findViewById(R.id.source_time);

            // Theme sizes and colours are applied only at inflation, and only to the reason and
            // time views.
            holder.mSourceReason.setTextSize(ThemeCenter.getInstance().getH3Size());
            holder.mSourceReason.setTextColor(ThemeCenter.getInstance().getTextColor());
            holder.mSourceTime.setTextSize(ThemeCenter.getInstance().getH4Size());
            holder.mSourceTime.setTextColor(ThemeCenter.getInstance().getTextColor());

            // The tag lets recycled rows skip inflation and view lookups.
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }

        SCORE_HISTORY score = history.get(position);
        // The change is turned into text with `toString`, so a null change throws
        // `NullPointerException`.
        String source = score.change.toString();
        // The sign is chosen from the text: "-20" is shown as is, "15" becomes "+15", and a zero
        // change shows as "+0".
        if (source.startsWith("-")) {
            holder.mGetSource.setText(source);
        } else {
            holder.mGetSource.setText("+" + source);
        }

        holder.mSourceTime.setText(TimeUtil.formatTime3(score.created_at));
        holder.mSourceReason.setText(score.reason);
        return convertView;
    }

    /**
     * Filled once per inflated row and reused through the row's tag.
     */
    public class viewHolder {
        private TextView mGetSource;
        private TextView mSourceReason;
        private TextView mSourceTime;
    }
}

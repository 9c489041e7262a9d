/*
 * Pages through a fixed array of drawable ids as a ViewPager lead sequence, one inflated lead_item
 * view per page. Only the first page shows a skip button, and only the last page shows a start
 * button. Either button stores isFirstRunLead1 = false in the APP_DATA preferences, opens
 * MainActivity and finishes the host, so the context must be an Activity.
 */
package module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import appcore.utility.UserAppConst;

import com.quanonix.franic.R;

import module.home.activity.MainActivity;

public class LeadAdapter extends PagerAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Drawable resource ids, one per page; the array length is the page count.
     */
    private int[] imageBg;
    private SharedPreferences shared;
    /**
     * One editor is created up front and shared by both buttons' listeners.
     */
    private SharedPreferences.Editor editor;

    public LeadAdapter(Context context, int[] imageBg) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.imageBg = imageBg;
        shared = context.getSharedPreferences(UserAppConst.APP_DATA, Context.MODE_PRIVATE);
        editor = shared.edit();
    }

    @Override
    public int getCount() {
        return imageBg.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so identity of view and
        // key is enough.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Each page is inflated fresh per instantiation; pages are not recycled by this adapter.
        View imageLayout = mInflater.inflate(R.layout.lead_item, null);
        ImageView image = (ImageView) imageLayout.findViewById(R.id.lead_item);
        TextView start = (TextView) imageLayout.findViewById(R.id.start_expexperience);
        TextView skip = (TextView) imageLayout.findViewById(R.id.lead_skip);
        image.setImageResource(imageBg[position]);
        ((ViewPager) view).addView(imageLayout, 0);
        // The skip button exists only on the first page; every other page hides it.
        if (position == 0) {
            skip.setVisibility(View.VISIBLE);
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // commit writes synchronously before MainActivity starts, so the flag is
                    // already stored when the next screen reads it.
                    editor.putBoolean("isFirstRunLead1", false);
                    editor.commit();
                    // The cast below throws if the context is not an Activity; the host lead
                    // screen is finished so that Back does not return to it.
                    Intent intent = new Intent(mContext, MainActivity.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();
                    ((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            });
        } else {
            skip.setVisibility(View.GONE);
        }

        // 判断是否为最后一张图片来显示开始体验字眼
        if (imageBg.length - 1 == position) {
            // The start button appears only on the last page. With a single image, that page is
            // both first and last and shows both buttons.
            start.setVisibility(View.VISIBLE);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.putBoolean("isFirstRunLead1", false);
                    editor.commit();
                    Intent intent = new Intent(mContext, MainActivity.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();
                    ((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            });
        } else {
            start.setVisibility(View.GONE);
        }
        return imageLayout;
    }
}

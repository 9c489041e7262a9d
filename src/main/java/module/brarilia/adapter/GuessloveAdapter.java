/*
 * Pages a product list three at a time. Each page is a grid inflated fresh in instantiateItem and
 * filled through a new GuessLoveGridViewAdapter that holds that page's slice. The container is
 * cast to ElephantViewPager to add and remove pages. Because getItemPosition returns
 * POSITION_NONE, every page is rebuilt on notifyDataSetChanged.
 */
package module.brarilia.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.quanonix.franic.R;

import java.util.ArrayList;
import java.util.List;

import brarilia.protocol.PRODUCT;

import uikit.component.viewPager.ElephantViewPager;

/**
 * 描述:猜你喜欢
 */
public class GuessloveAdapter extends PagerAdapter {

    private Context mContext;
    public ArrayList<PRODUCT> list = new ArrayList<>();
    public ArrayList<View> views = new ArrayList<>();
    private List<PRODUCT> itemList;

    public GuessloveAdapter(Context context, ArrayList<PRODUCT> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Rounds up: 7 products give 7/3 = 2 full pages plus one for the remainder, so 3 pages. 6
        // products give exactly 2, and an empty list gives 0.
        return list.size() % 3 > 0 ? list.size() / 3 + 1 : list.size() / 3;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ElephantViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewHolder holder = new ViewHolder();
        View gridview = LayoutInflater.from(mContext).inflate(R.layout.guesslove_grid_view, null);
        holder.gridView = (GridView) gridview.findViewById(R.id.guesslove_grid_view);
        int start = position * 3;
        int end;
        // Clamps the last page: with 7 products, page 2 starts at 6 and ends at 7 instead of 9, so
        // it holds one product.
        if (start + 3 > list.size()) {
            end = list.size();
        } else {
            end = start + 3;
        }
        itemList = new ArrayList<>();
        for (int i = start; i < end; i++) {
            itemList.add(list.get(i));
        }
        GuessLoveGridViewAdapter adapter = new GuessLoveGridViewAdapter(mContext, itemList);
        holder.gridView.setAdapter(adapter);

        ((ElephantViewPager) container).addView(gridview, 0);
        return gridview;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private class ViewHolder {
        private GridView gridView;
        private ImageView mImage;
    }
}

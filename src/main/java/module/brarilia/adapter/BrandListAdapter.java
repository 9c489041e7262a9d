/*
 * Feeds a grid with one cell per BRAND in the list it is given, keeping that same list so the
 * owner's later changes show after notifyDataSetChanged. Each getView call reuses or inflates a
 * cell, styles the name from ThemeCenter and loads the logo thumbnail. Only a brand with an id
 * gets a click that opens GoodsListActivity with that brand's id and name.
 */
package module.brarilia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import java.util.ArrayList;

import module.ImageLoaderUtils;
import module.tradecore.activity.GoodsListActivity;

import brarilia.protocol.BRAND;

/**
 * Brand cells (logo and name) of the brand grids; a tap lists the brand's products. A brand with
 * no id is the blank cell that fills up the last row.
 */
public class BrandListAdapter extends BaseAdapter {
	public ArrayList<BRAND> mBrands;
	private Context mContext;

	public BrandListAdapter(Context context, ArrayList<BRAND> brands) {
		mContext = context;
		mBrands = brands;
	}

	@Override
	public int getCount() {
		// The count is the list size, so blank filler brands count as cells too.
		return mBrands.size();
	}

	@Override
	public Object getItem(int position) {
		return mBrands.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not follow a brand when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cell is inflated only when no recycled one is offered. A reused cell keeps its old
		// text, image and listener, which is why all of them are set again below.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.brand_list_item, parent, false);
		}
		final BRAND brand = mBrands.get(position);
		SimpleDraweeView logo = (SimpleDraweeView) convertView.findViewById(R.id.brand_list_item_logo);
		TextView name = (TextView) convertView.findViewById(R.id.brand_list_item_name);
		name.setTextSize(ThemeCenter.getInstance().getH5Size());
		name.setTextColor(ThemeCenter.getInstance().getTextColor());
		name.setText(brand.name);
		ImageLoaderUtils.getInstance().setImage(logo, brand.logo == null ? null : brand.logo.thumb);
		// Setting null for a brand without an id clears any listener left on a reused cell, so the
		// filler cell does nothing when tapped.
		convertView.setOnClickListener(brand.id == null ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, GoodsListActivity.class);
				intent.putExtra(GoodsListActivity.BRAND_ID, brand.id);
				intent.putExtra(GoodsListActivity.TITLE, brand.name);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
}

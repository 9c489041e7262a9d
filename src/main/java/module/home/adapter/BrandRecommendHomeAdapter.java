package module.home.adapter;

import android.content.Context;

import java.util.ArrayList;

import module.brarilia.adapter.BrandListAdapter;

import brarilia.protocol.BRAND;

/**
 * The recommended brands grid of the home page: brand cells as in the brand lists.
 */
public class BrandRecommendHomeAdapter extends BrandListAdapter {

	/**
	 * Same cells and behavior as BrandListAdapter; only the brands list is passed through.
	 */
	public BrandRecommendHomeAdapter(Context context, ArrayList<BRAND> brands) {
		super(context, brands);
	}
}

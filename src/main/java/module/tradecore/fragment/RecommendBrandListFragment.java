/*
 * Feeds the brand grid from one recommend model. load creates the model on first use and asks for
 * either the first or the next page. brands and more read that same model, so they rely on load
 * having run first.
 */
package module.tradecore.fragment;

import com.quanonix.franic.R;

import java.util.ArrayList;

import brarilia.model.BrandRecommendModel;
import brarilia.protocol.BRAND;

/**
 * The recommended brands (best selling first) in the brand grid.
 */
public class RecommendBrandListFragment extends BrandListFragment {
	private BrandRecommendModel mBrandRecommendModel;

	@Override
	protected int title() {
		return R.string.brand_recommend_title;
	}

	@Override
	protected void load(boolean more) {
		if (mBrandRecommendModel == null) {
			mBrandRecommendModel = new BrandRecommendModel(getActivity());
		}
		if (more) {
			mBrandRecommendModel.brandRecoomendMore(this);
		} else {
			mBrandRecommendModel.brandRecoomend(this, false);
		}
	}

	@Override
	protected ArrayList<BRAND> brands() {
		return mBrandRecommendModel.brands;
	}

	@Override
	protected boolean more() {
		// The model's more flag is 1 when another page exists.
		return mBrandRecommendModel.more == 1;
	}
}

/*
 * Shows a titled grid of product categories on the home screen. initView makes the title row open
 * the category screen and themes the title and the more icon. bindData then feeds categories to a
 * ProductCategoryHomeAdapter on the grid. It creates the adapter on the first non-empty call and
 * updates it in place after that, and it hides the whole view when the list is empty.
 */
package module.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.home.adapter.ProductCategoryHomeAdapter;
import module.tradecore.activity.GoodsCaregoryActivity;

import brarilia.protocol.CATEGORY;

import uikit.component.NoScrollLineGridView;

public class ProductCategoryHomeView extends LinearLayout implements
		View.OnClickListener, HttpApiResponse {
	private Context mContext;

	private RelativeLayout mTopView;
	private TextView mTitle;
	private ImageView mMore;
	private NoScrollLineGridView mGirdView;
	private ProductCategoryHomeAdapter mProductCategoryAdapter;

	private ArrayList<CATEGORY> mCategories;

	public ProductCategoryHomeView(Context context) {
		this(context, null);
	}

	public ProductCategoryHomeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProductCategoryHomeView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		initView();
	}

	private void initView() {
		mTopView = (RelativeLayout) findViewById(R.id.product_category_home_top);
		mTitle = (TextView) findViewById(R.id.product_category_home_title);
		mMore = (ImageView) findViewById(R.id.product_category_home_image);
		mGirdView = (NoScrollLineGridView) findViewById(R.id.product_category_home_gridview);

		mTopView.setOnClickListener(this);

		mTitle.setTextSize(ThemeCenter.getInstance().getH2Size());
		mTitle.setTextColor(ThemeCenter.getInstance().getTextColor());
		mMore.setImageBitmap(ThemeCenter.getInstance().getMoreIcon());
	}

	/**
	 * categories must not be null, since size() is called on it; the reference is stored and
	 * passed to the adapter as given.
	 */
	public void bindData(ArrayList<CATEGORY> categories) {

		mCategories = categories;

		if (mCategories.size() > 0) {
			setVisibility(VISIBLE);
			// The adapter is created and attached only once; later calls swap its mCategories
			// field and call notifyDataSetChanged so the grid redraws. An empty list hides the
			// view and leaves the adapter holding the previous data.
			if (mProductCategoryAdapter == null) {
				mProductCategoryAdapter = new ProductCategoryHomeAdapter(mContext,
						mCategories);
				mGirdView.setAdapter(mProductCategoryAdapter);
			} else {
				mProductCategoryAdapter.mCategories = mCategories;
				mProductCategoryAdapter.notifyDataSetChanged();
			}
		} else {
			setVisibility(GONE);
		}
	}

	@Override
	public void OnHttpResponse(HttpApi httpApi) {
	}

	/**
	 * Only the top row is registered, so that id is the only case; the context must be an Activity
	 * for the transition cast to succeed.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product_category_home_top: {
			Intent intent = new Intent();
			intent.setClass(mContext, GoodsCaregoryActivity.class);
			mContext.startActivity(intent);
			((Activity) mContext).overridePendingTransition(
					R.anim.push_right_in, R.anim.push_right_out);
		}
			break;

		default:
			break;
		}
	}
}

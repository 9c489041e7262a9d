/*
 * Home-screen section that shows recommended brands in a non-scrolling grid under a themed header,
 * and opens the recommended-brand list when the header is tapped. bindData hides the whole section
 * for an empty list. Otherwise it creates the grid adapter once, and on later calls swaps the
 * adapter's list and asks it to redraw. Views are looked up in onFinishInflate, so bindData works
 * only on an inflated instance.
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

import foundation.helper.NoScrollGridView;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.home.adapter.BrandRecommendHomeAdapter;
import module.tradecore.activity.RecommendBrandListActivity;

import brarilia.protocol.BRAND;

public class BrandRecommendHomeView extends LinearLayout implements View.OnClickListener, HttpApiResponse{

	private Context mContext;
	
	private ArrayList<BRAND> mBrands = null;
	
	private BrandRecommendHomeAdapter mBrandRecommendHomeAdapter = null;
	
	
	private RelativeLayout mTopView;
	private TextView mTitle;
	private ImageView mMore;
	private NoScrollGridView mGirdView;
	
	/**
	 * The other two constructors delegate here, so mContext is set however the view is created.
	 */
	public BrandRecommendHomeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		mContext = context;
	}

	public BrandRecommendHomeView(Context context) {
		this(context, null);
	}

	public BrandRecommendHomeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	@Override
	protected void onFinishInflate() {

		super.onFinishInflate();
		initView();
	}
	
	private void initView(){
		
		mTopView = (RelativeLayout) findViewById(R.id.brand_recommend_home_top);
		mTitle = (TextView) findViewById(R.id.brand_recommend_home_title);
		mMore = (ImageView) findViewById(R.id.brand_recommend_home_image);
		mGirdView = (NoScrollGridView) findViewById(R.id.brand_recommend_home_gridview);
		
		// Only the header row is clickable; onClick dispatches on its id.
		mTopView.setOnClickListener(this);
		
		mTitle.setTextSize(ThemeCenter.getInstance().getH2Size());
		mTitle.setTextColor(ThemeCenter.getInstance().getTextColor());
		mMore.setImageBitmap(ThemeCenter.getInstance().getMoreIcon());
	}
	
	public void bindData(ArrayList<BRAND> brands){
		
		mBrands = brands;
		
		// brands must be non-null, and an empty list sets this whole view to GONE.
		if(mBrands.size() > 0){
			
			setVisibility(View.VISIBLE);
			
			// The adapter is built on the first non-empty bind. Later binds assign the adapter's
			// public mBrands field and call notifyDataSetChanged instead of setting a new adapter.
			if(mBrandRecommendHomeAdapter == null){
				
				mBrandRecommendHomeAdapter = new BrandRecommendHomeAdapter(mContext, mBrands);
				mGirdView.setAdapter(mBrandRecommendHomeAdapter);
				
			} else {
				mBrandRecommendHomeAdapter.mBrands = mBrands;
				mBrandRecommendHomeAdapter.notifyDataSetChanged();
			}
			
		} else {
			
			setVisibility(View.GONE);
		}
	}
	
	@Override
	public void OnHttpResponse(HttpApi api) {

	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.brand_recommend_home_top:
			
			// mContext must be an Activity because of the cast that applies the slide transition.
			Intent intent = new Intent(mContext, RecommendBrandListActivity.class);
			mContext.startActivity(intent);
			((Activity)mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);   
			
			break;

		default:
			break;
		}
	}

}

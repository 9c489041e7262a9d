/*
 * Shows one shop's goods categories by handing the SHOP_ID extra to GoodsCategoryView. With no id
 * it only shows a toast. The back icon finishes the activity.
 */
package module.tradecore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.brarilia.view.GoodsCategoryView;

import uikit.component.BaseActivity;
import uikit.component.ToastUtil;

public class ShopCategoryActivity extends BaseActivity implements View.OnClickListener, HttpApiResponse{
    public static final String SHOP_ID = "shop_id";
    private ImageView mBack;
    private GoodsCategoryView mCategoryView;
    private String mShop_ID = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopgoods_category);
        mBack = (ImageView)findViewById(R.id.shop_category_top_back);
        mCategoryView = (GoodsCategoryView)findViewById(R.id.category_view);
        mBack.setImageBitmap(ThemeCenter.getInstance().getReturnIcon());
        mBack.setOnClickListener(this);
        init();
    }
    /**
     * Runs after the views are found, because bindData needs mCategoryView.
     */
    private void init(){
    	mShop_ID = getIntent().getStringExtra(SHOP_ID);
    	if(mShop_ID != null){
    		mCategoryView.bindData(mShop_ID);
    	}else{
    		ToastUtil.toastShow(ShopCategoryActivity.this, getResources().getString(R.string.no_cateGory_message));
    	}
    }
    @Override
    protected void onDestroy() {
            super.onDestroy();
    }
	/**
	 * The body is empty, so any response delivered here is ignored.
	 */
	@Override
	public void OnHttpResponse(HttpApi api) {
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.shop_category_top_back:
			finish();
			break;
		}
	}
}

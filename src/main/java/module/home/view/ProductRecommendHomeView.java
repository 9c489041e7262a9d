/*
 * Shows a home-screen block of recommended products in a grid under a clickable header. After
 * inflation the header is styled from the shared theme and set to open the full recommended list.
 * bindData then fills the grid: it hides the whole block for an empty list and pads short lists
 * with blank entries so the rows come out full. The grid adapter is created on the first bind and
 * reused afterwards.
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

import module.home.adapter.ProductRecommendHomeAdapter;
import module.tradecore.activity.GoodsListActivity;

import brarilia.protocol.PRODUCT;

import uikit.component.NoScrollLineGridView;

public class ProductRecommendHomeView extends LinearLayout implements View.OnClickListener, HttpApiResponse {

    private Context mContext;
    private ArrayList<PRODUCT> mProducts;

    private RelativeLayout mTopView;
    private TextView mTitle;
    private ImageView mMore;

    private NoScrollLineGridView mGirdView;
    private ProductRecommendHomeAdapter mRelatedProductsAdapter;


    public ProductRecommendHomeView(Context context) {
        this(context, null);
    }

    public ProductRecommendHomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductRecommendHomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation has finished, so the lookups run here rather than
        // in the constructors.
        initView();
    }

    private void initView() {
        mTopView = (RelativeLayout) findViewById(R.id.product_recommend_home_top);
        mTitle = (TextView) findViewById(R.id.product_recommend_home_title);
        mMore = (ImageView) findViewById(R.id.product_recommend_home_image);

        mGirdView = (NoScrollLineGridView) findViewById(R.id.product_recommend_home_gridview);


        mTopView.setOnClickListener(this);

        mTitle.setTextSize(ThemeCenter.getInstance().getH2Size());
        mTitle.setTextColor(ThemeCenter.getInstance().getTextColor());
        mMore.setImageBitmap(ThemeCenter.getInstance().getMoreIcon());



    }

    /**
     * A non-null list is required, since size() is called on it straight away.
     */
    public void bindData(ArrayList<PRODUCT> products){
        mProducts = products;

        if(mProducts.size() > 0){
            setVisibility(VISIBLE);

            ArrayList<PRODUCT> recommendProduct = new ArrayList<PRODUCT>();

            if(mProducts.size() >= 9){
                // recommendProduct and mProducts are the same list object, so the padding added
                // below lands in the caller's list, and that list is what the adapter receives.
                recommendProduct = mProducts;
            }else{
                recommendProduct = mProducts;
                if(mProducts.size() % 3 != 0){
                    // Pads up to the next multiple of three: 7 items give 7 % 3 = 1, so num = 2
                    // blank PRODUCTs are added for 9 in all, and 6 items skip this branch. Lists
                    // of 9 or more are never padded, so 10 items leave a partial last row.
                    int num = 3 - mProducts.size() % 3;
                    for (int i = 0; i <num ; i++) {
                        PRODUCT product = new PRODUCT();
                        recommendProduct.add(product);//补足3的倍数
                    }
                }
            }
            // The first bind creates and attaches the adapter; later binds replace the adapter's
            // list and call notifyDataSetChanged instead of setting a new adapter.
            if(mRelatedProductsAdapter == null) {
                mRelatedProductsAdapter = new ProductRecommendHomeAdapter(mContext, mProducts);
                mGirdView.setAdapter(mRelatedProductsAdapter);
            }else{
                mRelatedProductsAdapter.mProducts = mProducts;
                mRelatedProductsAdapter.notifyDataSetChanged();
            }
        }else{
            setVisibility(GONE);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.product_recommend_home_top:

                Intent intent = new Intent(mContext, GoodsListActivity.class);
                intent.putExtra("is_recommend", true);
                intent.putExtra("title", mContext.getResources().getString(R.string.recommend_product));
                // mContext must be an Activity, because the slide transition is applied through a
                // cast right after the start.
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                break;
        }
    }

    @Override
    public void OnHttpResponse(HttpApi api) {

    }
}

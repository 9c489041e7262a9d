/*
 * Shows a grid of recommended brands and hides itself when the list is empty. The grid is looked
 * up once after inflation. bindData builds the adapter the first time it has brands, and on later
 * calls hands the existing adapter the new list and asks it to refresh.
 */
package module.brarilia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quanonix.franic.R;

import foundation.helper.NoScrollGridView;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.brarilia.adapter.BrandListAdapter;

import brarilia.protocol.BRAND;

public class BrandRecommendView extends LinearLayout implements HttpApiResponse {

    private ArrayList<BRAND> mBrands;
    private Context mContext;
    private NoScrollGridView mGirdView;
    private BrandListAdapter mBrandListAdapter;


    public BrandRecommendView(Context context) {
        // Both shorter constructors pass down to the three-argument one, so mContext is set
        // whichever is used.
        this(context, null);
    }

    public BrandRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public BrandRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // bindData needs the grid found here, so it must run after inflation completes.
        initView();
    }

    private void initView() {
        mGirdView = (NoScrollGridView) findViewById(R.id.brand_recommend_gridview);
    }


    /**
     * brands must not be null. An empty list only hides the view and leaves any existing adapter
     * with its old data.
     */
    public void bindData(ArrayList<BRAND> brands) {
        mBrands = brands;
        if (mBrands.size() > 0) {
            this.setVisibility(VISIBLE);

            if (mBrandListAdapter == null) {
                mBrandListAdapter = new BrandListAdapter(mContext, mBrands);
                mGirdView.setAdapter(mBrandListAdapter);
            } else {
                // The new list goes straight into the adapter's public field, and
                // notifyDataSetChanged makes the grid redraw from it.
                mBrandListAdapter.mBrands = mBrands;
                mBrandListAdapter.notifyDataSetChanged();

            }
        } else {
            this.setVisibility(GONE);
        }
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
    }
}

/*
 * The left list is backed directly by mModel.mainCategories, and the right list by mSubCategories,
 * which select rebuilds for the chosen index. bindData makes a new model, can fill it from the
 * cached JSON and draw at once, and then requests the categories; the response redraws through
 * show. The adapters are created on the first show and reused afterwards, and mSelected is kept
 * across reloads while it is still in range. onFinishInflate must run before bindData, because
 * show uses the lists it looks up.
 */
package module.brarilia.view;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import appcore.utility.model.AppDataCenter;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.brarilia.adapter.MainGoodsAdapter;
import module.brarilia.adapter.SubGoodsAdapter;
import module.tradecore.activity.GoodsListActivity;

import org.json.JSONException;
import org.json.JSONObject;

import brarilia.model.ProductCategoryModel;
import brarilia.protocol.CATEGORY;
import brarilia.protocol.EcapiCategoryListResponse;

/**
 * The category tree: top-level categories on the left, the chosen one's subcategories on the
 * right (led by the chosen category itself); a subcategory tap lists its products. Without a shop
 * it shows the whole shop's tree, first from the cache of the last load.
 */
public class GoodsCategoryView extends LinearLayout implements HttpApiResponse, AdapterView.OnItemClickListener {
	private ListView mMainList;
	private ListView mSubList;
	private View mEmpty;

	private ProductCategoryModel mModel;
	private MainGoodsAdapter mMainAdapter;
	private SubGoodsAdapter mSubAdapter;
	/**
	 * select rebuilds this list in place, because the sub adapter keeps this same list instance.
	 */
	private ArrayList<CATEGORY> mSubCategories = new ArrayList<CATEGORY>();
	/**
	 * Index of the chosen top-level category, starting at 0.
	 */
	private int mSelected;
	private String mShopId;

	public GoodsCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		inflate(getContext(), R.layout.goods_category_view, this);
		mMainList = (ListView) findViewById(R.id.goods_category_main_list);
		mSubList = (ListView) findViewById(R.id.goods_category_sub_list);
		mEmpty = findViewById(R.id.goods_category_empty);
		mMainList.setOnItemClickListener(this);
		mSubList.setOnItemClickListener(this);
	}

	/**
	 * shopId null means the categories of the whole shop.
	 */
	public void bindData(String shopId) {
		mShopId = shopId;
		mModel = new ProductCategoryModel(getContext());
		String cache = AppDataCenter.getInstance().getProductCategory();
		// The cache is used only for the whole-shop tree. A shop's tree waits for the network
		// response.
		if (shopId == null && !TextUtils.isEmpty(cache)) {
			try {
				EcapiCategoryListResponse response = new EcapiCategoryListResponse();
				response.fromJson(new JSONObject(cache));
				mModel.mainCategories.addAll(response.categories);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			show();
		}
		// The request is sent even after the cache is shown, so the response draws again through
		// OnHttpResponse.
		mModel.getMainGoods(this, shopId, null);
	}

	public void registerEventBus() {
		EventBus.getDefault().register(this);
	}

	public void unregisterEventBus() {
		EventBus.getDefault().unregister(this);
	}

	/**
	 * A theme change (10046) redraws the lists in the new colours.
	 */
	public void onEvent(Object event) {
		// mMainAdapter is null before the first show. Both adapters are created together, so this
		// one check also covers mSubAdapter.
		if (((Message) event).what == 10046 && mMainAdapter != null) {
			mMainAdapter.notifyDataSetChanged();
			mSubAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		show();
	}

	private void show() {
		if (mMainAdapter == null) {
			mMainAdapter = new MainGoodsAdapter(getContext(), mModel.mainCategories);
			mMainList.setAdapter(mMainAdapter);
			mSubAdapter = new SubGoodsAdapter(getContext(), mSubCategories);
			mSubList.setAdapter(mSubAdapter);
		}
		mEmpty.setVisibility(mModel.mainCategories.isEmpty() ? VISIBLE : GONE);
		// The previous choice is kept if the reload still has that many categories; otherwise the
		// first is chosen. For example, index 5 with 3 categories loaded selects 0. An empty list
		// just clears the right side.
		select(mSelected < mModel.mainCategories.size() ? mSelected : 0);
	}

	private void select(int position) {
		mSelected = position;
		mMainAdapter.setSelectItem(position);
		mMainAdapter.notifyDataSetChanged();
		mSubCategories.clear();
		if (position < mModel.mainCategories.size()) {
			CATEGORY category = mModel.mainCategories.get(position);
			// The chosen category itself heads the right list, so its products can be opened as a
			// whole.
			mSubCategories.add(category);
			mSubCategories.addAll(category.categories);
		}
		mSubAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == mMainList) {
			select(position);
		} else {
			CATEGORY category = mSubCategories.get(position);
			Intent intent = new Intent(getContext(), GoodsListActivity.class);
			intent.putExtra(GoodsListActivity.CATEGORY_ID, category.id);
			intent.putExtra(GoodsListActivity.TITLE, category.name);
			// This is null for the whole-shop tree.
			intent.putExtra(GoodsListActivity.SHOP_ID, mShopId);
			getContext().startActivity(intent);
		}
	}
}

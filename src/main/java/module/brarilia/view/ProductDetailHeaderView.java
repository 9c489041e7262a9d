/*
 * onFinishInflate finds and styles the views and hooks up the four tappable ones. bindData fills
 * them from a PRODUCT and keeps that product for taps. setProperties can be called again whenever
 * the chosen attributes or amount change. Each tap opens a screen built from mProduct: the shop
 * home, the property chooser with the whole product, or the recommendation list with a type, the
 * product id and its shop.
 */
package module.brarilia.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

import java.util.List;

import module.brarilia.adapter.GoodsImageAdapter;
import module.tradecore.BrariLia;
import module.tradecore.activity.ProductPropertiesActivity;
import module.tradecore.activity.RecommendGoodsActivity;

import brarilia.protocol.PRODUCT;
import brarilia.protocol.PRODUCT_PROMO;
import brarilia.protocol.PRODUCT_SELECT_ATTACHMENT;

import uikit.component.viewPager.ElephantViewPager;

/**
 * Top of the product page: the photos, name, price, sales and promotions, the chosen properties
 * (a tap opens the chooser), the shop and the related products and accessories.
 */
public class ProductDetailHeaderView extends LinearLayout implements View.OnClickListener {
	private PRODUCT mProduct;
	private ElephantViewPager mPager;
	private TextView mName;
	private TextView mPrice;
	private TextView mSales;
	private TextView mPromos;
	private TextView mSelected;
	private View mShop;

	public ProductDetailHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mPager = (ElephantViewPager) findViewById(R.id.product_detail_header_pager);
		mName = (TextView) findViewById(R.id.product_detail_header_name);
		mPrice = (TextView) findViewById(R.id.product_detail_header_price);
		mSales = (TextView) findViewById(R.id.product_detail_header_sales);
		mPromos = (TextView) findViewById(R.id.product_detail_header_promos);
		mSelected = (TextView) findViewById(R.id.product_detail_header_selected);
		mShop = findViewById(R.id.product_detail_header_shop);
		mName.setTextSize(ThemeCenter.getInstance().getH2Size());
		mName.setTextColor(ThemeCenter.getInstance().getTextColor());
		mPrice.setTextSize(ThemeCenter.getInstance().getH1Size());
		mPrice.setTextColor(ThemeCenter.getInstance().getPrimaryColor());
		mSelected.setOnClickListener(this);
		mShop.setOnClickListener(this);
		findViewById(R.id.product_detail_header_related).setOnClickListener(this);
		findViewById(R.id.product_detail_header_accessory).setOnClickListener(this);
	}

	/**
	 * isStort: show the product's shop (shops are on).
	 */
	public void bindData(PRODUCT product, boolean isStort) {
		// Kept for onClick, which ignores taps until this has run.
		mProduct = product;
		mPager.setAdapter(new GoodsImageAdapter(getContext(), product.photos));
		mName.setText(product.name);
		mPrice.setText(getResources().getString(R.string.RMB_one) + product.current_price);
		// A missing sales count shows as 0.
		mSales.setText(getResources().getString(R.string.account_sales) + (product.sales_count == null ? 0 : product.sales_count));
		StringBuilder promos = new StringBuilder();
		for (PRODUCT_PROMO promo : product.promos) {
			// A newline goes only between names, so two promotions A and B read "A\nB".
			promos.append(promos.length() > 0 ? "\n" : "").append(promo.name);
		}
		mPromos.setText(promos);
		// The promotions line is hidden when the product has none.
		mPromos.setVisibility(promos.length() > 0 ? VISIBLE : GONE);
		// The shop row needs both the flag and a shop on the product.
		mShop.setVisibility(isStort && product.shop != null ? VISIBLE : GONE);
	}

	/**
	 * Shows the chosen attributes and the quantity.
	 */
	public void setProperties(List<PRODUCT_SELECT_ATTACHMENT> attr, int amount) {
		StringBuilder text = new StringBuilder(getResources().getString(R.string.product_selected));
		for (PRODUCT_SELECT_ATTACHMENT attachment : attr) {
			// Each attribute name is followed by a space, then the amount is appended after "x".
			// For example, "Red" and "L" with 2 give the label, then "Red L x2".
			text.append(attachment.attribute.attr_name).append(' ');
		}
		mSelected.setText(text.append('x').append(amount));
	}

	@Override
	public void onClick(View v) {
		if (mProduct == null) {
			return;
		}
		Intent intent;
		if (v == mShop) {
			BrariLia.getInstance().toShopHome(getContext(), mProduct.shop);
			// The shop opens through BrariLia rather than an intent, hence the return before
			// startActivity.
			return;
		} else if (v == mSelected) {
			intent = new Intent(getContext(), ProductPropertiesActivity.class);
			intent.putExtra(ProductPropertiesActivity.PRODUCT, mProduct);
		} else {
			intent = new Intent(getContext(), RecommendGoodsActivity.class);
			// Any other tapped view counts as related or accessory, chosen by its id.
			intent.putExtra(RecommendGoodsActivity._TYPE, v.getId() == R.id.product_detail_header_related
					? RecommendGoodsActivity.TYPE_RECOMMENT : RecommendGoodsActivity.TYPE_ACCESSORY);
			intent.putExtra(RecommendGoodsActivity._PRODUCT_ID, mProduct.id);
			intent.putExtra(RecommendGoodsActivity._SHOP_ID, mProduct.shop);
		}
		getContext().startActivity(intent);
	}
}

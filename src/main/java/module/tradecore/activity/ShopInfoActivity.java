/*
 * Loads one shop's profile by the SHOP_ID extra and shows it on an info screen. onCreate reads the
 * id, then initView binds and styles every view from ThemeCenter and only then asks ShopInfoModel
 * for the shop, with this activity as the response handler. When the EcapiShopGetApi response
 * arrives, OnHttpResponse reads mShopInfoModel.shop and fills the logo, banner, credit stars,
 * name, keeper, address, phone and description. Any field without a usable image falls back to a
 * theme icon.
 */
package module.tradecore.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.ImageLoaderUtils;

import brarilia.model.ShopInfoModel;
import brarilia.protocol.EcapiShopGetApi;
import brarilia.protocol.SHOP;

import uikit.component.BaseActivity;

/**
 * 
 * For:店铺信息概述
 * 
 */
public class ShopInfoActivity extends BaseActivity implements View.OnClickListener, HttpApiResponse{
	public static final String SHOP_ID = "shop_id";
	private ImageView mBack;
	private TextView mTitle;
	private SimpleDraweeView mShopLogoBg;
	private SimpleDraweeView mShopLogo;
	private TextView mShopCredit_title;
	/**
	 * These are five star slots in order; OnHttpResponse puts the star icon into the first
	 * `credit` of them.
	 */
	private ImageView mShopCreditOne;
	private ImageView mShopCreditTwo;
	private ImageView mShopCreditThree;
	private ImageView mShopCreditFour;
	private ImageView mShopCreditFive;
	private TextView mShopName;
	private TextView mShopUser_title;
	private TextView mShopUser;
	private TextView mShopIntro;
	private TextView mShopAddress_title;
	private TextView mShopAddress;
	private TextView mShopTel_title;
	private TextView mShopTel;
	
	private ShopInfoModel mShopInfoModel;
	/**
	 * Null when the extra is missing; it is passed to getShopInfo as it is.
	 */
	private String shop_id;
	/**
	 * Set from the model each time a shop response arrives.
	 */
	private SHOP shop;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_shop_info);
		shop_id = getIntent().getStringExtra(SHOP_ID);
		// Must run after setContentView, because it looks up views in that layout. It also starts
		// the request, so every view exists before a response can arrive.
		initView();
	}

	private void initView() {
		mBack = (ImageView) findViewById(R.id.user_top_view_back);
		mTitle = (TextView) findViewById(R.id.user_top_view_title);
		mShopLogoBg = (SimpleDraweeView) findViewById(R.id.shop_info_logo_bg);
		mShopLogo = (SimpleDraweeView) findViewById(R.id.shop_info_logo);
		mShopCredit_title = (TextView) findViewById(R.id.shop_info_credit_title);
		mShopCreditOne = (ImageView) findViewById(R.id.shop_info_credit_one);
		mShopCreditTwo = (ImageView) findViewById(R.id.shop_info_credit_two);
		mShopCreditThree = (ImageView) findViewById(R.id.shop_info_credit_three);
		mShopCreditFour = (ImageView) findViewById(R.id.shop_info_credit_four);
		mShopCreditFive = (ImageView) findViewById(R.id.shop_info_credit_five);
		mShopName = (TextView) findViewById(R.id.shop_info_name);
		mShopUser_title = (TextView) findViewById(R.id.shop_info_user_title);
		mShopUser = (TextView) findViewById(R.id.shop_info_user_text);
		mShopIntro = (TextView) findViewById(R.id.shop_info_present_text);
		mShopAddress_title = (TextView) findViewById(R.id.shop_info_address_title);
		mShopAddress = (TextView) findViewById(R.id.shop_info_address_text);
		mShopTel_title = (TextView) findViewById(R.id.shop_info_tel_title);
		mShopTel = (TextView) findViewById(R.id.shop_info_tel_text);
		
		
		// All text uses the H4 size; values use the main text color and their *_title labels use
		// the gray color.
		mShopName.setTextSize(ThemeCenter.getInstance().getH4Size());
		mShopName.setTextColor(ThemeCenter.getInstance().getTextColor());
		mShopUser_title.setTextSize(ThemeCenter.getInstance().getH4Size());
		mShopUser_title.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
		mShopUser.setTextSize(ThemeCenter.getInstance().getH4Size());
		mShopUser.setTextColor(ThemeCenter.getInstance().getTextColor());
		mShopCredit_title.setTextSize(ThemeCenter.getInstance().getH4Size());
		mShopCredit_title.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
		mShopAddress_title.setTextSize(ThemeCenter.getInstance().getH4Size());
		mShopAddress_title.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
		mShopAddress.setTextSize(ThemeCenter.getInstance().getH4Size());
		mShopAddress.setTextColor(ThemeCenter.getInstance().getTextColor());
		mShopTel_title.setTextSize(ThemeCenter.getInstance().getH4Size());
		mShopTel_title.setTextColor(ThemeCenter.getInstance().getTextGrayColor());
		mShopTel.setTextSize(ThemeCenter.getInstance().getH4Size());
		mShopTel.setTextColor(ThemeCenter.getInstance().getTextColor());
		
		mBack.setOnClickListener(this);
		mTitle.setText(getResources().getString(R.string.shop_information));
		
		mShopInfoModel = new ShopInfoModel(this);
		// The request is sent last, after every view it fills has been found and styled.
		mShopInfoModel.getShopInfo(this, shop_id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_top_view_back:
			finish();
			break;
		}
	}

	@Override
	public void OnHttpResponse(HttpApi api) {
		if(api.getClass().equals(EcapiShopGetApi.class)){
			shop = mShopInfoModel.shop;
			// A null shop leaves the screen as the layout and theme set it up.
			if(shop != null){
				// The remote thumb is used only when it is non-null and non-empty. Otherwise the
				// theme's store icon is shown centered, scaled down only if it is larger than the
				// view.
				if(shop.logo != null && shop.logo.thumb != null && shop.logo.thumb.length() > 0){
					ImageLoaderUtils.getInstance().setImage(mShopLogo, shop.logo.thumb);
				}else{
					mShopLogo.setImageBitmap(ThemeCenter.getInstance().getStoreOrderIcon());
					mShopLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				}
				
				// The banner follows the same rule as the logo, with the larger store icon as the
				// fallback.
				if(shop.banner != null && shop.banner.thumb != null && shop.banner.thumb.length() > 0){
					ImageLoaderUtils.getInstance().setImage(mShopLogoBg, shop.banner.thumb);
				}else{
					mShopLogoBg.setImageBitmap(ThemeCenter.getInstance().getStoreBigIcon());
					mShopLogoBg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				}
											
				//设置等级
				switch(shop.credit){
				case 0:
					break;
				case 1:
					mShopCreditOne.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					break;
				case 2:
					mShopCreditOne.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					mShopCreditTwo.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					break;
				case 3:
					mShopCreditOne.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					mShopCreditTwo.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					mShopCreditThree.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					break;
				case 4:
					mShopCreditOne.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					mShopCreditTwo.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					mShopCreditThree.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					mShopCreditFour.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					break;
				case 5:
					mShopCreditOne.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					mShopCreditTwo.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					mShopCreditThree.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					mShopCreditFour.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					mShopCreditFive.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					break;
				default:
					mShopCreditOne.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					mShopCreditTwo.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					mShopCreditThree.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					mShopCreditFour.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					mShopCreditFive.setImageBitmap(ThemeCenter.getInstance().getLevelStarIcon());
					break;
				}
				
				mShopName.setText(shop.name);
				// shop.keeper is dereferenced without a check, so it must be present in the
				// response.
				mShopUser.setText(shop.keeper.username);
				mShopAddress.setText(shop.address);
				mShopTel.setText(shop.tel);
				
				// The description is wrapped in a fixed dark font color and parsed as HTML, so
				// markup inside desc is rendered. A null desc becomes the literal text "null"
				// through string concatenation.
				String sourceText = "<font color='#252525'>"+shop.desc+"</font>";
				mShopIntro.setText(Html.fromHtml(sourceText));
				
			}
		}
	}
}

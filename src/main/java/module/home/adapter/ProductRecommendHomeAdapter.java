/*
 * Feeds a grid or list with up to nine recommended products, building each cell from a recycled
 * layout with themed title, price and image views. getView reuses a ViewHolder kept in the view's
 * tag. For an entry whose id is null it shows a placeholder image; otherwise it fills in the
 * photo, name and price and wires a tap that opens the goods detail screen with the product id.
 * The photo size depends on an "isHD" flag in the user data preferences, and the price text comes
 * from getPrice.
 */
package module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import appcore.utility.UserAppConst;
import appcore.utility.model.ThemeCenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanonix.franic.R;

import foundation.helper.Utils;

import java.util.ArrayList;

import module.ImageLoaderUtils;
import module.tradecore.activity.GoodsDetailActivity;

import brarilia.protocol.PRODUCT;

public class ProductRecommendHomeAdapter extends BaseAdapter{

	/**
	 * Backing list, read directly by getCount and getView, so it must be non-null before the
	 * adapter is shown; a caller replacing it needs notifyDataSetChanged to redraw.
	 */
	public ArrayList<PRODUCT> mProducts = null;
	
	
	private Context mContext = null;
	private LayoutInflater inflater = null;
	private  SharedPreferences shared;

	
	public ProductRecommendHomeAdapter(Context context, ArrayList<PRODUCT> products) {
		
		mContext = context;
		
		mProducts = products;
		
		inflater = LayoutInflater.from(mContext);
        // Mode 0 is Context.MODE_PRIVATE; the preferences are read on every getView for the "isHD"
        // flag.
        shared = mContext.getSharedPreferences(UserAppConst.USER_DATA, 0);

	}

	@Override
	public int getCount() {
		
		// Caps the rows at nine: a list of 12 products gives 9, and a list of 4 gives 4, so only
		// the first nine entries are ever rendered.
		int count = 0;
		if(mProducts.size() < 9){
			count = mProducts.size();
		}
		else{
			count = 9;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return placeholders; getView reads mProducts directly, so binding
		// does not depend on them.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if(convertView == null){
			
			// First use of this cell: inflate it, look up the children once, apply theme sizes and
			// colours, and store the holder in the tag so recycled cells skip these steps.
			holder = new ViewHolder();
			
			convertView = inflater.inflate(R.layout.product_recommend_home_item, null);
			
			holder.defaultImage = (SimpleDraweeView) convertView.findViewById(R.id.product_recommend_home_item_default_image);
			
			holder.item_layout = convertView.findViewById(R.id.product_recommend_home_item);
						
			holder.image = (SimpleDraweeView) convertView.findViewById(R.id.product_recommend_home_item_image);
			holder.title = (TextView) convertView.findViewById(R.id.product_recommend_home_item_title);
			holder.price = (TextView) convertView.findViewById(R.id.product_recommend_home_item_price);
			
			holder.title.setTextSize(ThemeCenter.getInstance().getH4Size());
			holder.title.setTextColor(ThemeCenter.getInstance().getTextColor());
			
			holder.price.setTextSize(ThemeCenter.getInstance().getH5Size());
			holder.price.setTextColor(ThemeCenter.getInstance().getPrimaryColor());
			
			// The placeholder image is set only at creation; later binds just toggle its
			// visibility.
			holder.defaultImage.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
			holder.defaultImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			
			convertView.setTag(holder);
		}
		else {
			
			holder = (ViewHolder) convertView.getTag();
		}

		final PRODUCT product = mProducts.get(position);
		
		// A recycled view may still carry a listener that opens an earlier product, so the
		// placeholder branch clears it.
		if(product.id == null){
			//切换主题, 设置默认数据
			convertView.setOnClickListener(null);
			holder.item_layout.setVisibility(View.GONE);
			holder.defaultImage.setVisibility(View.VISIBLE);
		}
		else{
			//正常的数据
			holder.item_layout.setVisibility(View.VISIBLE);
			holder.defaultImage.setVisibility(View.GONE);
			
			// Defaults to true when the key was never stored, so the large photo is used unless
			// the flag is explicitly false.
			if (shared.getBoolean("isHD", true)) {
				// 高清高, 加载大图
				if(product.photos.size()>0 && product.photos.get(0)!=null && product.photos.get(0).large.length()>0){
					ImageLoaderUtils.getInstance().setImage(holder.image, product.photos.get(0).large);
				}
				else{
					holder.image.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
					holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				}
			} else {
				if(product.photos.size()>0 && product.photos.get(0)!=null && product.photos.get(0).thumb.length()>0){
					ImageLoaderUtils.getInstance().setImage(holder.image, product.photos.get(0).thumb);
				}
				else{
					holder.image.setImageBitmap(ThemeCenter.getInstance().getDefaultPictureIcon());
					holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				}
			}
			
			holder.title.setText(product.name);
			// Puts the currency string from resources in front of the formatted value from
			// getPrice.
			holder.price.setText(mContext.getResources().getString(R.string.RMB_one)+Utils.formatBalance(getPrice(product)));
			
			// A new listener on each bind captures this row's product, so a tap always uses the id
			// of the item currently shown.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// mContext must be an Activity because of the cast that applies the slide
					// transition.
					Intent intent = new Intent(mContext, GoodsDetailActivity.class);
					intent.putExtra("product_id", product.id);
					mContext.startActivity(intent);
					((Activity)mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);    
				}
			});
		}
		
		return convertView;
	}
	
	public class ViewHolder{
		public SimpleDraweeView image;
		public SimpleDraweeView defaultImage;
		public TextView title;
		public TextView price;
		
		public View item_layout;
	}
	
	/**
	 * Prefers a non-empty current_price and falls back to price; for example, current_price ""
	 * with price "25.00" yields "25.00", and the result is null if both are missing.
	 */
	public String getPrice(PRODUCT product){
		
		String price = "";
		if(product.current_price!=null && product.current_price.length()>0){
			price = product.current_price;
		}
		else{
			price = product.price;
		}
		
		return price;
	}
}

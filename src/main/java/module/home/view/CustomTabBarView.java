/*
 * One tab of a custom bottom bar, made of an icon, an optional label and a count badge, configured
 * from outside through setters. Child views are found in onFinishInflate except in the layout
 * editor, so no setter may run before inflation. The badge in setCount applies only when setLink
 * has given a link containing "://goto/cart", so setLink must be called first.
 */
package module.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.ThemeCenter;

import com.quanonix.franic.R;

public class CustomTabBarView extends LinearLayout{

	private LinearLayout mView;
	private ImageView mIcon;
	private TextView mText;
	private TextView mCount;
	private String mLink;
	
	public CustomTabBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomTabBarView(Context context) {
		this(context, null);
	}

	@TargetApi(11)
	public CustomTabBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {

		super.onFinishInflate();
		// Skipped in the layout editor preview, where the view fields stay null.
		if (!isInEditMode()) {
			initView();
		}
	}

	@TargetApi(16)
	private void initView() {
		
		mView = (LinearLayout) findViewById(R.id.main_tool_home);
		mIcon = (ImageView) findViewById(R.id.tab_one_icon);
		mText = (TextView) findViewById(R.id.tab_one_text);
		mCount = (TextView) findViewById(R.id.main_tool_cart_count);
	}
	
	public void setLink(String link){
		
		mLink = link;
	}
	
	/**
	 * Sets a fixed width in pixels on the tab container, replacing the width from the layout.
	 */
	public void setTabWidth(int mTabWidth){
		
		ViewGroup.LayoutParams params= mView.getLayoutParams();
                
        params.width = mTabWidth;  
        
        mView.setLayoutParams(params);  
	}
	
	public void setIcon(String path){
		
		// Loads the bitmap from a local path through the theme center.
		Bitmap icon = ThemeCenter.getInstance().getLoacalBitmap(path, null);
		mIcon.setImageBitmap(icon);
		
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		// For an icon-only tab (label GONE), the icon fills its frame with a 10-pixel inset on
		// every side. This reads the label's current visibility, so setText must run before
		// setIcon for the inset to apply.
		if(mText.getVisibility() == View.GONE){
			layoutParams.setMargins(10, 10, 10, 10);
			
			mIcon.setLayoutParams(layoutParams);
		}
	}
	
	public void setText(String text){
		
		// text must be non-null, and an empty string hides the label.
		if(text.length() > 0){
			mText.setText(text);
			mText.setVisibility(View.VISIBLE);
		} else {
			mText.setVisibility(View.GONE);
		}
	}
	
	public void setTextColor(int color){
		
		mText.setTextColor(color);
	}
	
	public void setCountViewGone(){
		
		mCount.setVisibility(View.GONE);
	}
	
	public void setCount(int count){
		
		// mLink must already be set and non-null; tabs with other links ignore counts. For
		// example, 150 shows "99+", 7 shows "7", and zero or less hides the badge.
		if(mLink.contains("://goto/cart")){
			if(count > 0){
				if(count > 99){
					mCount.setText("99+");
				} else {
					mCount.setText(""+count);
				}
				mCount.setVisibility(View.VISIBLE);
			}
			else{
				mCount.setVisibility(View.GONE);
			}
		}
	}
}

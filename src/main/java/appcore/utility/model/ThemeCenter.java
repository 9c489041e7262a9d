package appcore.utility.model;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import appcore.api.theme.THEME;
import appcore.api.theme.THEMEDATA;
import appcore.api.theme.ThemeFile;
import appcore.utility.AppStoragePath;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import foundation.helper.MD5Tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import brarilia.model.ThemeModel;

/**
 * Keeps a process-wide instance in a static field. The constructor overwrites that field, so
 * building a second ThemeCenter replaces the one getInstance returns.
 */
public class ThemeCenter
{
	/**
	 * Set only by the constructor. getInstance returns null until a constructor has run, which the
	 * static init arranges.
	 */
	private static ThemeCenter instance;
	/**
	 * Parsed from default/theme.json in the assets by initTheme. getTheme uses it as the last
	 * resort, and refreshNewTheme never replaces it.
	 */
	private THEMEDATA        mDefaultTheme; 	   //默认数据
	
	/**
	 * The THEME record chosen by refreshNewTheme. hasNewTheme compares its id with a fresh
	 * selection to tell whether the list now points at another theme.
	 */
	private THEME			 mShowTheme = null;
	/**
	 * Downloaded theme loaded by refreshNewTheme, or set directly through setTheme. In getTheme it
	 * wins over mDefaultTheme but loses to mPreviewTheme.
	 */
	private THEMEDATA        mTheme; 			   // 有的主题
	/**
	 * Only stored and handed back by its three accessors. getTheme never reads it, so setting it
	 * alone changes no colour, size or icon.
	 */
	private THEMEDATA        mNextTheme; 		   // 下一步的主题
	/**
	 * When non-null, overrides both other themes in getTheme and makes getIsPreviewTheme return
	 * true.
	 */
	private THEMEDATA        mPreviewTheme;	       // 预览的主题
	
	private Context mContext;
	
	/**
	 * Set of asset paths found under default/assets, filled two directory levels deep by
	 * getAssetsTheme. Only the presence of a key is tested; every stored value is true.
	 */
	private HashMap<String, Boolean> mAssetsMap = new HashMap<String, Boolean>();

	public ThemeCenter(Context context)
	{
		// Registers this object as the shared instance but loads no theme. Until initTheme runs,
		// every getter returns its hard-coded fallback or null.
		mContext = context;
		instance = this;
	}
	
	public static ThemeCenter getInstance()
	{
		return instance;
	}

	public void setTheme(THEMEDATA theme)
	{
		// Replaces the downloaded slot. A later refreshNewTheme that finds a theme to show
		// overwrites it again.
		mTheme= theme;
	}
	public THEMEDATA getTheme()
	{
		// Precedence is preview, then downloaded, then default. The result is null only when all
		// three are null, for example before init or when default/theme.json failed to parse,
		// which is why every getter checks for null.
		if(mPreviewTheme != null){
			return mPreviewTheme;
		}else if(mTheme != null){
			return mTheme;
		}else{
			return mDefaultTheme;
		}
	}
	public void clearTheme()
	{
		// Clears only the downloaded slot, so getTheme falls back to the preview, if any, or the
		// default. mShowTheme keeps its value, so hasNewTheme still compares against the
		// previously shown theme.
		mTheme= null;
	}
	
	public void setNextPreviewTheme(THEMEDATA theme){
		mNextTheme = theme;
	}
	public THEMEDATA getNextPreviewTheme(){
		return mNextTheme;
	}
	public void clearNextPreviewTheme(){
		mNextTheme = null;
	}
	
	public boolean getIsPreviewTheme(){
		return mPreviewTheme != null;
	}
	public void setPreviewTheme(THEMEDATA theme){
		mPreviewTheme = theme;
	}
	public THEMEDATA getPreviewTheme(){
		return mPreviewTheme;
	}
	public void clearPreviewTheme(){
		// Returns getTheme to the downloaded theme, or to the default when none is loaded.
		mPreviewTheme = null;
	}
	
	public THEME getCurrentShowTheme(){
		// Null until refreshNewTheme has selected a theme to show, and it is never reset to null
		// afterwards.
		return mShowTheme;
	}
	
	/**
	 * 获取当前主题的定义白色
	 * @return
	 */
	public int getWhiteColor() {
		// The palette value must be a string that Color.parseColor accepts, such as #RRGGBB or
		// #AARRGGBB; anything else makes it throw IllegalArgumentException, which neither this
		// getter nor its palette siblings catch. A loaded theme is expected to carry a palette
		// object, because palette is dereferenced directly.
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			// optString returns an empty string for a missing key, so the length test sends an
			// absent entry to the white fallback below instead of into parseColor.
			String color = themeData.palette.optString("white");
			if (null != color && color.length() > 0) {
				return Color.parseColor(color);
			}
		}
		return Color.parseColor("#FFFFFF");
	}
	
	/**
	 * 获取当前主题的定义黑色
	 * @return
	 */
	public int getBlackColor() {
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String color = themeData.palette.optString("black");
			if (null != color && color.length() > 0) {
				return Color.parseColor(color);
			}
		}
		return Color.parseColor("#000000");
	}
	
	
	/**
	 * 获取当前主题的定义主要颜色
	 * @return
	 */
	public int getPrimaryColor() {
		// Read by getBtnBackgroundDrawble as the button fill, so a change to the primaryuser
		// palette entry also recolours those drawables.
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String color = themeData.palette.optString("primaryuser");
			if (null != color && color.length() > 0) {
				return Color.parseColor(color);
			}
		}
		return Color.parseColor("#404245");
	}
	
	/**
	 * 获取当前主题的定义主要按钮文字颜色
	 * @return
	 */
	public int getPrimaryBtnTextColor() {
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String color = themeData.palette.optString("primary_btn_text");
			if (null != color && color.length() > 0) {
				return Color.parseColor(color);
			}
		}
		return Color.parseColor("#FFFFFF");
	}
	
	/**
	 * 获取当前主题的定义浅色
	 * @return
	 */
	public int getPrimaryLightColor() {
		// Shares the #F7F7F7 fallback with getDisabledLightColor, so without a theme entry both
		// return the same colour.
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String color = themeData.palette.optString("primary_light");
			if (null != color && color.length() > 0) {
				return Color.parseColor(color);
			}
		}
		return Color.parseColor("#F7F7F7");
	}
	
	/**
	 * 获取当前主题的定义浅色按钮文字颜色
	 * @return
	 */
	public int getPrimaryLightBtnTextColor() {
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String color = themeData.palette.optString("primary_light_btn_text");
			if (null != color && color.length() > 0) {
				return Color.parseColor(color);
			}
		}
		return Color.parseColor("#404245");
	}
	
	/**
	 * 获取当前主题的灰色
	 * @return
	 */
	public int getDisabledColor() {
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String color = themeData.palette.optString("disabled");
			if (null != color && color.length() > 0) {
				return Color.parseColor(color);
			}
		}
		return Color.parseColor("#E2E2E2");
	}
	
	/**
	 * 获取当前主题的灰色浅色
	 * @return
	 */
	public int getDisabledLightColor() {
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String color = themeData.palette.optString("disabled_light");
			if (null != color && color.length() > 0) {
				return Color.parseColor(color);
			}
		}
		return Color.parseColor("#F7F7F7");
	}
	
	/**
	 * 获取当前主题的灰色按钮文字颜色
	 * @return
	 */
	public int getDisabledBtnTextColor() {
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String color = themeData.palette.optString("disabled_btn_text");
			if (null != color && color.length() > 0) {
				return Color.parseColor(color);
			}
		}
		return Color.parseColor("#404245");
	}
	
	/**
	 * 获取当前主题的文字颜色
	 * @return
	 */
	public int getTextColor() {
		// The #404245 fallback is shared with getPrimaryColor, getPrimaryLightBtnTextColor,
		// getDisabledBtnTextColor and getTabTextNavigation, so with no theme those five getters
		// return the same colour.
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String color = themeData.palette.optString("text");
			if (null != color && color.length() > 0) {
				return Color.parseColor(color);
			}
		}
		return Color.parseColor("#404245");
	}
	
	/**
	 * 获取当前主题的浅色文字
	 * @return
	 */
	public int getTextLightColor() {
		// Shares the #55595F fallback with getNavigationSearchText.
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String color = themeData.palette.optString("text_light");
			if (null != color && color.length() > 0) {
				return Color.parseColor(color);
			}
		}
		return Color.parseColor("#55595F");
	}
	
	/**
	 * 获取当前主题的灰色文字
	 * @return
	 */
	public int getTextGrayColor() {
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			// Looks up the palette key text_gary exactly as spelled; a theme file that uses any
			// other spelling falls through to the #A2A6AD default.
			String color = themeData.palette.optString("text_gary");
			if (null != color && color.length() > 0) {
				return Color.parseColor(color);
			}
		}
		return Color.parseColor("#A2A6AD");
	}
	
	/**
	 * 获取当前主题的背景颜色
	 * @return
	 */
	public int getBackgroundColor() {
		// Its #F6F6F6 fallback matches getNavigationBgColor, so without a theme the page
		// background and the title bar use the same colour.
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String color = themeData.palette.optString("background");
			if (null != color && color.length() > 0) {
				return Color.parseColor(color);
			}
		}
		return Color.parseColor("#F6F6F6");
	}
	
	/**
	 * 获取当前主题的分割线颜色
	 * @return
	 */
	public int getSegmentationColor() {
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String color = themeData.palette.optString("segmentation");
			if (null != color && color.length() > 0) {
				return Color.parseColor(color);
			}
		}
		return Color.parseColor("#CACBCD");
	}
	
	/**
	 * 获取当前突出颜色
	 * @return
	 */
	public int getProminentColor() {
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String color = themeData.palette.optString("prominent");
			if (null != color && color.length() > 0) {
				return Color.parseColor(color);
			}
		}
		return Color.parseColor("#292B2D");
	}
	
	
	/**
	 * 获取tab界面顶部字体颜色
	 * @return
	 */
	public int getTabTextNavigation() {
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String color = themeData.palette.optString("tab_text_navigation");
			if (null != color && color.length() > 0) {
				return Color.parseColor(color);
			}
		}
		return Color.parseColor("#404245");
	}
	
	/**
	 * 获取search字体颜色
	 * @return
	 */
	public int getNavigationSearchText() {
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String color = themeData.palette.optString("navigation_search_text");
			if (null != color && color.length() > 0) {
				return Color.parseColor(color);
			}
		}
		return Color.parseColor("#55595F");
	}
	
	/**
	 * 获取tabbar文本颜色 普通
	 * @return
	 */
	public int getTabTextColorNormal() {
		// Unlike the palette getters, reads the nested tabBar.title.color.normal field of the
		// parsed theme. Each level is checked for null, so a theme without a tab bar section falls
		// back to the #9B9B9B grey.
		THEMEDATA themeData = getTheme();
		if (null != themeData && null != themeData.tabBar) {
			if (null != themeData.tabBar.title && null != themeData.tabBar.title.color && null !=  themeData.tabBar.title.color.normal) {
				String color = themeData.tabBar.title.color.normal;
				if (null != color && color.length() > 0) {
					return Color.parseColor(color);
				}
			}
		}
		return Color.parseColor("#9B9B9B");
	}
	
	/**
	 * 获取tabbar文本颜色 选中
	 * @return
	 */
	public int getTabTextColorSelected() {
		// Follows the same nested path as getTabTextColorNormal but reads the selected leaf. Both
		// share the same grey fallback, so without a theme selected and normal tab titles look
		// identical.
		THEMEDATA themeData = getTheme();
		if (null != themeData && null != themeData.tabBar) {
			if (null != themeData.tabBar.title && null != themeData.tabBar.title.color && null !=  themeData.tabBar.title.color.selected) {
				String color = themeData.tabBar.title.color.selected;
				if (color.length() > 0) {
					return Color.parseColor(color);
				}
			}
		}
		return Color.parseColor("#9B9B9B");
	}
	
	/**
	 * 获取tabbar背景颜色
	 * @return
	 */
	public int getTabBgColor() {
		// Reads tabBar.background_color directly rather than the palette; a null or empty value
		// falls back to white.
		THEMEDATA themeData = getTheme();
		if (null != themeData && null != themeData.tabBar) {
			if (null != themeData.tabBar.background_color) {
				String color = themeData.tabBar.background_color;
				if (color.length() > 0) {
					return Color.parseColor(color);
				}
			}
		}
		return Color.parseColor("#FFFFFF");
	}
	
	/**
	 * 获取title背景颜色
	 * @return
	 */
	public int getNavigationBgColor() {
		// Reads navi_bar.background_color; a missing navi_bar section, or a null or empty value,
		// gives #F6F6F6.
		THEMEDATA themeData = getTheme();
		if (null != themeData && null != themeData.navi_bar) {
			if (null != themeData.navi_bar.background_color) {
				String color = themeData.navi_bar.background_color;
				if (color.length() > 0) {
					return Color.parseColor(color);
				}
			}
		}
		return Color.parseColor("#F6F6F6");
	}
	
	/**
	 * 获取h1字体大小
	 * @return
	 */
	public int getH1Size() {
		// The h1 entry in font is itself a JSON object. optString turns it back into text, and
		// that text is parsed again to read size. Example: font {"h1":{"size":20}} gives 20, while
		// {"h1":{}} keeps 18 through optInt's fallback. If the text does not parse as an object,
		// the JSONException is caught and the initial 18 is returned.
		int size = 18;
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String h1 = themeData.font.optString("h1");
			if (null != h1) {
				try {
					JSONObject jsonObject = JSONObjectInstrumentation.init(h1);
					size = jsonObject.optInt("size", 18);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return size;
	}
	
	/**
	 * 获取h2字体大小
	 * @return
	 */
	public int getH2Size() {
		// Uses the same two-step parse as getH1Size under the key h2. Defaults step down 18, 16,
		// 15, 14, 12, 10 from h1 to h6, and each default applies both when no theme is loaded and
		// when the entry lacks a size.
		int size = 16;
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String h1 = themeData.font.optString("h2");
			if (null != h1) {
				try {
					JSONObject jsonObject = JSONObjectInstrumentation.init(h1);
					size = jsonObject.optInt("size", 16);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return size;
	}
	
	/**
	 * 获取h3字体大小
	 * @return
	 */
	public int getH3Size() {
		int size = 15;
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String h1 = themeData.font.optString("h3");
			if (null != h1) {
				try {
					JSONObject jsonObject = JSONObjectInstrumentation.init(h1);
					size = jsonObject.optInt("size", 15);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return size;
	}
	
	/**
	 * 获取h4字体大小
	 * @return
	 */
	public int getH4Size() {
		int size = 14;
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String h1 = themeData.font.optString("h4");
			if (null != h1) {
				try {
					JSONObject jsonObject = JSONObjectInstrumentation.init(h1);
					size = jsonObject.optInt("size", 14);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return size;
	}
	
	/**
	 * 获取h5字体大小
	 * @return
	 */
	public int getH5Size() {
		int size = 12;
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String h1 = themeData.font.optString("h5");
			if (null != h1) {
				try {
					JSONObject jsonObject = JSONObjectInstrumentation.init(h1);
					size = jsonObject.optInt("size", 12);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return size;
	}
	
	/**
	 * 获取h6字体大小
	 * @return
	 */
	public int getH6Size() {
		// The last of the six heading sizes. A size present in the theme is returned as given,
		// with no clamp against the defaults.
		int size = 10;
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String h1 = themeData.font.optString("h6");
			if (null != h1) {
				try {
					JSONObject jsonObject = JSONObjectInstrumentation.init(h1);
					size = jsonObject.optInt("size", 10);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return size;
	}
	
	public Bitmap getFavoriteIcon()
	{
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("favorite");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	
	public Bitmap getUnFavoriteIcon()
	{
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("unfavorite");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getUnFavoritBgIcon()
	{
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("unfavorite_bg");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getFavoriteBgIcon()
	{
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("favorite_bg");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getScannerIcon()
	{
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("scanner");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getNewsIcon()
	{
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("news");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getMessageIcon()
	{
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("message");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getSearchIcon()
	{
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("search");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getShareIcon()
	{
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("share");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getShopIcon()
	{
		// Reads the same shop key as getShopIconPath; this getter decodes the image, while that
		// one returns its location.
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("shop");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public String getShopIconPath()
	{
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("shop");
			if (null != strUrl && strUrl.length() > 0) {
				return ThemeFile.getFile(strUrl);
			}
		}
		return null;
	}
	
	public Bitmap getCartIcon()
	{
		// Reads the key cart; the home-screen variant in getShopCartHomeIcon reads cart_home, so a
		// theme can style the two separately.
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("cart");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getReturnIcon()
	{
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("return");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getPoiIcon()
	{
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("poi");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getSettingIcon()
	{
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("setting");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getCategoryIcon()
	{
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("category");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getMoreIcon()
	{
		// Shares the more key with getMorePath; both resolve the same theme entry.
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("more");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getSortHomeIcon()
	{
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("sort_home");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getOrderHomeIcon()
	{
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("order_home");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getCollectHomeIcon()
	{
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("collect_home");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getShopCartHomeIcon()
	{
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("cart_home");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public String getMorePath(){
		// Same pass-through as getShopIconPath, with the prefixed string from the more entry.
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("more");
			if (null != strUrl && strUrl.length() > 0) {
				return ThemeFile.getFile(strUrl);
			}
		}
		return null;
	}
	
	public Bitmap getPaymentIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("payment");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getReceivingIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("receiving");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getEvaluteIcon(){
		// The theme key read here is evaluate.
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("evaluate");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getDeliveryIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("delivery");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getOrdersIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("orders");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getCheckIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("check");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getChoiceIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("choice");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getUnChoiceIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("unchoice");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getTriangleClickIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("triangle_click");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getTriangleIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("triangle");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getHistorySearchIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("history_search");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getHotIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("hot");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getDeleteSearchIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("delete_search");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getCloseIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("close");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getStyleGridIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("style_grid");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getStyleListIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("style_list");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}

	/**
	 * commodity_list_1 to commodity_list_3 are independent entries, so a theme may supply any
	 * subset and each missing one returns null on its own.
	 */
	public Bitmap getCommodityListOneIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("commodity_list_1");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}

	public Bitmap getCommodityListTwoIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("commodity_list_2");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}

	public Bitmap getCommodityListThreeIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("commodity_list_3");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getMultiSelectIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("multi_select");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getSubtractionUnselIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("subtraction_unsel");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getSubtractionIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("subtraction");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getPlusIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("plus");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getCartDeleteIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("cart_delete");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}

	public Bitmap getAddressEditIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("address_edit");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getAddressDeleteIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("address_delete");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getPromptIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("prompt");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getAlipayIcon(){
		// Each payment-method icon has its own image key; an absent key returns null for that icon
		// only.
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("alipay");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getWechatIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("wechat");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getUnionpayIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("unionpay");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}

	public Bitmap getMyFavoriteIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("my_favorite");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getAddressManagerIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("address_manager");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getScoreIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("score");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getCashgiftIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("cashgift");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getClauseIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("clause");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getOrderNumberIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("order_number");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getHeadIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("head");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getOrderStatusIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("order_status");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}

	public Bitmap getScoreYellowIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("score_yellow");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getDotBlackIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("dot_black");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getDotGrayIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("dot_gray");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getGoodNorIcon(){
		// Each call decodes a new Bitmap, because nothing on this path caches results; a caller
		// that asks repeatedly reads the asset or file every time.
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("good_nor");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getGoodSelIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("good_sel");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getMediumNorIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("medium_nor");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getMediumSelIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("medium_sel");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getBadNorIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("bad_nor");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getBadSelIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("bad_sel");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getLogisticsIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("logistics");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getSysMessageIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("sys_message");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}

	public Bitmap getSearchGoodsIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("search_goods");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}

	public Bitmap getSearchStoreIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("search_store");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getChoseIcon(){
		// Looks up the image key chone exactly as spelled, so the theme file must use that name
		// for this icon.
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("chone");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}

	public Bitmap getStoreBigIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("store_big");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getPhoneIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("phone");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}

	public Bitmap getStoreDetailsIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("store_details");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}

	public Bitmap getStoreNewIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("store_new");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getStoreAllIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("store_all");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}

	public Bitmap getStoreHotIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("store_hot");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}

	public Bitmap getStoreCallIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("store_call");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getStoreFavoriteNorIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("store_favorite_nor");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getStoreFavoriteSelIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("store_favorite_sel");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}

	public Bitmap getStoreSortIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("store_sort");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}

	public Bitmap getStoreOrderIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("store_order");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}

	public Bitmap getLevelStarIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("level_star");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}

	public Bitmap getCartEmptyIcon(){
		// Empty-state images use the same lookup; with no entry, the caller receives null and has
		// to supply its own placeholder.
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("cart_empty");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getFavoriteEmptyIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("favorite_empty");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getOrderEmptyIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("order_empty");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getGoodsEmptyIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("goods_empty");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getShopEmptyIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("shop_empty");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getCouponsEmptyIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("coupons_empty");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getCouponIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("coupon");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getBonusEmptyIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("bonus_empty");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getExpressEmptyIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("express_empty");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}

	public Bitmap getMessageEmptyIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("message_empty");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getNetworkEmptyIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("network_empty");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getAddressEmptyIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("address_empty");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getEvaluationSuccessIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("evaluation_success");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getSuccessfulDealIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("successful_deal");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getPaymentSuccessEmptyIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("payment_success_empty");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getDefaultPictureIcon(){
		// Also returns null when the entry exists but neither the asset nor the file can be
		// opened, since getLoacalBitmap returns the null default it was given.
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("default_picture");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getDefaultPictureDetailsIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("default_picture_details");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getScoreEmptyIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("score_empty");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getClassifyEmptyIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("classify_empty");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getGoodsDetailsEmptyIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("goods_details_empty");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	public Bitmap getGoodsEvaluationEmptyIcon(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			String strUrl = themeData.image.optString("goods_evaluation_empty");
			if (null != strUrl && strUrl.length() > 0) {
				return getLoacalBitmap(strUrl, null);
			}
		}
		return null;
	}
	
	
	public Bitmap getNavigationBarBackgroundImage(){
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			if (null != themeData.navi_bar) {
				if (null != themeData.navi_bar.background_image) {
					String strUrl = themeData.navi_bar.background_image;
					if (null != strUrl && strUrl.length() > 0) {
						return getLoacalBitmap(strUrl, null);
					}
				}
			}
		}
		return null;
	}
	
	public Bitmap getTabBackgroundImage(){
		// Reads tabBar.background_image, which, like the navigation bar image, keeps its raw value
		// from the theme file.
		THEMEDATA themeData = getTheme();
		if (null != themeData) {
			if (null != themeData.tabBar) {
				if (null != themeData.tabBar.background_image) {
					String strUrl = themeData.tabBar.background_image;
					if (null != strUrl && strUrl.length() > 0) {
						return getLoacalBitmap(strUrl, null);
					}
				}
			}
		}
		return null;
	}
	
	public HashMap<String, Boolean> getAssetsMap()
	{
		// Returns the live map rather than a copy. getAssetsTheme clears and refills it, and
		// changes made through this reference alter the @3x/@2x choice in getLoacalBitmap.
		return mAssetsMap;
	}
	
	/**
	 * 初始化主题
	 * @param context
	 */
	private void initTheme(Context context)
	{
		// Loads the default first because getAssetsTheme also rebuilds mAssetsMap. refreshNewTheme
		// may then leave mTheme untouched when no downloaded theme is selected.
		mDefaultTheme = getAssetsTheme(context);
		refreshNewTheme(context);
	}
	
	public static void init(Context context)
	{
		// Reuses an existing instance, together with its original Context, but reloads both themes
		// on every call.
		if (ThemeCenter.getInstance() == null)
		{
			 new ThemeCenter(context);
		}
		
		ThemeCenter.getInstance().initTheme(context);
	}
	
	
	/**
	 * 刷新新的主题
	 * @param context
	 */
	public void refreshNewTheme(Context context)
	{
		// Needs AppDataCenter to be set up and to return a non-null list. When the list is empty,
		// or nothing is selected, mTheme and mShowTheme keep their earlier values rather than
		// being cleared.
		ArrayList<THEME> themes = AppDataCenter.getInstance().getThemeList();
		//从有主题判断
		if (themes.size() > 0) {
			mShowTheme = ThemeModel.getShowTheme(themes);
			if (null != mShowTheme) {
				// The folder name is MD5Tools.hashKeyForDisk of the download URL, so the same URL
				// always maps to the same folder. If readJsonFile finds no usable theme.json
				// there, mTheme becomes null and getTheme falls back to the default.
				String themePath = AppStoragePath.getCachePath() + "/" + MD5Tools.hashKeyForDisk(mShowTheme.download_url);
				mTheme = readJsonFile(themePath);
			}
		}
	}
	
	public THEMEDATA getAssetsTheme(Context context)
	{
		//files[] 需遍历所有
		AssetManager am = context.getAssets();
		try 
		{
			// AssetManager.list returns bare names, so each name is joined to its parent to form
			// keys such as default/assets/icon/back.png. Only two levels are walked; deeper files
			// never appear in the map.
			String[] files = am.list("default/assets");
			// Cleared before refilling, so a repeated init keeps no entries from an earlier
			// listing.
			mAssetsMap.clear();
			for (int i = 0; i < files.length; i++)
			{
				//defalt/assets/所有的一级目录
				mAssetsMap.put("default/assets/" + files[i],true);
				//defalt/assets/一级目录/下的所有二级目录
				String[] fileChild = am.list("default/assets/" + files[i]);
				for (int j = 0; j < fileChild.length; j++)
				{
					mAssetsMap.put("default/assets/" + files[i] + "/" + fileChild[j],true);
				}
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
				
		try
		{
			 // readLine drops line breaks, so the JSON is joined into a single line before
			 // parsing.
			 InputStream is = am.open("default/theme.json");
			 BufferedReader br = new BufferedReader(new InputStreamReader(is));
			 String str = null;    
			 StringBuffer sb = new StringBuffer();    
			 while((str = br.readLine())!=null){    
			       sb.append(str);    
			 }  
			 String res = sb.toString();  
			 // 获取到配置文件，去掉所有的空格
			 if (res.length() > 0){  
				 // Removes every space, including spaces inside string values, so names and urls
				 // in the theme file must not rely on them; tabs are left in place.
				 res = res.replaceAll(" ", ""); 
				 JSONObject jsonObject = null; 
				 try { 
					 // nextValue returns whatever the top-level value is. Anything other than an
					 // object fails the cast, is caught here, and leaves jsonObject null, so null
					 // is returned.
					 jsonObject = (JSONObject) new JSONTokener(res).nextValue(); 
				 } catch (Exception e) { 
					 e.printStackTrace();
				 }
				 if (jsonObject != null)
				 {
					 THEMEDATA theme = new THEMEDATA();
					 if (jsonObject == null) { 
						 return null; 
					 }
					 try {
						// 解析主题配置文件，给予每一个配置带上本地路径
						theme.image = jsonObject.optJSONObject("image"); 
						if (null != theme.image) {
							Iterator<String> it = theme.image.keys();
							while (it.hasNext()) {
								String value = it.next();
								String url = "assets://default/" + theme.image.optJSONObject(value).optString("url");
								theme.image.put(value, url);
							}
						}
						
						// Writes the rewritten map back so that fromJson sees plain string
						// locations instead of the nested objects.
						jsonObject.put("image", theme.image);
						
						theme.fromJson(jsonObject);
						
						return theme;
						
					} catch (JSONException e) {
						
						e.printStackTrace();
					}
				 }
				 else
				 {
					 return null;
				 }
			 }	
		} catch (IOException e) {
			 e.printStackTrace();
		}
		
		// Reached when theme.json is empty, cannot be read, or its image rewrite throws
		// JSONException.
		return null;
	}
	
	
	/**
	 * 获取验证过的数据
	 * @return
	 */
	public THEME getValidedSimpleTheme(Context context)
	{
		// Runs the same selection as refreshNewTheme, but loads nothing and changes no field, so
		// hasNewTheme can call it without side effects.
		ArrayList<THEME> themes = AppDataCenter.getInstance().getThemeList();
		if (themes.size() > 0 ) {
			return ThemeModel.getShowTheme(themes);
		}
		return null;
	}
	
	public static boolean hasNewTheme(Context context)
	{
		THEME currTheme = ThemeCenter.getInstance().getCurrentShowTheme();
		THEME themeValide = ThemeCenter.getInstance().getValidedSimpleTheme(context);
		// Example: shown id a and selected id b gives true; nothing shown and something selected
		// gives true; both null, or equal ids, gives false. A shown theme with nothing now
		// selected also gives false.
		if (currTheme != null && themeValide != null && !currTheme.id.equals(themeValide.id))
		{
			return true;
		}
		else if (currTheme == null && themeValide != null)
		{
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * 读取主题文件
	 * @param jsonFilePath
	 * @return
	 */
	public static THEMEDATA readJsonFile(String jsonFilePath)
	{
		// Static, so it works without an instance. jsonFilePath names the theme folder, and
		// theme.json is expected directly inside it.
		File eventFile = new File(jsonFilePath + "/theme.json");
		String res="";   
		try
		{
		   // A missing or unreadable file throws here; the exception is caught and res stays
		   // empty, so the method ends by returning null.
		   FileInputStream fin = new FileInputStream(eventFile);   
		   int length = fin.available();   
		   byte [] buffer = new byte[length];   
		   fin.read(buffer);      
		   res = EncodingUtils.getString(buffer, "UTF-8");
		   fin.close();
		}
		catch(Exception e)
		{
		   e.printStackTrace();   
		}
				
		// 获取到配置文件，去掉所有的空格
		if (res.length() > 0) {
			// Applies the same space stripping as getAssetsTheme, with the same effect on string
			// values.
			res = res.replaceAll(" ", ""); 
			 JSONObject jsonObject = null; 
			 try { 
				 jsonObject = (JSONObject) new JSONTokener(res).nextValue(); 
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
			 if (jsonObject != null)
			 {
				 THEMEDATA theme = new THEMEDATA();
				 try {
					
					// 解析主题配置文件，给予每一个配置带上本地路径
					theme.image = jsonObject.optJSONObject("image");
					if (null != theme.image) {
						Iterator<String> it = theme.image.keys();
						while (it.hasNext()) {
							String value = it.next();
							String url = "file://" + jsonFilePath + "/" + theme.image.optJSONObject(value).optString("url");
							theme.image.put(value, url);
						}
					}
					jsonObject.put("image", theme.image);
					theme.fromJson(jsonObject);
					
					return theme;
					
				} catch (JSONException e) {

					e.printStackTrace();
				}
			 }
			 else
			 {
				 return null;
			 }
		}
		       
		return null;
	}
	
	public Bitmap getLoacalBitmap(String strUrl, Bitmap defaultBitmap) 
	{ 
	     Bitmap btp = defaultBitmap; 
	     if (strUrl.startsWith("assets://"))
	     {
	    	 // Removing the scheme leaves a path relative to the asset root, such as
	    	 // default/assets/icon/back.png, which is also the form used for keys in mAssetsMap.
	    	 String url = strUrl.replaceAll("assets://", "");
	    	 AssetManager am = mContext.getResources().getAssets();  
	        
		     InputStream is;
			try {
				// 找不到原图时依次尝试 @3x、@2x 资源
				if (getAssetsMap().get(url) == null) {
					if (url.endsWith(".png")) {
						url = url.replaceAll(".png", "@3x.png");
						if (getAssetsMap().get(url) == null) {
							url = url.replaceAll("@3x.png", "@2x.png");
						}
					} else if (url.endsWith(".jpg")) {
						url = url.replaceAll(".jpg", "@3x.jpg");
						if (getAssetsMap().get(url) == null) {
							url = url.replaceAll("@3x.jpg", "@2x.jpg");
						}
					}
				}
				
				is = am.open(url);
			    // decodeStream returns null for data it cannot decode, so btp can end up null even
			    // when a non-null default was passed in.
			    btp = BitmapFactoryInstrumentation.decodeStream(is);  
			    is.close();
			} catch (IOException e) {

			}  
	     }
	     else
	     {
	    	 String strRet = ThemeFile.getFile(strUrl.replaceAll("file://", ""));
		     File file = new File(strRet); 
		     if(file.exists())
		     {
		    	 try { 
		    		 FileInputStream fis = new FileInputStream(strRet);
		    		 btp = BitmapFactoryInstrumentation.decodeStream(fis);   
		    	 } catch (FileNotFoundException e) { 
		    		 e.printStackTrace(); 
		    	 } 
		     }
	     }
	      
	     return btp;
	}

	public GradientDrawable getBtnBackgroundDrawble() {
		// Builds a new drawable on each call, so callers can change one without affecting another.
		// The radius of 8 goes straight to setCornerRadius, which takes pixels, so it is not
		// scaled for screen density. The fill is read through the shared instance, which is the
		// same object as this once init has run.
		int roundRadius = 8;	
        int fillColor = ThemeCenter.getInstance().getPrimaryColor();
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        gd.setCornerRadius(roundRadius);
        return gd;
	}
}

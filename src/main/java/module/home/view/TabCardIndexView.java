/*
 * Builds the home tab's top navigation bar, with scan, search and message entries, above a
 * card-based home body. Once inflated, and only outside the layout editor, it looks up its
 * children and styles the bar, icons and text from the shared theme. It then picks the search hint
 * from the app configuration and registers itself as the click listener for the three entries.
 * bindData forwards to the embedded home view, and initUnread toggles the unread badge on the
 * message entry. Clicks open the scanner, search or message center; the last two slide in from the
 * right.
 */
package module.home.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.utility.model.AppDataCenter;
import appcore.utility.model.ThemeCenter;

import bootstrap.router.deepLinking.DeepLinkingUtils;

import com.quanonix.franic.R;

import module.message.activity.MessageCenterActivity;
import module.tradecore.activity.SearchActivity;

import uikit.homeView.HomeDefaultView;

public class TabCardIndexView extends BackgroundLinearLayout implements View.OnClickListener {
    /**
     * Kept to start activities and read resources; the search and message handlers also cast it to
     * Activity, so it must be one.
     */
    private Context mContext;

    private LinearLayout mNavgation;

    private LinearLayout mScan_ll;
    private ImageView mScan;
    private TextView mScanText;

    private LinearLayout mSearch_ll;
    private ImageView mSearch;
    private TextView mSearch_des;

    private LinearLayout mNews_ll;
    private ImageView mNews;
    private TextView mNewsText;
    private ImageView mMessageUnread;

    private HomeDefaultView mHomeDefaultView;

    public TabCardIndexView(Context context) {
        super(context);
        mContext = context;
    }

    public TabCardIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public TabCardIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public TabCardIndexView(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // isInEditMode is true in the layout editor preview, and init is skipped there so the
        // theme and app-data lookups do not run.
        if (!isInEditMode()) {
            initView();
        }
    }

    /**
     * setBackground(Drawable) was added in API 16, and the annotation tells lint that this method
     * targets that level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initView() {

        mNavgation= (LinearLayout) findViewById(R.id.home_navgation);

        mScan_ll = (LinearLayout) findViewById(R.id.home_scan_ll);
        mScan = (ImageView) findViewById(R.id.home_scan);
        mScanText = (TextView) findViewById(R.id.home_scan_text);

        mSearch_ll = (LinearLayout) findViewById(R.id.home_search_layout);
        mSearch = (ImageView) findViewById(R.id.home_search);
        mSearch_des = (TextView) findViewById(R.id.home_search_des);

        mNews_ll = (LinearLayout) findViewById(R.id.home_news_ll);
        mNews = (ImageView) findViewById(R.id.home_news);
        mNewsText = (TextView) findViewById(R.id.home_news_text);
        mMessageUnread = (ImageView) findViewById(R.id.home_message_unread);


        mHomeDefaultView = (HomeDefaultView) findViewById(R.id.cardsystem_view);

        // A theme background image takes priority over the plain navigation colour, which is used
        // only when no image is set.
        if (ThemeCenter.getInstance().getNavigationBarBackgroundImage() != null) {
            Drawable drawable =  new BitmapDrawable(ThemeCenter.getInstance().getNavigationBarBackgroundImage());
            mNavgation.setBackground(drawable);
        } else {
            mNavgation.setBackgroundColor(ThemeCenter.getInstance().getNavigationBgColor());
        }

        if (!AppDataCenter.getInstance().isB2B2CEnable()) {
            mSearch_des.setText(mContext.getResources().getString(R.string.search_Goods));
        }
        else {
            mSearch_des.setText(mContext.getResources().getString(R.string.home_search_hint));
        }

        mScan.setImageBitmap(ThemeCenter.getInstance().getScannerIcon());
        mNews.setImageBitmap(ThemeCenter.getInstance().getNewsIcon());


        mSearch.setImageBitmap(ThemeCenter.getInstance().getSearchIcon());


        mSearch_des.setTextSize(ThemeCenter.getInstance().getH4Size());

        mScanText.setTextColor(ThemeCenter.getInstance().getTabTextNavigation());
        mNewsText.setTextColor(ThemeCenter.getInstance().getTabTextNavigation());
        mSearch_des.setTextColor(ThemeCenter.getInstance().getNavigationSearchText());

        // The listeners go on the whole row layouts rather than on the icons, so onClick switches
        // on the layout ids.
        mSearch_ll.setOnClickListener(this);
        mNews_ll.setOnClickListener(this);
        mScan_ll.setOnClickListener(this);
    }

    /**
     * Loads content only into the embedded home view; the navigation bar itself takes no data.
     */
    public void bindData() {

        mHomeDefaultView.bindData();
    }

    /**
     * Any positive count shows the dot with no number. Zero or a negative count hides it with
     * GONE, so it takes no space.
     */
    public void initUnread(int unread) {
        if (unread > 0) {
            mMessageUnread.setVisibility(View.VISIBLE);
        } else {
            mMessageUnread.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_scan_ll:
                //go to scan layout
                DeepLinkingUtils.gotoScanner(mContext, null, false);

                break;
            case R.id.home_search_layout:
                // Search and the message center each start a new activity, then replace the
                // default animation with a slide from the right.
                Intent intent = new Intent(mContext, SearchActivity.class);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                break;
            case R.id.home_news_ll:

                Intent intent_news = new Intent(mContext, MessageCenterActivity.class);
                mContext.startActivity(intent_news);
                ((Activity) mContext).overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}

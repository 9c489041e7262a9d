/*
 * Home tab that shows the goods category menu by hosting a category view from its layout. After
 * inflation it binds that view with no preset data and subscribes it to the event bus; detaching
 * from the window unsubscribes it.
 */
package module.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.quanonix.franic.R;

import module.brarilia.view.GoodsCategoryView;

/**
 * 首页菜单视图
 */

public class TabCategoryView extends BackgroundLinearLayout {

    private GoodsCategoryView mGoodsCategoryView;

    public TabCategoryView(Context context) {
        super(context);
    }

    public TabCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            initView();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initView() {
        mGoodsCategoryView = (GoodsCategoryView) findViewById(R.id.category_view);
        mGoodsCategoryView.bindData(null);
        mGoodsCategoryView.registerEventBus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with registerEventBus in initView, so the category view is not left subscribed
        // after this tab leaves the window.
        mGoodsCategoryView.unregisterEventBus();
    }
}

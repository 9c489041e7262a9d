/*
 * Shows five guide images in a ViewPager with a circle indicator and moves to MainActivity once
 * the user swipes past the last page. The pager's private right edge effect is read by reflection.
 * On a scroll state change while that effect is still running, the activity stores isFirstRunLead1
 * as false in shared preferences, starts MainActivity and finishes. The indicator gets the pager's
 * events from the listener here and takes the theme's primary color.
 */
package module.home.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;

import appcore.utility.UserAppConst;
import appcore.utility.model.ThemeCenter;

import com.selnonex.xx.R;

import java.lang.reflect.Field;

import module.home.adapter.LeadAdapter;

import uikit.component.BaseActivity;
import uikit.component.viewpagerindicator.CirclePageIndicator;

/**
 * 引导页，滑过最后一页后进入主界面
 */
public class LeadActivity extends BaseActivity {

    private SharedPreferences mShared;
    private SharedPreferences.Editor mEditor;
    private CirclePageIndicator mCirclePageIndicator;

    private ViewPager leadViewPager;
    private EdgeEffectCompat rightEdge;

    /**
     * Drawables handed to LeadAdapter, in page order.
     */
    private int[] imageBg = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3, R.drawable.guide4, R.drawable.guide5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quanonix.franic.R.layout.activity_lead);

        mCirclePageIndicator = (CirclePageIndicator) findViewById(com.quanonix.franic.R.id.viewpager_indicator);

        mShared = getSharedPreferences(UserAppConst.APP_DATA, MODE_PRIVATE);
        mEditor = mShared.edit();
        leadViewPager = (ViewPager) findViewById(com.quanonix.franic.R.id.lead_viewPager);
        leadViewPager.setAdapter(new LeadAdapter(this, imageBg));

        try {
            // 通过反射取得ViewPager的边缘效果，用于判断是否滑过最后一页
            Field leftEdgeField = leadViewPager.getClass().getDeclaredField("mLeftEdge");
            Field rightEdgeField = leadViewPager.getClass().getDeclaredField("mRightEdge");
            // A missing field makes getDeclaredField throw, which the catch below handles;
            // rightEdge then stays null and the listener never leaves the guide.
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);
                EdgeEffectCompat leftEdge = (EdgeEffectCompat) leftEdgeField.get(leadViewPager);
                rightEdge = (EdgeEffectCompat) rightEdgeField.get(leadViewPager);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        mCirclePageIndicator.setSpac(6);
        mCirclePageIndicator.setViewPager(leadViewPager, 0);

        mCirclePageIndicator.setFillColor(ThemeCenter.getInstance().getPrimaryColor());
        mCirclePageIndicator.requestLayout();

        // Scroll and selection events are passed to the indicator by hand so its dots follow the
        // pager.
        leadViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCirclePageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mCirclePageIndicator.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {



                // The right edge effect runs only when a drag or fling goes past the last page, so
                // this branch fires on that swipe; commit writes the flag synchronously before
                // MainActivity starts.
                if (rightEdge != null && !rightEdge.isFinished()) {
                    mEditor.putBoolean("isFirstRunLead1", false);
                    mEditor.commit();
                    Intent i = new Intent(LeadActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                    // Called right after finish so the given animations apply to this exit.
                    overridePendingTransition(com.quanonix.franic.R.anim.push_right_in, com.quanonix.franic.R.anim.push_right_out);
                }
            }
        });
    }

}

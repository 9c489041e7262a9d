/*
 * Shows a swipeable preview of image paths passed in the launching intent, lets the user delete
 * the page on screen, and hands the remaining list back as the activity result. onCreate reads the
 * list and starting index, builds the pager adapter and the "n/total" counter, and a page listener
 * keeps the position field in step with the visible page. The delete click removes the entry at
 * that position and rebuilds the adapter from index 0. The back arrow and the hardware back key
 * both return the list under the "paths" extra with RESULT_OK.
 */
package imagepicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonix.franic.R;

import foundation.helper.LogUtil;

import imagepicker.adapter.SendImagePreviewAdapter;

import java.util.ArrayList;

import uikit.component.BaseActivity;

public class SendImagePreviewActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mBack;
    private TextView mTitle;
    private TextView mRightText;
    private ViewPager mImagePager;
    private SendImagePreviewAdapter mGalleryImageAdapter;
    private TextView mImagePosition;
    /**
     * Paths received under IMAGES, passed to each adapter built here and returned under "paths";
     * deletes change this list in place, so the result carries them.
     */
    private ArrayList<String> mImageList;

    public static final String IMAGES = "images";
    public static final String POSITION = "POSITION";
    /**
     * Index of the page on screen: set from POSITION, updated on each page selection and used as
     * the index to remove on delete.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_image_preview);
        mBack = (ImageView) findViewById(R.id.user_top_view_back);
        mTitle = (TextView) findViewById(R.id.user_top_view_title);
        mRightText = (TextView) findViewById(R.id.user_top_view_right);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("删除");
        mTitle.setText("相机胶卷");
        mBack.setOnClickListener(this);
        mRightText.setOnClickListener(this);
        mImagePager = (ViewPager) findViewById(R.id.send_image_pager);
        mImagePosition = (TextView) findViewById(R.id.send_image_position);
        // The caller must supply a non-empty ArrayList<String> under IMAGES, since its size is
        // read right below without a check.
        mImageList = (ArrayList<String>) getIntent().getSerializableExtra(IMAGES);
        position = getIntent().getIntExtra(POSITION, 0);
        mGalleryImageAdapter = new SendImagePreviewAdapter(this, mImageList);
        mImagePager.setAdapter(mGalleryImageAdapter);
        // The counter shows only when there is more than one image and is 1-based; starting at
        // position 2 of 5 it reads "3/5".
        if (mImageList.size() > 1) {
            mImagePosition.setVisibility(View.VISIBLE);
            mImagePosition.setText(position + 1 + "/" + mImageList.size());
        } else {
            mImagePosition.setVisibility(View.GONE);
        }
        // The start page is selected before the listener is attached, so no selection callback
        // fires here and position keeps the intent value.
        mImagePager.setCurrentItem(position);
        mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(final int i) {
                position = i;
                mImagePosition.setText(i + 1 + "/" + mImageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.user_top_view_back:
                Intent i = new Intent();
                i.putStringArrayListExtra("paths", mImageList);
                setResult(RESULT_OK, i);
                finish();
                break;
            case R.id.user_top_view_right:
                /*移除list中的item并刷新viewpager*/
                for (String str : mImageList) {
                    LogUtil.output("删除完按返回 +++++++++++++ " + str);
                }
                // With one image left, deleting empties the list and returns the empty list at
                // once instead of rebuilding a pager with no pages.
                if (mImageList.size() == 1) {
                    mImageList.remove(0);
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("paths", mImageList);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                // Removes the shown entry, resets to page 0 and sets a fresh adapter on the
                // shorter list so the pager redraws; deleting page 3 of 4 leaves 3 images with the
                // counter at "1/3".
                mImageList.remove(position);
                position = 0;
                mGalleryImageAdapter = new SendImagePreviewAdapter(this, mImageList);
                mImagePager.setAdapter(mGalleryImageAdapter);
                if (mImageList.size() > 1) {
                    mImagePosition.setVisibility(View.VISIBLE);
                    mImagePosition.setText(position + 1 + "/" + mImageList.size());
                } else {
                    mImagePosition.setVisibility(View.GONE);
                }
                mImagePager.setCurrentItem(position);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // The hardware back key returns the current list just like the back arrow, so deletions
        // are reported either way; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent();
            i.putStringArrayListExtra("paths", mImageList);
            setResult(RESULT_OK, i);
            finish();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;

    }
}

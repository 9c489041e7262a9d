/*
 * Receives a bitmap from an image data source. Each new result is passed through
 * WXEntryActivity.comp and stored in the activity's mShareImage, while failures are ignored and
 * leave that field unchanged.
 */
package com.quanonix.franic.wxapi;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;

 class ShareImageSubscriber extends BaseBitmapDataSubscriber {
    final WXEntryActivity activity;

    ShareImageSubscriber(WXEntryActivity wxentryactivity) {
        super();
        activity = wxentryactivity;
    }

    @Override
    public void onNewResultImpl(@Nullable Bitmap dr) {
        activity.mShareImage = WXEntryActivity.comp(dr);
    }

    @Override
    public void onFailureImpl(DataSource datasource) {
    }
}

package com.quanonix.franic.wxapi;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;

 /**
  * Receives the decoded share image and stores a version processed by WXEntryActivity.comp on the
  * activity; a failure leaves mShareImage unchanged.
  */
 class WXEntryActivity$1 extends BaseBitmapDataSubscriber {
    final WXEntryActivity this$0;

    WXEntryActivity$1(WXEntryActivity wxentryactivity) {
        super();
        this$0 = wxentryactivity;
    }

    @Override
    public void onNewResultImpl(@Nullable Bitmap dr) {
        // The bitmap may be null, so comp receives whatever the pipeline delivered.
        Bitmap d = WXEntryActivity.comp(dr);
        this$0.mShareImage = d ;
    }

    @Override
    public void onFailureImpl(DataSource datasource) {
    }
}

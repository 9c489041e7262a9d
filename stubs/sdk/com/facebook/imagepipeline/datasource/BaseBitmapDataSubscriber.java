// Stands in for Fresco's BaseBitmapDataSubscriber (com.facebook.fresco:imagepipeline): the decoded bitmap or the failure is handed to the subclass.
package com.facebook.imagepipeline.datasource;

import android.graphics.Bitmap;

import com.facebook.datasource.DataSource;

public abstract class BaseBitmapDataSubscriber {

	protected abstract void onNewResultImpl(Bitmap bitmap);

	protected abstract void onFailureImpl(DataSource dataSource);
}

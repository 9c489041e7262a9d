/*
 * An ImageView that shows a local image file and uploads the same file to Qiniu storage under a
 * generated key kept in mImagesName. setImageWithFilePath decodes and displays the bitmap, then
 * starts the upload with the token held by AppDataCenter. When the upload completes, success only
 * logs the key and an error shows a failure toast.
 */
package imagepicker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import appcore.utility.model.AppDataCenter;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.quanonix.franic.R;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import foundation.helper.ImageUtil;
import foundation.helper.LogUtil;

import java.io.File;

import org.json.JSONObject;

import uikit.component.ToastUtil;

public class UploadImageView extends ImageView{

    /**
     * Context kept for the failure toast and the dp conversion.
     */
    private Context mContext;

    public UploadImageView(Context context) {
        super(context);
        mContext = context;
    }
    public UploadImageView(Context context,AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }
    public UploadImageView(Context context,AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    Handler mHandler = new Handler();

    Runnable mTick = new Runnable() {
        public void run() {
            invalidate();
            mHandler.postDelayed(this, 60);//刷屏时间
        }
    };


    /**
     * Key of the latest upload; it is set before the upload starts, so a caller can read it right
     * after setImageWithFilePath returns, while the upload may still be running.
     */
    public String mImagesName = null;//上传到七牛的图片名字
    @SuppressLint("NewApi")
	public void setImageWithFilePath(String filePath,String mAvatarId){
        // The file is decoded and shown on the caller's thread before the upload is handed to
        // UploadManager.
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(filePath);
        setImageBitmap(bitmap);
        File file=new File(filePath);
        // The key is the given id, a dash and the current time in milliseconds; id "42" at time
        // 1234 gives "42-1234.jpg", so repeated uploads for one id get distinct names.
        mImagesName = mAvatarId + "-" + System.currentTimeMillis() + ".jpg";
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(file, mImagesName, AppDataCenter.getInstance().getQiNiuToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // An empty error string means success, and then only the key is logged; any error
                // shows the modify_avatar_fail toast.
                if (TextUtils.isEmpty(info.error)) {
                	LogUtil.output("fileName----------- ::::: "+mImagesName);
                } else {
                    ToastUtil.toastShow(mContext, R.string.modify_avatar_fail);
                }
            }
        }, null);
        
        addOnLayoutChangeListener(new OnLayoutChangeListener(){
			@Override
			public void onLayoutChange(View v, int left, int top, int right,
					int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom) {
				removeOnLayoutChangeListener(this);
				Rect bounds = new Rect();
				getDrawingRect(bounds);
				int s = ImageUtil.Dp2Px(mContext, 40);
				bounds.right = s;
				bounds.bottom = s;
				int offx = (right - left - s)/2;
				bounds.offset(offx, offx);
			}
        });
    }
}

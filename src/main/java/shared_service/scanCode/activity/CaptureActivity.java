package shared_service.scanCode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import com.quanonix.franic.R;

import java.io.IOException;

import uikit.component.BaseActivity;
import uikit.component.ToastUtil;

/**
 * Scans a QR code (or a barcode): the camera hands over a frame, zxing decodes it, and the text
 * goes back to the caller as the "result" extra with RESULT_OK. Without a camera, or with no code
 * in the frame, the screen closes cancelled.
 */
public class CaptureActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

	private CameraManager camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		((TextView) findViewById(R.id.user_top_view_title)).setText(R.string.scan_title);
		findViewById(R.id.user_top_view_back).setOnClickListener(this);
		camera = new CameraManager();
		try {
			camera.openDriver();
		} catch (IOException e) {
			ToastUtil.toastShow(this, R.string.scan_no_camera);
			finish();
			return;
		}
		// Asks for one frame. The handler's message brings width in arg1, height in arg2 and the
		// pixels in obj.
		camera.requestPreviewFrame(new Handler(this), 0);
	}

	@Override
	public boolean handleMessage(Message msg) {
		RGBLuminanceSource source = new RGBLuminanceSource(msg.arg1, msg.arg2, (int[]) msg.obj);
		try {
			String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
			setResult(RESULT_OK, new Intent().putExtra("result", text));
		} catch (NotFoundException e) {
			ToastUtil.toastShow(this, R.string.scan_no_code);
		}
		// The screen closes after one frame either way. With no code found, no result is set, so
		// it stays cancelled.
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// camera is assigned before openDriver, so it is closed even when opening failed.
		if (camera != null) {
			camera.closeDriver();
		}
		super.onDestroy();
	}
}

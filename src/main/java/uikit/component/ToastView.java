package uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A short toast showing the text in white on a dark box.
 */
public class ToastView extends Toast {

	/**
	 * No duration is set, so Toast's default short length applies.
	 */
	public ToastView(Context context, String text) {
		super(context);
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		// 0xCC000000 is black at 80% opacity.
		view.setBackgroundColor(0xCC000000);
		view.setPadding(30, 20, 30, 20);
		setView(view);
	}

	public ToastView(Context context, int res) {
		this(context, context.getString(res));
	}
}

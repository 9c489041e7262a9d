/*
 * Shows a popup window with two clickable rows inflated from the webview_popu layout, and reports
 * which row was tapped. The constructor sizes the window and wires both rows to the shared onclick
 * listener. A tap first dismisses the popup, then passes index 0 (pop_renovate_layout) or 1
 * (pop_share_layout) to the listener stored by setItemListener. That listener is called without a
 * null check, so it must be set before any row can be tapped.
 */
package bootstrap.webContainer.jsbridge.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.quanonix.franic.R;

/**
 * webview popuwindow
 * 
 */
public class WebViewPopWindow extends PopupWindow {
	// 上下文
	private Context mContext;
	private OnItemOnClickListener mItemOnClickListener;
	private LinearLayout mRenovateLayout;
	private LinearLayout mShareLayout;


	public interface OnItemOnClickListener {
		public void onItemClick(int position);
	}


	public void setItemListener(OnItemOnClickListener mItemOnClickListener) {
		this.mItemOnClickListener = mItemOnClickListener;

	}

	public WebViewPopWindow(Context context, int w, int h, String text) {
		super(context);
		mContext = context;
		init(w, h, text);

	}

	/**
	 * Instance initializers run right after super(context) and before the constructor body, so
	 * this field is already set when init attaches it to both rows.
	 */
	View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Dismissing before the callback closes the popup even if the callback throws or opens
			// another screen. Ids other than the two rows dismiss without notifying.
			dismiss();
			switch (v.getId()) {
			case R.id.pop_renovate_layout:
				mItemOnClickListener.onItemClick(0);
				break;
			case R.id.pop_share_layout:
				mItemOnClickListener.onItemClick(1);
				break;
			}
		}
	};

	private void init(int w, int h, String text) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.webview_popu,
				null);
		setContentView(view);
		setWidth(w);
		setHeight(h);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// A transparent background (color 0) gives the window a drawable, which outside-touch
		// dismissal relies on, without drawing anything behind the content.
		ColorDrawable dw = new ColorDrawable(0);
		setBackgroundDrawable(dw);

		mRenovateLayout = (LinearLayout) view
				.findViewById(R.id.pop_renovate_layout);
		mShareLayout = (LinearLayout) view
				.findViewById(R.id.pop_share_layout);
		mRenovateLayout.setOnClickListener(onclick);
		mShareLayout.setOnClickListener(onclick);
	}

}

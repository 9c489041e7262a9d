/*
 * Applies the theme's background colour once at construction; the one- and two-argument
 * constructors chain to the three-argument one, so init runs once per view.
 */
package module.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import appcore.utility.model.ThemeCenter;

/**
 * A LinearLayout painted in the theme's background colour: the root of the tab pages.
 */
public class BackgroundLinearLayout extends LinearLayout {

	public BackgroundLinearLayout(Context context) {
		this(context, null);
	}

	public BackgroundLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BackgroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Only on API 21 and up, where LinearLayout has this constructor.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public BackgroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		// Skipped in the layout editor's preview, which draws the layout without running the app.
		if (!isInEditMode()) {
			// Read once here; a later theme change does not repaint views already made.
			setBackgroundColor(ThemeCenter.getInstance().getBackgroundColor());
		}
	}
}

/*
 * Adds nothing to CirclePageIndicator; its only constructor passes the context and XML attributes
 * straight to the parent.
 */
package uikit.component.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The banner's page dots.
 */
public class ElephantCirclePageIndicator extends CirclePageIndicator {

	public ElephantCirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

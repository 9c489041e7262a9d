package uikit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A grid that shows all its rows inside its parent instead of scrolling, with a thin line below
 * and to the right of each cell.
 */
public class NoScrollLineGridView extends GridView {
	private Paint mPaint = new Paint();

	public NoScrollLineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(0xFFE5E5E5);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST height of Integer.MAX_VALUE >> 2, the largest size a spec can carry, lets the
		// grid take the full height of all its rows.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		for (int i = 0; i < getChildCount(); i++) {
			View cell = getChildAt(i);
			// Drawn after the children, so the lines sit on top. The first row gets no top line
			// and the first column no left line.
			canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), mPaint);
			canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), mPaint);
		}
	}
}

package module.brarilia.loopview;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * A wheel of names that turns round from the last to the first; the listener hears the index of
 * each name the wheel settles on.
 */
public class LoopView extends NumberPicker implements NumberPicker.OnValueChangeListener {
	private OnItemSelectedListener mListener;

	public LoopView(Context context) {
		super(context);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		setOnValueChangedListener(this);
	}

	/**
	 * Shows the names, the first one selected; items must not be empty.
	 */
	public void setItems(String[] items) {
		// The old names are cleared before the range changes, because NumberPicker rejects a name
		// array shorter than its range.
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(items.length - 1);
		setDisplayedValues(items);
		setValue(0);
		setWrapSelectorWheel(true);
	}

	public void setListener(OnItemSelectedListener listener) {
		mListener = listener;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// setListener must come before the wheel turns; a null listener throws here.
		mListener.onItemSelected(newVal);
	}
}

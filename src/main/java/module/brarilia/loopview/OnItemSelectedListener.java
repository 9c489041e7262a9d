package module.brarilia.loopview;

/**
 * Loop listener interface
 *
 */
public interface OnItemSelectedListener {
	/**
	 * Called with the position of the newly selected item.
	 */
	void onItemSelected(int index);
}

package uikit.component.viewpagerindicator;

/**
 * Supplies an icon resource for each page index, from zero up to getCount.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    // From PagerAdapter
    int getCount();
}

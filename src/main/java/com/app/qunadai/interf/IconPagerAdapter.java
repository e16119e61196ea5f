package com.app.qunadai.interf;

/**
 * Adapter that supplies an indicator icon for each page.
 */
public interface IconPagerAdapter {
    /**
     * Get the icon resource shown for a page.
     *
     * @param index The current page index within adapter.
     * @return Resource Id.
     */
    int getIconResId(int index);

    int getCount();
}

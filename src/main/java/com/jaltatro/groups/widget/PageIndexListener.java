package com.jaltatro.groups.widget;

public interface PageIndexListener extends ListenerMarker {
    /**
     * This method will be invoked when a New page becomes selected.
     * 
     * @param position
     *            : Position index of the new selected page.
     */
    public void onPageSelected(int position);
}

/*
 * Reacts to a tap on one drawer entry by closing the drawer and switching MainActivity to the page
 * that the entry was created for.
 */
package com.tallatix;

import com.heinrichreimersoftware.material_drawer.structure.DrawerItem;

class DrawerItemClickListener implements DrawerItem.OnItemClickListener {

    private final MainActivity activity;
    private final String page;

    DrawerItemClickListener(final MainActivity activity, final String page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onClick(DrawerItem item, int i) {
        // If this is an item
        if (!item.isDivider()) {
            // Close the navigation drawer
            if (activity.drawerLayout != null) {
                activity.drawerLayout.closeDrawers();
            }
            // Update the main content
            if (activity.isValidPage(page)) {
                // For a valid page, tapping the page already shown does nothing; otherwise
                // currentPage and the highlight are updated before the page is shown. Pages that
                // fail isValidPage are shown without changing currentPage or the highlight.
                if (!activity.currentPage.equals(page)) {
                    activity.currentPage = page;
                    activity.highlightItem(page);
                    activity.showPage(page, false);
                }
            } else {
                activity.showPage(page, false);
            }
        }
    }
}

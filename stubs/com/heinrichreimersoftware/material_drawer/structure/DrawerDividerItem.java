// Stand-in for the material-drawer library (a fork, not served by Maven Central): a divider line between drawer entries.
package com.heinrichreimersoftware.material_drawer.structure;

public class DrawerDividerItem extends DrawerItem {
    public DrawerDividerItem() {
        super(null);
    }

    @Override
    public boolean isDivider() {
        return true;
    }
}

// Stand-in for the material-drawer library (a fork, not served by Maven Central): a divider line between drawer entries.
package com.heinrichreimersoftware.material_drawer.a;

public class a_2 extends b {
    public a_2() {
        super(null);
    }

    @Override
    public boolean m() {
        return true;
    }
}

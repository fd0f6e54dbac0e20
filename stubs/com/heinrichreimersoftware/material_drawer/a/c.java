// Stand-in for the material-drawer library (a fork, not served by Maven Central): the drawer item click listener.
package com.heinrichreimersoftware.material_drawer.a;

public interface c {
    /** onClick(item, position) */
    void a(b item, int position);
}

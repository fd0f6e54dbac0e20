// Stand-in for the material-drawer library (a fork, not served by Maven Central): the profile click listener.
package com.heinrichreimersoftware.material_drawer.a;

public interface e {
    /** A click on the profile. */
    void a(d profile);

    /** A long click on the profile. */
    void b(d profile);
}

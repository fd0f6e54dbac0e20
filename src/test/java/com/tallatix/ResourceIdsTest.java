/*
 * Uses reflection to compare every public field of each id holder class with the field of the same
 * name in the matching generated R class. The field name is the failure message. Holder fields
 * with no match in R are skipped, so only names present in both are checked.
 */
package com.tallatix;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import org.junit.Test;

/** The numbers that the code holds in its id holders are the ones aapt gives the resources. */
public class ResourceIdsTest {
    @Test
    public void holdersAreThoseOfR() throws Exception {
        assertSame(ViewIds.class, R.id.class);
        assertSame(com.heinrichreimersoftware.material_drawer.IdRes.class, R.id.class);
        assertSame(LayoutIds.class, R.layout.class);
        assertSame(com.heinrichreimersoftware.material_drawer.LayoutRes.class, R.layout.class);
        assertSame(AnimResources.class, R.anim.class);
        assertSame(RawResourceIds.class, R.raw.class);
        assertSame(com.heinrichreimersoftware.material_drawer.ColorRes.class, R.color.class);
        assertSame(com.heinrichreimersoftware.material_drawer.DimenRes.class, R.dimen.class);
        assertSame(ArrayResources.class, R.array.class);
        assertSame(MenuIds.class, R.menu.class);
    }

    /** Every resource of the holder that aapt knows has the holder's number. */
    private static void assertSame(Class<?> holder, Class<?> r) throws Exception {
        // getFields returns public fields, inherited ones included, and getInt(null) reads each as
        // a static int. A field that cannot be read that way fails the test with an exception.
        for (Field f : holder.getFields()) {
            try {
                assertEquals(f.getName(), f.getInt(null), r.getField(f.getName()).getInt(null));
            } catch (NoSuchFieldException noSuchResource) {
                // no resource of that name in this build: nothing to compare
            }
        }
    }
}

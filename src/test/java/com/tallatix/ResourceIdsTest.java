package com.tallatix;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import org.junit.Test;

/** The numbers that the code holds in its id holders are the ones aapt gives the resources. */
public class ResourceIdsTest {
    @Test
    public void viewIdsAreThoseOfR() throws Exception {
        assertSame(ViewIds.class, R.id.class);
        assertSame(com.heinrichreimersoftware.material_drawer.IdRes.class, R.id.class);
    }

    private static void assertSame(Class<?> holder, Class<?> r) throws Exception {
        for (Field f : holder.getFields()) {
            assertEquals(f.getName(), f.getInt(null), r.getField(f.getName()).getInt(null));
        }
    }
}

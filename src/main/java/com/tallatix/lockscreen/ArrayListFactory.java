/*
 * Creates empty ArrayLists with the element type inferred at the call site; FloatAnimator uses it
 * to create its listener list on first use.
 */
package com.tallatix.lockscreen;

import java.util.ArrayList;

public class ArrayListFactory {
    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<>();
    }
}

/*
 * Plain holder for one item's payload, index and selection flag.
 */
package com.tallatix.view;

class ItemState {
    Object payload;
    int index;
    boolean selected;
}

/*
 * Picks the screen edge a shadow is anchored at; its gradient fades away from that edge.
 */
package com.tallatix.view;

public enum ShadowDirection {
    TOP_TO_BOTTOM, BOTTOM_TO_TOP
}

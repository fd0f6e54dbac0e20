/*
 * Declares no methods; implementing it adds no obligations.
 */
package com.tallatix.lockscreen;

public interface LockscreenCallback {
}

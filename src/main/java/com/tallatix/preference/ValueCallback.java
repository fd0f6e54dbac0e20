/*
 * Callback that ListValueChangeListener invokes with the raw new value after saving it.
 */
package com.tallatix.preference;

public interface ValueCallback {
    public void onValueChanged(Object value);
}

/*
 * Callback that receives the value string of the app chosen in the picker.
 */
package com.tallatix.lockscreen;

public interface AppSelectListener {
    void selectApp(String packageName);
}

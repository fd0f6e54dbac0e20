/*
 * Parcelable creator that rebuilds LockPatternView.SavedState through its Parcel constructor and
 * allocates typed arrays of it.
 */
package com.tallatix.lockscreen;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<LockPatternView.SavedState> {

    public LockPatternView.SavedState createFromParcel(Parcel in) {
        return new LockPatternView.SavedState(in);
    }

    public LockPatternView.SavedState[] newArray(int size) {
        return new LockPatternView.SavedState[size];
    }
}

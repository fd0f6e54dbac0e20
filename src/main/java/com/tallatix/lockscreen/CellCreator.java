/*
 * Parcelable creator for pattern grid cells: reading one cell uses the Cell constructor that takes
 * a Parcel, and arrays are created empty at the requested size. Because it implements the raw
 * Creator type, the overridden methods return Object and callers must cast.
 */
package com.tallatix.lockscreen;

import android.os.Parcel;
import android.os.Parcelable;

final class CellCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return createCell(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newCellArray(size);
    }

    public LockPatternView.Cell createCell(Parcel in) {
        return new LockPatternView.Cell(in);
    }

    public LockPatternView.Cell[] newCellArray(int size) {
        return new LockPatternView.Cell[size];
    }
}

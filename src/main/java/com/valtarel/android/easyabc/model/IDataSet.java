/*
 * A collection filtered by name prefix or rebuilt from resource arrays, read by row as names,
 * image IDs and sound IDs.
 */
package com.valtarel.android.easyabc.model;

import android.content.res.TypedArray;

public interface IDataSet {
    void filterDataSet(CharSequence s);
    void resetDataSet(CharSequence[] objNames, TypedArray objImages, TypedArray objSounds, boolean isDistinct);
    int[] getImages();
    CharSequence[] getNames();

    int getImageID(int position);
    CharSequence getName(int position);

    int getSoundID(int position);

    int getLength();
}

/*
 * Declares how to get a Bitmap from an integer image ID.
 */
package com.valtarel.android.easyabc.model;

import android.graphics.Bitmap;

public interface IBitmapLoader {
    Bitmap loadBitmap(int imageID);
}

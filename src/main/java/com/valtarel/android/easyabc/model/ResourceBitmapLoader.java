/*
 * Loads bitmaps by decoding drawable resources from the Resources given at construction;
 * decodeResource returns null when an image cannot be decoded.
 */
package com.valtarel.android.easyabc.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResourceBitmapLoader implements IBitmapLoader {

    private Resources resource;
    public ResourceBitmapLoader(Resources resource) {
        this.resource = resource;
    }
    @Override
    public Bitmap loadBitmap(int imageID) {
        return BitmapFactory.decodeResource(resource, imageID);
    }

}

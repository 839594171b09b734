/*
 * Pairs a decoded bitmap with a title for one CollectionAdapter row.
 */
package com.ixveTec.SktHairStyle;

import android.graphics.Bitmap;

public final class CollectionItem {

    Bitmap bitmap;
    String title;

    public CollectionItem(Bitmap bitmap, String title) {

        this.bitmap = bitmap;
        this.title = title;

    }
}

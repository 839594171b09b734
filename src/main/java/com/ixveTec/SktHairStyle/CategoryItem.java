/*
 * Pairs a category's drawable resource id with its display name.
 */
package com.ixveTec.SktHairStyle;

public final class CategoryItem {
    public int imageRes;
    public String name;

    CategoryItem(int imageRes, String name) {
        this.imageRes = imageRes;
        this.name = name;
    }
}

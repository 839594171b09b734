/*
 * Holds one int: a drawable resource id or a filter color.
 */
package com.ixveTec.SktHairStyle;

public final class ResourceItem {
    public int value;

    ResourceItem(int value) {
        this.value = value;
    }
}

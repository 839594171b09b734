package com.ixveTec.SktHairStyle;

/**
 * Wraps a style category's name in a public, mutable field.
 */
final class PathHolder {
    public String name;

    PathHolder(String name) {
        this.name = name;
    }
}

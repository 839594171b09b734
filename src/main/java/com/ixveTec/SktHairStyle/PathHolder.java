package com.ixveTec.SktHairStyle;

/**
 * Wraps a single path string in a public, mutable field.
 */
final class PathHolder {
    public String path;

    PathHolder(String path) {
        this.path = path;
    }
}

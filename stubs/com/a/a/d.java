// Stand-in for the colour picker library (com.a.a), written from this app's callers: its resource
// ids, which are in stubs/res.
package com.a.a;

/**
 * The picker's dimension, id and layout resources.
 */
public class d {

    public static class a_2 {
        public static final int default_slider_height = R.dimen.default_slider_height;
    }

    public static class b {
        public static final int image_preview = R.id.image_preview;
    }

    public static class c {
        public static final int color_edit = R.layout.color_edit;
        public static final int color_preview = R.layout.color_preview;
        public static final int color_selector = R.layout.color_selector;
    }
}

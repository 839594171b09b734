// Stand-in for the colour picker library (com.a.a), written from this app's callers: the renderer
// factory.
package com.a.a.a;

import com.a.a.c_2;

/**
 * Gives the renderer of a wheel type.
 */
public class c {

    public static com.a.a.b.c a(c_2.a_2 type) {
        return new com.a.a.b.c();
    }
}

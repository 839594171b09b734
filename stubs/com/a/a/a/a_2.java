// Stand-in for the colour picker library (com.a.a), written from this app's callers: the listener
// of the dialog's OK button.
package com.a.a.a;

/**
 * Receives the picked colour.
 */
public interface a_2 {
    void a(int color);
}

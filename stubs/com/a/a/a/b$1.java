// Stand-in for the colour picker library (com.a.a), written from this app's callers: the dialog's
// OK button.
package com.a.a.a;

import android.content.DialogInterface;

/**
 * Hands the builder's picked colour (its selected slot) to the listener.
 */
public class b$1 implements DialogInterface.OnClickListener {
    private final b builder;
    private final a_2 listener;

    public b$1(b builder, a_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.a(b.b(builder.n));
    }
}

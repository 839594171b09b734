// Stand-in for Facebook Audience Network, written from this app's callers: an ad service with
// nothing to serve.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Banner view that the app adds to banner_container. Nothing loads, so it shows nothing and takes
 * no space.
 */
public class AdView extends View {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void loadAd() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}

// Stand-in for the mobile ads SDK's banner view; with no ad server here it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the request; nothing is fetched, so the banner shows nothing.
     */
    public void loadAd(AdRequest adRequest) {
    }
}

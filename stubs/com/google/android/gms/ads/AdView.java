// Stand-in for the Google Mobile Ads SDK's banner: a plain solid bar that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x9e, 0x9e, 0x9e));
    }

    /**
     * Loads nothing, whereas the real banner requests and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}

// Stand-in for Play services' AdView (ad services are not rebuilt): a plain solid banner that
// writes the request it is given to the log instead of fetching an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String TAG = "AdView";

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd(AdRequest adRequest) {
        Log.i(TAG, "test ad loaded into banner " + getResources().getResourceEntryName(getId())
                + " for test devices " + adRequest.testDevices);
    }
}

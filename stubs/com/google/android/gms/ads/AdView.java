// Stand-in for the ad SDK's AdView, which is not served here: an empty slot that keeps the request
// it was given and whether the screen has paused or destroyed it. It shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdRequest request;
    public boolean paused, destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the request, whereas the SDK's loadAd starts fetching an ad over the network.
     */
    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}

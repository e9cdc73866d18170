// Stand-in for Google Mobile Ads (an ad service, not served here): every load succeeds at once, and
// showing the ad closes it at once, so the app carries on as after a real ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd
{
    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback)
    {
        // Ad unit and request are ignored here.
        callback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback)
    {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity)
    {
        if (fullScreenContentCallback != null)
        {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}

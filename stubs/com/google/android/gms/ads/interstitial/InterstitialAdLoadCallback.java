// Stand-in for Google Mobile Ads (an ad service, not served here): told when an interstitial loads.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback
{
    /**
     * No load-failure callback exists here.
     */
    public void onAdLoaded(InterstitialAd ad) {}
}

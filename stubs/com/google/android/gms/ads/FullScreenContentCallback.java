// Stand-in for Google Mobile Ads (an ad service, not served here): told when a full-screen ad closes.
package com.google.android.gms.ads;

public class FullScreenContentCallback
{
    /**
     * Only dismissal is reported, unlike the real callback.
     */
    public void onAdDismissedFullScreenContent() {}
}

/*
 * Hands a loaded interstitial to the home activity, which keeps it in its public field until it is
 * shown. When the user closes the ad, the field is emptied and MainActivity.launchQuiz starts the
 * quiz, so the quiz follows the ad.
 */
package app.dmv;

import com.galronor.dmv.MainActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the home screen's loaded interstitial; once it is closed the simulator starts.
 */
public class InterstitialCallback extends InterstitialAdLoadCallback
{
    public final MainActivity activity;

    public InterstitialCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd)
    {
        activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent()
            {
                // Emptied before the quiz starts, so later code finds no ad to show until another
                // one loads.
                activity.interstitialAd = null;
                MainActivity.launchQuiz(activity);
            }
        });
    }
}

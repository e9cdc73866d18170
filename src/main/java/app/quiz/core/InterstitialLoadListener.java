/*
 * Hands a loaded interstitial to the quiz activity, which keeps it in its public field. When the
 * user closes that ad, the field is emptied and the activity's openScoreScreen runs, so the
 * results appear only after the ad.
 */
package app.quiz.core;

import com.galronor.dmv.QuizActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the quiz's loaded interstitial; once it is closed the score screen opens.
 */
public class InterstitialLoadListener extends InterstitialAdLoadCallback
{
    public final QuizActivity activity;

    public InterstitialLoadListener(QuizActivity activity)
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
                // Emptied first, so openScoreScreen and any later check find no pending ad.
                activity.interstitialAd = null;
                activity.openScoreScreen();
            }
        });
    }
}

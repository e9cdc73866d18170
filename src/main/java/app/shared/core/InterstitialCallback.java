/*
 * Hands a loaded interstitial to the tests list activity. When the user closes it, the field is
 * cleared and QuizActivity starts at the first question of the selected test, whose index goes in
 * the intVariableName extra.
 */
package app.shared.core;

import android.content.Intent;

import com.galronor.dmv.QuizActivity;
import com.galronor.dmv.Tests;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the tests list's loaded interstitial; once it is closed the chosen test opens.
 */
public class InterstitialCallback extends InterstitialAdLoadCallback
{
    public final Tests activity;

    public InterstitialCallback(Tests activity)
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
                activity.interstitialAd = null;
                Intent intent = new Intent(activity.getApplicationContext(), QuizActivity.class);
                // The offset is the tapped row times the question count per test taken from the
                // first state rule; for example, row 2 with 5 questions per test gives 10, the
                // index where that test's questions begin.
                intent.putExtra("intVariableName", activity.selectedPosition * Tests.stateRules.get(0).questionSize);
                activity.startActivity(intent);
            }
        });
    }
}

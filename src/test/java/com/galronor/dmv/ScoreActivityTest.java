/*
 * Checks the score screen as it looks after a five-question run. It covers the count-up reaching
 * the percentage, the Success or Fail label by mode, the practice progress stored and shown on the
 * tests list, and the share and rating buttons.
 */
package com.galronor.dmv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {
    @Before
    public void openTheTestsList() {
        Screens.startTests("Alaska");
    }

    /** The score screen after a run of 5 questions, its count-up just begun. */
    private static ScoreActivity score(int right, int testType, int advancedOffset) {
        // advancedOffset goes in as intVariableName, the offset that the quiz passes on.
        Intent intent = new Intent().putExtra("scoreValue", right).putExtra("questionSize", 5)
                .putExtra("testType", testType).putExtra("intVariableName", advancedOffset);
        return Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePercentageAndTheResultAndStoresAPracticeTestsProgress() {
        ScoreActivity passed = score(4, 0, 10);
        // Right after setup the count-up has not yet reached 80%.
        assertNotEquals("80%", passed.scoreText.getText().toString());
        ScoreActivity failed = score(3, 2, 0);
        ScoreActivity saved = score(3, 1, 0);
        // Five seconds of looper time covers every 15 ms step; 80 steps need only 1.2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("80%", passed.scoreText.getText().toString());
        assertEquals(80, passed.progressBar.getProgress());
        // 4 of 5 is 80% and labelled Success; 3 of 5 is 60% and labelled Fail.
        assertEquals("Success", passed.resultText.getText().toString());
        assertEquals("60%", failed.scoreText.getText().toString());
        assertEquals("Fail", failed.resultText.getText().toString());
        assertEquals("60%", saved.scoreText.getText().toString());
        // testType 1, the saved-questions run, gets neither label.
        assertEquals("", saved.resultText.getText().toString());

        Tests tests = Robolectric.buildActivity(Tests.class).setup().get();
        ListView list = tests.findViewById(R.id.person_list_view);
        // 10 is the offset a quiz passes after row 1's test, so row 1 now shows 80% while row 0
        // still shows its number.
        assertEquals("80%", TestsListTest.text(list.getAdapter().getView(1, null, list), R.id.current_progress));
        assertEquals("1", TestsListTest.text(list.getAdapter().getView(0, null, list), R.id.current_progress));
    }

    @Test
    public void sharesTheStoreLinkAndRatesByStars() {
        ScoreActivity score = score(5, 2, 0);
        score.findViewById(R.id.share_app).performClick();
        Intent chooser = shadowOf(score).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the app's store page link.
        assertEquals("https://play.google.com/store/apps/details?id=com.galronor.dmv", share.getStringExtra(Intent.EXTRA_TEXT));

        // Three stars only thank the user; no activity starts.
        score.ratingBar.setRating(3);
        score.rateButton.performClick();
        assertEquals("Thank you for feedback.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(score).getNextStartedActivity());
        // Four stars open the store listing through the market scheme.
        score.ratingBar.setRating(4);
        score.rateButton.performClick();
        assertEquals("market://details?id=com.galronor.dmv", shadowOf(score).getNextStartedActivity().getDataString());
    }
}

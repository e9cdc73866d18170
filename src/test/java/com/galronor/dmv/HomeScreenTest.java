/*
 * Checks the home screen under Robolectric. On first start the bundled data is in place; the state
 * label and both cards depend on whether a state has been chosen; the simulator waits for the
 * interstitial; and the privacy link opens a browser. Robolectric resets the app for each test, so
 * each test begins with a first start.
 */
package com.galronor.dmv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.database.QuestionDao;
import app.database.SchemaHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private static String stateLabel(MainActivity home) {
        return ((TextView) home.findViewById(R.id.txtState)).getText().toString();
    }

    /**
     * Takes the most recently started intent off the queue, so a second call sees the next one.
     */
    private static String nextScreen(MainActivity home) {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartCopiesTheDatabaseAndASecondStartKeepsTheChoice() throws Exception {
        MainActivity home = Screens.firstStart().get();
        SchemaHelper db = new SchemaHelper(home);
        assertEquals("Select State", stateLabel(home));
        // 'default' is the stored state before any choice; the 15 Colorado questions show that the
        // question data is readable too.
        assertEquals("default", new QuestionDao().getSelectedState(db));
        assertEquals(15, new QuestionDao().loadQuestions(db, "Colorado").size());

        home.findViewById(R.id.txtState).performClick();
        // The pick is written to the database, so a brand-new home activity reads Alaska back.
        Screens.pick(Screens.next(home), "Alaska");
        assertEquals("State : Alaska", stateLabel(Screens.firstStart().get()));
    }

    @Test
    public void theCardsAskForAStateFirstAndTheChoiceShowsOnReturn() throws Exception {
        ActivityController<MainActivity> controller = Screens.firstStart();
        MainActivity home = controller.get();
        // With no state chosen, both cards lead to SelectState instead of their own screens.
        home.findViewById(R.id.starttest).performClick();
        assertEquals(SelectState.class.getName(), nextScreen(home));
        home.findViewById(R.id.test_simulator).performClick();
        assertEquals(SelectState.class.getName(), nextScreen(home));

        home.findViewById(R.id.txtState).performClick();
        SelectState select = Screens.next(home);
        Screens.pick(select, "Alaska");
        assertTrue(select.isFinishing());
        // Pausing and resuming makes the home screen read the stored state again, as returning
        // from SelectState would.
        controller.pause().resume();
        assertEquals("State : Alaska", stateLabel(home));
        home.findViewById(R.id.starttest).performClick();
        assertEquals(Tests.class.getName(), nextScreen(home));
    }

    @Test
    public void theSimulatorStartsAfterTheInterstitialCloses() throws Exception {
        Screens.chooseState("Alaska");
        MainActivity home = Screens.firstStart().get();
        // With a state chosen beforehand, the ad is already loaded when the start finishes, before
        // any click.
        assertNotNull(home.interstitialAd);
        home.findViewById(R.id.test_simulator).performClick();
        // A null field means the dismissal callback has already run, and that callback is what
        // starts the quiz.
        assertNull(home.interstitialAd);
        Intent quiz = shadowOf(home).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        // testType 2 selects the simulator run of the quiz.
        assertEquals(2, quiz.getIntExtra("testType", -1));
    }

    @Test
    public void thePrivacyPolicyOpensInABrowser() {
        MainActivity home = Screens.firstStart().get();
        home.findViewById(R.id.privacy_policy).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://app-privacy.example/", browser.getDataString());
    }
}

/*
 * Drives QuizActivity through its modes with Alaska chosen: a practice test given a start offset,
 * the simulator (testType 2), the saved questions (testType 1) and the back paths. Each test opens
 * the tests list first, then builds quizzes directly from intents and checks colors, clickability,
 * visibility and the extras passed to the score screen. The answer key comes from QuestionDao,
 * indexed by the quiz's questionNumbers at currentIndex.
 */
package com.galronor.dmv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.database.Question;
import app.database.QuestionDao;
import app.database.SchemaHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {
    private Tests tests;
    private ArrayList<Question> questions;

    @Before
    public void openTheTestsList() {
        // Choosing the state gives the quiz its question set; the same Alaska list is loaded here
        // to serve as the key.
        tests = Screens.startTests("Alaska");
        questions = new QuestionDao().loadQuestions(new SchemaHelper(tests), "Alaska");
    }

    private QuizActivity quiz(Intent intent) {
        return Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
    }

    private static Button option(QuizActivity quiz, int number) {
        // Maps option numbers 1 to 4 onto the four buttons; any other number is out of the array's
        // range.
        return new Button[]{quiz.optionButton1, quiz.optionButton2, quiz.optionButton3, quiz.optionButton4}[number - 1];
    }

    private int color(int id) {
        // Resolves a color resource to the int that a ColorDrawable background reports.
        return tests.getResources().getColor(id);
    }

    private int correct(QuizActivity quiz) {
        // The shown question's index in the full list is questionNumbers at currentIndex, so this
        // works whatever order a mode draws its questions in.
        return questions.get(quiz.questionNumbers.get(quiz.currentIndex)).correctAnswer;
    }

    @Test
    public void aPracticeTestMarksEachPickKeepsItAndScoresTheEnd() {
        // Offset 5 starts at question index 5, the first of the second practice test, and the
        // title counts within the test as 1/5.
        QuizActivity quiz = quiz(new Intent().putExtra("intVariableName", 5));
        assertEquals("1/5", quiz.getSupportActionBar().getTitle().toString());
        assertEquals(questions.get(5).question, quiz.questionText.getText().toString());
        // The wrong pick is option 1 or 2, whichever is not the key.
        int right = correct(quiz), wrong = right == 1 ? 2 : 1;
        // A wrong pick paints the picked button asd and the correct one qweq, and the correct
        // button stops taking clicks.
        option(quiz, wrong).performClick();
        assertEquals(color(R.color.asd), Screens.background(option(quiz, wrong)));
        assertEquals(color(R.color.qweq), Screens.background(option(quiz, right)));
        assertFalse(option(quiz, right).isClickable());

        quiz.nextButton.performClick();
        // Option 3 is visible on the second question, so the GONE state checked at the end was not
        // there from the start.
        assertEquals(View.VISIBLE, quiz.optionButton3.getVisibility());
        quiz.backButton.performClick();
        // Going back shows the stored pick again in its color.
        assertEquals(color(R.color.asd), Screens.background(option(quiz, wrong)));
        // From the first question, the first four presses reach questions 2 to 5 and each is
        // answered correctly; the fifth press ends the test with 4 right out of 5.
        for (int i = 0; i < 5; i++) {
            quiz.nextButton.performClick();
            if (quiz.currentIndex > 0) {
                option(quiz, correct(quiz)).performClick();
            }
        }
        assertEquals(View.GONE, quiz.optionButton3.getVisibility());
        Intent score = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
        // 4 right out of 5: the wrong first pick is the only miss.
        assertEquals(4, score.getIntExtra("scoreValue", -1));
        assertEquals(5, score.getIntExtra("questionSize", -1));
        // 10 is the start offset 5 plus the test's 5 questions.
        assertEquals(10, score.getIntExtra("intVariableName", -1));
        // 0 is the practice mode, used here because the intent carried no testType.
        assertEquals(0, score.getIntExtra("testType", -1));
        assertEquals(1, new SchemaHelper(quiz).getAnswer(6).color);
        assertEquals(0, new SchemaHelper(quiz).getAnswer(5).color);
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void theSimulatorDrawsDistinctQuestionsAndAPickOnlyGreysUntilTheEnd() {
        // testType 2 draws five questions; a set of size five shows that none repeats.
        QuizActivity quiz = quiz(new Intent().putExtra("testType", 2));
        assertEquals(5, new HashSet<>(quiz.questionNumbers).size());
        // In the simulator a second pick replaces the first: only the latest is grey, the earlier
        // button stays default and clickable, and right or wrong is not shown.
        quiz.optionButton1.performClick();
        quiz.optionButton2.performClick();
        assertEquals(color(R.color.gray), Screens.background(quiz.optionButton2));
        assertEquals(color(R.color.defaultButtonColor), Screens.background(quiz.optionButton1));
        assertTrue(quiz.optionButton1.isClickable());
        // Only the final pick, option 2, is scored against the key: 1 if it was right, else 0,
        // since the other questions go unanswered.
        int expected = correct(quiz) == 2 ? 1 : 0;
        for (int i = 0; i < 5; i++) {
            quiz.nextButton.performClick();
        }
        Intent score = shadowOf(quiz).getNextStartedActivity();
        assertEquals(expected, score.getIntExtra("scoreValue", -1));
        assertEquals(2, score.getIntExtra("testType", -1));
    }

    @Test
    public void theHeartSavesAQuestionAndMyQuestionsRunsTheSavedOnes() {
        // An empty intent starts practice test 1 at question 0.
        QuizActivity quiz = quiz(new Intent());
        assertFalse(quiz.favoriteButton.isFavorite());
        // Hearts question 0, turns question 1 on and off, hearts question 2, then goes back to
        // question 1 to see it unsaved.
        quiz.favoriteButton.performClick();
        quiz.nextButton.performClick();
        quiz.favoriteButton.performClick();
        quiz.favoriteButton.performClick();
        quiz.nextButton.performClick();
        quiz.favoriteButton.performClick();
        quiz.backButton.performClick();
        assertFalse(quiz.favoriteButton.isFavorite());

        // testType 1 runs only the saved questions, in index order: 0 and 2.
        QuizActivity saved = quiz(new Intent().putExtra("testType", 1));
        assertEquals(Arrays.asList(0, 2), saved.questionNumbers);
        assertEquals(questions.get(0).question, saved.questionText.getText().toString());
        assertTrue(saved.favoriteButton.isFavorite());
    }

    @Test
    public void emptyMyQuestionsSaysSoAndOkClosesIt() {
        // With nothing saved, the quiz opens a dialog instead of a question.
        QuizActivity quiz = quiz(new Intent().putExtra("testType", 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("My Questions is empty!",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button click reaches its handler through the main looper, which is idled
        // here before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void backClosesTheQuizTheTestsListAndTheScoreScreen() {
        QuizActivity quiz = quiz(new Intent());
        // android.R.id.home is the action bar's up button.
        shadowOf(quiz).clickMenuItem(android.R.id.home);
        assertTrue(quiz.isFinishing());
        tests.onBackPressed();
        assertTrue(tests.isFinishing());
        // Built with the extras a quiz would pass it.
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class,
                new Intent().putExtra("questionSize", 5).putExtra("intVariableName", 0)).setup().get();
        score.onBackPressed();
        assertTrue(score.isFinishing());
    }

    @Test
    public void myQuestionsActivityShowsTheQuizLayout() {
        // The layout must hold both the question text and the heart button.
        MyQuestionsActivity activity = Robolectric.buildActivity(MyQuestionsActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.question));
        assertNotNull(activity.findViewById(R.id.btnFav));
    }
}

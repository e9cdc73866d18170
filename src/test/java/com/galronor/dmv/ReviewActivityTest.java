/*
 * Runs a practice test with the first question answered right, the second wrong and three left
 * unanswered, then opens the review from the score screen. It checks that the review lists only
 * the two stored answers, colored and marked by result. Tapping the wrong one must reopen the quiz
 * in review mode at that question, with the wrong pick shown.
 */
package com.galronor.dmv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galronor.dmv.Review.ReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {
    @Test
    public void listsEachAnswerByResultAndReopensItForReview() throws Exception {
        Screens.startTests("Alaska");
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, new Intent()).setup().get();
        // The first question is answered with its key; the second is answered with whichever of
        // options 1 and 2 is not its key.
        int right = quiz.questions.get(0).correctAnswer;
        (right == 1 ? quiz.optionButton1 : quiz.optionButton2).performClick();
        quiz.nextButton.performClick();
        int wrong = quiz.questions.get(1).correctAnswer == 1 ? 2 : 1;
        (wrong == 1 ? quiz.optionButton1 : quiz.optionButton2).performClick();
        // Four presses pass questions 3 to 5 unanswered and finish the test.
        for (int i = 0; i < 4; i++) {
            quiz.nextButton.performClick();
        }
        ScoreActivity score = Screens.next(quiz);
        score.findViewById(R.id.review_test).performClick();
        ReviewActivity review = Screens.next(score);

        RecyclerView list = review.findViewById(R.id.review_list);
        // A RecyclerView binds no children until it is measured and laid out; 1000 by 2000 leaves
        // room for both cards.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Only two cards, because the unanswered questions left no rows.
        assertEquals(2, list.getChildCount());
        CardView first = list.getChildAt(0).findViewById(R.id.myCardView);
        CardView second = list.getChildAt(1).findViewById(R.id.myCardView);
        assertEquals(review.getResources().getColor(R.color.trueColor), first.getCardBackgroundColor().getDefaultColor());
        assertEquals(review.getResources().getColor(R.color.falseColor), second.getCardBackgroundColor().getDefaultColor());
        // The image shows only on the card of the right answer.
        assertEquals(View.VISIBLE, first.findViewById(R.id.myImage).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.myImage).getVisibility());

        second.performClick();
        QuizActivity again = Screens.next(review);
        // testType 3 is review mode, and 2/2 counts among the stored answers.
        assertEquals(3, again.testType);
        assertEquals("2/2", again.getSupportActionBar().getTitle().toString());
        assertEquals(quiz.questions.get(1).question, again.questionText.getText().toString());
        assertEquals(review.getResources().getColor(R.color.asd),
                Screens.background(wrong == 1 ? again.optionButton1 : again.optionButton2));
    }
}

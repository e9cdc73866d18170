/*
 * Runs one quiz session. It builds an ordered list of question numbers from the testType extra,
 * shows one question at a time from the loaded question bank, and records each chosen option in
 * the answers table. On the last question it counts correct answers and hands the score to
 * ScoreActivity. questionNumbers and selectedOptions are parallel lists indexed by currentIndex,
 * and questions is indexed by the values held in questionNumbers. Every move between positions
 * calls showQuestion, resetOptionButtons and restoreSelection, so the screen matches the stored
 * choice for that position.
 */
package com.galronor.dmv;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.quiz.core.InterstitialLoadListener;

import app.database.Answer;
import app.database.Question;
import app.database.QuestionDao;
import app.database.Score;
import app.database.SchemaHelper;
import app.database.TestProperties;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;

public class QuizActivity extends AppCompatActivity {

    public static final int zero = 0;
    public MaterialButton nextButton;
    public ImageView questionImage;
    public ProgressBar progressBar;
    public MaterialFavoriteButton favoriteButton;
    public MaterialButton backButton;
    public TextView questionText;
    public Button optionButton1, optionButton2, optionButton3, optionButton4;

    public Score currentFavorite;

    /**
     * Question bank for the session; entries are looked up by the values stored in
     * questionNumbers, not by session position.
     */
    public ArrayList<Question> questions = new ArrayList();
    /**
     * Session position on screen, shared by every click handler; back and next move it by one
     * within 0 to questionNumbers.size() minus 1.
     */
    public int currentIndex = 0;
    public QuestionDao questionLoader = new QuestionDao();
    public ArrayList<Score> favoriteQuestions = new ArrayList<>();
    /**
     * Question numbers in display order; its size drives the title counter, the progress bar
     * maximum and the questionSize extra sent to the score screen.
     */
    public ArrayList<Integer> questionNumbers = new ArrayList<>();
    /**
     * Start number from the intent; for testType 0 the block loop advances it past the last
     * generated number, so the score screen receives that advanced value.
     */
    public int startQuestionNumber = 0;
    /**
     * Count of correct answers, filled in a single pass when Next is pressed on the last position.
     */
    public int score = 0;
    public int lastAnswer;
    /**
     * One entry per session position: 0 means nothing picked and 1 to 4 name the option button; it
     * always has the same length as questionNumbers.
     */
    public ArrayList<Integer> selectedOptions = new ArrayList<>();
    public ArrayList<TestProperties> testSetups = new ArrayList<>();
    public ArrayList<Answer> answers = new ArrayList<Answer>();

    public int testType;
    public int currentQuestion;

    public SchemaHelper quizDatabase;

    public AdView adView;
    public InterstitialAd interstitialAd;

    /**
     * HTML prefix wrapped around the n/total counter shown in the action bar title.
     */
    public String scoreTag = "<font color=\"gray\">";
    /**
     * Set on the first finishing pass, so further Next taps on the last position neither score
     * again nor repeat the ad or score screen.
     */
    public Boolean resultsCounted = false;

    @Override
    public void onBackPressed() {
        // onOptionsItemSelected also routes here, so the Up arrow and the system back key behave
        // the same.
        AppExitHelper.handleBackPressed(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        adView = findViewById(R.id.adView);

        AdRequest bannerRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerRequest);

        // The interstitial loads asynchronously with its own request, and its listener is handed
        // this activity; interstitialAd is only read when the quiz finishes.
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial),
                request, new InterstitialLoadListener(QuizActivity.this));

        // Shows the Up arrow; its tap arrives in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        backButton = findViewById(R.id.backq);
        nextButton = findViewById(R.id.nextq);
        optionButton1 = findViewById(R.id.option1);
        optionButton2 = findViewById(R.id.option2);
        optionButton3 = findViewById(R.id.option3);
        optionButton4 = findViewById(R.id.option4);
        questionText = findViewById(R.id.question);
        questionImage = findViewById(R.id.imageQ);
        favoriteButton = findViewById(R.id.btnFav);
        progressBar = findViewById(R.id.progressBar1);

        // Toggles the favorites row for the question on screen: unchecking deletes it by
        // question_number, and checking inserts one. Each click opens and closes its own database
        // handle. quizDatabase is assigned a few lines below, which works because it is only read
        // when a click happens.
        View.OnClickListener favoriteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (favoriteButton.isFavorite()) {
                    favoriteButton.setFavoriteAnimated(false);
                    int questionNumber = questionNumbers.get(currentIndex);
                    SQLiteDatabase db = quizDatabase.getWritableDatabase();
                    db.delete("favorites", "question_number=?", new String[]{String.valueOf(questionNumber)});
                    db.close();
                } else {
                    favoriteButton.setFavoriteAnimated(true);
                    int questionNumber = questionNumbers.get(currentIndex);
                    SQLiteDatabase db = quizDatabase.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("question_number", questionNumber);
                    db.insertOrThrow("favorites", null, values);
                    db.close();
                }

            }
        };
        favoriteButton.setOnClickListener(favoriteClickListener);
        quizDatabase = new SchemaHelper(QuizActivity.this);


        Intent intent = getIntent();

        int val = 0;

        // Missing extras default to 0, so an intent without testType runs the consecutive block
        // starting at question 0.
        startQuestionNumber = intent.getIntExtra("intVariableName",val);
        testType = intent.getIntExtra("testType", val);
        currentQuestion = intent.getIntExtra("CURRENT_QUESTION", val);


        try {
            questions = questionLoader.loadQuestions(quizDatabase, questionLoader.getSelectedState(quizDatabase));
        } catch (Exception e) {
            // questions stay empty when loading fails
        }


        // testType 0 takes a consecutive block. With startQuestionNumber 40 and a questionSize of
        // 25 from Tests.stateRules.get(0), questionNumbers becomes 40 through 64 and
        // startQuestionNumber ends at 65. The answers table is emptied first so rows from an
        // earlier session do not mix with this one.
        if (testType == 0) {

            SQLiteDatabase dbTruncated = quizDatabase.getWritableDatabase();
            dbTruncated.execSQL("DELETE FROM answers");
            dbTruncated.close();

            for (int i = 0; i< Tests.stateRules.get(0).questionSize; i++) {
                selectedOptions.add(0);
                questionNumbers.add(startQuestionNumber);
                startQuestionNumber++;
            }
        } else if (testType == 1) {

            // testType 1 also empties answers, then uses every favorites row, in query order, as
            // the session's question numbers with nothing selected yet.
            SQLiteDatabase dbTruncated = quizDatabase.getWritableDatabase();
            dbTruncated.execSQL("DELETE FROM answers");
            dbTruncated.close();

            ArrayList<Score> favorites = new ArrayList<>();
            SQLiteDatabase db = quizDatabase.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM favorites", null);
            while (cursor.moveToNext()) {
                favorites.add(new Score(cursor.getInt(cursor.getColumnIndex("question_number"))));
            }
            cursor.close();
            db.close();
            favoriteQuestions = favorites;
            for (int i = 0; i< favoriteQuestions.size(); i++) {
                selectedOptions.add(0);
                questionNumbers.add(favoriteQuestions.get(i).value);
            }
        } else if (testType == 2) {

            SQLiteDatabase dbTruncated = quizDatabase.getWritableDatabase();
            dbTruncated.execSQL("DELETE FROM answers");
            dbTruncated.close();

            // Only the first TestProperties entry supplies the sizes used below.
            testSetups = questionLoader.loadTestProperties(quizDatabase, questionLoader.getSelectedState(quizDatabase));

            ArrayList<Integer> tempNumbers = new ArrayList<>();

            // testType 2 draws a random sample. With questionSize 20 and testSize 5, the pool
            // holds 1 through 99; it is shuffled, and its first 20 entries become the session.
            // questionSize has to be no larger than the pool, or the second loop reads past its
            // end.
            for (int i = 1; i < testSetups.get(0).questionSize * testSetups.get(0).testSize; i++) {
                tempNumbers.add(i);
            }
            Collections.shuffle(tempNumbers);

            for (int i = 0; i< testSetups.get(0).questionSize; i++) {
                selectedOptions.add(0);
                questionNumbers.add(tempNumbers.get(i));
            }

        } else if (testType == 3) {

            // testType 3 rebuilds the session from the stored answers rows without emptying the
            // table. Each row gives a question number and its saved option, in query order. The
            // view then opens at the CURRENT_QUESTION position; with no rows, currentIndex stays
            // 0.
            ArrayList<Answer> storedAnswers = new ArrayList<>();
            SQLiteDatabase db = quizDatabase.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM answers", null);
            while (cursor.moveToNext()) {
                storedAnswers.add(new Answer(cursor.getInt(cursor.getColumnIndex("question_number")),
                        cursor.getInt(cursor.getColumnIndex("my_answer")),
                        cursor.getInt(cursor.getColumnIndex("color"))));
            }
            cursor.close();
            db.close();
            answers = storedAnswers;
            for (int i = 0; i< answers.size(); i++) {
                selectedOptions.add((answers.get(i).myAnswer));
                questionNumbers.add(answers.get(i).questionNumber);
                currentIndex  = currentQuestion;
            }

        }

        // With no favorites, the dialog closes the activity on OK or on cancel, and the question
        // views are never filled because questionNumbers has nothing to show.
        if (testType == 1 && favoriteQuestions.size() == 0) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle("My Questions is empty!");
            dialogBuilder.setMessage("Go to practice test and\nTap to heart button if you wanna see questions here");
            dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
            dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }

            });
            dialogBuilder.create().show();
        } else  {
            // The reset runs before restoreSelection so it cannot wipe the restored highlight;
            // showQuestion fills the text and heart state for currentIndex.
            resetOptionButtons();
            showQuestion();
            restoreSelection();
        }

        // Saves the choice for the current position, then either advances or, on the last
        // position, scores the whole session once.
        View.OnClickListener nextButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // insertOrThrow raises an exception when the row cannot be inserted, and the
                    // same choice then goes through update keyed on question_number. A selection
                    // of 0 writes nothing on either path.
                    if (selectedOptions.get(currentIndex) == 1) {
                        int questionNumber = questionNumbers.get(currentIndex);
                        SQLiteDatabase db = quizDatabase.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("question_number", questionNumber);
                        values.put("my_answer", 1);
                        db.insertOrThrow("answers", null, values);
                        db.close();
                    } else if (selectedOptions.get(currentIndex)==2) {
                        int questionNumber = questionNumbers.get(currentIndex);
                        SQLiteDatabase db = quizDatabase.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("question_number", questionNumber);
                        values.put("my_answer", 2);
                        db.insertOrThrow("answers", null, values);
                        db.close();
                    } else if (selectedOptions.get(currentIndex) == 3) {
                        int questionNumber = questionNumbers.get(currentIndex);
                        SQLiteDatabase db = quizDatabase.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("question_number", questionNumber);
                        values.put("my_answer", 3);
                        db.insertOrThrow("answers", null, values);
                        db.close();
                    } else if (selectedOptions.get(currentIndex) == 4) {
                        int questionNumber = questionNumbers.get(currentIndex);
                        SQLiteDatabase db = quizDatabase.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("question_number", questionNumber);
                        values.put("my_answer", 4);
                        db.insertOrThrow("answers", null, values);
                        db.close();
                    }
                } catch (Exception e) {
                    // the answer row already exists, so update it instead
                    if (selectedOptions.get(currentIndex) == 1) {
                        int questionNumber = questionNumbers.get(currentIndex);
                        SQLiteDatabase db = quizDatabase.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("question_number", questionNumber);
                        values.put("my_answer", 1);
                        db.update("answers", values, "question_number=?", new String[]{String.valueOf(questionNumber)});
                        db.close();
                    } else if (selectedOptions.get(currentIndex)==2) {
                        int questionNumber = questionNumbers.get(currentIndex);
                        SQLiteDatabase db = quizDatabase.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("question_number", questionNumber);
                        values.put("my_answer", 2);
                        db.update("answers", values, "question_number=?", new String[]{String.valueOf(questionNumber)});
                        db.close();
                    } else if (selectedOptions.get(currentIndex) == 3) {
                        int questionNumber = questionNumbers.get(currentIndex);
                        SQLiteDatabase db = quizDatabase.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("question_number", questionNumber);
                        values.put("my_answer", 3);
                        db.update("answers", values, "question_number=?", new String[]{String.valueOf(questionNumber)});
                        db.close();
                    } else if (selectedOptions.get(currentIndex) == 4) {
                        int questionNumber = questionNumbers.get(currentIndex);
                        SQLiteDatabase db = quizDatabase.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("question_number", questionNumber);
                        values.put("my_answer", 4);
                        db.update("answers", values, "question_number=?", new String[]{String.valueOf(questionNumber)});
                        db.close();
                    }
                }

                // Moving forward redraws the question, clears the button colors, then reapplies
                // any saved choice for the new position.
                if (currentIndex +1 < questionNumbers.size()) {
                    currentIndex++;
                    showQuestion();
                    resetOptionButtons();
                    restoreSelection();
                } else {
                    // testType 3 never scores, so Next on its last position does nothing.
                    if (testType != 3 && !resultsCounted) {

                        resultsCounted = true;

                        // Each position's saved option is compared with correctAnswer of the
                        // question it maps to. A match adds 1 to score and sets color 1 on that
                        // answers row; a 0 or a wrong pick changes neither. For example, choices
                        // 2, 0 and 4 against correct answers 2, 1 and 3 give a score of 1.
                        for (int i = 0; i < questionNumbers.size(); i++) {
                            if (currentIndex - 2 < questionNumbers.size()) {

                                if (selectedOptions.get(i) == 1) {
                                    lastAnswer = 1;
                                    if (lastAnswer == questions.get(questionNumbers.get(i)).correctAnswer) {
                                        score++;
                                        int questionNumber = questionNumbers.get(i);
                                        SQLiteDatabase db = quizDatabase.getWritableDatabase();
                                        ContentValues values = new ContentValues();
                                        values.put("my_answer", 1);
                                        values.put("color", 1);
                                        db.update("answers", values, "question_number=?", new String[]{String.valueOf(questionNumber)});
                                        db.close();
                                    }
                                } else if (selectedOptions.get(i) == 2) {
                                    lastAnswer = 2;
                                    if (lastAnswer == questions.get(questionNumbers.get(i)).correctAnswer) {
                                        score++;
                                        int questionNumber = questionNumbers.get(i);
                                        SQLiteDatabase db = quizDatabase.getWritableDatabase();
                                        ContentValues values = new ContentValues();
                                        values.put("my_answer", 2);
                                        values.put("color", 1);
                                        db.update("answers", values, "question_number=?", new String[]{String.valueOf(questionNumber)});
                                        db.close();
                                    }
                                } else if (selectedOptions.get(i) == 3) {
                                    lastAnswer = 3;
                                    if (lastAnswer == questions.get(questionNumbers.get(i)).correctAnswer) {
                                        score++;
                                        int questionNumber = questionNumbers.get(i);
                                        SQLiteDatabase db = quizDatabase.getWritableDatabase();
                                        ContentValues values = new ContentValues();
                                        values.put("my_answer", 3);
                                        values.put("color", 1);
                                        db.update("answers", values, "question_number=?", new String[]{String.valueOf(questionNumber)});
                                        db.close();
                                    }
                                } else if (selectedOptions.get(i) == 4) {
                                    lastAnswer = 4;
                                    if (lastAnswer == questions.get(questionNumbers.get(i)).correctAnswer) {
                                        score++;
                                        int questionNumber = questionNumbers.get(i);
                                        SQLiteDatabase db = quizDatabase.getWritableDatabase();
                                        ContentValues values = new ContentValues();
                                        values.put("my_answer", 4);
                                        values.put("color", 1);
                                        db.update("answers", values, "question_number=?", new String[]{String.valueOf(questionNumber)});
                                        db.close();
                                    }
                                }
                            }
                        }

                        // When an interstitial is available it is shown and openScoreScreen is not
                        // called here; otherwise the score screen opens at once.
                        if (interstitialAd != null) {
                            interstitialAd.show(QuizActivity.this);
                        } else {
                           openScoreScreen();
                        }
                    }

                }
            }
        };
        nextButton.setOnClickListener(nextButtonClickListener);

        // Back is ignored at position 0. Elsewhere it redraws in the same order as Next but saves
        // nothing.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex != 0) {
                    currentIndex--;
                    showQuestion();
                    resetOptionButtons();
                    restoreSelection();
                }

            }
        });
        // Each option button records its number for the current position, then highlights it.
        // White text is applied after highlightOption because the testType 2 path resets every
        // text color to black.
        optionButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedOptions.set(currentIndex,1);
                highlightOption(1, v);
                optionButton1.setTextColor(Color.WHITE);

            }

        });
        optionButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedOptions.set(currentIndex,2);
                highlightOption(2, v);
                optionButton2.setTextColor(Color.WHITE);

            }

        });
        optionButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedOptions.set(currentIndex,3);
                highlightOption(3, v);
                optionButton3.setTextColor(Color.WHITE);

            }

        });
        optionButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedOptions.set(currentIndex,4);
                highlightOption(4, v);
                optionButton4.setTextColor(Color.WHITE);

            }
        });
    }


    /**
     * In testType 2, only the picked button turns gray and all buttons stay clickable, so the
     * choice can change before Next. In other modes the pick gets qweq if it equals correctAnswer,
     * otherwise asd, and the correct button also gets qweq with white text. All four buttons then
     * stop taking clicks until resetOptionButtons runs.
     */
    public final void highlightOption(int selectedOption, View v) {
        if (testType == 2) {
            resetOptionButtons();
            v.setBackgroundColor(getResources().getColor(R.color.gray));
        } else {
            if (selectedOption == questions.get(questionNumbers.get(currentIndex)).correctAnswer) {
                v.setBackgroundColor(getResources().getColor(R.color.qweq));
            } else {
                v.setBackgroundColor(getResources().getColor(R.color.asd));
                if (questions.get(questionNumbers.get(currentIndex)).correctAnswer == 1) {
                    optionButton1.setTextColor(Color.WHITE);
                    optionButton1.setBackgroundColor(getResources().getColor(R.color.qweq));
                } else if (questions.get(questionNumbers.get(currentIndex)).correctAnswer == 2) {
                    optionButton2.setTextColor(Color.WHITE);
                    optionButton2.setBackgroundColor(getResources().getColor(R.color.qweq));
                } else if (questions.get(questionNumbers.get(currentIndex)).correctAnswer == 3) {
                    optionButton3.setTextColor(Color.WHITE);
                    optionButton3.setBackgroundColor(getResources().getColor(R.color.qweq));
                } else if (questions.get(questionNumbers.get(currentIndex)).correctAnswer == 4) {
                    optionButton4.setTextColor(Color.WHITE);
                    optionButton4.setBackgroundColor(getResources().getColor(R.color.qweq));
                }
            }
            optionButton1.setClickable(false);
            optionButton2.setClickable(false);
            optionButton3.setClickable(false);
            optionButton4.setClickable(false);
        }
    }

    /**
     * Fills the screen for the question mapped at currentIndex and syncs the title counter, heart
     * and progress bar. For example, at currentIndex 0 of 25 the title reads 1/25 in gray and the
     * bar shows 1 of a maximum of 25.
     */
    public final void showQuestion() {

            Spanned firstScoreText = Html.fromHtml(scoreTag+(currentIndex + 1)+"/"+questionNumbers.size()+"</font>");
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(firstScoreText);

        questionText.setText(questions.get(questionNumbers.get(currentIndex)).question);

        optionButton1.setText(questions.get(questionNumbers.get(currentIndex)).option1);
        optionButton2.setText(questions.get(questionNumbers.get(currentIndex)).option2);
        // A null option3 or option4 hides that button for two- or three-choice questions; VISIBLE
        // is set again because an earlier question may have hidden it.
        if (questions.get(questionNumbers.get(currentIndex)).option3 == null) {
            optionButton3.setVisibility(View.GONE);
        } else {
            optionButton3.setVisibility(View.VISIBLE);
            optionButton3.setText(questions.get(questionNumbers.get(currentIndex)).option3);
        }
        if (questions.get(questionNumbers.get(currentIndex)).option4 == null) {
            optionButton4.setVisibility(View.GONE);
        } else {
            optionButton4.setVisibility(View.VISIBLE);
            optionButton4.setText(questions.get(questionNumbers.get(currentIndex)).option4);
        }


        // The image field holds a drawable resource name, resolved at runtime with getIdentifier
        // in this package.
        if (questions.get(questionNumbers.get(currentIndex)).image != null) {
            questionImage.setVisibility(View.VISIBLE);
            questionImage.setImageResource(getResources().getIdentifier(questions.get(questionNumbers.get(currentIndex)).image,"drawable",getPackageName()));
        } else {
            questionImage.setVisibility(View.GONE);
        }

        int questionNumber = questionNumbers.get(currentIndex);
        // Score(-1) marks that no favorites row was found; it stays -1 when the query returns
        // nothing, so the heart is cleared below.
        Score temp = new Score(-1);
        SQLiteDatabase db = quizDatabase.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM favorites WHERE question_number ==" + questionNumber, null);
        while (cursor.moveToNext()) {
            temp = new Score(cursor.getInt(cursor.getColumnIndex("question_number")));
        }
        cursor.close();
        db.close();

        currentFavorite = temp;

        if (currentFavorite.value == questionNumbers.get(currentIndex)) {
            favoriteButton.setFavorite(true);
        } else {
            favoriteButton.setFavorite(false);
        }

        progressBar.setMax(questionNumbers.size());
        progressBar.setProgress(currentIndex + 1);

    }

    /**
     * Every options item, including the Up arrow enabled in onCreate, goes through the same back
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
    /**
     * Replays the saved choice for currentIndex through highlightOption, so a revisited question
     * shows the same colors and, outside testType 2, locked buttons. A saved 0 leaves the reset
     * look untouched.
     */
    public final void restoreSelection() {
        if (selectedOptions.get(currentIndex) == 1) {
            highlightOption(1, optionButton1);
            optionButton1.setTextColor(Color.WHITE);
        } else if (selectedOptions.get(currentIndex) == 2) {
            highlightOption(2, optionButton2);
            optionButton2.setTextColor(Color.WHITE);
        } else if (selectedOptions.get(currentIndex) == 3) {
            highlightOption(3, optionButton3);
            optionButton3.setTextColor(Color.WHITE);
        } else if (selectedOptions.get(currentIndex) == 4) {
            highlightOption(4, optionButton4);
            optionButton4.setTextColor(Color.WHITE);
        }

    }


    // This fun color back the color to its initial position
    public final void resetOptionButtons() {
        // Besides the colors, this re-enables the clicks that highlightOption turned off and
        // restores nextButton's button_color.
        optionButton1.setTextColor(Color.BLACK);
        optionButton2.setTextColor(Color.BLACK);
        optionButton3.setTextColor(Color.BLACK);
        optionButton4.setTextColor(Color.BLACK);


        optionButton1.setBackgroundColor(getResources().getColor(R.color.defaultButtonColor));
        optionButton2.setBackgroundColor(getResources().getColor(R.color.defaultButtonColor));
        optionButton3.setBackgroundColor(getResources().getColor(R.color.defaultButtonColor));
        optionButton4.setBackgroundColor(getResources().getColor(R.color.defaultButtonColor));

        optionButton1.setClickable(true);
        optionButton2.setClickable(true);
        optionButton3.setClickable(true);
        optionButton4.setClickable(true);

        nextButton.setBackgroundColor(getResources().getColor(R.color.button_color));

    }

    // This fun used in mainly for opening the ScoreActivity
   public final void openScoreScreen() {
        // Sends score, session length, start number and testType to ScoreActivity, then finishes
        // so back does not return to the completed quiz.
        Intent scoreIntent = new Intent(getApplicationContext(), com.galronor.dmv.ScoreActivity.class);
        scoreIntent.putExtra("scoreValue", score);
        scoreIntent.putExtra("questionSize", questionNumbers.size());
       scoreIntent.putExtra("intVariableName", startQuestionNumber);
       scoreIntent.putExtra("testType", testType);
        startActivity(scoreIntent);
        finish();
    }


}

/*
 * Shows the result of a finished quiz. The score, test number, question count and test type come
 * from the intent extras, and the selected state is read from the SelectedState table. Its
 * allowed-mistake count decides pass or fail. The raw score is turned into a percentage rounded
 * up, shown as text and on the progress bar, and written back to the tests table. That write
 * relies on the static Tests.stateRules list, so Tests.loadTestItems must already have run in this
 * process.
 */
package com.galronor.dmv;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.shared.core.CountUpRunnable;
import app.database.QuestionDao;
import app.database.SchemaHelper;

import com.google.android.material.button.MaterialButton;
import com.galronor.dmv.Review.ReviewActivity;

public class ScoreActivity extends AppCompatActivity {

    /**
     * Prefix for the HTML action bar title; each use closes it with </font> so Html.fromHtml
     * renders the title in gray.
     */
    public String fontTag = "<font color=\"gray\">";
    public TextView scoreText;
    public TextView resultText;
    /**
     * Starts as the raw count of correct answers from the intent, then is overwritten with the
     * rounded-up percentage before it is displayed and stored.
     */
    public int scoreValue;
    public int testNumber;
    public ProgressBar progressBar;
    public CardView reviewCard;
    public CardView shareCard;
    public MaterialButton rateButton;
    public RatingBar ratingBar;
    public SchemaHelper dbHelper;
    public int questionSize;
    public int testType;


    @Override
    public void onBackPressed() {
        // Back handling is delegated to AppExitHelper, the same call Tests makes, so both screens
        // behave alike.
        AppExitHelper.handleBackPressed(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ActionBar supportActionBar = getSupportActionBar();
        Spanned res = Html.fromHtml(fontTag + "Test Result</font>");
        supportActionBar.setTitle(res);


        scoreText = findViewById(R.id.scoreText);
        resultText = findViewById(R.id.testResult);
        progressBar = findViewById(R.id.progressBarscore1);
        reviewCard = findViewById(R.id.review_test);
        ratingBar = findViewById(R.id.rating_bar);
        rateButton = findViewById(R.id.rate_button);
        shareCard = findViewById(R.id.share_app);

        rateButton.setBackgroundColor(getResources().getColor(R.color.trueColor));

        final Handler handler = new Handler();
        // A one-element array gives the runnable an int it can change in place, which a plain
        // local int could not offer.
        final int[] i = {0};

        Runnable runnable = new CountUpRunnable(ScoreActivity.this, i, handler);

        // Posted once on a Handler created in onCreate, so it is bound to the main thread's
        // looper.
        handler.post(runnable);

        //get score data passed with the intent
        dbHelper = new SchemaHelper(this);
        Intent intent = getIntent();
        scoreValue = intent.getIntExtra("scoreValue", 0);
        // 999 is the fallback when the extra is missing; Tests sends the list position times the
        // state's question size under this key.
        testNumber = intent.getIntExtra("intVariableName", 999);
        questionSize = intent.getIntExtra("questionSize", 0);
        testType = intent.getIntExtra("testType", 0);

        //get allowed mistake
        QuestionDao questionDao = new QuestionDao();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor3 = db.rawQuery("SELECT * FROM SelectedState", null);

        // SelectedState must hold at least one row, otherwise reading state_name from the cursor
        // throws.
        cursor3.moveToFirst();
        @SuppressLint("Range") String state = cursor3.getString(cursor3.getColumnIndex("state_name"));

        cursor3.close();
        db.close();

        // Only the first TestProperties entry for the state is used, for its allowedMistake value.
        int allowedMistake = questionDao.loadTestProperties(dbHelper, state).get(0).allowedMistake;

        float score = scoreValue;
        //correct answers needed to pass
        int maxScore = questionSize - allowedMistake;

        // Example: questionSize 25 and allowedMistake 5 give maxScore 20, so 19 correct shows Fail
        // and 20 shows Success; when testType is 1 the result text is left untouched.
        if (testType != 1) {

            if (score < maxScore) {
                Toast.makeText(this, score + " - " + maxScore, Toast.LENGTH_SHORT).show();
                resultText.setText("Fail");
            } else {
                resultText.setText("Success");
            }
        }


        // Example: 22 correct out of 30 gives percent 3.333 and 73.33, rounded up to 74; with 25
        // questions each answer is worth exactly 4 percent.
        float percent = (float) 100 / questionSize;
        scoreValue = (int) Math.ceil(scoreValue * percent);

        scoreText.setText(Integer.toString(scoreValue) + "%");
        // The progress bar gets the same percentage value as the text.
        progressBar.setProgress(scoreValue);


        // Skipped when testNumber is 0, which list position 0 sends; the 999 fallback still takes
        // this path.
        if (testNumber != 0) {
            //store the percentage as the progress of this test
            int testIndex = testNumber / (Tests.stateRules.get(0).questionSize) - 1;
            SQLiteDatabase writableDb = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("test_progress", scoreValue);
            // Rows are matched on test_number; if no row matches, nothing is changed.
            writableDb.update("tests", values, "test_number=?", new String[]{String.valueOf(testIndex)});
            writableDb.close();
        }





        // The review screen is opened without extras.
        reviewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ReviewActivity.class));
            }
        });

        shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Dmv Permit Practice Test");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.galronor.dmv");
                // The chooser asks the user to pick the target app each time instead of using a
                // default.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
                startActivity(shareIntent);
            }
        });

        // Ratings below 4 only show a thank-you toast; 4 or more open the app's store page.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //open the store page for ratings of 4 or more, otherwise just thank the user

                if (ratingBar.getRating() < 4) {
                    Toast.makeText(ScoreActivity.this, "Thank you for feedback.", Toast.LENGTH_SHORT).show();

                } else {
                    // The market scheme needs a store app; without one startActivity throws
                    // ActivityNotFoundException and the web store page is opened instead.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                }
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow enabled in onCreate, acts as back; returning
        // true marks the selection handled.
        onBackPressed();
        return true;
    }






}

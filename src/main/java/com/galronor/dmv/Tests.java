/*
 * Lists the practice tests for the selected state and starts a quiz when one is tapped. onCreate
 * loads a banner ad, initializes the ads SDK and requests an interstitial. It then titles the
 * screen with the state name from SelectedState and reads the tests table into the static
 * testProgressList, seeding 24 zero-progress rows when it is empty. loadAdapter binds a fresh item
 * list to the ListView, and loadTestItems fills that list from the progress rows and the state's
 * TestProperties. onResume repeats both calls so progress saved by ScoreActivity appears on
 * return. The static lists are shared with ScoreActivity, which reads stateRules.
 */
package com.galronor.dmv;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.shared.core.InterstitialCallback;
import app.database.QuestionDao;
import app.database.SchemaHelper;
import app.shared.core.database.TestProgress;
import app.database.TestProperties;
import app.list.StateItem;
import app.list.StateListAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

public class Tests extends AppCompatActivity {

    public ListView testListView;
    public String fontTag = "<font color=\"gray\">";
    public ArrayList<StateItem> testItems;
    public StateListAdapter testAdapter;
    public int selectedPosition;
    public SchemaHelper dbHelper;
    /**
     * Static so other screens can read it; each loadTestItems call replaces it with a fresh read
     * of the tests table.
     */
    public static ArrayList<TestProgress> testProgressList;
    /**
     * Entry 0 supplies questionSize, allowedMistake and testSize; ScoreActivity reads questionSize
     * from it, so it has to be loaded here first.
     */
    public static ArrayList<TestProperties> stateRules;
    public AdView adView;
    /**
     * A click only checks this for null: when it is set the click shows the ad instead of opening
     * the quiz.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        AppExitHelper.handleBackPressed(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tests);

        //banner ad on the page
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //initialize the mobile ads SDK
        OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        };
        // The completion listener is empty, so the initialization result is ignored.
        MobileAds.initialize(this, initListener);

        //interstitial
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource, and the load result goes to an
        // InterstitialCallback built with this activity.
        InterstitialAd.load(this, getString(R.string.interstitial), interstitialRequest,
                new InterstitialCallback(this));


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        dbHelper = new SchemaHelper(this);
        ActionBar supportActionBar = getSupportActionBar();
        SQLiteDatabase readableDb = dbHelper.getReadableDatabase();
        Cursor stateCursor = readableDb.rawQuery("SELECT * FROM SelectedState", null);
        // SelectedState must hold a row; its state_name becomes the title, for example "<state>
        // Tests".
        stateCursor.moveToFirst();
        @SuppressLint("Range") String stateName = stateCursor.getString(stateCursor.getColumnIndex("state_name"));
        stateCursor.close();
        readableDb.close();
        Spanned res = Html.fromHtml(fontTag + stateName + " Tests</font>");
        supportActionBar.setTitle(res);

        //load tests
        try {

            ArrayList<TestProgress> arrayofTestProgress = new ArrayList<>();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM tests", null);
            while (cursor.moveToNext()) {
                TestProgress testProgress = new TestProgress(cursor.getInt(cursor.getColumnIndex("test_number")),
                        cursor.getInt(cursor.getColumnIndex("test_progress")));

                arrayofTestProgress.add(testProgress);

            }

            cursor.close();
            db.close();
            // The static list is replaced only after the whole table has been read without an
            // exception.
            testProgressList = arrayofTestProgress;


        } catch (Exception e) {

        } finally {
            //seed the tests table when it is empty
            if (testProgressList.size() == 0) {
                // The finally block runs whether or not the read threw. It seeds test numbers 0 to
                // 23 with progress 0, opening and closing a writable database for each row.
                // insertOrThrow lets any insert failure propagate out of onCreate.
                for (int i = 0; i < 24; i++) {

                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("test_number", i);
                    values.put("test_progress", 0);
                    db.insertOrThrow("tests", null, values);
                    db.close();
                }

            }
        }


        //load adapter
        loadAdapter();
        //loadList
        loadTestItems(testItems);

        //onclick itemLIst
        testListView = findViewById(R.id.person_list_view);
        // The click listener stores the tapped position before either branch runs.
        testListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedPosition = i;

                //show the interstitial when one is loaded, otherwise open the quiz
                if (interstitialAd != null ) {

                    // When the ad is shown, no quiz intent is started from this branch.
                    interstitialAd.show(Tests.this);
                } else {


                    Intent intent = new Intent(getApplicationContext(), QuizActivity.class);
                    // Sends the position times the question size, so position 2 with 20 questions
                    // sends 40.
                    intent.putExtra("intVariableName", selectedPosition * Tests.stateRules.get(0).questionSize);
                    startActivity(intent);

                }

            }
        });

    }

    //load list from database
    public final void loadTestItems(ArrayList<StateItem> testItems) {

        //get test progress
        ArrayList<TestProgress> arrayofTestProgress = new ArrayList<>();
        // Progress is re-read on every call, so percentages saved by ScoreActivity show up when
        // this screen resumes.
        SQLiteDatabase progressDb = dbHelper.getWritableDatabase();
        Cursor cursor = progressDb.rawQuery("SELECT * FROM tests", null);
        while (cursor.moveToNext()) {
            TestProgress testProgress = new TestProgress(cursor.getInt(cursor.getColumnIndex("test_number")),
                    cursor.getInt(cursor.getColumnIndex("test_progress")));

            arrayofTestProgress.add(testProgress);

        }

        cursor.close();
        progressDb.close();
        testProgressList = arrayofTestProgress;

        //get state properties(mistake allowed, question size, test_size)
        QuestionDao questionDao = new QuestionDao();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor3 = db.rawQuery("SELECT * FROM SelectedState", null);

        cursor3.moveToFirst();
        @SuppressLint("Range") String state = cursor3.getString(cursor3.getColumnIndex("state_name"));

        cursor3.close();
        db.close();

        // Loads the selected state's rules into the static list that ScoreActivity also reads.
        stateRules = questionDao.loadTestProperties(dbHelper, state);

        // create list
        for (int i = 0; i < stateRules.get(0).testSize; i++) {

            // One item is built per testSize. testProgressList must hold at least testSize rows,
            // since get(i) throws IndexOutOfBoundsException otherwise. Example subtitle: 20
            // questions, a tab, then 5 mistakes allowed.
            StateItem testItem = new StateItem("Practice Test " + (i + 1), stateRules.get(0).questionSize + " questions \t "
                    + stateRules.get(0).allowedMistake + " mistakes allowed", i, 0, testProgressList.get(i).testNumber);

            // Items are appended to the list the adapter already holds, so loadAdapter must run
            // before this method.
            testItems.add(testItem);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, is treated as back and reported as handled.
        onBackPressed();
        return true;
    }

    //load adapter on onresume of activity
    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the list is built twice on first open;
        // loadAdapter starting a new list keeps items from duplicating.
        loadAdapter();
        loadTestItems(testItems);
    }

    //load Adapter
    public final void loadAdapter() {
        // A new list on each call means repeated calls never stack items onto an old one.
        testItems = new ArrayList<StateItem>();
        testListView = findViewById(R.id.person_list_view);
        testAdapter = new StateListAdapter(this, testItems);
        testListView.setAdapter(testAdapter);
    }

}

/*
 * Serves as the home screen. On creation it prepares the bundled question database, starts loading
 * an interstitial ad, writes a "default" row into SelectedState and wires the cards. The state
 * name read from SelectedState gates the test and simulator cards: "default" means no state has
 * been chosen, so the user is sent to SelectState. The same read runs again in onResume, so the
 * label picks up a choice made in SelectState. Each screen started from here gets its own
 * testType: 0 for Tests, 1 for favourites and 2 for the simulator.
 */
package com.galronor.dmv;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.database.AssetDatabaseHelper;
import app.database.SchemaHelper;
import app.dmv.InterstitialCallback;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;

public class MainActivity extends AppCompatActivity {

    public SchemaHelper dbHelper;
    /**
     * Opening tag wrapped around the app name to make the action bar title gray.
     */
    public String titleColorTag = "<font color=\"gray\">";
    public String selectedState;
    public TextView stateLabel;
    public CardView simulatorCard;
    public CardView favoritesCard;
    public CardView startTestCard;


    public InterstitialAd interstitialAd;

    public TextView privacyPolicyView;


    /**
     *
     * @param activity class takes activity that User Currently using
     */

    public static void launchQuiz(MainActivity activity) {
        // When an ad is loaded, it is shown and this branch starts no activity itself.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), QuizActivity.class);
            // Without an ad, the simulator quiz opens at once with testType 2.
            intent.putExtra("testType", 2);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AssetDatabaseHelper adb = new AssetDatabaseHelper(this);
        try {
            // An IOException here is only printed, and openDataBase still runs afterwards.
            adb.checkDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        adb.openDataBase();

        /* Create an AdRequest object. */
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; the result goes to an InterstitialCallback built with this
        // activity.
        InterstitialAd.load(this, getString(R.string.interstitial), adRequest,
                new InterstitialCallback(this));

        FirebaseAnalytics.getInstance(this);


        dbHelper = new SchemaHelper(this);
        try
        {
            // Seeds state_id 1 with the "default" marker. Any failed insert is swallowed, so a row
            // that is already stored stays as it is.
            SQLiteDatabase db2 = dbHelper.getWritableDatabase();
            ContentValues values4 = new ContentValues();
            values4.put("state_id",1);
            values4.put("state_name", "default");
            db2.insertOrThrow("SelectedState", null, values4);
            db2.close();
        }
        catch (Exception ex)
        {
        }

        ActionBar actionBar = getSupportActionBar();
        // fromHtml turns the font tag into styled text for the title.
        Spanned title = Html.fromHtml(this.titleColorTag + getResources().getString(R.string.app_name) + "</font>");
        actionBar.setTitle(title);

        privacyPolicyView = findViewById(R.id.privacy_policy);
        privacyPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a browser the plain intent throws, so the catch hands the same link to
                // the system chooser, which says that no app can open it.
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-privacy.example/"));
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException anf) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-privacy.example/"));
                    startActivity(Intent.createChooser(browserIntent, null));
                }
            }
        });

        startTestCard = findViewById(R.id.starttest);
        startTestCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read again on each tap so a choice made since onCreate is honoured.
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                Cursor cursorSelectedState = db.rawQuery("SELECT * FROM SelectedState", null);
                cursorSelectedState.moveToFirst();
                String selectedState = cursorSelectedState.getString(cursorSelectedState.getColumnIndex("state_name"));
                cursorSelectedState.close();
                db.close();
                // "default" is the marker for no state chosen yet, so the user must pick one
                // before tests open.
                if(selectedState.equals("default"))
                {
                    Intent intent = new Intent(getApplicationContext(), SelectState.class);
                    startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(getApplicationContext(), Tests.class);
                    // testType 0 opens the test list for the chosen state.
                    intent.putExtra("testType",0);
                    startActivity(intent);

                }


            }
        });


        // Sets the first label text; onResume repeats this read after returning from SelectState.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursorSelectedState = db.rawQuery("SELECT * FROM SelectedState", null);
        cursorSelectedState.moveToFirst();
        selectedState = cursorSelectedState.getString(cursorSelectedState.getColumnIndex("state_name"));
        cursorSelectedState.close();
        db.close();

        stateLabel = findViewById(R.id.txtState);
        if(selectedState.equals("default"))
        {
            stateLabel.setText("Select State");
        }
        else
        {
            stateLabel.setText("State : " + selectedState);

        }
        stateLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SelectState.class);
                startActivity(intent);


            }
        });


        favoritesCard = findViewById(R.id.my_fav_questions);
        favoritesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // testType 1 opens the quiz over favourite questions and needs no chosen state.
                Intent intent = new Intent(getApplicationContext(), QuizActivity.class).putExtra("testType", 1);
                startActivity(intent);

            }
        });


        simulatorCard = findViewById(R.id.test_simulator);
        simulatorCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                Cursor cursorSelectedState = db.rawQuery("SELECT * FROM SelectedState", null);
                cursorSelectedState.moveToFirst();
                String selectedState = cursorSelectedState.getString(cursorSelectedState.getColumnIndex("state_name"));
                cursorSelectedState.close();
                db.close();
                if(selectedState.equals("default"))
                {
                    Intent intent = new Intent(getApplicationContext(), SelectState.class);
                    startActivity(intent);
                }
                else
                {
                    // Goes through launchQuiz so an ad, if one is loaded, appears before the
                    // simulator.
                    MainActivity.launchQuiz(MainActivity.this);

                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rereads the stored state because SelectState may have changed it while this activity was
        // paused.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursorSelectedState = db.rawQuery("SELECT * FROM SelectedState", null);
        cursorSelectedState.moveToFirst();
        selectedState = cursorSelectedState.getString(cursorSelectedState.getColumnIndex("state_name"));
        cursorSelectedState.close();
        db.close();
        if(selectedState.equals("default"))
        {
            stateLabel.setText("Select State");
        }
        else
        {
            stateLabel.setText("State : " + selectedState);

        }
    }

}

/*
 * Reads every row of the answers table into Answer objects and shows them in a vertical
 * RecyclerView through QuestionAdapter. The database is opened and closed inside onCreate, so the
 * list is a snapshot taken when the screen is created.
 */
package com.galronor.dmv.Review;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.Answer;
import app.database.SchemaHelper;
import app.dmv.questions.QuestionAdapter;

import com.galronor.dmv.R;

import java.util.ArrayList;

/**
 * Lists the stored answers as cards in table order, the order the quiz's review mode opens them in.
 */
public class ReviewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        ArrayList<Answer> answers = new ArrayList<>();
        SQLiteDatabase db = new SchemaHelper(this).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM answers", null);
        while (cursor.moveToNext()) {
            // Column positions are looked up by name, so the column order of SELECT * does not
            // matter.
            answers.add(new Answer(cursor.getInt(cursor.getColumnIndex("question_number")),
                    cursor.getInt(cursor.getColumnIndex("my_answer")),
                    cursor.getInt(cursor.getColumnIndex("color"))));
        }
        // Both are closed before the adapter is built; the Answer objects hold plain ints, so
        // nothing reads from the cursor afterwards.
        cursor.close();
        db.close();

        RecyclerView reviewList = findViewById(R.id.review_list);
        // A RecyclerView lays out no items without a layout manager; this one stacks the cards
        // vertically.
        reviewList.setLayoutManager(new LinearLayoutManager(this));
        reviewList.setAdapter(new QuestionAdapter(this, answers));
    }
}

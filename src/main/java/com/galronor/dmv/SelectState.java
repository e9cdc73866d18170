/*
 * Handles a tap on the state list: the tapped item's text is written to the SelectedState table
 * and the screen closes, so the screen that opened it reads the new state when it resumes.
 */
package com.galronor.dmv;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.database.SchemaHelper;

/**
 * Lists the states of the bundled database; a tap stores the choice in SelectedState and closes
 * the screen.
 */
public class SelectState extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_state);

        ListView stateList = findViewById(R.id.state_list);
        stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A new helper and writable connection are opened for each tap and closed again
                // before finish.
                SQLiteDatabase db = new SchemaHelper(SelectState.this).getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("state_name", adapterView.getItemAtPosition(i).toString());
                // With no where clause, this update changes every row of SelectedState and inserts
                // none, so it only takes effect if a row already exists.
                db.update("SelectedState", values, null, null);
                db.close();
                // Finishing returns to the previous screen, which shows the choice once it
                // resumes, as the home screen test checks.
                finish();
            }
        });
    }
}

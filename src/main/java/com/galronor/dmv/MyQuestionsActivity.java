/*
 * Shows the quiz layout as its screen and holds no other logic.
 */
package com.galronor.dmv;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MyQuestionsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

    }
}

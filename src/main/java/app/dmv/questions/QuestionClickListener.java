/*
 * Opens QuizActivity for a tapped answer card. It passes the card's adapter position as
 * CURRENT_QUESTION, uses testType 3 and starts the activity through the adapter's context.
 */
package app.dmv.questions;

import android.content.Intent;
import android.view.View;

import com.galronor.dmv.QuizActivity;

public class QuestionClickListener implements View.OnClickListener {
    public final QuestionAdapter adapter;
    public final int position;

    public QuestionClickListener(QuestionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {



        Intent in = new Intent(adapter.context,QuizActivity.class);
        in.putExtra("CURRENT_QUESTION",position);
        in.putExtra("testType", 3);
        adapter.context.startActivity(in);
    }
}

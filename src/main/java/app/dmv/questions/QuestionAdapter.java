/*
 * Lists the user's saved answers as cards, one per Answer, each showing its question's text, an
 * optional image and a background colour for whether it was answered right or wrong. Every bind
 * reads the chosen state name from the SelectedState table, reloads that state's questions through
 * QuestionDao and fetches the stored answer again through the SchemaHelper. A tapped card hands
 * its position to QuestionClickListener, which opens the quiz.
 */
package app.dmv.questions;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.database.Answer;
import app.database.Question;
import app.database.QuestionDao;
import app.database.SchemaHelper;

import com.galronor.dmv.R;

import java.util.ArrayList;

public class QuestionAdapter extends  RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    public Context context;
    /**
     * Sets the item count; each entry's questionNumber is used as a zero-based index into the
     * state's question list.
     */
    public ArrayList<Answer> answers;
    /**
     * Replaced by a new helper on every bind; QuestionClickListener reads only context from this
     * adapter.
     */
    public SchemaHelper dbHelper;

    public QuestionAdapter(Context context, ArrayList<Answer> answers) {
        this.context = context;
        this.answers = answers;

    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_design,parent,false);
        return new QuestionViewHolder(itemView);
    }

    /**
     * Rebuilt on each bind from the currently selected state, so it always matches the state
     * stored at bind time.
     */
    public ArrayList<Question> questions;

    @Override
    public void onBindViewHolder(final QuestionViewHolder holder, int position) {




        // For example, an answer with questionNumber 4 shows questions.get(4), the fifth question
        // of the selected state.
        final int questionIndex = answers.get(position).questionNumber;
        final int myAnswer = answers.get(position).myAnswer;

        dbHelper = new SchemaHelper(context);
        QuestionDao qdao = new QuestionDao();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only the first row is read, so the table is treated as holding one current selection.
        Cursor cursorSelectedState = db.rawQuery("SELECT * FROM SelectedState", null);
        cursorSelectedState.moveToFirst();

        String selectedState = cursorSelectedState.getString(cursorSelectedState.getColumnIndex("state_name"));
        cursorSelectedState.close();
        db.close();

        questions = qdao.loadQuestions(dbHelper, selectedState);

        // The colour comes from this freshly read answer rather than the entry in the answers
        // list.
        Answer currentAnswer = dbHelper.getAnswer(answers.get(position).questionNumber);

        final String currentQuestionText = questions.get(questionIndex).question;
        holder.questionText.setText(currentQuestionText);
        // Any colour other than 0 or 1 leaves the card's background as it already is.
        if(currentAnswer.color == 0) // color 0 = false
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.falseColor));
        else if(currentAnswer.color == 1) // color 1 = true
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.trueColor));


        // exist image check and drawablle string load
        if(questions.get(questionIndex).image == null)
        {
            holder.imageView.setVisibility(View.GONE);
        }else
        {
            holder.imageView.setVisibility(View.VISIBLE);
            // Looks up a drawable whose resource name equals the question's image string.
            int resId = context.getResources().getIdentifier(questions.get(questionIndex).image,"drawable",context.getPackageName());
            holder.imageView.setImageResource(resId);
        }

        // The position, not the question number, is what the quiz later receives as
        // CURRENT_QUESTION.
        holder.cardView.setOnClickListener(new QuestionClickListener(this,position));

    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    /**
     * Finds the three views once per inflated card so binding can set them directly.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        public TextView questionText;
        public CardView cardView;
        public ImageView imageView;

        public QuestionViewHolder(View itemView) {

            super(itemView);
            questionText = itemView.findViewById(R.id.satirYazi);
            cardView = itemView.findViewById(R.id.myCardView);
            imageView = itemView.findViewById(R.id.myImage);

        }
    }
}

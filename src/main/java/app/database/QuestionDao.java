/*
 * Reads quiz data from the database opened through the SchemaHelper passed to each call: the
 * questions in one state's table, the stored selected state, and that state's test settings. Each
 * method opens a database handle and turns the cursor rows into plain objects. It then closes the
 * cursor and the handle before returning, so no connection stays open after a call.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class QuestionDao
{
    /**
     * The table name comes from stateName with its spaces removed, so "New York" reads the table
     * "NewYork". A table with no rows gives an empty list.
     */
    public ArrayList<Question> loadQuestions(SchemaHelper schemaHelper, String stateName)
    {

        ArrayList<Question> questions = new ArrayList<>();

        SQLiteDatabase db = schemaHelper.getWritableDatabase();

        // the table name cannot be bound as a parameter, so it is quoted as an identifier
        String sQuery = "SELECT * FROM \"" + stateName.replace(" ", "").trim().replace("\"", "\"\"") + "\"";

        Cursor cur = db.rawQuery(sQuery, null);

        // Columns are looked up by name on each row, so their order in the table does not matter.
        while (cur.moveToNext())
        {

            Question question = new Question(cur.getInt(cur.getColumnIndex("question_number")),
                                             cur.getString(cur.getColumnIndex("question")),
                                             cur.getString(cur.getColumnIndex("option1")),
                                             cur.getString(cur.getColumnIndex("option2")),
                                             cur.getString(cur.getColumnIndex("option3")),
                                             cur.getString(cur.getColumnIndex("option4")),
                                             cur.getInt(cur.getColumnIndex("correct_answer")),
                                             cur.getString(cur.getColumnIndex("image"))
            );
            questions.add(question);
        }

        cur.close();
        db.close();

        return questions;
    }

    /**
     * Reads only the first row of SelectedState. That table must hold at least one row, because
     * the cursor position is not checked before reading.
     */
    public String getSelectedState(SchemaHelper schemaHelper){
        SQLiteDatabase db = schemaHelper.getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT * FROM SelectedState", null);
        cur.moveToFirst();

        String selectedState = cur.getString(cur.getColumnIndex("state_name"));
        cur.close();
        db.close();

        return selectedState;
    }

    public ArrayList<TestProperties> loadTestProperties(SchemaHelper schemaHelper, String stateName)
    {
        ArrayList<TestProperties> testProperties = new ArrayList<>();

        SQLiteDatabase db = schemaHelper.getWritableDatabase();

        // Spaces are removed here in the same way as for the table name in loadQuestions, so
        // state_name values must be stored without spaces to match.
        Cursor cur = db.rawQuery("SELECT * FROM TestProperties WHERE state_name=?", new String[]{stateName.replace(" ", "").trim()});

        while (cur.moveToNext())
        {
            TestProperties test = new TestProperties(
                    cur.getInt(cur.getColumnIndex("state_id")),
                    cur.getString(cur.getColumnIndex("state_name")),
                    cur.getInt(cur.getColumnIndex("test_size")),
                    cur.getInt(cur.getColumnIndex("question_size")),
                    cur.getInt(cur.getColumnIndex("allowed_mistake"))
            );
            testProperties.add(test);
        }

        cur.close();
        db.close();

        return testProperties;
    }
}

/*
 * Opens the database file named dmv.sqlite, the same file name AssetDatabaseHelper uses. It
 * defines the schema when SQLiteOpenHelper finds no schema version yet. onCreate builds shared
 * tables for favorites, stored answers, per-state test settings, test progress and the selected
 * state. It also builds one question table per state, whose columns match what
 * QuestionDao.loadQuestions reads. getAnswer reads back one stored answer. Because
 * DATABASE_VERSION is 1 and onUpgrade is empty, changes to these statements only reach databases
 * that are created from scratch.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SchemaHelper extends SQLiteOpenHelper
{
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which does nothing here, so existing
     * tables would stay as they are.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "dmv.sqlite";

    public SchemaHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // The stored answer for one question number
    public Answer getAnswer(int questionNumber)
    {
        SQLiteDatabase db = getReadableDatabase();
        // question_number is bound as a string argument, and SQLite applies the INTEGER affinity
        // of the column when it compares the two.
        Cursor cursor = db.rawQuery("SELECT * FROM answers WHERE question_number=?", new String[]{String.valueOf(questionNumber)});
        // A matching row must exist: if there is none, moveToFirst leaves the cursor before the
        // first row and the reads below throw.
        cursor.moveToFirst();
        Answer answer = new Answer(cursor.getInt(cursor.getColumnIndex("question_number")),
                cursor.getInt(cursor.getColumnIndex("my_answer")),
                cursor.getInt(cursor.getColumnIndex("color")));
        cursor.close();
        // Because the handle is closed here, the next call through this helper opens the database
        // again.
        db.close();
        return answer;
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    /**
     * Runs once, when the database has no schema version yet. SQLiteOpenHelper runs it inside its
     * creation transaction, so if any statement fails, none of these tables are kept.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // question_number is the primary key, so favorites holds at most one row per question.
        String create_favorites_table = "CREATE TABLE IF NOT EXISTS \"favorites\" (\n" +
                "\t\"question_number\"\tINTEGER NOT NULL,\n" +
                "\tPRIMARY KEY(\"question_number\")\n" +
                ");";
        // Holds one answer per question_number; getAnswer reads my_answer and color from this
        // table.
        String create_answers_table = "CREATE TABLE IF NOT EXISTS \"answers\" (\n" +
                "\t\"question_number\"\tINTEGER UNIQUE,\n" +
                "\t\"my_answer\"\tINTEGER,\n" +
                "\t\"color\"\tINTEGER,\n" +
                "\tPRIMARY KEY(\"question_number\")\n" +
                ");";


        // QuestionDao.loadTestProperties matches state_name here against the state name with its
        // spaces removed.
        String create_test_properties="CREATE TABLE IF NOT EXISTS TestProperties " +
                "(state_id INTEGER, state_name TEXT, question_size INTEGER, allowed_mistake INTEGER, PRIMARY KEY(state_id))";

        String create_tests_table = "CREATE TABLE IF NOT EXISTS \"tests\" (\n" +
                "\t\"test_number\"\tINTEGER UNIQUE,\n" +
                "\t\"test_progress\"\tINTEGER,\n" +
                "\tPRIMARY KEY(\"test_number\")\n" +
                ");";


        // QuestionDao.getSelectedState reads state_name from the first row of this table.
        String create_selected_state_table = "CREATE TABLE SelectedState (state_id INTEGER, state_name TEXT, PRIMARY KEY(state_id));";


        // Every state table shares this layout, and its name is the state name without spaces,
        // which is how QuestionDao.loadQuestions finds it.
        String create_alabama_table = "CREATE TABLE IF NOT EXISTS \"Alabama\" (\n" +
                "\t\"question_number\"\tINTEGER,\n" +
                "\t\"question\"\tTEXT,\n" +
                "\t\"option1\"\tTEXT,\n" +
                "\t\"option2\"\tTEXT,\n" +
                "\t\"option3\"\tTEXT,\n" +
                "\t\"option4\"\tTEXT,\n" +
                "\t\"correct_answer\"\tINTEGER,\n" +
                "\t\"image\"\tTEXT,\n" +
                "\tPRIMARY KEY(\"question_number\")\n" +
                ");";

        String create_alaska_table = "CREATE TABLE IF NOT EXISTS \"Alaska\" (\n" +
                "\t\"question_number\"\tINTEGER,\n" +
                "\t\"question\"\tTEXT,\n" +
                "\t\"option1\"\tTEXT,\n" +
                "\t\"option2\"\tTEXT,\n" +
                "\t\"option3\"\tTEXT,\n" +
                "\t\"option4\"\tTEXT,\n" +
                "\t\"correct_answer\"\tINTEGER,\n" +
                "\t\"image\"\tTEXT,\n" +
                "\tPRIMARY KEY(\"question_number\")\n" +
                ");";

        String create_arizona_table = "CREATE TABLE IF NOT EXISTS \"Arizona\" (\n" +
                "\t\"question_number\"\tINTEGER,\n" +
                "\t\"question\"\tTEXT,\n" +
                "\t\"option1\"\tTEXT,\n" +
                "\t\"option2\"\tTEXT,\n" +
                "\t\"option3\"\tTEXT,\n" +
                "\t\"option4\"\tTEXT,\n" +
                "\t\"correct_answer\"\tINTEGER,\n" +
                "\t\"image\"\tTEXT,\n" +
                "\tPRIMARY KEY(\"question_number\")\n" +
                ");";

        String create_arkansas_table = "CREATE TABLE IF NOT EXISTS \"Arkansas\" (\n" +
                "\t\"question_number\"\tINTEGER,\n" +
                "\t\"question\"\tTEXT,\n" +
                "\t\"option1\"\tTEXT,\n" +
                "\t\"option2\"\tTEXT,\n" +
                "\t\"option3\"\tTEXT,\n" +
                "\t\"option4\"\tTEXT,\n" +
                "\t\"correct_answer\"\tINTEGER,\n" +
                "\t\"image\"\tTEXT,\n" +
                "\tPRIMARY KEY(\"question_number\")\n" +
                ");";

        String create_california_table = "CREATE TABLE IF NOT EXISTS \"California\" (\n" +
                "\t\"question_number\"\tINTEGER,\n" +
                "\t\"question\"\tINTEGER,\n" +
                "\t\"option1\"\tTEXT,\n" +
                "\t\"option2\"\tTEXT,\n" +
                "\t\"option3\"\tTEXT,\n" +
                "\t\"option4\"\tTEXT,\n" +
                "\t\"correct_answer\"\tINTEGER,\n" +
                "\t\"image\"\tTEXT,\n" +
                "\tPRIMARY KEY(\"question_number\")\n" +
                ");";

        String create_colorado_table = "CREATE TABLE IF NOT EXISTS \"Colorado\" (\n" +
                "\t\"question_number\"\tINTEGER,\n" +
                "\t\"question\"\tTEXT,\n" +
                "\t\"option1\"\tTEXT,\n" +
                "\t\"option2\"\tTEXT,\n" +
                "\t\"option3\"\tTEXT,\n" +
                "\t\"option4\"\tTEXT,\n" +
                "\t\"correct_answer\"\tINTEGER,\n" +
                "\t\"image\"\tTEXT,\n" +
                "\tPRIMARY KEY(\"question_number\")\n" +
                ");";


        // Shared tables are created first, then one question table per state; no table declares a
        // foreign key, so their order does not matter.
        db.execSQL(create_favorites_table);
        db.execSQL(create_answers_table);
        db.execSQL(create_test_properties);
        db.execSQL(create_tests_table);
        db.execSQL(create_selected_state_table);


        db.execSQL(create_alabama_table);
        db.execSQL(create_alaska_table);
        db.execSQL(create_arizona_table);
        db.execSQL(create_arkansas_table);
        db.execSQL(create_california_table);
        db.execSQL(create_colorado_table);
    }
}

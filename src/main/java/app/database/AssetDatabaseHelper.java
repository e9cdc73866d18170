package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import util.text.PathBuilder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the app database by file path, copying the bundled asset file there when the path cannot
 * be opened.
 */
public class AssetDatabaseHelper extends SQLiteOpenHelper
{
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "dmv.sqlite";
	public String DATABASE_WRITE_PATH = null;

	public final Context context;
	//Database object
	public SQLiteDatabase database;


	// Copies the bundled database from the assets when it cannot be opened yet
	public void checkDatabase() throws IOException
	{
		boolean exist = false;
		SQLiteDatabase checkDB = null;
		try
		{
			// Any SQLiteException here is read as "no database yet"; a corrupt file also lands on
			// the copy path.
			checkDB = SQLiteDatabase.openDatabase(DATABASE_WRITE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
		}
		catch(SQLiteException e)
		{ /* database doesn't exist */ }

		if(checkDB != null){ checkDB.close(); }
		exist = checkDB != null;

		if(!exist)
		{
			// Creating the database first makes the databases directory exist, so the
			// FileOutputStream below has somewhere to write.
			getReadableDatabase(); // we need to create a database

			try
			{
				// Overwrites whatever file getReadableDatabase just created with the asset bytes.
				copyDatabase();
			}
			catch(IOException e)
			{ throw new Error("Error copying database"); }
		}
	}

	public AssetDatabaseHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		this.context = context;

		// Ends with a slash so that DATABASE_NAME can be appended directly.
		this.DATABASE_WRITE_PATH = PathBuilder.start(context.getDatabasePath(DATABASE_NAME).getParent())
				.append("/")
				.toString();
	}

	// Opens the copied database into the field that close() closes
	public void openDataBase()
	{
		database = SQLiteDatabase.openDatabase(DATABASE_WRITE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Streams are closed only on success; an IOException partway leaves both open and the output
	 * file partial.
	 */
	public final void copyDatabase() throws IOException
	{
		// Open your local db as the input stream.
		InputStream input = context.getAssets().open(DATABASE_NAME);

        String outFileName = PathBuilder.concat(new StringBuilder(), DATABASE_WRITE_PATH, DATABASE_NAME);

        // Open the empty db as the output stream.
		OutputStream output = new FileOutputStream(outFileName);

        // Transfer bytes from the input stream to the output stream.
		int count;
        byte[] buffer = new byte[1024];
		// Stops on 0 as well as -1, so a read returning 0 bytes would end the copy early.
		while((count = input.read(buffer)) > 0)
		{
			output.write(buffer, 0, count);
		}

        // Close the streams.
		output.flush();
		output.close();
		input.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {}

	@Override
	public void onOpen(SQLiteDatabase db)
	{
		super.onOpen(db);

		// Keeps the database as a single file, since the copy writes only the main file.
		db.disableWriteAheadLogging();
	}

	@Override
	public synchronized void close()
	{
		if(database != null)
		{ database.close(); }
		// Closes the separately held database field before the helper's own connection.
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {}
}

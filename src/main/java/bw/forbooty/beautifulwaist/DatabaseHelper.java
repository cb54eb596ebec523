package bw.forbooty.beautifulwaist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the program's database, tables "lt" and "pr". Its first copy ships in the assets;
 * updateDataBase() puts that copy in place before the first open and never replaces a database
 * that already holds progress.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "info.db";
    /**
     * Raising this only calls the empty onUpgrade; existing tables stay as they are.
     */
    private static final int DB_VERSION = 1;
    private final Context mContext;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    /**
     * Call this before getWritableDatabase(). Once SQLiteOpenHelper has made an empty file, which
     * the empty onCreate leaves without tables, the file exists and the copy is never made.
     */
    public void updateDataBase() throws IOException {
        File dbFile = mContext.getDatabasePath(DB_NAME);
        if (!dbFile.exists()) {
            copyDataBase(dbFile);
        }
    }

    private void copyDataBase(File dbFile) throws IOException {
        // On a first run the database folder may not exist yet.
        dbFile.getParentFile().mkdirs();
        try (InputStream input = mContext.getAssets().open(DB_NAME);
             OutputStream output = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * Opens a prebuilt SQLite dictionary shipped in the app's assets and reads rows from its
 * Information table. The first call to getReadableDatabase or getWritableDatabase copies the asset
 * into the databases directory when the file is missing, and only then lets SQLiteOpenHelper open
 * it. Each query method opens the database, reads column 1 or column 2 of Information, and closes
 * the database again before returning.
 */
package com.example.googletranslateapi.Dictionary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DbHelper extends SQLiteOpenHelper {
    @SuppressLint("SdCardPath")
    private static final String DB_PATH = "/data/data/ch.asdfg.english.hinditranslaroreng/databases/";

    /**
     * The same name serves as the asset file name, the database name given to SQLiteOpenHelper and
     * the file name under DB_PATH.
     */
    private static String dbName = "imobi_dictionary";

    private Context context;

    /**
     * The existence check on this file alone decides whether the asset is copied, so it must name
     * the file that SQLiteOpenHelper opens for dbName.
     */
    private File dbFile = new File(DB_PATH + dbName);

    private static final String TAG = null;

    public DbHelper(Context context) {
        // Version 1 with empty onCreate and onUpgrade: the schema and rows come only from the
        // copied asset, never from SQL run by this class.
        super(context, dbName, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase arg0) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

    }

    public void closedb() {
        close();
    }

    /**
     * Opening is what triggers the first-run copy; the returned handle is not kept, so each query
     * method opens its own.
     */
    public void opendb() {
        getReadableDatabase();
    }

    /**
     * Copies the asset named DB_NAME byte for byte over dbFile. The empty database is created and
     * closed first so that the databases directory and file exist before FileOutputStream writes
     * to that path.
     */
    private void copyDatabase(File dbFile, final String DB_NAME) throws IOException {

        // Open empty database
        SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        db.close();

        InputStream is = null;
        OutputStream os = null;

        try {
            // Open your local db as the input stream
            is = context.getAssets().open(DB_NAME);
            // Open the empty db as the output stream
            os = new FileOutputStream(dbFile);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; the last chunk can be shorter
            // than 1024 bytes, hence only length bytes are written.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging so the caller sees the failure; the finally block still
            // closes both streams, output first.
            throw e;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        // The copy runs only when the file is missing, so an existing database is never
        // overwritten. A failed copy is only logged, and super still opens whatever file is there.
        if (!dbFile.exists()) {
            try {
                copyDatabase(dbFile, dbName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return super.getWritableDatabase();
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        if (!dbFile.exists()) {
            try {
                copyDatabase(dbFile, dbName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return super.getReadableDatabase();
    }

    public ArrayList<String> getWords() {
        String data;
        ArrayList<String> forms = new ArrayList<String>();
        // Rows come back in the table's scan order; an empty table gives an empty list. The
        // database is closed at the end, so the next query reopens it.
        SQLiteDatabase qdb = getWritableDatabase();
        Cursor Cr = qdb.rawQuery("SELECT * from Information", null);
        if (Cr.moveToFirst()) {
            do {
                data = Cr.getString(1);
                forms.add(data);

            } while (Cr.moveToNext());
        }
        Cr.close();
        qdb.close();
        return forms;
    }

    public ArrayList<String> getMeanings() {
        String data;
        ArrayList<String> forms = new ArrayList<String>();
        SQLiteDatabase qdb = getWritableDatabase();
        Cursor Cr = qdb.rawQuery("SELECT * from Information", null);
        if (Cr.moveToFirst()) {
            do {
                data = Cr.getString(2);
                forms.add(data);

            } while (Cr.moveToNext());
        }
        Cr.close();
        qdb.close();
        return forms;
    }

    /**
     * Returns the meaning from the first row whose Word equals word, or null when nothing
     * matches.
     */
    public String getmeaning(String word) {
        // The word is bound to the ? placeholder rather than pasted into the SQL, so quotes in it
        // are matched literally.
        SQLiteDatabase qdb = getWritableDatabase();
        String selectquery = "SELECT * from Information   WHERE Word = ?;";
        Cursor Cr = qdb.rawQuery(selectquery, new String[] {word});

        String found = null;
        if (Cr.moveToFirst())
            found = Cr.getString(2);
        Cr.close();
        qdb.close();
        return found;
    }

    /**
     * The reverse lookup returns column 1 of the first row whose Meaning equals meaning, or null.
     */
    public String getword(String meaning) {
        SQLiteDatabase qdb = getWritableDatabase();
        String selectquery = "SELECT * from Information   WHERE Meaning = ?;";
        Cursor Cr = qdb.rawQuery(selectquery, new String[] {meaning});

        String found = null;
        if (Cr.moveToFirst())
            found = Cr.getString(1);
        Cr.close();
        qdb.close();
        return found;
    }

}

/*
 * Owns one SQLite file, record.db, holding the recordshop table of saved names; callers share a
 * single helper through getInstance and open the database from it.
 */
package garneren.com.GouMaiFuWu.View;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The local database of search history (table recordshop: id, name). */
public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

    private static RecordSQLiteOpenHelper instance;

    /**
     * Lazily builds the one shared helper and keeps the application context, so no screen passed
     * in stays referenced.
     */
    public static synchronized RecordSQLiteOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RecordSQLiteOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    private RecordSQLiteOpenHelper(Context context) {
        super(context, "record.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when record.db is first created; SQLite does not enforce the 200 in
        // varchar(200).
        db.execSQL("create table recordshop(id integer primary key autoincrement, name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

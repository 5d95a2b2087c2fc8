/*
 * migrate wraps the Android database in greenDAO's StandardDatabase and runs migrateTable for each
 * DAO class in the order given. A class that throws is logged and named to onFailed, and the loop
 * goes on with the next class; onComplete follows the loop whether or not any class failed.
 * migrateTable renames an existing table to "<table>_TEMP", lets the DAO's static createTable
 * build the new table, copies the shared columns back and drops the temporary table.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Moves each DAO's table to its current schema and keeps the rows: the old table is renamed,
 * the table is created anew and the columns both share are copied back.
 */
public class DatabaseUpgrader {
    public static final String TAG = "DatabaseUpgrader";

    /**
     * Optional: when null, migrate only logs failures.
     */
    public UpgradeCallback callback;

    public void setCallback(UpgradeCallback callback) {
        this.callback = callback;
    }

    @SafeVarargs
    public final void migrate(SQLiteDatabase sqLiteDatabase, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqLiteDatabase);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                migrateTable(db, daoClass);
            } catch (Exception e) {
                Logger2.error(TAG, e.getMessage());
                if (callback != null) {
                    callback.onFailed(daoClass.getSimpleName());
                }
            }
        }
        if (callback != null) {
            callback.onComplete();
        }
    }

    public final void migrateTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) throws ReflectiveOperationException {
        DaoConfig config = new DaoConfig(db, daoClass);
        String table = config.tablename;
        String temp = table + "_TEMP";
        boolean exists;
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table})) {
            exists = cursor.moveToFirst();
        }
        if (exists) {
            // Drops a temporary table left behind earlier, so the rename cannot fail on a name
            // that is already taken.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
        }
        // The target is null because createTable is static; false gives a plain CREATE TABLE,
        // which succeeds only because the old table was renamed away just before.
        daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
        if (!exists) {
            return;
        }
        List<String> oldColumns;
        // LIMIT 0 reads no rows, but the cursor still carries the old table's column names.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + temp + "\" LIMIT 0", null)) {
            oldColumns = Arrays.asList(cursor.getColumnNames());
        }
        StringBuilder columns = new StringBuilder();
        // Example: new columns ID, TEXT, LANG and old columns ID, TEXT give "ID","TEXT"; LANG is
        // left to its default, and columns only the old table had are lost.
        for (String column : config.allColumns) {
            if (oldColumns.contains(column)) {
                columns.append(columns.length() == 0 ? "" : ",").append('"').append(column).append('"');
            }
        }
        // With no shared column nothing is copied, and the old rows go away with the dropped
        // temporary table.
        if (columns.length() > 0) {
            db.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT " + columns + " FROM \"" + temp + "\"");
        }
        db.execSQL("DROP TABLE \"" + temp + "\"");
    }

    public interface UpgradeCallback {
        void onFailed(String beanName);

        void onComplete();
    }
}

/*
 * Process-wide holder of one database: getInstance lazily creates the singleton, init opens the
 * helper and master once, and getSession lazily makes a session from the master. init must run
 * before getSession, which dereferences the master; closeAll closes the helper and drops the
 * session and master, so a later init can reopen them.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager {
    public volatile static DatabaseManager instance = null;

    // The name of the database to use
    private static final String DB_NAME = "petal_translate.db";

    // Stands for accessing the database
    public DaoSession session;

    // Stands for a database
    public DaoMaster master;

    // Opens and closes the database
    public UpgradeOpenHelper helper;

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    public void closeAll() {
        closeHelper();
        clearSession();
    }

    public void init(Context context) {
        if (master != null) {
            return;
        }
        helper = new UpgradeOpenHelper(context, DB_NAME, null);
        master = new DaoMaster(helper.getWritableDatabase());
    }

    public final void clearSession() {
        if (session != null) {
            session.clear();
            session = null;
        }
        if (master != null) {
            master = null;
        }
    }

    public final void closeHelper() {
        SQLiteOpenHelper openHelper = helper;
        if (openHelper != null) {
            openHelper.close();
            helper = null;
        }
    }

    public DaoSession getSession() {
        if (session == null) {
            session = master.newSession();
        }
        return session;
    }
}

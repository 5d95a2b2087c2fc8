/*
 * Entry point to the history database. It registers the text and conversation DAO classes with the
 * greenDAO master, creates their tables, and opens DaoSessions on its database and DAO configs.
 * The nested helper opens the database at SCHEMA_VERSION and builds the tables on first creation.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.greendao.db.ConversationHistoryDao;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.greendao.db.TextHistoryDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the history database (schema version 1): knows both DAO classes and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The version handed to the open helper; raising it sends an existing database down the
     * helper's upgrade path.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables of all DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        TextHistoryDao.createTable(db, ifNotExists);
        ConversationHistoryDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(TextHistoryDao.class);
        registerDaoClass(ConversationHistoryDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session identity scope: an entity loaded twice in one session comes back as the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database at SCHEMA_VERSION and creates all tables when it is new.
     */
    public static abstract class DatabaseOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false, because on a new database the tables can't exist yet, so a plain create is
            // used.
            createAllTables(db, false);
        }
    }
}

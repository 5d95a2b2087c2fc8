/*
 * Opens the app's database and, when the schema version rises, migrates the conversation and text
 * history tables through DatabaseUpgrader. A nested listener logs each failed entity and the
 * overall completion.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.greendao.db.ConversationHistoryDao;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.greendao.db.TextHistoryDao;

import org.greenrobot.greendao.database.Database;

public class UpgradeOpenHelper extends DaoMaster.DatabaseOpenHelper {

    public UpgradeOpenHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // Migration runs only on a real upgrade; with an equal or lower version the tables stay as
        // super.onUpgrade left them.
        if (oldVersion < newVersion) {
            DatabaseUpgrader updateNotifyEntityUpgrader = new DatabaseUpgrader();
            updateNotifyEntityUpgrader.setCallback(new UpgradeListener());
            updateNotifyEntityUpgrader.migrate(
                    db,
                    ConversationHistoryDao.class,
                    TextHistoryDao.class
            );
        }
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Logger2.log("oldVersion: "+oldVersion);
        Logger2.log("newVersion: "+newVersion);
    }

    private static class UpgradeListener implements DatabaseUpgrader.UpgradeCallback {

        /**
         * Writes the name of the entity that failed to the debug log.
         */
        @Override
        public void onFailed(String beanName) {
            Logger2.debug("GreenDaoCompatibleUpdateHelper", "onFailedLog = " + beanName);

        }

        @Override
        public void onComplete() {
            Logger2.info("GreenDaoCompatibleUpdateHelper", "onFinalSuccess");
        }
    }
}

/*
 * One greenDAO session over the history database. It clones each DAO config from the master's map,
 * gives each clone its own identity scope of the requested type, and builds the text and
 * conversation DAOs on them. The DAOs are registered under TranslateHistory and
 * ConversationHistory.
 */
package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.greendao.db.ConversationHistoryDao;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.greendao.db.TextHistoryDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One unit of work on the history database, holding a DAO per entity and their identity scopes.
 */
public class DaoSession extends AbstractDaoSession {
    public final DaoConfig textHistoryDaoConfig;
    public final DaoConfig conversationHistoryDaoConfig;
    public final TextHistoryDao textHistoryDao;
    public final ConversationHistoryDao conversationHistoryDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned, so each session gets its own entity cache instead of sharing one with other
        // sessions.
        textHistoryDaoConfig = daoConfigMap.get(TextHistoryDao.class).clone();
        textHistoryDaoConfig.initIdentityScope(type);
        conversationHistoryDaoConfig = daoConfigMap.get(ConversationHistoryDao.class).clone();
        conversationHistoryDaoConfig.initIdentityScope(type);

        textHistoryDao = new TextHistoryDao(textHistoryDaoConfig, this);
        conversationHistoryDao = new ConversationHistoryDao(conversationHistoryDaoConfig, this);
        // Registering maps each entity class to its DAO, so the session's generic insert, load and
        // delete calls reach the right table.
        registerDao(TranslateHistory.class, textHistoryDao);
        registerDao(ConversationHistory.class, conversationHistoryDao);
    }

    /** Drops the cached entities. */
    public void clear() {
        // After this, queries read from the database again instead of returning cached objects.
        textHistoryDaoConfig.clearIdentityScope();
        conversationHistoryDaoConfig.clearIdentityScope();
    }

    public TextHistoryDao getTextHistoryDao() {
        return textHistoryDao;
    }

    public ConversationHistoryDao getConversationHistoryDao() {
        return conversationHistoryDao;
    }
}

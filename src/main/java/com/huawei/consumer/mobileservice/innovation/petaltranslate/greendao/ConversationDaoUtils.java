/*
 * Reads, writes and clears conversation history rows through the session of a DatabaseManager,
 * passing both text fields through StringCipherUtil.encrypt on insert and through decrypt when a
 * page is loaded. The constructor has to run first, because it fetches and initialises the manager
 * that every other method queries. Pages come back newest first as fresh copies. delete and
 * clearAll log any exception and return false instead of throwing.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.greendao;

import android.content.Context;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.greendao.db.ConversationHistoryDao;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConversationHistory;
import unnamed.DatabaseManager;
import unnamed.Logger2;
import unnamed.StringCipherUtil;

/**
 * @Description 会话界面dao工具类
 */
public class ConversationDaoUtils {
    public DatabaseManager manager;

    public ConversationDaoUtils(Context context) {
        // The manager is initialised with the context here, before any method asks it for a
        // session.
        manager = DatabaseManager.getInstance();
        manager.init(context);
    }

    /**
     * @Description  分页加载会话历史记录
     */
    public List<ConversationHistory> loadPage(int offset) {
        List<ConversationHistory>  historyses= new ArrayList<>();
        // Rows are ordered by id descending, so offset counts back from the newest row. An offset
        // of 20 returns the 21st to 30th newest, and near the end fewer than 10 rows, or none,
        // come back.
        List<ConversationHistory>  his= manager.getSession().queryBuilder(ConversationHistory.class)
                .orderDesc(ConversationHistoryDao.Properties.id)
                .offset(offset)
                .limit(10)
                .list();
        for(unnamed.ConversationHistory entity:his){
            // A new object is filled instead of the loaded entity being changed, so the decrypted
            // text lands only in the returned copy. The id is copied too, so the copy can still be
            // passed to delete.
            unnamed.ConversationHistory conversationHistory=new unnamed.ConversationHistory();
            conversationHistory.setTargetMark(entity.getTargetMark());
            conversationHistory.setTargetText(StringCipherUtil.decrypt(entity.getTargetText()));
            conversationHistory.setId(entity.getId());
            conversationHistory.setPosition(entity.getPosition());
            conversationHistory.setOriginMark(entity.getOriginMark());
            conversationHistory.setOriginText(StringCipherUtil.decrypt(entity.getOriginText()));
            conversationHistory.setTime(entity.getTime());
            historyses.add(conversationHistory);
        }
        return historyses;
    }

    public boolean clearAll() {
        try {
            manager.getSession().deleteAll(ConversationHistory.class);
            return true;
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            return false;
        }
    }

    public boolean delete(ConversationHistory conversationHistory) {
        try {
            // greenDAO deletes by key, so the entity needs a non-null id; the copies returned by
            // loadPage carry one.
            manager.getSession().delete(conversationHistory);
            return true;
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            return false;
        }
    }
    /**
     * @Description  插入历史记录
     *
     */
    public boolean insert(ConversationHistory history) {
        history.setOriginMark(history.getOriginMark());
        // The caller's object is changed in place. After this call its text fields hold
        // ciphertext, and once the insert runs greenDAO also writes the new row id into it.
        history.setOriginText(StringCipherUtil.encrypt(history.getOriginText()));
        history.setPosition(history.getPosition());
        history.setTargetMark(history.getTargetMark());
        history.setTargetText(StringCipherUtil.encrypt(history.getTargetText()));
        history.setTime(history.getTime());
        long nowId = manager.getSession().getConversationHistoryDao().insert(history);
        // Only -1 is treated as a failed insert; any other value is taken as the new row id.
        boolean result = nowId != -1;
        Logger2.info("insert history :" + result);
        return result;
    }
}

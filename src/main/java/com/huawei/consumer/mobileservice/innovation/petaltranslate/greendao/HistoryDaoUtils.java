/*
 * Stores and pages translation history entries through the DatabaseManager session. insert runs
 * input and output through StringCipherUtil.encrypt, and loadPage decrypts them into fresh copies.
 * delete and clearAll log any exception and return false. The manager is fetched and initialised
 * in the constructor, and release closes it through closeAll.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.greendao;

import android.content.Context;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.greendao.db.TextHistoryDao;

import java.util.ArrayList;
import java.util.List;

import unnamed.DatabaseManager;
import unnamed.Logger2;
import unnamed.StringCipherUtil;
import unnamed.TranslateHistory;

/**
 * @Description 文本输入的dao工具类
 */
public class HistoryDaoUtils {
    public DatabaseManager manager;

    public HistoryDaoUtils(Context context) {
        manager = DatabaseManager.getInstance();
        manager.init(context);
    }

    /**
     * 分页加载翻译历史记录
     */
    public List<TranslateHistory> loadPage(int page) {
        List<TranslateHistory> t = new ArrayList<>();
        // page is a page number, not a row offset. Page 0 gives the 10 newest rows, and page 2
        // skips 20 rows to give the 21st to 30th newest.
        List<TranslateHistory> historyses = manager.getSession().queryBuilder(TranslateHistory.class)
                .orderDesc(TextHistoryDao.Properties.id)
                .offset(page * 10)
                .limit(10)
                .list();
        for (TranslateHistory h : historyses) {
            // The id is copied along with the decrypted fields, so a returned entry can be passed
            // to delete.
            TranslateHistory m = new TranslateHistory();
            m.setInput(StringCipherUtil.decrypt(h.getInput()));
            m.setOutput(StringCipherUtil.decrypt(h.getOutput()));
            m.setId(h.getId());
            m.setSourceLanguage(h.getSourceLanguage());
            m.setTargetLanguage(h.getTargetLanguage());
            t.add(m);
        }
        return t;
    }

    public void release() {
        manager.closeAll();
    }

    public List<TranslateHistory> loadAll() {
        // Returns entities as they are stored, without the decryption step that loadPage applies.
        return manager.getSession().loadAll(TranslateHistory.class);
    }

    public boolean delete(TranslateHistory history) {
        try {
            // greenDAO finds the row by the entity's id, so the entry needs a non-null id.
            manager.getSession().delete(history);
            return true;
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            return false;
        }
    }

    public boolean clearAll() {
        try {
            manager.getSession().deleteAll(TranslateHistory.class);
            return true;
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            return false;
        }
    }

    /**
     * @Description  插入翻译历史记录
     */
    public boolean insert(TranslateHistory history) {
        // Encryption happens in place, so after insert the caller's object holds ciphertext and
        // the row id greenDAO assigned.
        history.setInput(StringCipherUtil.encrypt(history.getInput()));
        history.setOutput(StringCipherUtil.encrypt(history.getOutput()));
        long nowId = manager.getSession().getTextHistoryDao().insert(history);
        boolean result = nowId != -1;
        Logger2.info("insert history :" + result);
        return result;
    }
}

/*
 * Maps TranslateHistory entities to the TEXT_HISTORY table for greenDAO: it creates the table,
 * binds five fields into statements and rebuilds entities from cursor rows. Each Property ordinal
 * equals the column's position in createTable and its cursor offset, and the bind index is that
 * ordinal plus one. For instance, sourceLanguage has ordinal 3, is read at offset + 3 and is bound
 * at index 4. All four non-key columns are nullable TEXT, so each is bound only when non-null and
 * read back as null when the column is NULL.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;
import unnamed.TranslateHistory;

public class TextHistoryDao extends AbstractDao<TranslateHistory, Long> {

    /**
     * Must match the table name used in createTable.
     */
    public static final String TABLENAME = "TEXT_HISTORY";

    public static class Properties {
        /**
         * Key property. It is left null before insert so that AUTOINCREMENT supplies the value.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        // 待翻译的文本
        public final static Property input = new Property(1, String.class, "input", false, "INPUT");
        // 翻译后的文本信息
        public final static Property output = new Property(2, String.class, "output", false, "OUTPUT");
        // 源语言
        public final static Property sourceLanguage = new Property(3, String.class, "sourceLanguage", false, "SOURCE_LANGUAGE");
        // 目标语言
        public final static Property targetLanguage = new Property(4, String.class, "targetLanguage", false, "TARGET_LANGUAGE");
    }

    public TextHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * @Description 创建数据表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, creation fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEXT_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INPUT\" TEXT," + // 1: input
                "\"OUTPUT\" TEXT," + // 2: output
                "\"SOURCE_LANGUAGE\" TEXT," + // 3: sourceLanguage
                "\"TARGET_LANGUAGE\" TEXT);"); // 4: targetLanguage
    }

    @Override
    public Long getKey(TranslateHistory entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * 设置id
     */
    @Override
    public final Long updateKeyAfterInsert(TranslateHistory entity, long rowId) {
        // Stores the SQLite-assigned row id on the inserted entity, so later delete or update
        // calls can find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public void readEntity(Cursor cursor, TranslateHistory entity, int offset) {
        // Fields are read at offset + 0 through offset + 4, in table column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInput(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOutput(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSourceLanguage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTargetLanguage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TranslateHistory entity) {
        // Statements are reused, so clearing first makes each skipped null field bind as NULL
        // instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL for SQLite to fill in.
            stmt.bindLong(1, id);
        }

        String input = entity.getInput();
        if (input != null) {
            stmt.bindString(2, input);
        }

        String output = entity.getOutput();
        if (output != null) {
            stmt.bindString(3, output);
        }

        String sourceLanguage = entity.getSourceLanguage();
        if (sourceLanguage != null) {
            stmt.bindString(4, sourceLanguage);
        }

        String targetLanguage = entity.getTargetLanguage();
        if (targetLanguage != null) {
            stmt.bindString(5, targetLanguage);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TranslateHistory entity) {
        // Must stay identical to the SQLiteStatement overload above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String input = entity.getInput();
        if (input != null) {
            stmt.bindString(2, input);
        }

        String output = entity.getOutput();
        if (output != null) {
            stmt.bindString(3, output);
        }

        String sourceLanguage = entity.getSourceLanguage();
        if (sourceLanguage != null) {
            stmt.bindString(4, sourceLanguage);
        }

        String targetLanguage = entity.getTargetLanguage();
        if (targetLanguage != null) {
            stmt.bindString(5, targetLanguage);
        }
    }

    @Override
    public boolean hasKey(TranslateHistory entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public TranslateHistory readEntity(Cursor cursor, int offset) {
        // The five column values are passed to the constructor in table column order, each NULL
        // column becoming null.
        return
                new TranslateHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // 获取id值
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // input值
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // output值
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sourceLanguage值
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // targetLanguage值
        );
    }


    @Override
    public Long readKey(Cursor cursor, int offset) {
        // 获取主键id
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}

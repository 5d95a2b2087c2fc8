/*
 * Maps ConversationHistory entities to the CONVERSATION_HISTORY table for greenDAO: it creates the
 * table, binds entity fields into statements and rebuilds entities from cursor rows. Three
 * numberings must stay aligned: a Property's ordinal, its column position in createTable (which is
 * also its cursor offset), and its bind index, which is the ordinal plus one. For example,
 * originText has ordinal 2, is read at offset + 2 and is bound at index 3. Reordering one of these
 * without the others shifts values into the wrong columns.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.ConversationHistory;
import unnamed.DaoSession;

public class ConversationHistoryDao extends AbstractDao<ConversationHistory, Long> {

    /**
     * Must match the table name used in createTable.
     */
    public static final String TABLENAME = "CONVERSATION_HISTORY";

    /**
     * Properties of entity ConversationHistory.<br/>
     */
    public static class Properties {
        /**
         * This is the only key property. A null id on insert lets SQLite's AUTOINCREMENT choose
         * the value.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive int that matches the NOT NULL column, so position is always bound and is
         * read back without a null check.
         */
        public final static Property position = new Property(1, int.class, "position", false, "POSITION");
        public final static Property originText = new Property(2, String.class, "originText", false, "ORIGIN_TEXT");
        public final static Property targetText = new Property(3, String.class, "targetText", false, "TARGET_TEXT");
        public final static Property originMark = new Property(4, String.class, "originMark", false, "ORIGIN_MARK");
        public final static Property targetMark = new Property(5, String.class, "targetMark", false, "TARGET_MARK");
        public final static Property time = new Property(6, Long.class, "time", false, "TIME");
    }

    public ConversationHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, creating a table that already exists makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POSITION\" INTEGER NOT NULL ," + // 1: position
                "\"ORIGIN_TEXT\" TEXT," + // 2: origin_text
                "\"TARGET_TEXT\" TEXT," + // 3: target_text
                "\"ORIGIN_MARK\" TEXT," + // 4: origin_mark
                "\"TARGET_MARK\" TEXT," + // 5: target_mark
                "\"TIME\" INTEGER);"); // 6: time
    }

    /**
     * @Description 获取当前id
     */
    @Override
    public Long getKey(ConversationHistory entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @Description 更新参数
     */
    @Override
    public final Long updateKeyAfterInsert(ConversationHistory entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, which is how a newly
        // inserted object gets its id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public void readEntity(Cursor cursor, ConversationHistory entity, int offset) {
        // offset is the cursor index of the id column. The six fields after it sit at offset + 1
        // through offset + 6, in table column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPosition(cursor.getInt(offset + 1));
        entity.setOriginText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTargetText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOriginMark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTargetMark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ConversationHistory entity) {
        // Statements are reused, so clearing comes first. Each null field below is simply skipped,
        // and a cleared parameter binds as SQL NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        // With no id, parameter 1 stays NULL, so SQLite assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally because position is a primitive int and its column is NOT NULL.
        stmt.bindLong(2, entity.getPosition());

        String originText = entity.getOriginText();
        if (originText != null) {
            stmt.bindString(3, originText);
        }

        String targetText = entity.getTargetText();
        if (targetText != null) {
            stmt.bindString(4, targetText);
        }

        String originMark = entity.getOriginMark();
        if (originMark != null) {
            stmt.bindString(5, originMark);
        }

        String targetMark = entity.getTargetMark();
        if (targetMark != null) {
            stmt.bindString(6, targetMark);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(7, time);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ConversationHistory entity) {
        // Binds exactly as the SQLiteStatement overload above does; a change to one must be copied
        // to the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPosition());

        String originText = entity.getOriginText();
        if (originText != null) {
            stmt.bindString(3, originText);
        }

        String targetText = entity.getTargetText();
        if (targetText != null) {
            stmt.bindString(4, targetText);
        }

        String originMark = entity.getOriginMark();
        if (originMark != null) {
            stmt.bindString(5, originMark);
        }

        String targetMark = entity.getTargetMark();
        if (targetMark != null) {
            stmt.bindString(6, targetMark);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(7, time);
        }
    }

    @Override
    public boolean hasKey(ConversationHistory entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public ConversationHistory readEntity(Cursor cursor, int offset) {
        // Values are passed to the all-fields constructor in column order, with NULL columns
        // becoming null except for position.
        ConversationHistory entity = new ConversationHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // position
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // origin_text
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // target_text
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // origin_mark
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // target_mark
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // time
        );
        return entity;
    }


    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}

/*
 * Maps Step objects to rows of the STEP table for greenDAO. createTable and dropTable manage the
 * schema, bindValues writes a step's fields into a prepared statement by position, and readEntity
 * reads them back from a cursor at the same positions. RECIPE_ID holds the _id of a recipe row as
 * a plain INTEGER column. After an insert, updateKeyAfterInsert copies the generated row id into
 * the step.
 */
package com.example.vietnam_cookbook.datamanager.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STEP".
 */
public class StepDao extends AbstractDao<Step, Long> {

    public static final String TABLENAME = "STEP";

    /**
     * Properties of entity Step. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecipeId = new Property(1, Long.class, "recipeId", false, "RECIPE_ID");
        /**
         * Seq is a primitive with a NOT NULL column and is always bound; RecipeId and Content may
         * be null.
         */
        public final static Property Seq = new Property(2, int.class, "seq", false, "SEQ");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
    }

    public StepDao(DaoConfig config) {
        super(config);
    }

    public StepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"STEP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"RECIPE_ID\" INTEGER," +
                "\"SEQ\" INTEGER NOT NULL ," +
                "\"CONTENT\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Step entity) {
        // Clearing resets every parameter to NULL, so a null recipeId or content skipped below is
        // stored as NULL rather than a value left from an earlier bind.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long recipeId = entity.getRecipeId();
        if (recipeId != null) {
            stmt.bindLong(2, recipeId);
        }
        // Bound unconditionally because a primitive int cannot be null.
        stmt.bindLong(3, entity.getSeq());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Step entity) {
        // Wraps the raw Android statement and delegates, so the binding logic exists in one place
        // only.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Step readEntity(Cursor cursor, int offset) {
        Step entity = new Step();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Step entity, int offset) {
        // offset is the cursor index of "_id"; the other columns follow in Properties order, and
        // nullable columns are tested with isNull so they come back as null.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setRecipeId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSeq(cursor.getInt(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(Step entity, long rowId) {
        // Copies the generated row id into the step so that getKey and hasKey see it after the
        // insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Step entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Step entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps GroceryDone objects to the GROCERY_DONE table, which has the same four-column layout as
 * GROCERY. Values go into statement parameters 1 to 4 in column order and come back from cursor
 * columns offset to offset+3. The Property ordinals, the CREATE statement and both read and write
 * must keep that order. The insert path stores the generated row id back into the entity, and the
 * key methods let greenDAO track it in the session cache.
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
 * DAO for table "GROCERY_DONE".
 */
public class GroceryDoneDao extends AbstractDao<GroceryDone, Long> {

    public static final String TABLENAME = "GROCERY_DONE";

    /**
     * Properties of entity GroceryDone. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 3 are the column positions readEntity uses relative to its offset. The
         * fifth argument is the real column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecipeId = new Property(1, Long.class, "recipeId", false, "RECIPE_ID");
        public final static Property IngredientId = new Property(2, Long.class, "ingredientId", false, "INGREDIENT_ID");
        public final static Property Done = new Property(3, boolean.class, "done", false, "DONE");
    }

    public GroceryDoneDao(DaoConfig config) {
        super(config);
    }

    public GroceryDoneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The optional IF NOT EXISTS makes a repeat create a no-op, and without it an existing
        // table causes an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps ids strictly increasing and never reused. Only DONE is declared NOT
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GROCERY_DONE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"RECIPE_ID\" INTEGER," +
                "\"INGREDIENT_ID\" INTEGER," +
                "\"DONE\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROCERY_DONE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroceryDone entity) {
        // Removes values left from the last entity bound to this reused statement, so fields
        // skipped below become NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so SQLite chooses the key on insert. A set id is written as
        // is.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long recipeId = entity.getRecipeId();
        if (recipeId != null) {
            stmt.bindLong(2, recipeId);
        }
        Long ingredientId = entity.getIngredientId();
        if (ingredientId != null) {
            stmt.bindLong(3, ingredientId);
        }
        // The boolean is always written, as 1L or 0L, so the NOT NULL column always gets a value.
        stmt.bindLong(4, entity.getDone() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroceryDone entity) {
        // This overload passes a plain SQLiteStatement through the wrapper into the common binding
        // code above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL, so keyless rows are not mistaken for key 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public GroceryDone readEntity(Cursor cursor, int offset) {
        GroceryDone entity = new GroceryDone();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroceryDone entity, int offset) {
        // Each column is read relative to offset. For example, with offset 0 the recipe id comes
        // from column 1 and done from column 3.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setRecipeId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIngredientId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        // DONE is read as a short, and any non-zero value becomes true.
        entity.setDone(cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(GroceryDone entity, long rowId) {
        // The row id SQLite returns becomes the entity's id, and the same value is returned as its
        // key for caching.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroceryDone entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GroceryDone entity) {
        // Returns false for an entity not yet inserted. A null entity here would throw.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

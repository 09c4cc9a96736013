/*
 * Maps Recipe objects to the 13 columns of the RECIPE table for greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity's fields into a prepared statement by
 * position, and readEntity reads them back from a cursor at the same positions. The Date field
 * cookedAt is converted to an INTEGER of milliseconds on the way in and back to a Date on the way
 * out. After an insert, updateKeyAfterInsert copies the generated row id into the entity, which
 * makes getKey return it and hasKey return true.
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

import java.util.Date;

/**
 * DAO for table "RECIPE".
 */
public class RecipeDao extends AbstractDao<Recipe, Long> {

    public static final String TABLENAME = "RECIPE";

    /**
     * Properties of entity Recipe. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 12 match both the cursor positions in readEntity (offset plus ordinal) and
         * the bind indexes in bindValues (ordinal plus 1).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Brief = new Property(2, String.class, "brief", false, "BRIEF");
        public final static Property Category = new Property(3, int.class, "category", false, "CATEGORY");
        public final static Property Favorite = new Property(4, int.class, "favorite", false, "FAVORITE");
        public final static Property PrepDuration = new Property(5, int.class, "prepDuration", false, "PREP_DURATION");
        public final static Property CookDuration = new Property(6, int.class, "cookDuration", false, "COOK_DURATION");
        public final static Property Makes = new Property(7, int.class, "makes", false, "MAKES");
        public final static Property Image = new Property(8, String.class, "image", false, "IMAGE");
        public final static Property Cooked = new Property(9, int.class, "cooked", false, "COOKED");
        public final static Property IngredientQuantity = new Property(10, int.class, "ingredientQuantity", false, "INGREDIENT_QUANTITY");
        public final static Property StepQuantity = new Property(11, int.class, "stepQuantity", false, "STEP_QUANTITY");
        /**
         * The Java type is Date but the column holds an INTEGER of milliseconds, converted in
         * bindValues and readEntity.
         */
        public final static Property CookedAt = new Property(12, Date.class, "cookedAt", false, "COOKED_AT");
    }

    public RecipeDao(DaoConfig config) {
        super(config);
    }

    public RecipeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The primitive int fields get NOT NULL columns and are always bound, while NAME, BRIEF,
        // IMAGE and COOKED_AT accept NULL for fields that may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"RECIPE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT," +
                "\"BRIEF\" TEXT," +
                "\"CATEGORY\" INTEGER NOT NULL ," +
                "\"FAVORITE\" INTEGER NOT NULL ," +
                "\"PREP_DURATION\" INTEGER NOT NULL ," +
                "\"COOK_DURATION\" INTEGER NOT NULL ," +
                "\"MAKES\" INTEGER NOT NULL ," +
                "\"IMAGE\" TEXT," +
                "\"COOKED\" INTEGER NOT NULL ," +
                "\"INGREDIENT_QUANTITY\" INTEGER NOT NULL ," +
                "\"STEP_QUANTITY\" INTEGER NOT NULL ," +
                "\"COOKED_AT\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECIPE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Recipe entity) {
        // Clearing resets all 13 parameters to NULL, so a null field skipped below is stored as
        // NULL instead of a value left from an earlier bind on this statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String brief = entity.getBrief();
        if (brief != null) {
            stmt.bindString(3, brief);
        }
        // Each int is widened to long for binding and bound unconditionally, since a primitive
        // cannot be null.
        stmt.bindLong(4, entity.getCategory());
        stmt.bindLong(5, entity.getFavorite());
        stmt.bindLong(6, entity.getPrepDuration());
        stmt.bindLong(7, entity.getCookDuration());
        stmt.bindLong(8, entity.getMakes());
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(9, image);
        }
        stmt.bindLong(10, entity.getCooked());
        stmt.bindLong(11, entity.getIngredientQuantity());
        stmt.bindLong(12, entity.getStepQuantity());
        Date cookedAt = entity.getCookedAt();
        if (cookedAt != null) {
            // Stored as milliseconds since the epoch; when cookedAt is null this parameter stays
            // NULL from clearBindings.
            stmt.bindLong(13, cookedAt.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Recipe entity) {
        // Wraps the raw Android statement and delegates, so the binding logic exists in one place
        // only.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Recipe readEntity(Cursor cursor, int offset) {
        Recipe entity = new Recipe();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Recipe entity, int offset) {
        // offset is the cursor index of "_id", so a recipe can be read from a row whose columns
        // start after others; each further column is at offset plus its Properties ordinal.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrief(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory(cursor.getInt(offset + 3));
        entity.setFavorite(cursor.getInt(offset + 4));
        entity.setPrepDuration(cursor.getInt(offset + 5));
        entity.setCookDuration(cursor.getInt(offset + 6));
        entity.setMakes(cursor.getInt(offset + 7));
        entity.setImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCooked(cursor.getInt(offset + 9));
        entity.setIngredientQuantity(cursor.getInt(offset + 10));
        entity.setStepQuantity(cursor.getInt(offset + 11));
        // A NULL COOKED_AT becomes a null Date, so a missing cookedAt survives a save and load; a
        // stored 1000 becomes new Date(1000).
        entity.setCookedAt(cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)));
    }

    @Override
    protected final Long updateKeyAfterInsert(Recipe entity, long rowId) {
        // Writing the generated id back into the entity lets getKey and hasKey see it right after
        // the insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Recipe entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Recipe entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

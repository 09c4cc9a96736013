/*
 * Maps Ingredient objects to rows of the INGREDIENT table for greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an entity's fields into a prepared statement by column
 * position, and readEntity fills an entity back from a cursor at the same positions. The column
 * order in createTable, the ordinals in Properties, the bind indexes and the cursor offsets all
 * describe one layout, so they must change together. After an insert, updateKeyAfterInsert stores
 * the generated row id on the entity, after which hasKey returns true.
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
 * DAO for table "INGREDIENT".
 */
public class IngredientDao extends AbstractDao<Ingredient, Long> {

    public static final String TABLENAME = "INGREDIENT";

    /**
     * Properties of entity Ingredient. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * Id is the only key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecipeId = new Property(1, Long.class, "recipeId", false, "RECIPE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Quantity = new Property(3, float.class, "quantity", false, "QUANTITY");
        public final static Property Unit = new Property(4, String.class, "unit", false, "UNIT");
        public final static Property Checked = new Property(5, boolean.class, "checked", false, "CHECKED");
    }

    public IngredientDao(DaoConfig config) {
        super(config);
    }

    public IngredientDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "INGREDIENT"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"INGREDIENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"RECIPE_ID\" INTEGER," +
                "\"NAME\" TEXT," +
                "\"QUANTITY\" REAL NOT NULL ," +
                "\"UNIT\" TEXT," +
                "\"CHECKED\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INGREDIENT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Ingredient entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below because it is
        // null is stored as NULL rather than keeping a value bound for an earlier row on this
        // reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long recipeId = entity.getRecipeId();
        if (recipeId != null) {
            stmt.bindLong(2, recipeId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // The float is widened to double for binding and narrowed back by getFloat in readEntity,
        // so a value such as 0.1f comes back as 0.1f.
        stmt.bindDouble(4, entity.getQuantity());
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(5, unit);
        }
        // SQLite has no boolean type, so checked is stored as 1 or 0 in the NOT NULL CHECKED
        // column.
        stmt.bindLong(6, entity.getChecked() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Ingredient entity) {
        // Wraps the raw Android statement and delegates, so the binding logic exists in one place
        // only.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Ingredient readEntity(Cursor cursor, int offset) {
        Ingredient entity = new Ingredient();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Ingredient entity, int offset) {
        // offset is the cursor index of the "_id" column, and each further column sits at offset
        // plus its Properties ordinal; nullable columns are tested with isNull so they come back
        // as null rather than 0.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setRecipeId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuantity(cursor.getFloat(offset + 3));
        entity.setUnit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any non-zero stored value reads as true, matching the 1 or 0 written in bindValues.
        entity.setChecked(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Ingredient entity, long rowId) {
        // rowId is the id SQLite generated for the new row; with AUTOINCREMENT an id is not handed
        // out again after its row is deleted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Ingredient entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Ingredient entity) {
        // A null id means the ingredient has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

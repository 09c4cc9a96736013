/*
 * Builds one DAO per entity from the master's shared DaoConfig map, giving each DAO its own config
 * copy with an identity scope of the requested type. The getters hand out these fixed DAO
 * instances. clear empties all five caches together. The order inside the constructor matters: a
 * config must be cloned and its scope set before its DAO is built, and the DAOs are then
 * registered by entity class.
 */
package com.example.vietnam_cookbook.datamanager.database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity and registers each, so that queryBuilder(Entity.class) and
 * QueryBuilder.join(Entity.class, ...) find it.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies, so clearing them empties only this session's caches, not those
     * of other sessions from the same master.
     */
    private final DaoConfig recipeDaoConfig;
    private final DaoConfig ingredientDaoConfig;
    private final DaoConfig stepDaoConfig;
    private final DaoConfig groceryDaoConfig;
    private final DaoConfig groceryDoneDaoConfig;

    private final RecipeDao recipeDao;
    private final IngredientDao ingredientDao;
    private final StepDao stepDao;
    private final GroceryDao groceryDao;
    private final GroceryDoneDao groceryDoneDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives this session its own config and cache, so sessions made from one master
        // do not share cached entities. initIdentityScope then creates the cache of the given
        // type.
        recipeDaoConfig = daoConfigMap.get(RecipeDao.class).clone();
        recipeDaoConfig.initIdentityScope(type);

        ingredientDaoConfig = daoConfigMap.get(IngredientDao.class).clone();
        ingredientDaoConfig.initIdentityScope(type);

        stepDaoConfig = daoConfigMap.get(StepDao.class).clone();
        stepDaoConfig.initIdentityScope(type);

        groceryDaoConfig = daoConfigMap.get(GroceryDao.class).clone();
        groceryDaoConfig.initIdentityScope(type);

        groceryDoneDaoConfig = daoConfigMap.get(GroceryDoneDao.class).clone();
        groceryDoneDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because a DAO takes its
        // config's identity scope when it is constructed.
        recipeDao = new RecipeDao(recipeDaoConfig, this);
        ingredientDao = new IngredientDao(ingredientDaoConfig, this);
        stepDao = new StepDao(stepDaoConfig, this);
        groceryDao = new GroceryDao(groceryDaoConfig, this);
        groceryDoneDao = new GroceryDoneDao(groceryDoneDaoConfig, this);

        // Registration maps each entity class to its DAO, so session-level insert, update, delete
        // and load calls given an entity can find the right DAO.
        registerDao(Recipe.class, recipeDao);
        registerDao(Ingredient.class, ingredientDao);
        registerDao(Step.class, stepDao);
        registerDao(Grocery.class, groceryDao);
        registerDao(GroceryDone.class, groceryDoneDao);
    }

    /** Empties every identity scope, so later loads reread the database. */
    public void clear() {
        // Objects already handed out keep their old field values. Only loads after this call
        // create new instances from the database rows.
        recipeDaoConfig.clearIdentityScope();
        ingredientDaoConfig.clearIdentityScope();
        stepDaoConfig.clearIdentityScope();
        groceryDaoConfig.clearIdentityScope();
        groceryDoneDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance for the whole life of the session.
     */
    public RecipeDao getRecipeDao() {
        return recipeDao;
    }

    public IngredientDao getIngredientDao() {
        return ingredientDao;
    }

    public StepDao getStepDao() {
        return stepDao;
    }

    public GroceryDao getGroceryDao() {
        return groceryDao;
    }

    public GroceryDoneDao getGroceryDoneDao() {
        return groceryDoneDao;
    }
}

package com.example.vietnam_cookbook.datamanager;

import android.content.Context;

import com.example.vietnam_cookbook.datamanager.database.DaoSession;
import com.example.vietnam_cookbook.datamanager.database.Step;
import com.example.vietnam_cookbook.datamanager.database.StepDao;
import com.example.vietnam_cookbook.utils.AppUtils;

import java.util.List;

/**
 * This class will provide some functions to manipulate with Step entity
 */

public class StepDataManager {
    DaoSession daoSession;
    StepDao stepDao;

    public StepDataManager(Context context) {
        daoSession = AppUtils.getDaoSession(context);
        stepDao = daoSession.getStepDao();
    }

    //Function to create new Step, returns its id
    public Long createStep(Long recipeId, int seq, String content) {
        return stepDao.insert(new Step(null, recipeId, seq, content));
    }

    //Get the steps of a recipe in seq order
    public List<Step> getSteps(Long recipeId) {
        return stepDao.queryBuilder()
                .where(StepDao.Properties.RecipeId.eq(recipeId))
                .orderAsc(StepDao.Properties.Seq)
                .build().list();
    }
}

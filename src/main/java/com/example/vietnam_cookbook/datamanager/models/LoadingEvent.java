/*
 * Carries a single flag saying whether data is loading, readable through the public field or
 * getLoading.
 */
package com.example.vietnam_cookbook.datamanager.models;

public class LoadingEvent {
    public boolean mLoadingData;

    public LoadingEvent(boolean loadingData) {
        this.mLoadingData = loadingData;
    }

    public boolean getLoading() {
        return mLoadingData;
    }
}

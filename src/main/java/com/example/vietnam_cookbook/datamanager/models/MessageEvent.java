/*
 * Carries an int message and an added flag. loadingData is never set by the constructor, so it
 * reads false unless the public field is assigned.
 */
package com.example.vietnam_cookbook.datamanager.models;

public class MessageEvent {

    public int mMessage;
    public boolean mAdded;
    public boolean loadingData;

    public MessageEvent(int message, boolean added) {
        this.mMessage = message;
        this.mAdded = added;
}

    public int getMessage() {
        return mMessage;
    }

    public boolean getAdded() { return mAdded; }

    public boolean getLoadingData() { return loadingData; }
}

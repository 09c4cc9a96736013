/*
 * Holds one recipe step and lets Android pass it between components as a Parcelable. writeToParcel
 * and the Parcel constructor handle the four fields in the same order, so both must change
 * together. StepDao stores the same fields in the STEP table.
 */
package com.example.vietnam_cookbook.datamanager.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of a recipe; seq orders the steps.
 */
public class Step implements Parcelable {
    private Long id;
    private Long recipeId;
    /**
     * A primitive, so it is written with writeInt and always stored; a step created with the empty
     * constructor has seq 0.
     */
    private int seq;
    private String content;

    public Step() {
    }

    public Step(Long id, Long recipeId, int seq, String content) {
        this.id = id;
        this.recipeId = recipeId;
        this.seq = seq;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(Long recipeId) {
        this.recipeId = recipeId;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue carries a type tag, so a null id or recipeId is written and read back as
        // null.
        parcel.writeValue(id);
        parcel.writeValue(recipeId);
        parcel.writeInt(seq);
        parcel.writeString(content);
    }

    protected Step(Parcel parcel) {
        id = (Long) parcel.readValue(Long.class.getClassLoader());
        recipeId = (Long) parcel.readValue(Long.class.getClassLoader());
        seq = parcel.readInt();
        content = parcel.readString();
    }

    public static final Creator<Step> CREATOR = new Creator<Step>() {
        @Override public Step createFromParcel(Parcel parcel) {
            return new Step(parcel);
        }

        @Override public Step[] newArray(int size) {
            return new Step[size];
        }
    };
}

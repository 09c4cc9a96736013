/*
 * Holds one onboarding slide: the constructor sets an image resource id and two strings once, and
 * the getters only read them back.
 */
package com.example.vietnam_cookbook.datamanager.models;

/**
 * One onboarding slide: an image, a title and a description.
 */
public class OnBoardItem {
    private int imageRes;
    private String text;
    private String content;

    public OnBoardItem(int imageRes, String text, String content) {
        this.imageRes = imageRes;
        this.text = text;
        this.content = content;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getText() {
        return text;
    }

    public String getContent() {
        return content;
    }
}

package com.example.vietnam_cookbook.datamanager.jsonmodels;

/**
 * Plain holder for one step as read from JSON. The sequence number is kept as a String.
 */
public class JsonStep {

    private String seq;
    private String content;

    public String getSeq() {
        return seq;
    }

    public String getContent() {
        return content;
    }
}

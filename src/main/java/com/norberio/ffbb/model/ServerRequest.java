/*
 * Holds one cached server response: the url it answers, the response text, the time it was stored
 * and how long it is kept. Each field has its own getter and setter, with no checks. Fields not
 * set stay 0 or null.
 */
package com.norberio.ffbb.model;

/**
 * A cached server response, as Database.getRequest reads it back. timestamp and cacheTime are in
 * seconds.
 */
public class ServerRequest {

    private int id;
    private String url;
    private long timestamp;
    private int cacheTime;
    private String response;

    public ServerRequest() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}

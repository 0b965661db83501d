package com.norberio.ffbb.model;

import java.util.List;

/**
 * One page of the video playlist. nextPageToken asks for the following page ("" on the last one),
 * and pageInfo.totalResults counts the videos over all pages.
 */
public class PlaylistItemList extends Model {

    private List<PlaylistItem> items;
    private String nextPageToken = "";
    private PageInfo pageInfo;

    public PlaylistItemList() {
    }

    public List<PlaylistItem> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class PageInfo {
        private int totalResults;

        public int getTotalResults() {
            return totalResults;
        }
    }
}

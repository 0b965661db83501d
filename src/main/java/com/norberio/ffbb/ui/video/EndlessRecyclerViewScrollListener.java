package com.norberio.ffbb.ui.video;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A RecyclerView ScrollListener that handles loading more data when a user scrolls to the end of a list.
 *
 * EXAMPLE:
 *   final LinearLayoutManager layoutManagerFollowing= new LinearLayoutManager(this);
 *   mRecyclerView.setLayoutManager(layoutManagerFollowing);
 *   mRecyclerView.setAdapter(mFollowingTeamAdapter);
 *   mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManagerFollowing) {
 *      @Override
 *      public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
 *      // Triggered only when new data needs to be appended to the list
 *      // Add whatever code is needed to append new items to the bottom of the list
 *      }
 *   });
 */

public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

	/**
	 * Its type decides how the threshold is scaled and how the last visible position is found. Any
	 * other manager type leaves that position at 0.
	 */
	RecyclerView.LayoutManager mLayoutManager;

    // The minimum amount of items to have below your current scroll position before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        // The threshold counts items, so it is scaled by columns. With 3 spans, 5 becomes 15
        // items, about five rows.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

	public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public EndlessRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * in case of StaggeredGridLayoutManager we have to find the right way to get the
     * lastvisiblePosition
     * since StaggeredGridLayout distribute the data in a multicolumn approach
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        // Returns the largest of the per-span positions, e.g. {12, 14, 13} gives 14. An empty
        // array gives 0.
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            }
            else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // State is updated only on downward scrolls, so a shrunk or emptied list is noticed on the
        // next scroll down.
        if (dy <= 0) return;// return for a scroll up
        int lastVisibleItemPosition = 0;
        int totalItemCount = mLayoutManager.getItemCount();

        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);// get maximum element within the list
        } else if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            // When the list shrinks, paging restarts. loading is forced true only when the list is
            // empty, so the next growth marks a finished load.
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && (lastVisibleItemPosition + visibleThreshold) >= totalItemCount) {
            // The page is incremented before the callback, so the first call receives
            // startingPageIndex + 1.
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    // Reset callbacks
    public void resetState() {
        // Call this when the list is replaced. Setting previousTotalItemCount to 0 lets the next
        // non-empty count end the wait.
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

}

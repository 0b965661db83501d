package fr.sydabex.uimanager;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Switches a screen between its content and a DataStateView. The content is shown only for DATA.
 * When the content is a SwipeRefreshLayout, a LOADING set during a pull keeps the content on
 * screen, and any other state stops the refresh spinner.
 */
public class UIStateManager {

    public enum State {
        LOADING, DATA, EMPTY, ERROR
    }

    @Nullable private final View content;
    private final DataStateView stateView;
    @Nullable private State state;

    /**
     * @param content the view shown with data, or null when only the state view changes
     */
    public UIStateManager(@Nullable View content, DataStateView stateView) {
        this.content = content;
        this.stateView = stateView;
    }

    /**
     * The last state set, or null before the first one.
     */
    @Nullable
    public State getState() {
        return state;
    }

    /**
     * May be called from any thread: the views are updated on the main thread.
     */
    public void setState(State state) {
        this.state = state;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            apply(state);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> apply(state));
        }
    }

    public DataStateView getStateView() {
        return stateView;
    }

    /**
     * Sets the action of a pull when the content is a SwipeRefreshLayout; does nothing otherwise.
     */
    public void setOnRefreshListener(Runnable listener) {
        if (content instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) content).setOnRefreshListener(listener::run);
        }
    }

    private void apply(State state) {
        if (content instanceof SwipeRefreshLayout) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) content;
            if (state == State.LOADING && refreshLayout.isRefreshing()) {
                // A pull is running: its own spinner shows the load over the current content.
                return;
            }
            refreshLayout.setRefreshing(false);
        }
        if (content != null) {
            content.setVisibility(state == State.DATA ? View.VISIBLE : View.GONE);
        }
        stateView.showState(state);
    }
}

package fr.sydabex.uimanager;

/**
 * Called when the user asks to load again after an error.
 */
public interface RetryCallback {
    void retry();
}

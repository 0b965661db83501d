/*
 * Builds a fixed column of four children once in init: progress bar, image, message and retry
 * button. showState then switches their visibility and content from the current state and five
 * resource ids. UIStateManager drives showState. Each setter stores an id and calls refresh, which
 * applies the last shown state again, so a new id shows at once. The button passes clicks to the
 * RetryCallback set last.
 */
package fr.sydabex.uimanager;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * Shows the state of a load in place of the content: a progress bar while loading, an image and a
 * message when there is nothing to show, an image, a message and a retry button on error. It hides
 * itself for DATA. Its children are built in code; a resource left at 0 is not shown.
 */
public class DataStateView extends LinearLayout {

    /**
     * Created once in init and never replaced; showState changes only their visibility and
     * content.
     */
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView textView;
    private Button button;

    /**
     * Every id starts at 0, which showResource treats as "hide this child". Until a setter is
     * called, EMPTY and ERROR show no image, text or button.
     */
    @DrawableRes private int emptyImage;
    @DrawableRes private int errorImage;
    @StringRes private int emptyMessage;
    @StringRes private int errorMessage;
    @StringRes private int errorButtonText;

    private RetryCallback retryCallback;
    /**
     * The last state given to showState, or null before the first call; refresh applies it again
     * when a resource id changes.
     */
    private UIStateManager.State state;

    public DataStateView(Context context) {
        super(context);
        init();
    }

    public DataStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DataStateView(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21 (Lollipop), hence the
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DataStateView(Context context, AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // This is 16 dp in pixels, rounded; at density 2.0 it is 32 px. It pads the whole view and
        // is the space above and below the message.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        progressBar = new ProgressBar(getContext());
        imageView = new ImageView(getContext());
        textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, padding, 0, padding);
        button = new Button(getContext());
        // The callback is read at click time, so a later setRetryCallback takes effect without a
        // new listener. With no callback set, a click does nothing.
        button.setOnClickListener(v -> {
            if (retryCallback != null) {
                retryCallback.retry();
            }
        });
        // Every child starts hidden and wraps its content; the order of this array is the
        // top-to-bottom order on screen.
        for (View child : new View[]{progressBar, imageView, textView, button}) {
            child.setVisibility(GONE);
            addView(child, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Shows the given state; UIStateManager calls this. DATA hides the whole view.
     */
    public void showState(UIStateManager.State state) {
        this.state = state;
        // DATA returns before touching the children, so they keep what the previous state set. The
        // next non-DATA state resets them.
        if (state == UIStateManager.State.DATA) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        boolean loading = state == UIStateManager.State.LOADING;
        boolean error = state == UIStateManager.State.ERROR;
        // For LOADING, image and text get 0 and are hidden. ERROR picks errorImage and
        // errorMessage, and EMPTY picks the empty ones. Only ERROR passes a non-zero id to the
        // button, so LOADING and EMPTY hide it.
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        showResource(imageView, loading ? 0 : error ? errorImage : emptyImage);
        showResource(textView, loading ? 0 : error ? errorMessage : emptyMessage);
        showResource(button, error ? errorButtonText : 0);
    }

    /**
     * A zero id returns before setting content, so the old image or text stays in the view, only
     * hidden.
     */
    private static void showResource(View view, int res) {
        if (res == 0) {
            view.setVisibility(GONE);
            return;
        }
        // Any view that is not an ImageView is cast to TextView; Button extends TextView, so it
        // takes the text branch.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(res);
        } else {
            ((TextView) view).setText(res);
        }
        view.setVisibility(VISIBLE);
    }

    // A resource changed while a state is shown is applied at once.
    private void refresh() {
        // Before the first showState there is nothing to show again, so a setter only stores its
        // id.
        if (state != null) {
            showState(state);
        }
    }

    public void setRetryCallback(RetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    @DrawableRes
    public int getEmptyImage() {
        return emptyImage;
    }

    public void setEmptyImage(@DrawableRes int emptyImage) {
        this.emptyImage = emptyImage;
        refresh();
    }

    @DrawableRes
    public int getErrorImage() {
        return errorImage;
    }

    public void setErrorImage(@DrawableRes int errorImage) {
        this.errorImage = errorImage;
        refresh();
    }

    @StringRes
    public int getEmptyMessage() {
        return emptyMessage;
    }

    public void setEmptyMessage(@StringRes int emptyMessage) {
        this.emptyMessage = emptyMessage;
        refresh();
    }

    @StringRes
    public int getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(@StringRes int errorMessage) {
        this.errorMessage = errorMessage;
        refresh();
    }

    @StringRes
    public int getErrorButtonText() {
        return errorButtonText;
    }

    public void setErrorButtonText(@StringRes int errorButtonText) {
        this.errorButtonText = errorButtonText;
        refresh();
    }
}

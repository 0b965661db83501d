package fr.sydabex.utils;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import fr.sydabex.BaseApp;

/**
 * Reads resources from the application context, for code that has no Context at hand. The values
 * follow the application's configuration, not an activity's theme.
 */
public class ResUtils {

    public static String getString(@StringRes int res) {
        return BaseApp.get().getString(res);
    }

    public static int getColor(@ColorRes int res) {
        return ContextCompat.getColor(BaseApp.get(), res);
    }

    public static int getDimensionPxSize(@DimenRes int res) {
        return BaseApp.get().getResources().getDimensionPixelSize(res);
    }
}

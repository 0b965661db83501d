package fr.sydabex.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.core.content.ContextCompat;

public class AttrUtil {

    /**
     * Resolves a colour attribute in the context's theme. An attribute that points to a colour
     * resource is read through that resource; an unknown attribute gives 0 (transparent).
     */
    public static int getColor(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }
}

/*
 * Extends the library's state view and presets this app's image for the empty state and its image,
 * message and retry button label for the error state. Each of the four constructors, one for each
 * standard View constructor signature, sets the same four values after the parent constructor has
 * run.
 */
package com.norberio.ffbb.ui

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

import com.norberio.ffbb.R

/**
 * The empty message is not preset here; BaseListActivity sets it for each screen from its
 * ListConfig.
 */
class DataStateView : fr.sydabex.uimanager.DataStateView {

    constructor(context: Context) : super(context) {
        emptyImage = R.drawable.ffbb_circle_gray_big
        errorImage = R.drawable.ffbb_circle_gray_big
        errorMessage = R.string.error_service_down
        errorButtonText = R.string.retry
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        emptyImage = R.drawable.ffbb_circle_gray_big
        errorImage = R.drawable.ffbb_circle_gray_big
        errorMessage = R.string.error_service_down
        errorButtonText = R.string.retry
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        emptyImage = R.drawable.ffbb_circle_gray_big
        errorImage = R.drawable.ffbb_circle_gray_big
        errorMessage = R.string.error_service_down
        errorButtonText = R.string.retry
    }

    /**
     * Only usable from Lollipop on, the first level where the four-argument View constructor
     * exists.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int, @StyleRes defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        emptyImage = R.drawable.ffbb_circle_gray_big
        errorImage = R.drawable.ffbb_circle_gray_big
        errorMessage = R.string.error_service_down
        errorButtonText = R.string.retry
    }
}

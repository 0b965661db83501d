/*
 * Gives each screen a shared base that can switch to one of five colour themes chosen by an
 * FFBBTheme value, and locks the screen to portrait when it is created.
 */
package com.norberio.ffbb.ui

import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.norberio.ffbb.FFBBTheme
import com.norberio.ffbb.R

open class BaseActivity : AppCompatActivity() {

    /**
     * setTheme only affects views inflated after it, so subclasses must call this before
     * super.onCreate and setContentView, as BaseListActivity does.
     */
    protected fun applyTheme(theme: FFBBTheme) {
        when(theme) {
            FFBBTheme.COLOR_DEFAULT -> setTheme(R.style.FFBB_Default_Theme)
            FFBBTheme.COLOR_DISTRICT -> setTheme(R.style.FFBB_Blue_Theme)
            FFBBTheme.COLOR_LEAGUE -> setTheme(R.style.FFBB_Red_Theme)
            FFBBTheme.COLOR_NATIONAL_F -> setTheme(R.style.FFBB_Pink_Theme)
            FFBBTheme.COLOR_CDF -> setTheme(R.style.FFBB_Gold_Theme)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

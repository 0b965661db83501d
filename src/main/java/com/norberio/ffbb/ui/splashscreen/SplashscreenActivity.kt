/*
 * Shows a launch splash screen that may display one advertisement before moving on to
 * MainActivity. Ads arrive through the observed LiveData into onChanged, which fills pubs and
 * pubLoaded; a 2 s UI-thread timer then either shows an ad or opens the main app. When an ad is
 * shown, one background thread ends it after 7 s and another gives the image 3 s to load, and both
 * hand off through showMainApp on the UI thread. The skip button, an image click or a load failure
 * interrupt these threads. The pubClicked, paused and timeUp flags, shared between callbacks,
 * decide whether showMainApp, onResume or onRestart performs the hand-off.
 */
package com.norberio.ffbb.ui.splashscreen

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.norberio.ffbb.MainActivity
import com.norberio.ffbb.R
import com.norberio.ffbb.favorites.Database
import com.norberio.ffbb.model.pub.Pub
import com.norberio.ffbb.network.Repository
import com.norberio.ffbb.ui.BaseActivity
import com.norberio.ffbb.ui.GlideApp
import fr.sydabex.ktx.browse
import fr.sydabex.ktx.deviceHeight
import fr.sydabex.ktx.deviceWidth
import fr.sydabex.ktx.runDelayedOnUiThread
import fr.sydabex.ktx.show
import fr.sydabex.network.Resource

class SplashscreenActivity : BaseActivity(), Observer<Resource<List<Pub>>>
{
    /**
     * Ads from the latest answer; stays empty until onChanged sees SUCCESS or EMPTY.
     */
    private var pubs = emptyList<Pub>()
    /**
     * Preference key for the nid of the most recently picked ad, so each launch rotates to the
     * next ad.
     */
    private val LAST_AD_ID = "lastAdId"
    /**
     * Set by onChanged once a definite answer, with or without ads, has arrived; read by the 2 s
     * timer.
     */
    private var pubLoaded = false
    /**
     * Once the ad is clicked, showMainApp does nothing, so the browser stays on top; onRestart
     * takes over when the user comes back.
     */
    private var pubClicked = false
    /**
     * True between onPause and onResume, so the timer does not navigate while the activity is
     * hidden.
     */
    private var paused = false
    /**
     * Records that the timer fired while paused, so onResume performs the delayed hand-off.
     */
    private var timeUp = false

    override fun onChanged(t: Resource<List<Pub>>) {
        // Only SUCCESS and EMPTY are handled; any other status leaves pubLoaded false, so the
        // timer opens the main app without an ad.
        when(t.status)
        {
            Resource.Status.SUCCESS ->
            {
                pubLoaded = true
                // Assumes a SUCCESS resource carries non-null data; a null here throws.
                pubs = t.data!!
            }

            Resource.Status.EMPTY ->
            {
                pubLoaded = true
                pubs = emptyList()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splashscreen)
        // Ads that arrive after the 2 s have passed are never shown. While paused, nothing is
        // opened: onResume opens the main app instead.
        runDelayedOnUiThread(2000L) {
            if (!paused)
            {
                // pubs must be non-empty before displayAds, because getNextPub indexes pubs[0].
                if (pubLoaded && pubs.isNotEmpty())
                {
                    displayAds()
                }
                else
                {
                    showMainApp()
                }
            }
            else timeUp = true
        }
        // Ad
        Repository().getAds().observe(this, this)
        // Clean
        Database.getInstance().cleanRequests()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
        if (timeUp) showMainApp()
    }

    /**
     * Picks the next ad, loads its image and wires the two timer threads and the click handlers
     * that decide when to leave for the main app.
     */
    private fun displayAds() {
        val nextPub = getNextPub()
        val url = nextPub.lien
        val image = findViewById<ImageView>(R.id.image_ad)
        if (image != null)
        {
            // Launch both the timer and the loading thread
            val adThread = object : Thread()
            {
                override fun run() {
                    try
                    {
                        var time = 0
                        // Counts 7000 ms in 100 ms sleeps; an interrupt ends the wait at the
                        // current sleep.
                        while (time < 7000)
                        {
                            sleep(100)
                            time += 100
                        }
                    } catch (e: InterruptedException)
                    {
                        // Interrupted: leave without showing the main app
                        return
                    } catch (e: Throwable)
                    {
                        // Any other error still hands off to the main app before being rethrown.
                        exitThread()
                        throw e
                    }
                    // The full 7 s display has elapsed, so leave for the main app.
                    exitThread()
                }
            }
            adThread.start()
            val loadThread = object : Thread()
            {
                override fun run() {
                    try
                    {
                        var time = 0
                        // Grace period of 3 s for Glide to put a drawable into the image.
                        while (time < 3000)
                        {
                            sleep(100)
                            time += 100
                        }
                    } catch (e: InterruptedException)
                    {
                        // Interrupted after the image loaded (skip or click): stop here. The
                        // finally block still runs, but it sees a drawable and does nothing.
                        if (image!!.drawable != null) return
                    }
                    finally
                    {
                        // Reached after the full 3 s, or after an interrupt with no image such as
                        // from onLoadFailed: cancel the 7 s thread and go to the main app at once.
                        if (image!!.drawable == null)
                        {
                            adThread.interrupt()
                            exitThread()
                        }

                    }
                }
            }
            loadThread.start()
            // Display button skip
            val button = findViewById<ImageButton>(R.id.button)
            button.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Stops both threads so neither calls exitThread after this handler has
                    // already started MainActivity.
                    adThread.interrupt()
                    loadThread.interrupt()
                    finish()
                    val intent = Intent(this@SplashscreenActivity, MainActivity::class.java)
                    startActivity(intent)
                }
            })
            image.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Set before interrupting, so that no later showMainApp call opens the main
                    // app over the browser.
                    pubClicked = true;
                    adThread.interrupt()
                    loadThread.interrupt()
                    this@SplashscreenActivity.browse(url)
                }
            })
            // Fill the image
            GlideApp.with(this)
                    .load(getBestPubImageSize(nextPub))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                        ): Boolean {
                            // Wakes loadThread while no drawable is set, so its finally block
                            // cancels the ad and opens the main app. Returning true keeps Glide
                            // from handling the failure on the target.
                            loadThread.interrupt()
                            return true
                        }

                        override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                        ): Boolean {
                            // The skip button appears only once an image is ready; returning false
                            // lets Glide place the drawable into image.
                            button.show()
                            return false
                        }

                    })
                    .into(image)
        }
    }

    /**
     * Rotates through pubs using the stored nid and returns the entry after the last one shown,
     * wrapping to the first. For example, with nids A, B, C and last B it gives C. With last C,
     * the loop stops before the final entry and finds nothing, so index goes from -1 to 0 and A is
     * chosen. The choice is saved before returning.
     */
    private fun getNextPub(): Pub {
        if (pubs.size > 1)
        {
            val lastAdId = getLastDisplayedAdId()
            var index = -1
            var i = 0
            while (i < pubs.size - 1)
            {
                if (pubs[i].nid == lastAdId)
                {
                    index = i
                    break
                }
                i++
            }
            index++
            if (index >= pubs.size) index = 0
            val pub = pubs[index]
            savePubId(pub.nid)
            return pub
        }
        // With a single ad, that ad is always shown; pubs must not be empty.
        val pub = pubs[0]
        savePubId(pub.nid)
        return pub
    }

    private fun savePubId(id: String) {
        val pref = PreferenceManager.getDefaultSharedPreferences(this);
        val editor = pref.edit()
        editor.putString(LAST_AD_ID, id)
        // commit writes synchronously, so the id is stored before the ad is displayed.
        editor.commit()
    }

    private fun getLastDisplayedAdId(): String? {
        val pref = PreferenceManager.getDefaultSharedPreferences(this);
        return pref.getString(LAST_AD_ID, "")
    }

    /**
     * Chooses the image variant by the shorter of deviceWidth and deviceHeight. For example, 1080
     * and 2340 give 1080, which is above 720, so the 1080x1920 image is used; a shorter side of
     * 720 gives the 720x1080 one.
     */
    private fun getBestPubImageSize(pub: Pub): String {
        val size = minOf(deviceWidth(), deviceHeight())

        return when {
            size <= 480 -> {
                Log.d("SplashScreen", "getBestPubImageSize: 480x800")
                pub.image480x800
            }
            size <= 720 -> {
                Log.d("SplashScreen", "getBestPubImageSize: 720x1080")
                pub.image720x1080
            }
            else -> {
                Log.d("SplashScreen", "getBestPubImageSize: 1080x1920")
                pub.image1080x1920
            }
        }
    }

    /**
     * Lets the background threads hand off to the main app; showMainApp starts an activity, so it
     * is posted to the UI thread.
     */
    internal fun exitThread() {
        runOnUiThread(object : Runnable {
            override fun run() = showMainApp()
        })
    }

    private fun showMainApp()
    {
        Log.d("SplashScreen", "showMainApp");
        // Once the splash screen is finishing (left with back, or already moved on), nothing opens.
        if(!pubClicked && !isFinishing)
        {
            Log.d("SplashScreen", "showMainApp: !pubClicked");
            finish()
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    // show the main again (after clicking and detaching the browser)
    override fun onRestart()
    {
        super.onRestart();
        Log.d("SplashScreen", "onRestart: ");
        // Any return to this stopped activity, not only from the browser, replaces it with
        // MainActivity without a transition animation.
        finish()
        val i = Intent(this, MainActivity::class.java)
        i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(i)
    }
}

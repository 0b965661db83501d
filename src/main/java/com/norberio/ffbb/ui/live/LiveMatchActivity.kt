/*
 * Shows a live match page in a WebView, taking the match from the launching Intent's "data" extra
 * and titling the toolbar with the two team names. onCreate sets up the WebView before load() is
 * first called. Both the first load and the pull-to-refresh gesture go through load(), which
 * reloads the match link. The WebChromeClient drives the refresh spinner from page progress, while
 * the WebViewClient answers ad requests with empty responses.
 */
package com.norberio.ffbb.ui.live

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.norberio.ffbb.R
import com.norberio.ffbb.model.LiveMatch
import com.norberio.ffbb.ui.BaseActivity

import fr.sydabex.uimanager.ToolbarDelegate

class LiveMatchActivity : BaseActivity() {

    private lateinit var match: LiveMatch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_live_match)

        // The Activity must be started with a LiveMatch under the "data" key. match is lateinit
        // and is read by the title line below and by every load().
        match = intent.getParcelableExtra("data")

        ToolbarDelegate(this, findViewById<Toolbar>(R.id.toolbar)).title("${match.hometeam} - ${match.awayteam}")

        val swipeRefreshLayout: SwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)

        webView = findViewById<WebView>(R.id.webview)
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = object : WebChromeClient() {

            // The refresh indicator stays visible until the page is fully loaded
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At progress 40 the spinner shows; it clears only when progress reaches 100.
                swipeRefreshLayout.isRefreshing = newProgress != 100
            }
        }

        // Netcasting pages are laid out at their wide viewport, zoomed out to fit, and can be
        // pinch-zoomed; other pages keep the default settings.
        if (match.isNetcasting) {
            with (webView.settings) {
                useWideViewPort = true
                loadWithOverviewMode = true
                setSupportZoom(true)
                builtInZoomControls = true
            }
        }

        webView.webViewClient = object : WebViewClient() {

            // Ad requests (and requests without a URL) get an empty response
            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                // Matching is a substring test on the whole URL, so "page_ads.js" is caught on any
                // host. The empty response has no MIME type, no encoding and no body.
                return if (url == null || (
                    url.contains("http://googleads")
                    || url.contains("page_ads.js")
                    || url.contains("http://pagead2")
                    || url.contains("http://doubleclick")
                    || url.contains("http://pubads"))) WebResourceResponse("", "", null)
                else super.shouldInterceptRequest(view, url)
            }
        }

        swipeRefreshLayout.setOnRefreshListener {
            load()
        }

        load()
    }

    private fun load() {
        webView.loadUrl(match.link)
    }

    private lateinit var webView: WebView

    fun createIntent(intentData: String, intentAction: String): Intent {
        val intent = Intent()
        intent.action = intentAction
        intent.data = Uri.parse(intentData)
        return intent
    }
}

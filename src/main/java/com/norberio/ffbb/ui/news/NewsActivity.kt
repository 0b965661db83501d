/*
 * Shows one news article. The Actu passed in the "data" extra titles the toolbar and supplies the
 * URL that Repository().getNews fetches through a DataLoaderDelegate, with this Activity given as
 * the callback. When onDataLoaded receives the full Actu, it wraps the image, excerpt and text in
 * a small styled HTML page and loads that page into the WebView. The WebView and the DataStateView
 * are both handed to a UIStateManager, which the delegate receives.
 */
package com.norberio.ffbb.ui.news

import android.os.Bundle
import android.webkit.WebView

import androidx.appcompat.widget.Toolbar

import com.norberio.ffbb.R
import com.norberio.ffbb.model.Actu
import com.norberio.ffbb.ui.BaseActivity
import com.norberio.ffbb.ui.DataStateView

import fr.sydabex.ktx.getDisplayMetrics
import fr.sydabex.network.Resource
import fr.sydabex.uimanager.DataFactory
import fr.sydabex.uimanager.DataLoaderDelegate
import fr.sydabex.uimanager.ToolbarDelegate
import fr.sydabex.uimanager.UIStateManager

import androidx.lifecycle.MutableLiveData

import com.norberio.ffbb.network.Repository

class NewsActivity : BaseActivity(), DataLoaderDelegate.DataLoaderCallback<Actu> {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_news)

        val actu: Actu = intent.getParcelableExtra("data")

        ToolbarDelegate(this, findViewById<Toolbar>(R.id.toolbar)).title(actu.title)

        webView = findViewById(R.id.webView)

        // Zoom out a little on small screens
        val metrics = getDisplayMetrics(this)
        // For example, a 320 px wide screen starts at 70 % scale and a 480 px one at 90 %. A 720
        // px one gets no setInitialScale call at all.
        if (metrics.widthPixels <= 321) {
            webView.setInitialScale(70)
        } else if (metrics.widthPixels <= 480) {
            webView.setInitialScale(90)
        }

        with (webView.settings) {
            useWideViewPort = true
            displayZoomControls = false
            builtInZoomControls = true
        }

        val stateView = findViewById<DataStateView>(R.id.dataStateView)
        stateView.setEmptyMessage(R.string.error_nonews)

        val manager = UIStateManager(webView, stateView)

        DataLoaderDelegate(this, manager, object : DataFactory<Actu> {

            override fun build(): MutableLiveData<Resource<Actu>> = Repository().getNews(actu.url)

        })
    }

    override fun onDataLoaded(data: Actu) {
        val html = "<html>" +
            "<head>" +
            "<meta name=\"viewport\" content=\"target-densitydpi=device-dpi, initial-scale=1.0, minimum-scale=1.0, maximum-scale=10.0\" />" +
            "<style>" +
            "body{padding: 10px;text-align: justify;font-size:14pt;font-family:arial,helvetica;} " +
            "p{text-align: justify;font-size:14pt;font-family:arial,helvetica;}" +
            "</style>" +
            "</head>" +
            "<body>" +
            "<p style=\"text-align: center;\"><img src=\"${data.image}\" /></p>" +
            "<p>${data.excerpt}</p>" +
            "<p>${data.text}</p>" +
            "</body>" +
            "</html>"
        // The fixed base URL lets relative links and images in the article text resolve against
        // it. The empty last argument is the history URL.
        webView.loadDataWithBaseURL("http://www.norberio.com", html, "text/html", "utf-8", "")
    }

    private lateinit var webView: WebView
}

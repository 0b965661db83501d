/*
 * Handles intents that carry a "url" extra, one at a time on the IntentService worker thread. Each
 * intent makes sure an ffbb folder exists under Downloads, adds a scheme to the URL when none is
 * given, and enqueues a system DownloadManager request that saves the file into that folder and
 * shows a notification.
 */
package com.norberio.ffbb.service;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class DownloadService extends IntentService {

    private static final String DEFAULT_DIR_NAME = "ffbb";

    public DownloadService() {
        super("");
    }

    public DownloadService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent must carry this extra, because startsWith is later called on it without a
        // null check.
        String pdfUrl = intent.getStringExtra("url");

        File ffbbFolder = new File(Environment.getExternalStorageDirectory()
                + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + DEFAULT_DIR_NAME);

        // success starts true, so the public-directory fallback runs only when the folder was
        // missing and mkdirs failed.
        boolean success = true;
        if (!ffbbFolder.exists()) {
            success = ffbbFolder.mkdirs();
        }
        if (!success) {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    + "/" + DEFAULT_DIR_NAME);
            if (!folder.exists()) {
                folder.mkdirs();
            }
        }

        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        if(!pdfUrl.startsWith("http://") && !pdfUrl.startsWith("https://")){
            pdfUrl = "https://" + pdfUrl;
        }
        Uri uri = Uri.parse(pdfUrl);


        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, DEFAULT_DIR_NAME + "/" +
                pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setVisibleInDownloadsUi(true);

        request.setTitle(uri.getLastPathSegment());

        downloadManager.enqueue(request);
    }
}

// Host stand-in for the YouTube player API, which no package registry serves. It builds the same
// kind of intent (aimed at the YouTube app), so without that app the intent does not resolve and
// the caller falls back to the browser.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public final class YouTubeStandalonePlayer {

    private YouTubeStandalonePlayer() {
    }

    /**
     * Intent asking the YouTube app to play videoId. Starting it throws ActivityNotFoundException
     * when that app is not installed.
     */
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int timeMillis, boolean autoplay, boolean lightboxMode) {
        return new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START")
                .setPackage("com.google.android.youtube")
                .putExtra("app_package", activity.getPackageName())
                .putExtra("developer_key", developerKey)
                .putExtra("video_id", videoId)
                .putExtra("start_time_millis", timeMillis)
                .putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightboxMode);
    }
}

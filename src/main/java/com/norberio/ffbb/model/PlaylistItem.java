package com.norberio.ffbb.model;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A video of the playlist, as the playlist items of the video service describe it: everything the
 * list shows sits in its snippet.
 */
public class PlaylistItem extends Model {

    private Snippet snippet;

    public PlaylistItem() {
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public static class Snippet {
        private String publishedAt;
        private String title;
        private Thumbnails thumbnails;
        private ResourceId resourceId;

        /**
         * The publication day in French, e.g. "2019-10-12T18:30:00.000Z" gives "12 octobre 2019".
         * Only the leading yyyy-MM-dd is read; text that does not start with it is returned as is.
         */
        public String getFormattedDate() {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(publishedAt);
                return new SimpleDateFormat("d MMMM yyyy", Locale.FRANCE).format(date);
            } catch (ParseException e) {
                return publishedAt;
            }
        }

        public String getTitle() {
            return title;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }

        public ResourceId getResourceId() {
            return resourceId;
        }
    }

    /**
     * The same picture at up to five sizes; any of them may be missing.
     */
    public static class Thumbnails {
        @SerializedName("default")
        private Image defaultImage;
        private Image medium;
        private Image high;
        private Image standard;
        private Image maxres;

        /**
         * The narrowest image at least as wide as the screen, else the widest one; null when there
         * is none. For a 720 px screen and widths 120, 320, 480, 640 and 1280 this is the 1280 one.
         */
        public Image getBestImage(int screenWidth) {
            Image best = null;
            for (Image image : new Image[]{defaultImage, medium, high, standard, maxres}) {
                if (image == null) {
                    continue;
                }
                // While the best one is too narrow any wider one is better; once it fits, only a
                // narrower one that still fits is.
                if (best == null || (best.width < screenWidth
                        ? image.width > best.width
                        : image.width >= screenWidth && image.width < best.width)) {
                    best = image;
                }
            }
            return best;
        }
    }

    public static class Image {
        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static class ResourceId {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}

/*
 * Holds one news item and lets it pass between Android components as a Parcel. CREATOR rebuilds
 * the item through the protected constructor from what writeToParcel wrote, so those two must keep
 * the same field order. getTitle gives the title to code that handles any Model.
 */
package com.norberio.ffbb.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news item. The list gives title, url, image and excerpt; the article fetched by its url also
 * carries the HTML text.
 */
public class Actu extends Model implements Parcelable {

    private String title;
    private String url;
    private String image;
    private String excerpt;
    /**
     * Stays null until set. writeString and readString carry a null through the Parcel unchanged.
     */
    private String text;

    public Actu() {
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static final Creator<Actu> CREATOR = new Creator<Actu>() {
        @Override
        public Actu createFromParcel(Parcel in) {
            return new Actu(in);
        }

        @Override
        public Actu[] newArray(int size) {
            return new Actu[size];
        }
    };

    /**
     * Fields are read in the order writeToParcel writes them: title, url, image, excerpt, text.
     */
    protected Actu(Parcel in) {
        title = in.readString();
        url = in.readString();
        image = in.readString();
        excerpt = in.readString();
        text = in.readString();
    }

    /**
     * Any new field must be written here and read at the same position in the Parcel constructor;
     * otherwise every later field is read shifted by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(image);
        dest.writeString(excerpt);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}

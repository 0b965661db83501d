/*
 * Holds a titled list of live matches and parcels it in a way that keeps a null list distinct from
 * an empty one.
 */
package com.norberio.ffbb.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class LiveCategory extends Model implements Parcelable {
    private String title;
    private List<LiveMatch> matchs;

    public LiveCategory() {
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<LiveMatch> getMatchs() {
        return matchs;
    }

    public void setMatchs(List<LiveMatch> matchs) {
        this.matchs = matchs;
    }

    /**
     * Parcel implementation
     */

    protected LiveCategory(Parcel in) {
        title = in.readString();
        // A 0x01 byte means a list follows, read with the LiveMatch class loader; any other value
        // restores matchs as null.
        if (in.readByte() == 0x01) {
            matchs = new ArrayList<>();
            in.readList(matchs, LiveMatch.class.getClassLoader());
        } else {
            matchs = null;
        }
    }

    @SuppressWarnings("unused")
    public static final Creator<LiveCategory> CREATOR = new Creator<LiveCategory>() {
        @Override
        public LiveCategory createFromParcel(Parcel in) {
            return new LiveCategory(in);
        }

        @Override
        public LiveCategory[] newArray(int size) {
            return new LiveCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Writes the presence byte before the list so the constructor can tell a null list from an
        // empty one; the order title, flag, list must match the constructor.
        if (matchs == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(matchs);
        }
    }
}

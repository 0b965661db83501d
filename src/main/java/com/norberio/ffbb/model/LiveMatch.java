/*
 * Holds one match entry as plain strings (date, time, teams, scores, link) plus upcoming and
 * running flags, and lets it travel between Android components as a Parcelable. The link checks
 * sort a match by looking at the URL text. getTitle and getFullDate join fields with " - " for
 * display. The Parcel constructor reads exactly the sequence that writeToParcel writes, so the two
 * must change together.
 */
package com.norberio.ffbb.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveMatch extends Model implements Parcelable {

    private String date;
    private String time;
    private String hometeam;
    private String awayteam;
    /**
     * Starts as the empty string rather than null, unlike the other fields, so a fresh object
     * returns "" here; the Parcel constructor overwrites it with whatever was written, which may
     * be null.
     */
    private String homescore = "";
    private String awayscore;
    private String link;
    private String formattedDate;
    private boolean upcoming;
    private boolean running;

    public LiveMatch() {}

    @Override
    public String getTitle() {
        // Plain string concatenation, so a missing team shows as the text "null", e.g. home "A"
        // with away unset gives "A - null".
        return hometeam + " - " + awayteam;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHometeam() {
        return hometeam;
    }

    public void setHometeam(String hometeam) {
        this.hometeam = hometeam;
    }

    public String getAwayteam() {
        return awayteam;
    }

    public void setAwayteam(String awayteam) {
        this.awayteam = awayteam;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHomescore() {
        return homescore;
    }

    public void setHomescore(String homescore) {
        this.homescore = homescore;
    }

    public String getAwayscore() {
        return awayscore;
    }

    public void setAwayscore(String awayscore) {
        this.awayscore = awayscore;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean getUpcoming() {
        return upcoming;
    }

    public void setUpcoming(boolean upcoming) {
        this.upcoming = upcoming;
    }

    public boolean getRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public String getFullDate() {
        // Same joining as getTitle, e.g. date "12/03" and time "20:00" give "12/03 - 20:00".
        return date + " - " + time;
    }

    public boolean isPdf() {
        // Case-sensitive suffix test: a link ending ".pdf" is true, one ending ".PDF" is false,
        // and a null link is never a PDF.
        return link != null && link.endsWith(".pdf");
    }

    public boolean isNetcasting() {
        // Substring test anywhere in the link, not a parsed host comparison; a null link gives
        // false.
        return link != null && link.contains("netcasting.webpont.com");
    }

    public boolean isSportingPulse() {
        return link != null && link.contains("www.fibalivestats.com");
    }

    @Override
    public String getDesc() {
        return "";
    }

    public static final Parcelable.Creator<LiveMatch> CREATOR = new Parcelable.Creator<LiveMatch>() {
        @Override
        public LiveMatch createFromParcel(Parcel in) {
            return new LiveMatch(in);
        }

        @Override
        public LiveMatch[] newArray(int size) {
            return new LiveMatch[size];
        }
    };

    /**
     * Reads fields in the exact order writeToParcel writes them, and any non-zero byte means true
     * for each boolean. formattedDate is not in the sequence, so it stays null on a restored
     * object.
     */
    protected LiveMatch(Parcel in) {
        date = in.readString();
        time = in.readString();
        hometeam = in.readString();
        awayteam = in.readString();
        homescore = in.readString();
        awayscore = in.readString();
        link = in.readString();
        upcoming = in.readByte() != 0;
        running = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(hometeam);
        dest.writeString(awayteam);
        dest.writeString(homescore);
        dest.writeString(awayscore);
        dest.writeString(link);
        // Booleans go out as single 1 or 0 bytes because the Parcel constructor reads them back
        // with readByte.
        dest.writeByte((byte) (upcoming ? 1 : 0));
        dest.writeByte((byte) (running ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Nothing written holds file descriptors, so no content flags are reported.
        return 0;
    }
}

package com.norberio.ffbb.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A match of a competition's results or agenda. date is yyyy-MM-dd and time HH:mm, so comparing
 * the strings orders matches in time. score reads "home - away" once played and is empty before.
 */
public class Match extends Model implements Parcelable, Comparable<Match> {

    private String matchId = "";
    private int round;
    private String date = "";
    private String time = "";
    private String hometeam = "";
    private String visitorteam = "";
    private String score = "";
    private String scoreprecision = "";
    private boolean postponed;

    public Match() {
    }

    /**
     * The two teams, e.g. "ASVEL BASKET - SLUC NANCY".
     */
    @Override
    public String getTitle() {
        return hometeam + " - " + visitorteam;
    }

    public String getMatchId() {
        return matchId;
    }

    public int getRound() {
        return round;
    }

    public String getHometeam() {
        return hometeam;
    }

    public String getVisitorteam() {
        return visitorteam;
    }

    public String getScore() {
        return score;
    }

    public String getScoreprecision() {
        return scoreprecision;
    }

    public boolean isPostponed() {
        return postponed;
    }

    /**
     * The day in French, capitalised, e.g. "2019-10-12" gives "Samedi 12 octobre 2019". Rows are
     * grouped under it. A date that does not parse is returned as is.
     */
    public String getFullDate() {
        try {
            String day = new SimpleDateFormat("EEEE d MMMM yyyy", Locale.FRANCE)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
            return day.substring(0, 1).toUpperCase(Locale.FRANCE) + day.substring(1);
        } catch (ParseException e) {
            return date;
        }
    }

    public static final Creator<Match> CREATOR = new Creator<Match>() {
        @Override
        public Match createFromParcel(Parcel in) {
            return new Match(in);
        }

        @Override
        public Match[] newArray(int size) {
            return new Match[size];
        }
    };

    /**
     * Fields are read in exactly the order writeToParcel writes them.
     */
    protected Match(Parcel in) {
        matchId = in.readString();
        round = in.readInt();
        date = in.readString();
        time = in.readString();
        hometeam = in.readString();
        visitorteam = in.readString();
        score = in.readString();
        scoreprecision = in.readString();
        postponed = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(matchId);
        dest.writeInt(round);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(hometeam);
        dest.writeString(visitorteam);
        dest.writeString(score);
        dest.writeString(scoreprecision);
        dest.writeByte((byte) (postponed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * By date, then by time on the same day.
     */
    @Override
    public int compareTo(Match match) {
        int byDate = date.compareTo(match.date);
        return byDate != 0 ? byDate : time.compareTo(match.time);
    }
}

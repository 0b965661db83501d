/*
 * Bundles one results payload (sub-competitions, groups, matches, standings, a day list and the
 * current day) and makes it Parcelable. Each list may be null. The parcel format marks null with a
 * leading presence byte, so null and empty lists stay distinct across the round trip. isEmpty and
 * hasStandings let callers decide what to show without doing their own null checks. The Parcel
 * constructor must read lists in writeToParcel's order, which differs from the field declaration
 * order.
 */
package com.norberio.ffbb.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Results extends Model implements Parcelable {

    private List<Competition> subCompetitions;
    private List<Competition> groups;
    private List<Match> matchs;
    private List<StandingItem> standings;
    private List<GenericModel> days;
    private String currentDay;

    public Results() {
    }

    public List<Competition> getSubCompetitions() {
        return subCompetitions;
    }

    public void setSubCompetitions(List<Competition> subCompetitions) {
        this.subCompetitions = subCompetitions;
    }

    public List<Competition> getGroups() {
        return groups;
    }

    public void setGroups(List<Competition> groups) {
        this.groups = groups;
    }

    public List<Match> getMatchs() {
        return matchs;
    }

    public void setMatchs(List<Match> matchs) {
        this.matchs = matchs;
    }

    public List<StandingItem> getStandings() {
        return standings;
    }

    public void setStandings(List<StandingItem> standings) {
        this.standings = standings;
    }

    public String getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(String currentDay) {
        this.currentDay = currentDay;
    }

    public List<GenericModel> getDays() {
        return days;
    }

    public void setDays(List<GenericModel> days) {
        this.days = days;
    }

    /**
     * Treats a null list like an empty one and returns true only when every non-null list has size
     * 0. For example, all lists null gives true, while groups empty and matchs holding 3 entries
     * gives false. The groups check assigns instead of ANDing because it runs first, while noData
     * is still true.
     */
    public boolean isEmpty() {
        boolean noData = true;

        if (groups != null) {
            noData = groups.size() == 0;
        }
        if (subCompetitions != null) {
            noData = noData && subCompetitions.size() == 0;
        }

        if (matchs != null) {
            noData = noData && matchs.size() == 0;
        }

        if (days != null) {
            noData = noData && days.size() == 0;
        }

        if (standings != null) {
            noData = noData && standings.size() == 0;
        }

        return noData;
    }

    public boolean hasStandings() {
        // Null-guarded so callers can test this before iterating the standings.
        return standings != null && standings.size() > 0;
    }

    public static final Creator<Results> CREATOR = new Creator<Results>() {
        @Override
        public Results createFromParcel(Parcel in) {
            return new Results(in);
        }

        @Override
        public Results[] newArray(int size) {
            return new Results[size];
        }
    };

    /**
     * Order on the wire is subCompetitions, groups, days, currentDay, matchs, standings. A
     * presence byte of 0x01 means a list follows. Any other value leaves the field null and reads
     * no list. Each list is read with its element class's loader so the elements' own creators can
     * be found.
     */
    protected Results(Parcel in) {
        if (in.readByte() == 0x01) {
            subCompetitions = new ArrayList<>();
            in.readList(subCompetitions, Competition.class.getClassLoader());
        } else {
            subCompetitions = null;
        }
        if (in.readByte() == 0x01) {
            groups = new ArrayList<>();
            in.readList(groups, Competition.class.getClassLoader());
        } else {
            groups = null;
        }
        if (in.readByte() == 0x01) {
            days = new ArrayList<>();
            in.readList(days, GenericModel.class.getClassLoader());
        } else {
            days = null;
        }
        // currentDay sits between days and matchs with no presence byte, since writeString and
        // readString carry null themselves.
        currentDay = in.readString();
        if (in.readByte() == 0x01) {
            matchs = new ArrayList<>();
            in.readList(matchs, Match.class.getClassLoader());
        } else {
            matchs = null;
        }

        if (in.readByte() == 0x01) {
            standings = new ArrayList<>();
            in.readList(standings, StandingItem.class.getClassLoader());
        } else {
            standings = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 0x00 for null, or 0x01 followed by the list, which is the scheme the Parcel
        // constructor decodes.
        if (subCompetitions == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(subCompetitions);
        }
        if (groups == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(groups);
        }
        if (days == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(days);
        }
        dest.writeString(currentDay);

        if (matchs == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(matchs);
        }
        if (standings == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(standings);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}

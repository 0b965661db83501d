/*
 * Represents a team as a competition entry, adding club id, club name and category to the fields
 * inherited from CompetitionBase. Its description is the club name, its icon is computed lazily,
 * and its type is fixed. Teams sort by name through compareTo. They are Parcelable: the Parcel
 * constructor restores the inherited fields first and then the three own fields, matching
 * writeToParcel's order.
 */
package com.norberio.ffbb.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norberio.ffbb.CompetitionType;

public class Team extends CompetitionBase implements Parcelable, Comparable<Team> {

    /**
     * These fields default to the empty string, so getDesc and the getters return "" rather than
     * null on a new Team.
     */
    private String clubId = "";
    private String club = "";
    private String category = "";

    public Team() {}

    @Override
    public String getDesc() {
        return club;
    }

    @Override
    public int getIcon() {
        // Lazy cache that treats any value of 0 or below as unset. defineIconByGender runs on the
        // first call, and its result is stored in the inherited icon field for later calls and for
        // the parcel.
        if (icon <= 0) {
            icon = defineIconByGender();
        }
        return icon;
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    @Override
    public String getType() {
        // Always returns the championship constant, regardless of the inherited type field, which
        // is still written to and read from the parcel.
        return CompetitionType.CHAMPIONSHIP.value();
    }

    public String getClub() {
        return club;
    }

    public void setClub(String club) {
        this.club = club;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public static final Creator<Team> CREATOR = new Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };

    protected Team(Parcel in) {
        id = in.readString();
        group = in.readString();
        name = in.readString();
        groupName = in.readString();
        subCompetition = in.readString();
        area = in.readString();
        groupField = in.readString();
        league = in.readString();
        type = in.readString();
        // icon travels as an int, so a cached icon survives the round trip and getIcon does not
        // recompute it.
        icon = in.readInt();
        clubId = in.readString();
        club = in.readString();
        category = in.readString();

    }

    @Override
    public int compareTo(Team team) {
        // Orders by name using String.compareTo, which is case-sensitive; a null name on either
        // side throws NullPointerException.
        return name.compareTo(team.getName());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(group);
        dest.writeString(name);
        dest.writeString(groupName);
        dest.writeString(subCompetition);
        dest.writeString(area);
        dest.writeString(groupField);
        dest.writeString(league);
        dest.writeString(type);
        dest.writeInt(icon);
        dest.writeString(clubId);
        dest.writeString(club);
        dest.writeString(category);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

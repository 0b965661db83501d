/*
 * Adds display rules and Android parcelling to the competition fields inherited from
 * CompetitionBase, plus a hasGroups flag that defaults to false. getTitle and getDesc build the
 * label from name, group name, area and league. The parcel constructor reads the fields in exactly
 * the order writeToParcel writes them.
 */
package com.norberio.ffbb.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class Competition extends CompetitionBase implements Parcelable, Comparable<Competition> {
    private Boolean hasGroups;

    public Competition() {
        this.hasGroups = false;
    }

    /**
     * A championship appends the group name only when it is non-empty; the ProA case always
     * appends it after a space; any other competition shows its name alone.
     */
    @Override
    public String getTitle() {
        if (isChampionship()) {
            return name + ((groupName == null || groupName.equals("")) ? "" : " " + groupName);
        } else if (isProA()) {
            return name + " " + groupName;
        } else {
            return name;
        }
    }

    /**
     * Prefers the area and falls back to the league when the area is the empty string; area must
     * be non-null.
     */
    @Override
    public String getDesc() {
        if (!area.equals("")) {
            return area;
        }
        return league;
    }

    @Override
    public String getGroupName() {
        return groupName;
    }

    @Override
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Boolean getHasGroups() {
        return hasGroups;
    }

    public void setHasGroups(Boolean hasGroups) {
        this.hasGroups = hasGroups;
    }

    /**
     * Must read in the same order as writeToParcel; icon is read as an int, and hasGroups is
     * rebuilt from a byte where 2 means null, 0 false and any other value true.
     */
    protected Competition(Parcel in) {
        id = in.readString();
        group = in.readString();
        name = in.readString();
        groupName = in.readString();
        subCompetition = in.readString();
        area = in.readString();
        groupField = in.readString();
        league = in.readString();
        type = in.readString();
        icon = in.readInt();
        byte tmpHasGroups = in.readByte();
        hasGroups = tmpHasGroups == 2 ? null : tmpHasGroups != 0;
    }

    @Override
    public int describeContents() {
        return 0;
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
        if (hasGroups == null) {
            dest.writeByte((byte) (2));
        } else {
            dest.writeByte((byte) (hasGroups ? 1 : 0));
        }
    }


    /**
     * Declared as a creator of CompetitionBase, although every parcel it reads produces a
     * Competition.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<CompetitionBase> CREATOR = new Parcelable.Creator<CompetitionBase>() {
        @Override
        public CompetitionBase createFromParcel(Parcel in) {
            return new Competition(in);
        }

        @Override
        public CompetitionBase[] newArray(int size) {
            return new CompetitionBase[size];
        }
    };

    /**
     * Sorts competitions by name only.
     */
    @Override
    public int compareTo(Competition competition) {
        return name.compareTo(competition.getName());
    }
}

package com.norberio.ffbb.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norberio.ffbb.R;

/**
 * A club as the app keeps it: built from a search result or read from the favourites, never from
 * JSON. id is the hex form that club2.php expects.
 */
public class Club extends Model implements Parcelable, Comparable<Club> {

    private String id = "";
    private String name = "";
    private String city = "";
    private String mapId = "";

    public Club() {
    }

    @Override
    public String getTitle() {
        return name;
    }

    /**
     * The city, shown under the name in the favourites.
     */
    @Override
    public String getDesc() {
        return city;
    }

    @Override
    public int getIcon() {
        return R.drawable.ffbb_circle_grey;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public static final Creator<Club> CREATOR = new Creator<Club>() {
        @Override
        public Club createFromParcel(Parcel in) {
            return new Club(in);
        }

        @Override
        public Club[] newArray(int size) {
            return new Club[size];
        }
    };

    /**
     * Fields are read in the order writeToParcel writes them: id, name, city, mapId.
     */
    protected Club(Parcel in) {
        id = in.readString();
        name = in.readString();
        city = in.readString();
        mapId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(city);
        dest.writeString(mapId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sorts by name, case-sensitive like the other models.
     */
    @Override
    public int compareTo(Club club) {
        return name.compareTo(club.getName());
    }
}

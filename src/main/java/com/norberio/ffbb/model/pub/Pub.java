/*
 * Holds an identifier, a link string and six image strings, and lets them travel between Android
 * components as a Parcelable. Setters store values unchanged, while each getter except getNid
 * returns a copy with every backslash removed. writeToParcel and the Parcel constructor move the
 * same eight strings in the same order, and the CREATOR field connects that constructor to
 * Android's unmarshalling.
 */
package com.norberio.ffbb.model.pub;

import android.os.Parcel;
import android.os.Parcelable;

import com.norberio.ffbb.model.Model;

public class Pub extends Model implements Parcelable {

    private String Nid;
    private String Lien;
    private String Image1080x1920;
    private String Image720x1080;
    private String Image480x800;
    private String Image640x960;
    private String Image640x1136;
    private String Image750x1334;

    public Pub() {
    }

    public String getNid() {
        return Nid;
    }

    public void setNid(String nid) {
        Nid = nid;
    }

    /**
     * replace removes every backslash, so a stored a\/b\/c.png is returned as a/b/c.png; a null
     * field is returned as null.
     */
    public String getLien() {
        if (Lien != null) {
            return Lien.replace("\\", "");
        }
        return Lien;
    }

    public void setLien(String lien) {
        Lien = lien;
    }

    /**
     * The image getters all follow the getLien rule: backslashes are stripped on each read, and
     * null stays null.
     */
    public String getImage1080x1920() {
        if (Image1080x1920 != null) {
            return Image1080x1920.replace("\\", "");
        }
        return Image1080x1920;
    }

    public void setImage1080x1920(String image1080x1920) {
        Image1080x1920 = image1080x1920;
    }

    public String getImage720x1080() {
        if (Image720x1080 != null) {
            return Image720x1080.replace("\\", "");
        }
        return Image720x1080;
    }

    public void setImage720x1080(String image720x1080) {
        Image720x1080 = image720x1080;
    }

    public String getImage480x800() {
        if (Image480x800 != null) {
            return Image480x800.replace("\\", "");
        }
        return Image480x800;
    }

    public void setImage480x800(String image480x800) {
        Image480x800 = image480x800;
    }

    public String getImage640x960() {
        if (Image640x960 != null) {
            return Image640x960.replace("\\", "");
        }
        return Image640x960;
    }

    public void setImage640x960(String image640x960) {
        Image640x960 = image640x960;
    }

    public String getImage640x1136() {
        if (Image640x1136 != null) {
            return Image640x1136.replace("\\", "");
        }
        return Image640x1136;
    }

    public void setImage640x1136(String image640x1136) {
        Image640x1136 = image640x1136;
    }

    public String getImage750x1334() {
        if (Image750x1334 != null) {
            return Image750x1334.replace("\\", "");
        }
        return Image750x1334;
    }

    public void setImage750x1334(String image750x1334) {
        Image750x1334 = image750x1334;
    }


    /**
     * Android looks up this static CREATOR field to rebuild a Pub from a Parcel; newArray only
     * allocates an array whose slots are all null.
     */
    public static final Creator<Pub> CREATOR = new Creator<Pub>() {
        @Override
        public Pub createFromParcel(Parcel in) {
            return new Pub(in);
        }

        @Override
        public Pub[] newArray(int size) {
            return new Pub[size];
        }
    };

    /**
     * The read order must match writeToParcel exactly, because Parcel values carry no field names;
     * reordering or adding a field on one side only shifts every later value into the wrong field.
     */
    protected Pub(Parcel in) {
        Nid = in.readString();
        Lien = in.readString();
        Image1080x1920 = in.readString();
        Image720x1080 = in.readString();
        Image480x800 = in.readString();
        Image640x960 = in.readString();
        Image640x1136 = in.readString();
        Image750x1334 = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Raw fields are written rather than getter results, so backslashes survive the round trip
        // and are stripped only when read.
        dest.writeString(Nid);
        dest.writeString(Lien);
        dest.writeString(Image1080x1920);
        dest.writeString(Image720x1080);
        dest.writeString(Image480x800);
        dest.writeString(Image640x960);
        dest.writeString(Image640x1136);
        dest.writeString(Image750x1334);
    }
}

/*
 * Holds a categorised title and description entry, chooses an icon from the title's leading
 * keyword, and can be passed between Android components as a Parcelable. The icon rules test the
 * address, mail, phone and website prefixes in that order. The parcel constructor reads the five
 * string fields back in the order writeToParcel writes them.
 */
package com.norberio.ffbb.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norberio.ffbb.R;

public class GenericModel extends Model implements Parcelable {
    private String category;
    private String title;
    private String desc;
    private String name;
    private String groupId;

    public GenericModel() {
    }

    /**
     * The first matching check wins, and -1 is returned when the title starts with none of the
     * keywords, so callers get no drawable id in that case.
     */
    @Override
    public int getIcon() {
        if (isAdress()) {
            return R.drawable.marker_map;
        } else if (isMail()) {
            return R.drawable.mail;
        } else if (isPhone()) {
            return R.drawable.phone;
        } else if (isWebsite()) {
            return R.drawable.web;
        }
        return -1;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Case-insensitive prefix test: the lowercased title must hold the keyword at index 0, so
     * "Adresse du club" matches while "Nouvelle adresse" does not; title must be non-null.
     */
    public boolean isAdress() {
        return title.toLowerCase().indexOf("adresse") == 0;
    }

    public boolean isPhone() {
        // Two prefixes count as a phone: mobile and the accented French word for telephone.
        return title.toLowerCase().indexOf("mobile") == 0 || title.toLowerCase().indexOf("t\u00e9l\u00e9phone") == 0;
    }

    public boolean isMail() {
        return title.toLowerCase().indexOf("e-mail") == 0;
    }

    public boolean isWebsite() {
        return title.toLowerCase().indexOf("site") == 0;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Reads groupId, category, title, desc and name in that order, which must stay identical to
     * writeToParcel or the fields would come back swapped.
     */
    protected GenericModel(Parcel in) {
        groupId = in.readString();
        category = in.readString();
        title = in.readString();
        desc = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(category);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(name);
    }


    /**
     * Android uses this creator to rebuild instances from a Parcel through the protected
     * constructor.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<GenericModel> CREATOR = new Parcelable.Creator<GenericModel>() {
        @Override
        public GenericModel createFromParcel(Parcel in) {
            return new GenericModel(in);
        }

        @Override
        public GenericModel[] newArray(int size) {
            return new GenericModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}

/*
 * Holds one contact entry and picks its icon from the keyword its title begins with.
 */
package com.norberio.ffbb.model;

import com.norberio.ffbb.R;

@SuppressWarnings("unused")
public class Contact extends Model {
    private String category;
    private String title;
    private String desc;
    private String name;
    private String groupId;

    /**
     * Checks address, mail, phone and then website, and returns -1 when no prefix matches; for
     * example "Téléphone club" lowercases to "téléphone club" and gives the phone drawable.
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
     * Each check lowercases the title and tests that the keyword sits at index 0, which makes it a
     * case-insensitive prefix match; title must be non-null.
     */
    public boolean isAdress() {
        return title.toLowerCase().indexOf("adresse") == 0;
    }

    public boolean isPhone() {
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
}

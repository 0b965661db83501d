/*
 * Base type giving every model empty defaults: no properties, empty title and description, and
 * icon 0.
 */
package com.norberio.ffbb.model;

public class Model {

    public String[] getProperties() {
        return new String[0];
    }

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public int getIcon() {
        return 0;
    }


}

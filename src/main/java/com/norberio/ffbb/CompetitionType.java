/*
 * Maps each competition kind to the lowercase string that value() returns.
 */
package com.norberio.ffbb;

public enum CompetitionType {
    CHAMPIONSHIP("championship"),
    CUP("cup");

    private final String name;

    CompetitionType(String text) {
        this.name = text;
    }

    public String value() {
        return this.name;
    }
}

/*
 * Groups a club's info entries, teams and fields, and isEmpty tells whether any of the three lists
 * carries data.
 */
package com.norberio.ffbb.model;

import java.util.List;

@SuppressWarnings("unused")
public class ClubData extends Model {
    private List<GenericModel> infos;
    private List<Team> teams;
    private List<GenericModel> fields;

    public List<GenericModel> getInfos() {
        return infos;
    }

    public void setInfos(List<GenericModel> infos) {
        this.infos = infos;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    public List<GenericModel> getFields() {
        return fields;
    }

    public void setFields(List<GenericModel> fields) {
        this.fields = fields;
    }

    /**
     * A null list counts as empty, so the result is true only when every non-null list has no
     * elements; for example, infos null, teams empty and fields with one entry gives false.
     */
    public boolean isEmpty() {
        boolean isEmpty = true;
        if (infos != null) {
            isEmpty = infos.size() == 0;
        }
        if (teams != null) {
            isEmpty = isEmpty && teams.size() == 0;
        }
        if (fields != null) {
            isEmpty = isEmpty && fields.size() == 0;
        }
        return isEmpty;
    }
}

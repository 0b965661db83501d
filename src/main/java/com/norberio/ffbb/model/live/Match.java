/*
 * Holds the header of a live match: its status text, the count of extra periods used, and the
 * competing teams as nested Competitor records. LiveStats.getCompetitor reads the competitors list
 * and picks one entry by its isHomeCompetitor flag.
 */
package com.norberio.ffbb.model.live;

import com.norberio.ffbb.model.Model;

import java.util.List;

public class Match extends Model {
    private String matchStatus;
    private int extraPeriodsUsed;
    private List<Competitor> competitors;

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public int getExtraPeriodsUsed() {
        return extraPeriodsUsed;
    }

    public void setExtraPeriodsUsed(int extraPeriodsUsed) {
        this.extraPeriodsUsed = extraPeriodsUsed;
    }

    public List<Competitor> getCompetitors() {
        return competitors;
    }

    public void setCompetitors(List<Competitor> competitors) {
        this.competitors = competitors;
    }

    /**
     * One side of the match. isHomeCompetitor is an int flag that LiveStats reads as 1 for home
     * and 0 for away, while the score is kept as text in scoreString.
     */
    public static class Competitor extends Model {
        private String scoreString;
        private String teamName;
        private int isHomeCompetitor;
        private String teamId;

        public String getScoreString() {
            return scoreString;
        }

        public void setScoreString(String scoreString) {
            this.scoreString = scoreString;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public int getIsHomeCompetitor() {
            return isHomeCompetitor;
        }

        public void setIsHomeCompetitor(int isHomeCompetitor) {
            this.isHomeCompetitor = isHomeCompetitor;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }
    }
}

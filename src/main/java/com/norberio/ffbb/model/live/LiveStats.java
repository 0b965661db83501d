/*
 * Gathers one game's live feed: the match header, per-player and per-team stat lines, and the list
 * of actions, each set from outside and read back through lookups. Team and player lookups scan
 * the stored lists linearly on each call. Player queries build a fresh list, so the sorting done
 * by the leader methods never reorders the stored playerStats. A lookup called before its list is
 * set throws when it iterates the null field.
 */
package com.norberio.ffbb.model.live;

import com.norberio.ffbb.model.Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveStats extends Model {
    private Match match;
    private List<PlayerStats> playerStats;
    private List<TeamStats> teamStats;
    private List<Action> actions;


    public Match getMatch() {
        return match;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    public List<PlayerStats> getPlayerStats() {
        return playerStats;
    }

    public void setPlayerStats(List<PlayerStats> playerStats) {
        this.playerStats = playerStats;
    }

    public List<TeamStats> getTeamStats() {
        return teamStats;
    }

    public void setTeamStats(List<TeamStats> teamStats) {
        this.teamStats = teamStats;
    }

    public List<Action> getActions() {
        return actions;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    /**
     * Checks only the first competitor's isHomeCompetitor flag against 1 for home or 0 for away.
     * If it differs, the second entry is returned unchecked, so the list needs at least two
     * entries whenever the first does not match. For example, isHome true with a first-entry flag
     * of 0 returns index 1.
     */
    public Match.Competitor getCompetitor(boolean isHome) {
        Match.Competitor competitor = match.getCompetitors().get(0);
        if (competitor.getIsHomeCompetitor() == (isHome ? 1 : 0))
            return competitor;

        return match.getCompetitors().get(1);
    }

    /**
     * Delegates with period number 0, the value this method uses to find the whole-match line.
     */
    public TeamStats getTeamStatsForMatch(String teamId) {
        return getTeamStats(teamId, 0);
    }

    /**
     * Returns the first entry matching both team id and period number whose periodType is REGULAR,
     * or null when none matches. Overtime entries are skipped whatever their number. Each entry's
     * own teamId and periodType must be non-null, since equals is called on them.
     */
    public TeamStats getTeamStats(String teamId, int periodNumber) {
        for (TeamStats teamStats : this.teamStats) {
            if (teamStats.getTeamId().equals(teamId) && teamStats.getPeriodNumber() == periodNumber && teamStats.isRegularPeriod())
                return teamStats;
        }
        return null;
    }

    /**
     * Keeps feed order and returns an empty list, not null, when no player has this team id.
     */
    public List<PlayerStats> getPlayerStats(String teamId) {
        List<PlayerStats> list = new ArrayList<>();
        for (PlayerStats ps : playerStats) {
            if (ps.getTeamId().equals(teamId))
                list.add(ps);
        }
        return list;
    }

    /**
     * isStarter true matches flag 1 and false matches 0; a player with any other flag value is
     * left out of both lists.
     */
    public List<PlayerStats> getPlayerStats(String teamId, boolean isStarter) {
        List<PlayerStats> list = new ArrayList<>();
        for (PlayerStats ps : playerStats) {
            if (ps.getTeamId().equals(teamId) && ps.getIsStarter() == (isStarter ? 1 : 0))
                list.add(ps);
        }
        return list;
    }

    /**
     * Sorts ascending by points, so the top scorer is the last element. Collections.sort is
     * stable, so ties keep feed order; for example, points 12, 20 and 8 come out as 8, 12, 20.
     */
    public List<PlayerStats> getPtsLeaders(String teamId) {
        List<PlayerStats> list = getPlayerStats(teamId);
        Collections.sort(list, new Comparator<PlayerStats>() {
            @Override
            public int compare(PlayerStats o1, PlayerStats o2) {
                if (o1.getSPts() > o2.getSPts())
                    return 1;
                else if (o1.getSPts() < o2.getSPts())
                    return -1;
                else
                    return 0;
            }
        });
        return list;
    }

    /**
     * Same ascending order as the points sort, keyed on total rebounds; the best rebounder is
     * last.
     */
    public List<PlayerStats> getReboundsLeaders(String teamId) {
        List<PlayerStats> list = getPlayerStats(teamId);
        Collections.sort(list, new Comparator<PlayerStats>() {
            @Override
            public int compare(PlayerStats o1, PlayerStats o2) {
                if (o1.getSReboundsTotal() > o2.getSReboundsTotal())
                    return 1;
                else if (o1.getSReboundsTotal() < o2.getSReboundsTotal())
                    return -1;
                else
                    return 0;
            }
        });
        return list;
    }

    /**
     * Ascending by assists, with the leader last and ties in feed order.
     */
    public List<PlayerStats> getAssistsLeaders(String teamId) {
        List<PlayerStats> list = getPlayerStats(teamId);
        Collections.sort(list, new Comparator<PlayerStats>() {
            @Override
            public int compare(PlayerStats o1, PlayerStats o2) {
                if (o1.getSAssists() > o2.getSAssists())
                    return 1;
                else if (o1.getSAssists() < o2.getSAssists())
                    return -1;
                else
                    return 0;
            }
        });
        return list;
    }

    /**
     * Ascending by blocks, with the leader last and ties in feed order.
     */
    public List<PlayerStats> getBlocksLeaders(String teamId) {
        List<PlayerStats> list = getPlayerStats(teamId);
        Collections.sort(list, new Comparator<PlayerStats>() {
            @Override
            public int compare(PlayerStats o1, PlayerStats o2) {
                if (o1.getSBlocks() > o2.getSBlocks())
                    return 1;
                else if (o1.getSBlocks() < o2.getSBlocks())
                    return -1;
                else
                    return 0;
            }
        });
        return list;
    }

    /**
     * Ascending by steals, with the leader last and ties in feed order.
     */
    public List<PlayerStats> getStealsLeaders(String teamId) {
        List<PlayerStats> list = getPlayerStats(teamId);
        Collections.sort(list, new Comparator<PlayerStats>() {
            @Override
            public int compare(PlayerStats o1, PlayerStats o2) {
                if (o1.getSSteals() > o2.getSSteals())
                    return 1;
                else if (o1.getSSteals() < o2.getSSteals())
                    return -1;
                else
                    return 0;
            }
        });
        return list;
    }


}

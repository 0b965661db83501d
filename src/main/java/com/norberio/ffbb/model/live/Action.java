/*
 * Holds one play-by-play event of a live game as plain fields, and turns its type, subtype and
 * success values into an Android string resource id through getLabel. The setters store values as
 * given and the getters return them unchanged. Only getLabel combines fields: it tests actionType
 * first, then checks subType or success inside the matching branch. When no branch returns, it
 * falls back to a shared empty-string resource.
 */
package com.norberio.ffbb.model.live;

import com.norberio.ffbb.R;
import com.norberio.ffbb.model.Model;

/**
 * Mutable event record; every field is read and written only through the accessors below, and
 * getLabel is the one method that derives a value from them.
 */
public class Action extends Model {
    private String clock;
    private String period;

    private String teamId;
    private String personId;

    /**
     * actionType and subType are matched by exact, case-sensitive equals in getLabel, so values
     * differing only in case fall to the default labels.
     */
    private String actionType;
    private String subType;
    private String qualifiers;
    private String score1;
    private String score2;

    private String shirtNumber;
    private String firstName;
    private String familyName;
    /**
     * Only the value 1 counts as made in getLabel; 0 or any other number picks the missed label
     * for 2pt, 3pt and freethrow.
     */
    private int success;

    public String getClock() {
        return clock;
    }

    public void setClock(String clock) {
        this.clock = clock;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getQualifiers() {
        return qualifiers;
    }

    public void setQualifiers(String qualifiers) {
        this.qualifiers = qualifiers;
    }

    public String getScore1() {
        return score1;
    }

    public void setScore1(String score1) {
        this.score1 = score1;
    }

    public String getScore2() {
        return score2;
    }

    public void setScore2(String score2) {
        this.score2 = score2;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    /**
     * Returns a string resource id, not text, so the caller must resolve it against resources.
     * actionType must be non-null because equals is called on it directly, and subType must be
     * non-null for every type that tests it: game, period, jumpball, rebound, foul, timeout,
     * turnover and substitution. Types such as assist, block, steal and foulon never read subType,
     * so a null subType is harmless there.
     */
    public int getLabel() {
        if (actionType.equals("game")) {
            // Any subType other than exactly "start" yields the end label; for example subType
            // "stop" gives live_action_game_end.
            if (subType.equals("start")) {
                return R.string.live_action_game_start;
            } else {
                return R.string.live_action_game_end;
            }
        } else if (actionType.equals("period")) {
            if (subType.equals("start")) {
                return R.string.live_action_period_start;
            } else {
                return R.string.live_action_period_end;
            }
        } else if (actionType.equals("2pt")) {
            // success selects made or missed; for example actionType "2pt" with success 1 gives
            // live_action_2pts_made, and with success 0 gives live_action_2pts_missed.
            if (success == 1) {
                return R.string.live_action_2pts_made;
            } else {
                return R.string.live_action_2pts_missed;
            }
        } else if (actionType.equals("3pt")) {
            if (success == 1) {
                return R.string.live_action_3pts_made;
            } else {
                return R.string.live_action_3pts_missed;
            }
        } else if (actionType.equals("freethrow")) {
            if (success == 1) {
                return R.string.live_action_freethrow_made;
            } else {
                return R.string.live_action_freethrow_missed;
            }
        } else if (actionType.equals("jumpball")) {
            // A jumpball subType that matches none of the four listed values still gets the
            // generic jumpball label rather than the empty one.
            if (subType.equals("startperiod")) {
                return R.string.live_action_jumpball_startperiod;
            } else if (subType.equals("unclearpass")) {
                return R.string.live_action_jumpball_unclearpass;
            } else if (subType.equals("throw-in")) {
                return R.string.live_action_jumpball_throwin;
            } else if (subType.equals("heldball")) {
                return R.string.live_action_jumpball_heldball;
            } else
                return R.string.live_action_jumpball;
        } else if (actionType.equals("assist")) {
            // Assist, block, foulon and steal ignore subType and success, so one label covers
            // every event of each of these types.
            return R.string.live_action_assist;
        } else if (actionType.equals("block")) {
            return R.string.live_action_block;
        } else if (actionType.equals("rebound")) {
            // Anything other than exactly "defensive", including an empty string, is labelled as
            // an offensive rebound.
            if (subType.equals("defensive")) {
                return R.string.live_action_rebound_defensive;
            } else {
                return R.string.live_action_rebound_offensive;
            }
        } else if (actionType.equals("foul")) {
            // Each listed foul subType has its own label. A subType matching none of them leaves
            // this chain without returning, so control reaches the final empty-string return.
            if (subType.equals("offensive")) {
                return R.string.live_action_foul_offensive;
            } else if (subType.equals("personal")) {
                return R.string.live_action_foul_personal;
            } else if (subType.equals("technical")) {
                return R.string.live_action_foul_technical;
            } else if (subType.equals("unsportsmanlike")) {
                return R.string.live_action_foul_unsportsmanlike;
            } else if (subType.equals("disqualifying")) {
                return R.string.live_action_foul_disqualifying;
            } else if (subType.equals("benchTechnical")) {
                return R.string.live_action_foul_benchTechnical;
            } else if (subType.equals("benchDisqualifying")) {
                return R.string.live_action_foul_benchDisqualifying;
            } else if (subType.equals("coachTechnical")) {
                return R.string.live_action_foul_coachTechnical;
            } else if (subType.equals("coachDisqualifying")) {
                return R.string.live_action_foul_coachDisqualifying;
            }


        } else if (actionType.equals("foulon")) {
            return R.string.live_action_foulon;
        } else if (actionType.equals("timeout")) {
            // As with fouls, a timeout subType outside the four listed values returns nothing here
            // and falls through to the empty-string label.
            if (subType.equals("full")) {
                return R.string.live_action_timeout_full;
            } else if (subType.equals("short")) {
                return R.string.live_action_timeout_short;
            } else if (subType.equals("officials")) {
                return R.string.live_action_timeout_officials;
            } else if (subType.equals("commercial")) {
                return R.string.live_action_timeout_commercial;
            }


        } else if (actionType.equals("steal")) {
            return R.string.live_action_steal;
        } else if (actionType.equals("turnover")) {
            // An unlisted turnover subType falls back to the generic turnover label; for example
            // "lane" gives live_action_turnover.
            if (subType.equals("offensivegoaltending")) {
                return R.string.live_action_turnover_offensivegoaltending;
            } else if (subType.equals("ballhandling")) {
                return R.string.live_action_turnover_ballhandling;
            } else if (subType.equals("badpass")) {
                return R.string.live_action_turnover_badpass;
            } else if (subType.equals("overandback")) {
                return R.string.live_action_turnover_overandback;
            } else if (subType.equals("backcourt")) {
                return R.string.live_action_turnover_backcourt;
            } else if (subType.equals("outofbounds")) {
                return R.string.live_action_turnover_outofbounds;
            } else if (subType.equals("travel")) {
                return R.string.live_action_turnover_travel;
            } else if (subType.equals("shotclock")) {
                return R.string.live_action_turnover_shotclock;
            } else if (subType.equals("3sec")) {
                return R.string.live_action_turnover_3sec;
            } else if (subType.equals("5sec")) {
                return R.string.live_action_turnover_5sec;
            } else if (subType.equals("8sec")) {
                return R.string.live_action_turnover_8sec;
            } else
                return R.string.live_action_turnover;
        } else if (actionType.equals("substitution")) {
            // Only exactly "in" gives the substitution-in label; every other subType gives
            // substitution out.
            if (subType.equals("in"))
                return R.string.live_action_substitution_in;
            else
                return R.string.live_action_substitution_out;
        } else if (actionType.equals("shotclock")) {

        } else if (actionType.equals("clock")) {

        } else if (actionType.equals("possessionChange")) {
            // Possession changes ignore subType and success entirely.
            return R.string.live_action_possession_change;
        } else if (actionType.equals("possessionArrowChange")) {
            return R.string.live_action_possession_arrow_change;
        }
        // Reached by the shotclock and clock types, whose branches are empty. It is also reached
        // by any actionType not listed, and by foul or timeout subTypes that no branch matched.
        return R.string.empty_string;
    }
}

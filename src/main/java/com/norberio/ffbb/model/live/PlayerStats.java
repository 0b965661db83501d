/*
 * Holds one player's line from a live feed: identity, team link, flags and counting stats, kept as
 * settable fields with no logic of their own. LiveStats filters these lines by teamId and the
 * starter flag. It also sorts them by points, rebounds, assists, blocks or steals through the int
 * getters.
 */
package com.norberio.ffbb.model.live;

import com.norberio.ffbb.model.Model;

public class PlayerStats extends Model {
    private String personId;
    private String personName;
    private String firstName;
    private String familyName;

    /**
     * Must be non-null, because LiveStats calls equals on this value when filtering players by
     * team.
     */
    private String teamId;

    private String shirtNumber;
    /**
     * participated and isPlayer are kept as text, unlike isStarter, and are returned exactly as
     * set.
     */
    private String participated;
    private String isPlayer;
    /**
     * Int flag read by LiveStats: 1 selects starters and 0 selects the bench, while any other
     * value falls in neither filter.
     */
    private int isStarter;

    /**
     * The stats used as sort keys are ints, so the comparators can compare them directly without
     * parsing.
     */
    private int sPts;
    /**
     * Minutes are kept as text exactly as set, so any arithmetic on them needs parsing first.
     */
    private String sMinutes;
    private int sReboundsTotal;
    private int sAssists;
    private String teamName;
    private int sSteals;
    private int sBlocks;
    /**
     * Stored and returned as a double without scaling, unlike the percentage getters in TeamStats.
     */
    private double sEfficiencyGameScore;


    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public String getParticipated() {
        return participated;
    }

    public void setParticipated(String participated) {
        this.participated = participated;
    }

    public String getIsPlayer() {
        return isPlayer;
    }

    public void setIsPlayer(String isPlayer) {
        this.isPlayer = isPlayer;
    }

    public int getIsStarter() {
        return isStarter;
    }

    public void setIsStarter(int isStarter) {
        this.isStarter = isStarter;
    }

    public int getSPts() {
        return sPts;
    }

    public void setSPts(int sPts) {
        this.sPts = sPts;
    }

    public String getSMinutes() {
        return sMinutes;
    }

    public void setSMinutes(String sMinutes) {
        this.sMinutes = sMinutes;
    }

    public int getSReboundsTotal() {
        return sReboundsTotal;
    }

    public void setSReboundsTotal(int sReboundsTotal) {
        this.sReboundsTotal = sReboundsTotal;
    }

    public int getSAssists() {
        return sAssists;
    }

    public void setSAssists(int sAssists) {
        this.sAssists = sAssists;
    }

    public String getPersonName() {
        return personName;
    }

    public int getSSteals() {
        return sSteals;
    }

    public void setSSteals(int sSteals) {
        this.sSteals = sSteals;
    }

    public int getSBlocks() {
        return sBlocks;
    }

    public void setSBlocks(int sBlocks) {
        this.sBlocks = sBlocks;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public double getSEfficiencyGameScore() {
        return sEfficiencyGameScore;
    }

    public void setSEfficiencyGameScore(double sEfficiencyGameScore) {
        this.sEfficiencyGameScore = sEfficiencyGameScore;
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
}

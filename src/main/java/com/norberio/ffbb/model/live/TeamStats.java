/*
 * Holds one team's stat line for a single period, tagged with a period number and a period type.
 * Most counts are held as text, and the three shooting percentages are held as fractions.
 * LiveStats finds a line by team id and period number, and accepts it only when isRegularPeriod is
 * true. The percentage getters multiply the stored fraction by 100 on every read, while the
 * setters store the raw value.
 */
package com.norberio.ffbb.model.live;

import com.norberio.ffbb.model.Model;

public class TeamStats extends Model {
    /**
     * These are the exact, case-sensitive values expected in periodType; isRegularPeriod tests
     * only against PERIOD_REGULAR.
     */
    public final static String PERIOD_REGULAR = "REGULAR";
    public final static String PERIOD_OVERTIME = "OVERTIME";

    /**
     * Compared with equals by LiveStats.getTeamStats, so it must be non-null on every entry that
     * is scanned.
     */
    private String teamId;

    /**
     * The counts are Strings returned exactly as set, so any arithmetic or comparison needs
     * parsing first.
     */
    private String sFoulsTotal;
    private String sPoints;
    private String teamName;
    /**
     * Together with teamId and periodType, this forms the lookup key in LiveStats;
     * getTeamStatsForMatch asks for number 0.
     */
    private int periodNumber;
    private String periodType;
    private String sThreePointersAttempted;
    private String sThreePointersMade;
    private String sSteals;
    private String sBlocks;
    private String sAssists;
    /**
     * Holds a fraction as set; the getter scales it, so a stored 0.375 reads as 37.5.
     */
    private double sThreePointersPercentage;
    private String sReboundsTotal;
    private String sFieldGoalsAttempted;
    private String sFieldGoalsMade;
    private double sFieldGoalsPercentage;
    private String sTurnovers;
    private String sFoulsOn;
    private String sPointsInThePaint;
    private String sPointsSecondChance;
    private String sPointsFromTurnovers;
    private String sFreeThrowsMade;
    private String sFreeThrowsAttempted;
    private double sFreeThrowsPercentage;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getSFoulsTotal() {
        return sFoulsTotal;
    }

    public void setSFoulsTotal(String sFoulsTotal) {
        this.sFoulsTotal = sFoulsTotal;
    }

    public String getSPoints() {
        return sPoints;
    }

    public void setSPoints(String sPoints) {
        this.sPoints = sPoints;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getPeriodNumber() {
        return periodNumber;
    }

    public void setPeriodNumber(int periodNumber) {
        this.periodNumber = periodNumber;
    }

    public String getPeriodType() {
        return periodType;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public String getSThreePointersAttempted() {
        return sThreePointersAttempted;
    }

    public void setSThreePointersAttempted(String sThreePointersAttempted) {
        this.sThreePointersAttempted = sThreePointersAttempted;
    }

    public String getSThreePointersMade() {
        return sThreePointersMade;
    }

    public void setSThreePointersMade(String sThreePointersMade) {
        this.sThreePointersMade = sThreePointersMade;
    }

    public String getSSteals() {
        return sSteals;
    }

    public void setSSteals(String sSteals) {
        this.sSteals = sSteals;
    }

    public String getSBlocks() {
        return sBlocks;
    }

    public void setSBlocks(String sBlocks) {
        this.sBlocks = sBlocks;
    }

    public String getSAssists() {
        return sAssists;
    }

    public void setSAssists(String sAssists) {
        this.sAssists = sAssists;
    }

    /**
     * Multiplies on every read instead of storing the scaled value. For example, setting 0.5,
     * reading 50.0 and passing that back to the setter would make the next read 5000.0.
     */
    public double getSThreePointersPercentage() {
        return sThreePointersPercentage * 100;
    }

    /**
     * Expects the fraction form, not the percentage returned by the getter.
     */
    public void setSThreePointersPercentage(double sThreePointersPercentage) {
        this.sThreePointersPercentage = sThreePointersPercentage;
    }

    public String getSReboundsTotal() {
        return sReboundsTotal;
    }

    public void setSReboundsTotal(String sReboundsTotal) {
        this.sReboundsTotal = sReboundsTotal;
    }

    public String getSFieldGoalsAttempted() {
        return sFieldGoalsAttempted;
    }

    public void setSFieldGoalsAttempted(String sFieldGoalsAttempted) {
        this.sFieldGoalsAttempted = sFieldGoalsAttempted;
    }

    public String getSFieldGoalsMade() {
        return sFieldGoalsMade;
    }

    public void setSFieldGoalsMade(String sFieldGoalsMade) {
        this.sFieldGoalsMade = sFieldGoalsMade;
    }

    /**
     * Same scaling as the three-point getter: a stored 0.42 reads as 42.0.
     */
    public double getSFieldGoalsPercentage() {
        return sFieldGoalsPercentage * 100;
    }

    /**
     * Stores the raw fraction; only the getter applies the factor of 100.
     */
    public void setSFieldGoalsPercentage(double sFieldGoalsPercentage) {
        this.sFieldGoalsPercentage = sFieldGoalsPercentage;
    }

    public String getSTurnovers() {
        return sTurnovers;
    }

    public void setSTurnovers(String sTurnovers) {
        this.sTurnovers = sTurnovers;
    }

    public String getSFoulsOn() {
        return sFoulsOn;
    }

    public void setSFoulsOn(String sFoulsOn) {
        this.sFoulsOn = sFoulsOn;
    }

    public String getSPointsInThePaint() {
        return sPointsInThePaint;
    }

    public void setSPointsInThePaint(String sPointsInThePaint) {
        this.sPointsInThePaint = sPointsInThePaint;
    }

    public String getSPointsSecondChance() {
        return sPointsSecondChance;
    }

    public void setSPointsSecondChance(String sPointsSecondChance) {
        this.sPointsSecondChance = sPointsSecondChance;
    }

    public String getSPointsFromTurnovers() {
        return sPointsFromTurnovers;
    }

    public void setSPointsFromTurnovers(String sPointsFromTurnovers) {
        this.sPointsFromTurnovers = sPointsFromTurnovers;
    }

    public String getSFreeThrowsMade() {
        return sFreeThrowsMade;
    }

    public void setSFreeThrowsMade(String sFreeThrowsMade) {
        this.sFreeThrowsMade = sFreeThrowsMade;
    }

    public String getSFreeThrowsAttempted() {
        return sFreeThrowsAttempted;
    }

    public void setSFreeThrowsAttempted(String sFreeThrowsAttempted) {
        this.sFreeThrowsAttempted = sFreeThrowsAttempted;
    }

    /**
     * Same scaling again: a stored 0.8 reads as 80.0.
     */
    public double getSFreeThrowsPercentage() {
        return sFreeThrowsPercentage * 100;
    }

    /**
     * Stores the raw fraction, so pass the fraction form here and not the scaled value.
     */
    public void setSFreeThrowsPercentage(double sFreeThrowsPercentage) {
        this.sFreeThrowsPercentage = sFreeThrowsPercentage;
    }

    /**
     * periodType must be non-null, or equals throws. A value that differs in case, such as
     * "regular", counts as not regular.
     */
    public boolean isRegularPeriod() {
        return periodType.equals(PERIOD_REGULAR);
    }
}

/*
 * Holds one row of a standings table: rank, club, points and tallies such as wins, draws, losses,
 * forfeits, scored and conceded, and penalties. Every value is kept as a raw string with no
 * parsing or checking. It is Parcelable so rows can pass between Android components, including
 * inside the standings list of Results. The Parcel constructor and writeToParcel handle all 17
 * fields in the same fixed order, and that order is the whole format.
 */
package com.norberio.ffbb.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StandingItem extends Model implements Parcelable {

    private String pos; // rank
    private String club;
    private String points;
    private String day;
    private String win; // matches win
    private String draw; // match draw
    private String lost; // match lost
    private String forfeited;
    /**
     * Numeric tallies are stored as text exactly as received, so sorting or arithmetic needs
     * explicit parsing; compared as text, "10" sorts before "9".
     */
    private String scored;
    private String conceded;
    private String initi;
    private String penalties;
    private String goalDifference;
    private String defaults;
    private String arb;
    private String ent;
    private String quotient;

    /**
     * Leaves every field null, so each getter returns null until its setter is called.
     */
    public StandingItem() {}

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getClub() {
        return club;
    }

    public void setClub(String club) {
        this.club = club;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getDraw() {
        return draw;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public String getForfeited() {
        return forfeited;
    }

    public void setForfeited(String forfeited) {
        this.forfeited = forfeited;
    }

    public String getIniti() {
        return initi;
    }

    public void setIniti(String initi) {
        this.initi = initi;
    }

    public String getPenalties() {
        return penalties;
    }

    public void setPenalties(String penalties) {
        this.penalties = penalties;
    }

    public String getGoalDifference() {
        return goalDifference;
    }

    public void setGoalDifference(String goalDifference) {
        this.goalDifference = goalDifference;
    }

    public String getScored() {
        return scored;
    }

    public void setScored(String scored) {
        this.scored = scored;
    }

    public String getConceded() {
        return conceded;
    }

    public void setConceded(String conceded) {
        this.conceded = conceded;
    }

    public String getDefaults() {
        return defaults;
    }

    public void setDefaults(String defaults) {
        this.defaults = defaults;
    }

    public String getArb() {
        return arb;
    }

    public void setArb(String arb) {
        this.arb = arb;
    }

    public String getEnt() {
        return ent;
    }

    public void setEnt(String ent) {
        this.ent = ent;
    }

    public String getQuotient() {
        return quotient;
    }

    public void setQuotient(String quotient) {
        this.quotient = quotient;
    }

    /**
     * Creator required by the Parcelable contract; Results' readList finds it through
     * StandingItem's class loader.
     */
    public static final Parcelable.Creator<StandingItem> CREATOR = new Parcelable.Creator<StandingItem>() {
        @Override
        public StandingItem createFromParcel(Parcel in) {
            return new StandingItem(in);
        }

        @Override
        public StandingItem[] newArray(int size) {
            return new StandingItem[size];
        }
    };

    /**
     * Reads 17 strings by position only. Adding, removing or reordering a field here without
     * mirroring it in writeToParcel shifts every later value. For example, dropping draw here
     * would load the written lost value into lost's predecessor slot, draw, and so on down the
     * row.
     */
    protected StandingItem(Parcel in) {
        pos = in.readString();
        club = in.readString();
        points = in.readString();
        day = in.readString();
        win = in.readString();
        draw = in.readString();
        lost = in.readString();
        forfeited = in.readString();
        scored = in.readString();
        conceded = in.readString();
        initi = in.readString();
        penalties = in.readString();
        goalDifference = in.readString();
        defaults = in.readString();
        arb = in.readString();
        ent = in.readString();
        quotient = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null strings and read back as null, so an unset field
        // survives the round trip unchanged.
        dest.writeString(pos);
        dest.writeString(club);
        dest.writeString(points);
        dest.writeString(day);
        dest.writeString(win);
        dest.writeString(draw);
        dest.writeString(lost);
        dest.writeString(forfeited);
        dest.writeString(scored);
        dest.writeString(conceded);
        dest.writeString(initi);
        dest.writeString(penalties);
        dest.writeString(goalDifference);
        dest.writeString(defaults);
        dest.writeString(arb);
        dest.writeString(ent);
        dest.writeString(quotient);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}

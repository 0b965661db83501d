/*
 * Holds one club returned by a search, with name, address, contact details and an optional
 * commune. It exposes the name and address as title and description and sorts by name.
 */
package com.norberio.ffbb.model;

import android.util.Log;

import com.norberio.ffbb.R;

public class ClubSearchResult extends Model implements Comparable<ClubSearchResult> {

    /**
     * Fields start as empty strings, so the getters and compareTo work before any setter runs.
     */
    private String idOrg = "";
    private String nomOrg = "";
    private String adr = "";
    private String telephone = "";
    private String mail = "";
    private Commune commune;

    public ClubSearchResult() {
    }

    @Override
    public String getTitle() {
        return nomOrg;
    }

    @Override
    public String getDesc() {
        return adr;
    }

    /**
     * Parses the stored id as a number, truncates it to a long and returns it in lowercase hex;
     * for example "255" or "255.0" becomes "ff". A non-numeric id is logged and yields "0".
     */
    public String getIdOrg() {
        double id = 0;
        try{
            id = Double.parseDouble(idOrg);
        }catch(NumberFormatException e){
            Log.d("ClubSearchResult", "getIdOrg: "+e);
        }
        return Long.toHexString((long)id);
    }

    public void setIdOrg(String idOrg) {
        this.idOrg = idOrg;
    }

    public String getNomOrg() {
        return nomOrg;
    }

    public void setNomOrg(String nomOrg) {
        this.nomOrg = nomOrg;
    }

    public String getAdr() {
        return adr;
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    @Override
    public int getIcon() {
        return R.drawable.ffbb_circle_grey;
    }

    public Commune getCommune() {
        return commune;
    }

    public void setCommune(Commune commune) {
        this.commune = commune;
    }

    /**
     * Returns the commune label, or an empty string when no commune is set.
     */
    public String getGroupField() {
        if (commune != null) {
            return commune.getLbCmne();
        }
        return "";
    }

    @Override
    public int compareTo(ClubSearchResult club) {
        return nomOrg.compareTo(club.getNomOrg());
    }
}

/*
 * Holds a commune's id, label and postal code, shows them as "label - postal code" and orders
 * communes by label.
 */
package com.norberio.ffbb.model;

@SuppressWarnings("unused")
public class Commune extends Model implements Comparable<Commune> {
    private String idCmne = "";
    private String lbCmne = "";
    private String cdPostCmne = "";

    /**
     * For example, label Lyon and postal code 69001 give "Lyon - 69001"; toString returns the same
     * text.
     */
    @Override
    public String getTitle() {
        return lbCmne + " - " + cdPostCmne;
    }

    public String getIdCmne() {
        return idCmne;
    }

    /**
     * Exposes the commune id under the getId name as well.
     */
    public String getId() {return getIdCmne();}

    public void setIdCmne(String idCmne) {
        this.idCmne = idCmne;
    }

    public String getLbCmne() {
        return lbCmne;
    }

    public void setLbCmne(String lbCmne) {
        this.lbCmne = lbCmne;
    }

    public String getCdPostCmne() {
        return cdPostCmne;
    }

    public void setCdPostCmne(String cdPostCmne) {
        this.cdPostCmne = cdPostCmne;
    }

    @Override
    public int compareTo(Commune commune) {
        return lbCmne.compareTo(commune.getLbCmne());
    }

    @Override
    public String toString() {
        return this.getTitle();
    }


}

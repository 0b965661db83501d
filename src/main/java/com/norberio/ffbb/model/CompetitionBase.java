/*
 * Holds the descriptive strings of a competition and a cached drawable id, writes them to and
 * reads them from an Android Parcel in one fixed field order, and classifies the competition by
 * matching text in its name, groupField, league, area and type. getIcon resolves the drawable
 * lazily through defineIcon, which branches on championship or cup, then league, area or neither,
 * then gender, then a chain of category predicates where the first match wins. getColor reuses the
 * same predicates to pick an FFBBTheme value. All predicates rest on four private text helpers: a
 * case-sensitive prefix test, a suffix test, a case-sensitive contains, and a lowercase contains
 * over a list of patterns.
 */
package com.norberio.ffbb.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norberio.ffbb.CompetitionType;
import com.norberio.ffbb.FFBBTheme;
import com.norberio.ffbb.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every classification result is recomputed from the current field values on each call, except the
 * icon, which is cached in the icon field after the first successful lookup.
 */
public class CompetitionBase extends Model implements Parcelable {
    /**
     * Fields start as empty strings, so the equals and contains calls in the predicates work on a
     * new instance before any setter has run.
     */
    protected String id = "";
    protected String group = "";
    protected String name = "";
    protected String groupName = "";
    protected String subCompetition = "";
    protected String area = "";
    /**
     * Compared exactly against the gender labels in isMale and isFemale, and against a
     * department-committee label in both branches of defineIcon.
     */
    protected String groupField = "";
    protected String league = "";
    protected String type = "";
    /**
     * -1 marks the icon as not yet resolved; getIcon treats any value of zero or below the same
     * way.
     */
    protected int icon = -1;

    public CompetitionBase() {
    }

    /**
     * Reads the ten values in exactly the order writeToParcel writes them; changing the order in
     * one method without the other shifts every value into the wrong field.
     */
    protected CompetitionBase(Parcel in) {
        id = in.readString();
        group = in.readString();
        name = in.readString();
        groupName = in.readString();
        subCompetition = in.readString();
        area = in.readString();
        groupField = in.readString();
        league = in.readString();
        type = in.readString();
        icon = in.readInt();
    }

    /**
     * Required by the Android Parcelable contract; it always builds a CompetitionBase, so an
     * object read back through this creator is of the base class.
     */
    public static final Creator<CompetitionBase> CREATOR = new Creator<CompetitionBase>() {
        @Override
        public CompetitionBase createFromParcel(Parcel in) {
            return new CompetitionBase(in);
        }

        @Override
        public CompetitionBase[] newArray(int size) {
            return new CompetitionBase[size];
        }
    };

    /**
     * The description is always empty at this level.
     */
    @Override
    public String getDesc() {
        return "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getSubCompetition() {
        return subCompetition;
    }

    public void setSubCompetition(String subCompetition) {
        this.subCompetition = subCompetition;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getGroupField() {
        return groupField;
    }

    public void setGroupField(String groupField) {
        this.groupField = groupField;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Storing zero or a negative value here makes the next getIcon call run defineIcon again and
     * overwrite it.
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Lazy cache: a new instance has icon -1, so the first call runs defineIcon and stores the
     * returned drawable id, and later calls return the stored id without re-matching the name.
     */
    @Override
    public int getIcon() {
        if (this.icon <= 0) {
            this.icon = defineIcon();
        }
        return this.icon;
    }

    @Override
    public String getTitle() {
        return this.name;
    }

    /**
     * Returns the first drawable whose predicate matches, walking a fixed decision tree. Example:
     * type equal to the championship value, league set, area empty, groupField "Féminin", name
     * "Régionale Féminine U18": isChampionship and isLeague are true, isFemale is true, is3x3 and
     * isU20 fail, and isU18 finds "u18" in the lowercased name, giving rfu18.
     */
    protected int defineIcon() {

        // Guards the branches below, which call methods on name directly.
        if (this.name == null)
            return R.drawable.ffbb_circle_grey;

        // Inside each gender block the order of tests decides ties: a name containing both "u17"
        // and "u15" gets the U17 icon because isU17 is tested first.
        if (isChampionship()) {
            if (isLeague()) {
                if (isFemale()) {
                    if (is3x3())
                        return R.drawable.feminin_3x3;
                    if (isU20())
                        return R.drawable.rfu20;
                    if (isU18())
                        return R.drawable.rfu18;
                    if (isU17()) {
                        // isInter is case-insensitive, so "Inter" or "INTER" anywhere in the name
                        // selects the inter variant.
                        if (isInter())
                            return R.drawable.rfu17_inter;
                        return R.drawable.rfu17;
                    }
                    if (isU15()) {
                        if (isInter())
                            return R.drawable.rfu15_inter;
                        return R.drawable.rfu15;
                    }
                    if (isU13())
                        return R.drawable.rfu13;
                    if (isVeteran())
                        return R.drawable.rfv;
                    if (isPreNational())
                        return R.drawable.pnf;
                    if (isRF1())
                        return R.drawable.rf1;
                    if (isRF2())
                        return R.drawable.rf2;
                    if (isRF3())
                        return R.drawable.rf3;
                    if (isRF4())
                        return R.drawable.rf4;
                } else if (isMale()) {
                    if (is3x3())
                        return R.drawable.masculin_3x3;
                    if (isU20()) {
                        if (isInter())
                            return R.drawable.rmu20_inter;
                        return R.drawable.rmu20;
                    }
                    if (isU17()) {
                        if (isInter())
                            return R.drawable.rmu17_inter;
                        return R.drawable.rmu17;
                    }
                    if (isU15()) {
                        if (isInter())
                            return R.drawable.rmu15_inter;
                        return R.drawable.rmu15;
                    }
                    if (isU13())
                        return R.drawable.rmu13;
                    if (isRMV2())
                        return R.drawable.rmv2;
                    if (isRMV())
                        return R.drawable.rmv;
                    if (isPreNational())
                        return R.drawable.pnm;
                    if (isRM1())
                        return R.drawable.rm1;
                    if (isRM2())
                        return R.drawable.rm2;
                    if (isRM3())
                        return R.drawable.rm3;
                    if (isRM4())
                        return R.drawable.rm4;
                }
                // Reached when the league branch found no gender match or the gender block matched
                // no category, so a department-committee groupField still gets the district icon.
                if (this.groupField.equals("Comités Départementaux")) {
                    return R.drawable.district;
                }
            } else if (isArea()) {
                if (isFemale()) {
                    if (is3x3())
                        return R.drawable.feminin_3x3;
                    // isU9 comes before isU11 here because the U9 pattern "minipoussin" also
                    // contains "poussin", which isU11 would match.
                    if (isU9())
                        return R.drawable.dfu9;
                    if (isU11())
                        return R.drawable.dfu11;
                    if (isU13())
                        return R.drawable.dfu13;
                    if (isU15())
                        return R.drawable.dfu15;
                    if (isU17())
                        return R.drawable.dfu17;
                    if (isU18())
                        return R.drawable.dfu18;
                    if (isU20())
                        return R.drawable.dfu20;
                    if (isVeteran())
                        return R.drawable.dfv;
                    if (isPRF())
                        return R.drawable.prf;
                    if (isDF1())
                        return R.drawable.df1;
                    if (isDF2())
                        return R.drawable.df2;
                    if (isDF3())
                        return R.drawable.df3;
                    if (isDF4())
                        return R.drawable.df4;
                    if (isDF5())
                        return R.drawable.df5;
                } else if (isMale()) {
                    if (is3x3())
                        return R.drawable.masculin_3x3;
                    if (isU9())
                        return R.drawable.dmu9;
                    if (isU11())
                        return R.drawable.dmu11;
                    if (isU13())
                        return R.drawable.dmu13;
                    if (isU15())
                        return R.drawable.dmu15;
                    // In the male area branch U17 and U18 names share the dmu17 drawable.
                    if (isU17() || isU18())
                        return R.drawable.dmu17;
                    if (isU20())
                        return R.drawable.dmu20;
                    if (isVeteran())
                        return R.drawable.dmv;
                    if (isPRM())
                        return R.drawable.prm;
                    if (isDM1())
                        return R.drawable.dm1;
                    if (isDM2())
                        return R.drawable.dm2;
                    if (isDM3())
                        return R.drawable.dm3;
                    if (isDM4())
                        return R.drawable.dm4;
                    if (isDM5())
                        return R.drawable.dm5;
                }
            } else {
                // With neither league nor area set, national names are matched mostly by exact
                // uppercase prefixes. Example: "NATIONALE FEMININE 1 U17" fails isNF1 because it
                // contains "U17", fails the U20 and U18 prefixes, and then matches isNFU17_1,
                // giving nfu17_1.
                if (isProAE())
                    return R.drawable.proa_espoirs;
                if (isProA())
                    return R.drawable.proa;
                if (isProB())
                    return R.drawable.prob;
                if (isLFB())
                    return R.drawable.lfb;
                if (isLFBEspoirs())
                    return R.drawable.lfb_espoirs;
                if (isLF2())
                    return R.drawable.lf2;
                if (isNM1())
                    return R.drawable.nm1;
                if (isNM2())
                    return R.drawable.nm2;
                if (isNM3())
                    return R.drawable.nm3;
                if (isNF1())
                    return R.drawable.nf1;
                if (isNF2())
                    return R.drawable.nf2;
                if (isNF3())
                    return R.drawable.nf3;
                if (isNMU20())
                    return R.drawable.nmu20;
                if (isNMU18()) {
                    // The group suffix picks an elite variant; without "GROUPE A" or "GROUPE B" at
                    // the very end of the name the plain U18 drawable is used.
                    if (isGroupA()) return R.drawable.nmu18_elite_a;
                    else if (isGroupB()) return R.drawable.nmu18_elite_b;
                    else return R.drawable.nmu18;
                }
                if (isNMU17())
                    return R.drawable.nmu17;
                if (isNMU15())
                    return R.drawable.nmu15;
                if (isNFU20())
                    return R.drawable.nfu20;
                if (isNFU18()) {
                    if (isGroupA()) return R.drawable.nfu18_elite_a;
                    else if (isGroupB()) return R.drawable.nfu18_elite_b;
                    else return R.drawable.nfu18_elite;
                }
                if (isNFU17_1())
                    return R.drawable.nfu17_1;
                if (isNFU17_2())
                    return R.drawable.nfu17_2;
                if (isNFU15()) {
                    if (isGroupA()) return R.drawable.nfu15_elite_a;
                    else if (isGroupB()) return R.drawable.nfu15_elite_b;
                    else return R.drawable.nfu15;
                }
                // Exact, case-sensitive equality with the whole name, unlike the substring tests
                // above.
                if (name.equals("CHAMPIONNATS DEPARTEMENTAUX"))
                    return R.drawable.district;
                if (name.equals("CHAMPIONNATS REGIONAUX"))
                    return R.drawable.league;
            }

        } else {
            // Non-championship types are treated as cups; the cup test runs first so a cup name
            // that also carries a U20 prefix still gets the cdf drawable.
            if (isCdF())
                return R.drawable.cdf;

            if (isNFU20())
                return R.drawable.nfu20;
            if (isNMU20())
                return R.drawable.nmu20;
            // getTitle returns name, so these are case-sensitive substring tests on the name.
            if (getTitle().contains("LEADERS CUP"))
                return R.drawable.leader_cup;
            if (getTitle().contains("PRO A"))
                return R.drawable.proa;
            if (name.equals("COUPES DEPARTEMENTALES"))
                return R.drawable.district;
            if (name.equals("COUPES REGIONALES"))
                return R.drawable.league;
            if (this.groupField.equals("Comités Départementaux")) {
                return R.drawable.district;
            }
        }
        // Any path that matched nothing ends here with the grey default.
        return R.drawable.ffbb_circle_grey;
    }

    /**
     * Alternative icon mapping that ignores type, league and area and decides only from groupField
     * gender and then the name. National prefixes come first, then regional youth and senior
     * levels, then the generic lowercase age tests, then departmental levels. A groupField that is
     * neither gender returns the grey default directly.
     */
    protected int defineIconByGender() {
        if (isMale()) {
            if (isProAE()) return R.drawable.proa_espoirs;
            if (isProA()) return R.drawable.proa;
            if (isProB()) return R.drawable.prob;
            if (isNM1()) return R.drawable.nm1;
            if (isNM2()) return R.drawable.nm2;
            if (isNM3()) return R.drawable.nm3;
            if (isNMU20()) return R.drawable.nmu20;
            if (isNMU18()) {
                if (isGroupA()) return R.drawable.nmu18_elite_a;
                else if (isGroupB()) return R.drawable.nmu18_elite_b;
                else return R.drawable.nmu18;
            }
            if (isNMU17()) return R.drawable.nmu17;
            if (isNMU15()) {
                if (isGroupA()) return R.drawable.nmu15_elite_a;
                else if (isGroupB()) return R.drawable.nmu15_elite_b;
                else return R.drawable.nmu15;
            }
            if (is3x3()) {
                if (isMale()) return R.drawable.masculin_3x3;
                else return R.drawable.feminin_3x3;
            }
            // Without braces the else binds to the inner if, so once isRMU20 is true the method
            // returns one of the two U20 drawables.
            if (isRMU20())
                if (isInter()) return R.drawable.rmu20_inter;
                else return R.drawable.rmu20;
            if (isRMU17())
                if (isInter()) return R.drawable.rmu17_inter;
                else return R.drawable.rmu17;
            if (isRMU15())
                if (isInter()) return R.drawable.rmu15_inter;
                else return R.drawable.rmu15;
            if (isRMU13()) return R.drawable.rmu13;
            if (isRMV2()) return R.drawable.rmv2;
            if (isRMV()) return R.drawable.rmv;
            if (isPNM()) return R.drawable.pnm;
            if (isRM1()) return R.drawable.rm1;
            if (isRM2()) return R.drawable.rm2;
            if (isRM3()) return R.drawable.rm3;
            if (isRM4()) return R.drawable.rm4;
            // The generic age tests come after the regional youth tests, so "REGIONALE U15
            // MASCULIN" returns rmu15 before isU15 could return dmu15.
            if (isU9()) return R.drawable.dmu9;
            if (isU11()) return R.drawable.dmu11;
            if (isU13()) return R.drawable.dmu13;
            if (isU15()) return R.drawable.dmu15;
            if (isU17()) return R.drawable.dmu17;
            if (isU20()) return R.drawable.dmu20;
            // isDMV is true for any name containing "départemental" or "departemental", so such a
            // name that passed no age test returns dmv here before the numbered levels below are
            // tried.
            if (isDMV()) return R.drawable.dmv;
            if (isPRM()) return R.drawable.prm;
            if (isDM1()) return R.drawable.dm1;
            if (isDM2()) return R.drawable.dm2;
            if (isDM3()) return R.drawable.dm3;
            if (isDM4()) return R.drawable.dm4;
            if (isDM5()) return R.drawable.dm5;
        } else if (isFemale()) {
            if (isLFB()) return R.drawable.lfb;
            if (isLFBEspoirs()) return R.drawable.lfb_espoirs;
            if (isLF2()) return R.drawable.lf2;
            if (isNF1()) return R.drawable.nf1;
            if (isNF2()) return R.drawable.nf2;
            if (isNF3()) return R.drawable.nf3;
            if (isNFU20()) return R.drawable.nfu20;
            if (isNFU18()) {
                if (isGroupA()) return R.drawable.nfu18_elite_a;
                else if (isGroupB()) return R.drawable.nfu18_elite_b;
                else return R.drawable.nfu18_elite;
            }
            if (isNFU17_1()) return R.drawable.nfu17_1;
            if (isNFU17_2()) return R.drawable.nfu17_2;
            if (isNFU15()) {
                if (isGroupA()) return R.drawable.nfu15_elite_a;
                else if (isGroupB()) return R.drawable.nfu15_elite_b;
                else return R.drawable.nfu15;
            }
            if (isRFU20()) return R.drawable.rfu20;
            if (isRFU18()) return R.drawable.rfu18;
            if (isRFU17()) if (isInter()) return R.drawable.rfu17_inter;
            else return R.drawable.rfu17;
            if (isRFU15()) if (isInter()) return R.drawable.rfu15_inter;
            else return R.drawable.rfu15;
            if (isRFU13()) return R.drawable.rfu13;
            if (isRFV()) return R.drawable.rfv;
            if (isPNF()) return R.drawable.pnf;
            if (isRF1()) return R.drawable.rf1;
            if (isRF2()) return R.drawable.rf2;
            if (isRF3()) return R.drawable.rf3;
            if (isRF4()) return R.drawable.rf4;
            if (isU9()) return R.drawable.dfu9;
            if (isU11()) return R.drawable.dfu11;
            if (isU13()) return R.drawable.dfu13;
            if (isU15()) return R.drawable.dfu15;
            if (isU17()) return R.drawable.dfu17;
            if (isU18()) return R.drawable.dfu18;
            if (isU20()) return R.drawable.dfu20;
            if (isDFV()) return R.drawable.dfv;
            if (isPRF()) return R.drawable.prf;
            if (isDF1()) return R.drawable.df1;
            if (isDF2()) return R.drawable.df2;
            if (isDF3()) return R.drawable.df3;
            if (isDF4()) return R.drawable.df4;
            if (isDF5()) return R.drawable.df5;
        }
        return R.drawable.ffbb_circle_grey;
    }

    public boolean isChampionship() {
        // Plain String.equals against the enum's value, so the comparison is case-sensitive and
        // exact.
        return getType().equals(CompetitionType.CHAMPIONSHIP.value());
    }

    protected boolean isLeague() {
        // True only when league is non-empty and area is empty, so the two predicates can never
        // both be true.
        return !this.league.equals("") && !isArea();
    }

    protected boolean isArea() {
        return !this.area.equals("");
    }

    /**
     * Tests run in a fixed order and the first hit wins. Example: a non-championship named "COUPE
     * DE FRANCE SENIORS" returns COLOR_CDF; a championship with league set and area empty returns
     * COLOR_LEAGUE; a championship with neither set but groupField "Masculin" returns
     * COLOR_DISTRICT before any name test is reached.
     */
    public FFBBTheme getColor() {

        if (!isChampionship() && isCdF())
            return FFBBTheme.COLOR_CDF;
        if (isLeague())
            return FFBBTheme.COLOR_LEAGUE;
        if (isArea())
            return FFBBTheme.COLOR_DISTRICT;
        if (isMale() || isFemale())
            return FFBBTheme.COLOR_DISTRICT;
        if (isProB() || isLeadersCup())
            return FFBBTheme.COLOR_LEAGUE;
        // The "MASC" and "FEM" tests are case-sensitive substring checks on the name.
        if (isProA() || isProAE() || this.name.contains("MASC"))
            return FFBBTheme.COLOR_DISTRICT;
        if (isLFB() || this.name.contains("FEM"))
            return FFBBTheme.COLOR_NATIONAL_F;
        return FFBBTheme.COLOR_DEFAULT;
    }

    // MASCULINS / FEMININES

    protected boolean isInter() {
        // Lowercases the whole name, so the match is case-insensitive and also hits any longer
        // word containing "inter".
        return this.name.toLowerCase().contains("inter");
    }

    protected boolean isFemale() {
        // Only the two exact labels count; any other spelling or letter case makes the competition
        // neither female nor male.
        return !this.groupField.equals("") && (this.groupField.equals("Féminin") || this.groupField.equals("Equipes féminines"));
    }

    protected boolean isMale() {
        return !this.groupField.equals("") && (this.groupField.equals("Masculin") || this.groupField.equals("Equipes masculines"));
    }

    protected boolean isCdF() {
        // Case-sensitive and accent-sensitive: "TROPHÉE MASCULIN" matches but "TROPHEE MASCULIN"
        // does not.
        return this.name.contains("COUPE DE FRANCE") || this.name.contains("TROPHEE COUPE") || this.name.contains("TROPHÉE MASCULIN") || this.name.contains("TROPHÉE FÉMININ");
    }

    protected boolean isLeadersCup() {
        return this.name.contains("LEADERS CUP");
    }

    protected boolean isSenior() {
        // Both the plain and accented spellings are listed because toLowerCase keeps accents.
        return this.name.toLowerCase().contains("senior") || this.name.toLowerCase().contains("sénior");
    }

    // *****************
    // * TEAM CATEGORY *
    // *****************

    protected boolean is3x3() {
        // The list overload lowercases the name, so "3X3" also matches; every pattern in these
        // lists must therefore be written in lowercase.
        return contains(Arrays.asList("3x3", "3 x 3"));
    }

    protected boolean isU20() {
        // Substring matching means "junior" also hits "juniors" or "juniores".
        return contains(Arrays.asList("u20", "u 20", "junior"));
    }

    protected boolean isU18() {
        return contains(Arrays.asList("u18", "u 18"));
    }

    protected boolean isU17() {
        return contains(Arrays.asList("u17", "u 17", "cadet"));
    }

    protected boolean isU15() {
        return contains(Arrays.asList("u15", "u 15", "minime"));
    }

    protected boolean isU13() {
        return contains(Arrays.asList("u13", "u 13", "benjamin"));
    }

    protected boolean isU11() {
        return contains(Arrays.asList("u11", "u 11", "poussin"));
    }

    protected boolean isU9() {
        // The "- 9 ans" pattern keeps its spaces, so it matches only that exact spacing within the
        // name.
        return contains(Arrays.asList("u9", "u09", "u 09", "u 9", "minipoussin", "mini poussin", "mini-poussin", "- 9 ans"));
    }

    // **************
    // * CHAMPIONSHIP ID *
    // **************

    // PRO A / PRO B / ESPOIRS

    public boolean isProA() {
        // Case-sensitive prefix test, including the registered-mark character, so the name must
        // begin with exactly this text.
        return nameHasPrefix("Jeep® ÉLITE");
    }

    protected boolean isProB() {
        return nameHasPrefix("PRO B");
    }

    protected boolean isProAE() {
        // A name that starts with just "ESPOIRS" also counts; defineIcon tests this before isProA.
        return nameHasPrefix("PRO A ESPOIRS") || nameHasPrefix("ESPOIRS");
    }

    // LFB / LF2 / LFB ESPOIR

    protected boolean isLFB() {
        return nameHasPrefix("LFB") || nameHasPrefix("LIGUE FEMININE DE BASKET");
    }

    protected boolean isLFBEspoirs() {
        // Different word order from isLFB: "ESPOIR LFB" does not start with "LFB", so the two
        // prefixes do not overlap.
        return nameHasPrefix("ESPOIR LFB");
    }

    protected boolean isLF2() {
        return nameHasPrefix("LIGUE FEMININE 2");
    }

    // NIVEAU 1

    protected boolean isNM1() {
        return nameHasPrefix("NATIONALE MASCULINE 1");
    }

    protected boolean isNM2() {
        return nameHasPrefix("NATIONALE MASCULINE 2");
    }

    protected boolean isNM3() {
        return nameHasPrefix("NATIONALE MASCULINE 3");
    }

    protected boolean isNF1() {
        // The U17 exclusion lets names such as "NATIONALE FEMININE 1 U17" reach isNFU17_1 instead
        // of stopping here.
        return nameHasPrefix("NATIONALE FEMININE 1") && !this.name.contains("U17");
    }

    protected boolean isNF2() {
        return nameHasPrefix("NATIONALE FEMININE 2") && !this.name.contains("U17");
    }

    protected boolean isNF3() {
        return nameHasPrefix("NATIONALE FEMININE 3");
    }

    // ÉLITES

    protected boolean isNMU20() {
        return nameHasPrefix("NATIONALE MASCULINE U20");
    }

    protected boolean isNMU18() {
        return nameHasPrefix("NATIONALE MASCULINE U18");
    }

    protected boolean isNMU17() {
        return nameHasPrefix("NATIONALE MASCULINE U17");
    }

    protected boolean isNMU15() {
        return nameHasPrefix("NATIONALE MASCULINE U15");
    }

    protected boolean isNFU20() {
        return nameHasPrefix("NATIONALE FEMININE U20");
    }

    protected boolean isNFU18() {
        return nameHasPrefix("NATIONALE FEMININE U18");
    }

    protected boolean isGroupA() {
        // The suffix must be the last characters of the name, with no trailing spaces or
        // punctuation.
        return nameHasSuffix("GROUPE A");
    }

    protected boolean isGroupB() {
        return nameHasSuffix("GROUPE B");
    }

    protected boolean isNFU17_1() {
        return nameHasPrefix("NATIONALE FEMININE 1 U17");
    }

    protected boolean isNFU17_2() {
        return nameHasPrefix("NATIONALE FEMININE 2 U17");
    }

    protected boolean isNFU15() {
        return nameHasPrefix("NATIONALE FEMININE U15");
    }

    // ********************
    // * CHAMPIONSHIP LEAGUE *
    // ********************

    // NIVEAU 2

    protected boolean isPNM() {
        return isPreNational() && isMale();
    }

    protected boolean isRM1() {
        return isPreNational() && isMale();
    }

    protected boolean isRM2() {
        // Any "2" anywhere in the name satisfies the digit test, including one that is part of a
        // longer number.
        return isRegional() && name.contains("2") && isMale();
    }

    protected boolean isRM3() {
        return isRegional() && name.contains("3") && isMale();
    }

    protected boolean isRM4() {
        return isRegional() && name.contains("4") && isMale();
    }

    protected boolean isVeteran() {
        // Lowercases the name but keeps the accent, so "VÉTÉRAN" matches and "veteran" without
        // accents does not.
        return name.toLowerCase().contains("vétéran");
    }

    // Mâles Vétérans

    protected boolean isRMV() {
        return isRegional() && isVeteran() && isMale();
    }

    protected boolean isRMV2() {
        // Requires everything isRMV requires plus a "2"; defineIcon tests it before isRMV so these
        // names get rmv2.
        return isRMV() && name.contains("2");
    }

    protected boolean isPNF() {
        return isPreNational() && isFemale();
    }

    protected boolean isRF1() {
        return isPreNational() && isFemale();
    }

    private boolean isPreNational() {
        // Accented and unaccented forms, with hyphen or space, are listed because the lowercase
        // match keeps accents and punctuation.
        return contains(Arrays.asList("pré-national", "pre-national", "pre nat", "prenational", "pré national", "pre national"));
    }

    // Femelles

    protected boolean isRF2() {
        return isRegional() && name.contains("2") && isFemale();
    }

    private boolean isRegional() {
        // Substring test, so "régionale" and "régionaux" also match.
        return name.toLowerCase().contains("régional") || name.toLowerCase().contains("regional");
    }

    protected boolean isRF3() {
        return isRegional() && name.contains("3") && isFemale();
    }

    protected boolean isRF4() {
        return isRegional() && name.contains("4") && isFemale();
    }

    // Filles Vétéranes

    protected boolean isRFV() {
        return isRegional() && isVeteran() && isFemale();
    }

    // **************
    // * CHAMPIONNATS *
    // **************

    // *********
    // * YOUTH *
    // *********

    // Mâles

    protected boolean isRMU20() {
        // The second test uses the single-string contains overload, which is case-sensitive, so
        // only the uppercase form is found.
        return nameHasPrefix("REGIONALE U20 MASCULIN") || this.contains("REGIONALE MASCULINE U20");
    }

    protected boolean isRMU17() {
        return nameHasPrefix("REGIONALE U17 MASCULIN") || this.contains("REGIONALE MASCULINE U17");
    }

    protected boolean isRMU15() {
        return nameHasPrefix("REGIONALE U15 MASCULIN") || this.contains("REGIONALE MASCULINE U15");
    }

    protected boolean isRMU13() {
        return nameHasPrefix("REGIONALE U13 MASCULIN");
    }

    // Filles

    protected boolean isRFU20() {
        return nameHasPrefix("REGIONALE U20 FEMININ");
    }

    protected boolean isRFU18() {
        // The pattern ends with a space, so "U18" must be followed by more text for this
        // alternative to match.
        return nameHasPrefix("REGIONALE U18 FEMININ") || this.contains("REGIONALE FEMININE U18 ");
    }

    protected boolean isRFU17() {
        return nameHasPrefix("REGIONALE U17 FEMININ") || this.contains("REGIONALE FEMININE U17 ");
    }

    protected boolean isRFU15() {
        return nameHasPrefix("REGIONALE U15 FEMININ") || this.contains("REGIONALE FEMININE U15 ");
    }

    protected boolean isRFU13() {
        return nameHasPrefix("REGIONALE U13 FEMININ");
    }

    // ************
    // * LOCAL *
    // ************

    // Mâles Vétérans

    protected boolean isDMV() {
        // The second alternative makes any departmental name true regardless of gender or veteran
        // status.
        return (isVeteran() && isMale()) || isDepartemental();
    }

    protected boolean isPRM() {
        // Either a male pre-regional name or any name matching the division-1 patterns.
        return (isPreRegional() && isMale()) || isDM(1);
    }

    protected boolean isDM1() {
        return (isPreRegional() && isMale()) || isDM(1);
    }

    protected boolean isDM2() {
        // The first alternative needs a departmental name, a senior word, a male groupField and
        // any "2" in the name; the second accepts the division-2 patterns alone.
        return (isDepartemental() && isSenior() && name.contains("2") && isMale()) || isDM(2);
    }

    protected boolean isDM3() {
        return (isDepartemental() && isSenior() && name.contains("3") && isMale()) || isDM(3);
    }

    protected boolean isDM4() {
        return (isDepartemental() && isSenior() && name.contains("4") && isMale()) || isDM(4);
    }

    protected boolean isDM5() {
        return (isDepartemental() && isSenior() && name.contains("5") && isMale()) || isDM(5);
    }

    /**
     * Builds every lowercase spelling of a male division label for one number and tests them
     * against the lowercased name. Example: divisionNumber 3 yields "dm3", "d3m", "seniors
     * masculins 3eme division" and "3eme division masculine", among others.
     */
    private boolean isDM(int divisionNumber) {
        List<String> patterns = new ArrayList<>();
        patterns.add("dm" + divisionNumber);
        patterns.add("d m " + divisionNumber);
        patterns.add("dm " + divisionNumber);
        patterns.add("d" + divisionNumber + "m");
        patterns.add("départemental masculin " + divisionNumber);
        patterns.add("départementale masculin " + divisionNumber);
        patterns.add("departementale masculine " + divisionNumber);
        patterns.add("departemental masculins " + divisionNumber);
        patterns.add("départementale masculins " + divisionNumber);
        patterns.add("departemental " + divisionNumber + " masculin");
        patterns.add("departementale " + divisionNumber + " masculine");
        patterns.add("départementale " + divisionNumber + " masculine");
        patterns.add("departemental masculin " + divisionNumber);
        patterns.add("division masculine " + divisionNumber);
        patterns.add("senior masculin " + divisionNumber);
        patterns.add("seniors masculins niveau " + divisionNumber);
        patterns.add("seniors masc. division " + divisionNumber);
        patterns.add("seniors masculin division " + divisionNumber);
        patterns.add("division " + divisionNumber + " masculins");
        // Ordinal form: 1 becomes "1ere", any other number n becomes n followed by "eme".
        patterns.add("seniors masculins " + (divisionNumber == 1 ? "1ere" : divisionNumber + "eme") + " division");
        patterns.add((divisionNumber == 1 ? "1ere" : divisionNumber + "eme") + " division masculine");
        return contains(patterns);
    }

    // Filles Vétéranes

    protected boolean isDFV() {
        return (isVeteran() && isFemale()) || isDepartemental();
    }

    protected boolean isPRF() {
        return (isPreRegional() && isFemale()) || isDF(1);
    }

    protected boolean isDF1() {
        return (isPreRegional() && isFemale()) || isDF(1);
    }

    private boolean isPreRegional() {
        return contains(Arrays.asList("pré-régional", "pre-regional", "pre-region", "pré régional", "pre regional", "pré regional", "pre régional"));
    }

    // Femelles

    protected boolean isDF2() {
        return (isDepartemental() && isSenior() && name.contains("2") && isFemale()) || isDF(2);
    }

    private boolean isDepartemental() {
        return (this.name.toLowerCase().contains("départemental") || this.name.toLowerCase().contains("departemental"));
    }

    protected boolean isDF3() {
        return (isDepartemental() && isSenior() && name.contains("3") && isFemale()) || isDF(3);
    }

    protected boolean isDF4() {
        return (isDepartemental() && isSenior() && name.contains("4") && isFemale()) || isDF(4);
    }

    protected boolean isDF5() {
        return (isDepartemental() && isSenior() && name.contains("5") && isFemale()) || isDF(5);
    }

    private boolean isDF(int divisionNumber) {
        List<String> patterns = new ArrayList<>();
        patterns.add("df" + divisionNumber);
        patterns.add("d f " + divisionNumber);
        patterns.add("df " + divisionNumber);
        // The leading space requires a space before the "d", so the letter inside a longer word
        // followed by a digit does not match.
        patterns.add(" d" + divisionNumber);
        patterns.add("d" + divisionNumber + "f");
        patterns.add("departementale feminine " + divisionNumber);
        patterns.add("departemental feminine " + divisionNumber);
        patterns.add("departemental feminins " + divisionNumber);
        patterns.add("départementale " + divisionNumber + " féminine");
        patterns.add("departementale " + divisionNumber + " feminine");
        patterns.add("departemental " + divisionNumber + " feminine");
        patterns.add("departemental feminin " + divisionNumber);
        patterns.add("départemental féminin " + divisionNumber);
        patterns.add("départementale féminin " + divisionNumber);
        patterns.add("départementale féminines " + divisionNumber);
        patterns.add("division feminine " + divisionNumber);
        patterns.add("senior feminine " + divisionNumber);
        patterns.add("seniors feminins niveau " + divisionNumber);
        patterns.add("division " + divisionNumber + " feminines");
        patterns.add("seniors feminines 1ere division");
        patterns.add("seniors féminin division " + divisionNumber);
        patterns.add("departemental feminines " + divisionNumber);
        return contains(patterns);
    }

    // ***********
    // * HELPERS *
    // ***********

    private boolean nameHasPrefix(String prefix) {
        // True only when the prefix starts at index 0; the test is case-sensitive, and an empty
        // prefix always matches.
        return this.name.indexOf(prefix) == 0;
    }

    private boolean nameHasSuffix(String suffix) {
        // Case-sensitive, like the prefix test.
        return this.name.endsWith(suffix);
    }

    private boolean contains(String textToContain) {
        // Case-sensitive overload, used by the regional youth predicates, unlike the list overload
        // below.
        return this.name.contains(textToContain);
    }

    /**
     * Lowercases the name once and returns true at the first pattern found as a substring; an
     * empty list returns false.
     */
    private boolean contains(List<String> textsToContain) {
        String lowerCaseName = name.toLowerCase();
        for (String str : textsToContain) {
            if (lowerCaseName.contains(str)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(group);
        dest.writeString(name);
        dest.writeString(groupName);
        dest.writeString(subCompetition);
        dest.writeString(area);
        dest.writeString(groupField);
        dest.writeString(league);
        dest.writeString(type);
        dest.writeInt(icon);
    }
}

/*
 * Parses a small live-stats payload with Gson and checks the LiveStats lookups on it, then the
 * French labels that Action gives for types and subtypes. The payload has two competitors with H
 * at home. Its team rows are keyed by team, period number and period type. Of its four players,
 * three play for H.
 */
package com.norberio.ffbb.model

import com.google.gson.Gson
import com.norberio.ffbb.model.live.Action
import com.norberio.ffbb.model.live.LiveStats
import com.norberio.ffbb.model.live.PlayerStats
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LiveStatsTest {

    /**
     * H has two rows for period 1, OVERTIME before REGULAR. getTeamStats("H", 1) returns 20, so it
     * picks the REGULAR row. A has no period 1 row, hence the null. getTeamStatsForMatch returns
     * the period 0 row.
     */
    private val stats = Gson().fromJson("""{
        "match":{"competitors":[{"teamId":"A","isHomeCompetitor":0},{"teamId":"H","isHomeCompetitor":1}]},
        "teamStats":[{"teamId":"H","periodNumber":0,"periodType":"REGULAR","sPoints":"80"},
            {"teamId":"H","periodNumber":1,"periodType":"OVERTIME","sPoints":"9"},
            {"teamId":"H","periodNumber":1,"periodType":"REGULAR","sPoints":"20"},
            {"teamId":"A","periodNumber":0,"periodType":"REGULAR","sPoints":"70"}],
        "playerStats":[
            {"personId":"1","teamId":"H","isStarter":1,"sPts":10,"sReboundsTotal":9,"sAssists":4,"sSteals":1,"sBlocks":1},
            {"personId":"2","teamId":"A","isStarter":1,"sPts":30,"sReboundsTotal":0,"sAssists":0,"sSteals":0,"sBlocks":0},
            {"personId":"3","teamId":"H","isStarter":0,"sPts":20,"sReboundsTotal":2,"sAssists":5,"sSteals":2,"sBlocks":0},
            {"personId":"4","teamId":"H","isStarter":1,"sPts":15,"sReboundsTotal":5,"sAssists":3,"sSteals":3,"sBlocks":2}]}
        """, LiveStats::class.java)

    private fun ids(players: List<PlayerStats>) = players.map { it.personId }

    @Test
    fun competitorsTeamPeriodsPlayersAndLeadersAreLookedUp() {
        assertEquals("H", stats.getCompetitor(true).teamId)
        assertEquals("A", stats.getCompetitor(false).teamId)

        assertEquals("80", stats.getTeamStatsForMatch("H").sPoints)
        assertEquals("20", stats.getTeamStats("H", 1).sPoints)
        assertNull(stats.getTeamStats("A", 1))

        assertEquals(listOf("1", "3", "4"), ids(stats.getPlayerStats("H")))
        // isStarter is 1 for players 1 and 4 and 0 for player 3; both lists keep payload order.
        assertEquals(listOf("1", "4"), ids(stats.getPlayerStats("H", true)))
        assertEquals(listOf("3"), ids(stats.getPlayerStats("H", false)))

        // Each leader list holds the team's players ordered by its own counter, smallest first.
        assertEquals(listOf("1", "4", "3"), ids(stats.getPtsLeaders("H")))
        // H's rebounds are 9, 2 and 5 for players 1, 3 and 4, so ascending order gives 3 (2), 4
        // (5), 1 (9). Points 10, 20 and 15 give 1, 4, 3 the same way.
        assertEquals(listOf("3", "4", "1"), ids(stats.getReboundsLeaders("H")))
        assertEquals(listOf("4", "1", "3"), ids(stats.getAssistsLeaders("H")))
        assertEquals(listOf("1", "3", "4"), ids(stats.getStealsLeaders("H")))
        assertEquals(listOf("3", "1", "4"), ids(stats.getBlocksLeaders("H")))
        // The unfiltered list keeps payload order and includes player 2 of team A, whom every
        // per-team lookup above leaves out.
        assertEquals(listOf("1", "2", "3", "4"), ids(stats.playerStats))
    }

    @Test
    fun actionsAreDescribed() {
        val app = RuntimeEnvironment.getApplication()
        // Each label is a string resource id read with getString. The third field is success: 2pt
        // with 1 reads "réussi" and 3pt with 0 reads "manqué". A foul subtype and a clock action
        // expect an empty string.
        mapOf(
            Triple("game", "start", 0) to "Début du match",
            Triple("game", "end", 0) to "Fin du match",
            Triple("2pt", null, 1) to "Tir à 2 points réussi",
            Triple("3pt", null, 0) to "Tir à 3 points manqué",
            Triple("jumpball", "heldball", 0) to "Entre-deux (ballon tenu)",
            Triple("jumpball", "other", 0) to "Entre-deux",
            Triple("rebound", "defensive", 0) to "Rebond défensif",
            Triple("rebound", "offensive", 0) to "Rebond offensif",
            Triple("foul", "benchTechnical", 0) to "Faute technique du banc",
            Triple("foul", "other", 0) to "",
            Triple("turnover", "8sec", 0) to "Perte de balle (8 secondes)",
            Triple("turnover", "other", 0) to "Perte de balle",
            Triple("substitution", "in", 0) to "Entrée en jeu",
            Triple("substitution", "out", 0) to "Sortie du jeu",
            Triple("possessionArrowChange", null, 0) to "Changement de la flèche de possession",
            Triple("clock", "start", 0) to "",
        ).forEach { (action, text) ->
            val label = Action().apply { actionType = action.first; subType = action.second; success = action.third }.label
            // action.toString() is the assertion message, so a failure names the triple that gave
            // the wrong text.
            assertEquals(action.toString(), text, app.getString(label))
        }
    }
}

/*
 * Checks that getIcon picks regional women's icons by competition name. Both cases share league,
 * groupField and type, so only the name leads to the two different drawables.
 */
package com.norberio.ffbb.model

import com.norberio.ffbb.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompetitionIconTest {

    private fun leagueIcon(name: String) =
        Competition().apply { this.name = name; league = "LIGUE A"; groupField = "Féminin"; type = "championship" }.getIcon()

    @Test
    fun regionalFemaleCompetitionsGetTheirOwnIcons() {
        assertEquals(R.drawable.feminin_3x3, leagueIcon("REGIONALE FEMININE 3x3"))
        assertEquals(R.drawable.rfu15_inter, leagueIcon("REGIONALE FEMININE U15 INTER"))
    }
}

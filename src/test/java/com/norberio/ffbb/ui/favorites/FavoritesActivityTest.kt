/*
 * Robolectric tests for the favourites feature, end to end. The star in the competition and club
 * menus toggles entries in FavoriteManager. FavoritesActivity then lists those entries under one
 * header per kind, opens each kind's screen, deletes rows in a long-press mode and clears
 * everything behind a confirmation dialog. The helpers open activities with a parcelable "data"
 * extra, advance the paused main looper so posted work has run, and force a layout pass so every
 * row has a view holder. The listing tests start from freshDatabase(), and the network-backed
 * tests get a MockWebServer that stop() shuts down.
 */
package com.norberio.ffbb.ui.favorites

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.norberio.ffbb.R
import com.norberio.ffbb.favorites.FavoriteManager
import com.norberio.ffbb.freshDatabase
import com.norberio.ffbb.json
import com.norberio.ffbb.model.Club
import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.model.Team
import com.norberio.ffbb.startServer
import com.norberio.ffbb.ui.club.ClubActivity
import com.norberio.ffbb.ui.competition.CompetitionActivity
import com.norberio.ffbb.waitUntil
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FavoritesActivityTest {

    /**
     * Nullable because only the tests that open a network-backed screen start a server, and stop()
     * skips the shutdown when none was started.
     */
    private var server: MockWebServer? = null

    @After
    fun stop() {
        server?.shutdown()
    }

    /**
     * The id is set to the name, so each fixture is told apart by its name alone.
     */
    private fun competition(name: String, type: String) = Competition().apply { id = name; this.name = name; this.type = type }
    /**
     * Every team shares the same club name and clubId, and the listing test reads "BC PARIS" back
     * as a team row's description.
     */
    private fun team(name: String) = Team().apply { id = name; this.name = name; club = "BC PARIS"; clubId = "1f41" }
    private fun club(name: String) = Club().apply { id = name; this.name = name }

    /**
     * The data must be a Parcelable, or the cast throws ClassCastException; setup() takes the
     * activity through create, start and resume before it is returned.
     */
    private fun <T : Activity> open(screen: Class<T>, data: Any? = null): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), screen)
        if (data != null) intent.putExtra("data", data as android.os.Parcelable)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** The toolbar menu, once the posted rebuild has run. */
    private fun menu(activity: Activity): Menu {
        // Under Robolectric's paused looper, posted tasks run only when time is advanced, so 100
        // ms of virtual time lets the menu rebuild run before the menu is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return activity.findViewById<Toolbar>(R.id.toolbar).menu
    }

    private fun tapStar(activity: Activity): String {
        val menu = menu(activity)
        // The star is taken to be the first menu item. The returned title is the label after the
        // toggle: delete_from_favorites once added, add_to_favorites once removed.
        menu.performIdentifierAction(menu.getItem(0).itemId, 0)
        return menu.getItem(0).title.toString()
    }

    /** The list, laid out once the removal animations have run. */
    private fun list(activity: FavoritesActivity) = activity.findViewById<RecyclerView>(R.id.recyclerView).apply {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Without a measure and layout pass, findViewHolderForAdapterPosition returns null, so the
        // list is laid out in a fixed 1000 by 3000 box.
        measure(0, 0)
        layout(0, 0, 1000, 3000)
    }

    /**
     * Throws NullPointerException if the position has not been laid out.
     */
    private fun row(activity: FavoritesActivity, position: Int) =
        list(activity).findViewHolderForAdapterPosition(position)!!.itemView

    /** Each row's header or title, as shown. */
    private fun rows(activity: FavoritesActivity): List<String> {
        val list = list(activity)
        // Header rows show their text in R.id.text and item rows in R.id.title, so the text view
        // is tried first and the title is the fallback.
        return (0 until list.adapter!!.itemCount).map {
            val view = list.findViewHolderForAdapterPosition(it)!!.itemView
            (view.findViewById<TextView>(R.id.text) ?: view.findViewById(R.id.title)).text.toString()
        }
    }

    /**
     * findViewsWithText fills the list with the views under dataStateView that show the
     * error_nofavorite text, so a non-empty list means the empty state is on screen.
     */
    private fun showsEmptyMessage(activity: Activity): Boolean {
        val found = ArrayList<View>()
        activity.findViewById<View>(R.id.dataStateView)
            .findViewsWithText(found, activity.getString(R.string.error_nofavorite), View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }

    @Test
    fun theStarAddsACupThatTheFavoritesScreenListsAndOpens() {
        // Only results3.php gets a body, a cup with one match, which is enough for
        // CompetitionActivity to finish loading.
        server = startServer { endpoint, _ ->
            if (endpoint == "results3.php") json("""{"subCompetitions":[],"groups":[],"standings":[],"days":[],
                "matchs":[{"matchId":"1","round":1,"date":"2019-10-05","time":"20:00","hometeam":"A","visitorteam":"B","score":""}]}""")
            else null
        }
        val cup = open(CompetitionActivity::class.java, competition("COUPE DE FRANCE", "cup"))
        // An adapter on the list shows the load has finished before the star is tapped.
        waitUntil { cup.findViewById<RecyclerView>(R.id.recyclerView).adapter != null }
        assertEquals(cup.getString(R.string.delete_from_favorites), tapStar(cup))

        val favorites = open(FavoritesActivity::class.java)
        // A cup is listed under the "COUPES" header, so the header is at position 0 and the cup at
        // position 1.
        assertEquals(listOf("COUPES", "COUPE DE FRANCE"), rows(favorites))
        row(favorites, 1).performClick()
        // nextStartedActivity removes and returns the intent the row click recorded.
        val intent = shadowOf(favorites).nextStartedActivity
        assertEquals(CompetitionActivity::class.java.name, intent.component!!.className)
        assertEquals("COUPE DE FRANCE", intent.getParcelableExtra<Competition>("data")!!.name)

        // The cup screen is still open, so a second tap on its star removes the favourite from the
        // shared FavoriteManager state.
        assertEquals(cup.getString(R.string.add_to_favorites), tapStar(cup))
        assertTrue(FavoriteManager.competitions.isEmpty())
    }

    @Test
    fun theStarInTheClubMenuAddsThenRemoves() {
        // An empty club2.php answer is enough for ClubActivity to show its tabs.
        server = startServer { endpoint, _ -> if (endpoint == "club2.php") json("""{"infos":[],"teams":[],"fields":[]}""") else null }
        val club = club("1f41")
        val screen = open(ClubActivity::class.java, club)
        // The tabs becoming visible marks the end of the load; the star is tapped only after that.
        waitUntil { screen.findViewById<View>(R.id.tabs).visibility == View.VISIBLE }
        // The first tap adds the club, and its returned title is not checked here.
        tapStar(screen)
        assertEquals(listOf("1f41"), FavoriteManager.clubs.map { it.id })
        assertEquals(screen.getString(R.string.add_to_favorites), tapStar(screen))
        assertTrue(FavoriteManager.clubs.isEmpty())
    }

    @Test
    fun eachKindIsListedUnderItsHeaderAndOpensItsScreen() {
        freshDatabase()
        // The fixtures are added in a mixed order so the expected list below shows the sorting.
        listOf(competition("COUPE DE FRANCE", "cup"), competition("NATIONALE MASCULINE 1", "championship"),
            club("BC PARIS"), team("NF2"), team("NF1"), competition("LIGUE FEMININE 2", "championship"))
            .forEach { FavoriteManager.toggleFavorite(it, false) }
        val favorites = open(FavoritesActivity::class.java)
        // Sections come in the order teams, clubs, championships, cups, and names are sorted
        // within each section. NF2 was added before NF1 yet follows it, and LIGUE FEMININE 2 comes
        // before NATIONALE MASCULINE 1 although it was added last.
        assertEquals(listOf("ÉQUIPES", "NF1", "NF2", "CLUBS", "BC PARIS", "CHAMPIONNATS", "LIGUE FEMININE 2",
            "NATIONALE MASCULINE 1", "COUPES", "COUPE DE FRANCE"), rows(favorites))
        // A team row's description shows its club's name.
        assertEquals("BC PARIS", row(favorites, 1).findViewById<TextView>(R.id.desc).text)

        // Position 1 is the team NF1, 4 is the club BC PARIS and 6 is the championship LIGUE
        // FEMININE 2. Teams and championships both open CompetitionActivity.
        mapOf(1 to CompetitionActivity::class.java, 4 to ClubActivity::class.java, 6 to CompetitionActivity::class.java)
            .forEach { (position, screen) ->
                row(favorites, position).performClick()
                assertEquals(screen.name, shadowOf(favorites).nextStartedActivity.component!!.className)
            }
    }

    @Test
    fun deleteModeRemovesRowsAndTheirLastHeaderAndBackLeavesIt() {
        freshDatabase()
        // The rows become ÉQUIPES, NF1, NF2, CLUBS, BC PARIS at positions 0 to 4.
        listOf(team("NF1"), team("NF2"), club("BC PARIS")).forEach { FavoriteManager.toggleFavorite(it, false) }
        val favorites = open(FavoritesActivity::class.java)
        val delete = { position: Int -> row(favorites, position).findViewById<View>(R.id.delete) }
        assertEquals(View.GONE, delete(1).visibility)
        // The long press must be consumed to enter delete mode, after which every item row, down
        // to the last at position 4, shows its delete button.
        assertTrue(row(favorites, 1).performLongClick())
        assertEquals(View.VISIBLE, delete(4).visibility)

        // Deleting NF2 at position 2 keeps the ÉQUIPES header, because NF1 is still under it.
        delete(2).performClick()
        assertEquals(listOf("ÉQUIPES", "NF1", "CLUBS", "BC PARIS"), rows(favorites))
        // After that removal, BC PARIS has moved up to position 3. Deleting it also drops the
        // CLUBS header, which has no rows left.
        delete(3).performClick()
        assertEquals(listOf("ÉQUIPES", "NF1"), rows(favorites))
        assertEquals(listOf("NF1"), FavoriteManager.teams.map { it.name } + FavoriteManager.clubs.map { it.name })

        // Back first only leaves delete mode and does not finish the activity.
        favorites.onBackPressed()
        assertEquals(View.GONE, delete(1).visibility)
        assertFalse(favorites.isFinishing)

        // Once the last favourite is deleted and the empty message shows, back finishes the
        // activity.
        row(favorites, 1).performLongClick()
        delete(1).performClick()
        waitUntil { showsEmptyMessage(favorites) }
        favorites.onBackPressed()
        assertTrue(favorites.isFinishing)
    }

    @Test
    fun theMenuClearsAllAfterConfirmation() {
        freshDatabase()
        listOf(team("NF1"), club("BC PARIS")).forEach { FavoriteManager.toggleFavorite(it, false) }
        val favorites = open(FavoritesActivity::class.java)
        // Each call fires the clear menu item and returns the confirmation dialog it opened.
        val clear = {
            menu(favorites).performIdentifierAction(R.id.menu_clear_favorites, 0)
            ShadowDialog.getLatestDialog() as AlertDialog
        }
        // The negative button dismisses the dialog and removes nothing; idling the looper runs any
        // work the click posted.
        clear().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, FavoriteManager.clubs.size)

        // The positive button empties both teams and clubs.
        clear().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(FavoriteManager.teams.isEmpty() && FavoriteManager.clubs.isEmpty())
        assertTrue(showsEmptyMessage(favorites))
        // Once nothing is left to clear, the toolbar menu has no items.
        assertEquals(0, menu(favorites).size())
    }
}

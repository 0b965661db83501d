/*
 * Keeps the user's favorite competitions, teams and clubs as a thin layer over the Database
 * singleton. Reads and membership checks forward straight to it. toggleFavorite inserts or removes
 * based on a flag from the caller, picks a confirmation string by item kind and can show it as a
 * toast. Items of other types are reported as not favorite, and toggling them does nothing.
 */
package com.norberio.ffbb.favorites

import android.widget.Toast
import com.norberio.ffbb.R
import com.norberio.ffbb.model.Club
import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.model.Team
import fr.sydabex.BaseApp

object FavoriteManager {

    /**
     * Each read asks Database.getInstance() again rather than caching the list in this object.
     */
    val competitions: ArrayList<Competition>
        get() = Database.getInstance().competitions

    val clubs: ArrayList<Club>
        get() = Database.getInstance().clubs

    val teams: ArrayList<Team>
        get() = Database.getInstance().teams

    /**
     * Dispatches on the runtime type; an item that is none of the three kinds yields false.
     */
    fun isFavorite(item: Any): Boolean {
        return if (item is Competition) {
            Database.getInstance().containsCompetition(item)
        } else if (item is Team) {
            Database.getInstance().containsTeam(item)
        } else if (item is Club) {
            Database.getInstance().containsClub(item)
        } else false

    }

    /**
     * @param showToast if true, a toast is printed to confirm add/remove from favorites
     */
    fun toggleFavorite(item: Any, isCurrentlyInFavorites: Boolean, showToast: Boolean = false) {
        var title = ""
        // Zero means no known type matched, which later suppresses the toast.
        var message = 0
        if (item is Competition) {
            // The action follows the caller's flag alone; the stored state is not looked up here.
            if (isCurrentlyInFavorites) {
                Database.getInstance().removeCompetition(item)
                // The wording depends on the competition kind, e.g. removing a cup yields
                // cup_deleted_from_favorites.
                message = if (item.isChampionship)
                    R.string.championship_deleted_from_favorites
                else
                    R.string.cup_deleted_from_favorites
            } else {
                Database.getInstance().insertCompetition(item)
                message = if (item.isChampionship)
                    R.string.championship_added_to_favorites
                else
                    R.string.cup_added_to_favorites
            }
            title = item.title
        } else if (item is Team) {
            if (isCurrentlyInFavorites) {
                Database.getInstance().removeTeam(item)
                message = R.string.team_deleted_from_favorites
            } else {
                Database.getInstance().insertTeam(item)
                message = R.string.team_added_to_favorites
            }
            title = item.title
        } else if (item is Club) {
            if (isCurrentlyInFavorites) {
                Database.getInstance().removeClub(item)
                message = R.string.club_deleted_from_favorites
            } else {
                Database.getInstance().insertClub(item)
                message = R.string.club_added_to_favorites
            }
            title = item.title
        }
        if (showToast && message != 0) {
            // The item title fills the string's format argument, and the application context from
            // BaseApp lets the toast show without an activity.
            Toast.makeText(BaseApp.get(), BaseApp.get().getString(message, title), Toast.LENGTH_SHORT).show()
        }
    }

    fun clear() {
        Database.getInstance().removeAll()
    }
}

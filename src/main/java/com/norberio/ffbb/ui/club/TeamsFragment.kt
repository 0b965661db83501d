/*
 * Displays a club's teams as a list grouped under section headers. newInstance packs the club and
 * teams into the fragment arguments. onViewCreated unpacks them, builds a flat list of Section
 * headers and teams, and hands it to TeamAdapter, or shows the no-team message when the list is
 * empty.
 */
package com.norberio.ffbb.ui.club

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norberio.ffbb.R
import com.norberio.ffbb.model.Club
import com.norberio.ffbb.model.Team
import com.norberio.ffbb.ui.DataStateView
import com.norberio.ffbb.ui.Section
import fr.sydabex.uimanager.UIStateManager

class TeamsFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(club: Club, teams: List<Team>) = TeamsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("club", club)
                putParcelableArrayList("teams", ArrayList(teams))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the fragment was not created through newInstance.
        val club: Club = arguments?.getParcelable<Club>("club")!!
        val teams: List<Team> = arguments?.getParcelableArrayList<Team>("teams")!!

        // Setup UI
        val dataStateView = view.findViewById<DataStateView>(R.id.dataStateView).apply {
            setEmptyMessage(R.string.error_noteam)
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@TeamsFragment.context)
            setHasFixedSize(true)
        }
        val stateManager = UIStateManager(recyclerView, dataStateView)
        // Set adapter
        if (teams.isNotEmpty()) {
            val data: MutableList<Any> = mutableListOf()
            teams.forEachIndexed { index, team ->
                if (index == 0 || team.groupField != teams[index - 1].groupField)
                    data.add(Section(team.groupField))
                // Copies the club's name and id onto each Team object, which the adapter later
                // passes along as the "data" extra.
                team.club = club.name
                team.clubId = club.id
                data.add(team)
            }
            recyclerView.adapter = TeamAdapter(data)
            stateManager.setState(UIStateManager.State.DATA)
        } else {
            stateManager.setState(UIStateManager.State.EMPTY)
        }
    }
}

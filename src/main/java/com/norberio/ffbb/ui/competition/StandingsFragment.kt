/*
 * Hosts the standings list, with the StandingItem list passed in through the fragment arguments.
 * The view is inflated from the shared list layout. Once the view exists, the list is read back,
 * and a UIStateManager switches between the RecyclerView and the empty-state view.
 */
package com.norberio.ffbb.ui.competition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norberio.ffbb.R
import com.norberio.ffbb.model.StandingItem
import com.norberio.ffbb.ui.DataStateView

import fr.sydabex.uimanager.UIStateManager

import timber.log.Timber

class StandingsFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(standings: List<StandingItem>): StandingsFragment {
            // Storing the list in the arguments Bundle keeps it when the system re-creates the
            // fragment.
            return StandingsFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("standings", ArrayList(standings))
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.d("classement")

        // If the fragment was not built through newInstance, the !! here throws.
        val standings = arguments?.getParcelableArrayList<StandingItem>("standings")!!
        val dataStateView: DataStateView = view.findViewById(R.id.dataStateView)
        dataStateView.setEmptyMessage(R.string.error_nostanding)

        val standingRv: RecyclerView = view.findViewById(R.id.recyclerView)
        standingRv.layoutManager = LinearLayoutManager(context)
        // Fixed size is allowed because the adapter's contents are set once and never change
        // afterwards.
        standingRv.setHasFixedSize(true)

        val stateManager = UIStateManager(standingRv, dataStateView)
        // The adapter is only attached when there is data. An empty list shows the empty message
        // set on dataStateView instead.
        if (standings.isNotEmpty()) {
            standingRv.adapter = StandingsAdapter(standings)
            stateManager.state = UIStateManager.State.DATA
        } else {
            stateManager.state = UIStateManager.State.EMPTY
        }
    }
}

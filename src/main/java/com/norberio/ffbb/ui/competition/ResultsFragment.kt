/*
 * Lists a competition's matches grouped by round. newInstance stores the competition and matches
 * in the arguments, and onViewCreated reads them back and buckets the matches by round. It then
 * walks the sorted matches to build a flat list: a Round header, date Section headers with their
 * matches, and a trailing postponed block for each round. That list goes to ResultsAdapter, and an
 * empty match list shows the empty state with error_nomatch instead.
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
import com.norberio.ffbb.model.CompetitionBase
import com.norberio.ffbb.model.Match
import com.norberio.ffbb.model.Round
import com.norberio.ffbb.ui.DataStateView
import com.norberio.ffbb.ui.Section
import fr.sydabex.uimanager.UIStateManager

class ResultsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_base_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lookups use !!, so the fragment must be created through newInstance or given the
        // same argument keys.
        val competition = arguments?.getParcelable<CompetitionBase>("competition")!!
        val matchs = arguments?.getParcelableArrayList<Match>("matchs")!!
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@ResultsFragment.context)
            setHasFixedSize(true)
        }
        val manager = UIStateManager(
            recyclerView, view.findViewById<DataStateView>(R.id.dataStateView).apply {
                setEmptyMessage(R.string.error_nomatch)
            }
        )
        if (matchs.isNotEmpty()) {
            val sections = mutableListOf<Any>()
            // Within each bucket, matches keep the order of the given list, not the sorted order.
            val grouped = hashMapOf<Int, MutableList<Match>>()
            matchs.forEach {
                if (!grouped.containsKey(it.round)) grouped[it.round] = mutableListOf()
                grouped[it.round]!!.add(it)
            }
            val todo = matchs.sorted().toMutableList()
            do {
                val first = todo.first()
                sections.add(Round(first.round))
                val roundMatches = grouped[first.round]!!
                val postponed = mutableListOf<Match>()
                roundMatches.forEachIndexed { index, item ->
                    if (item.isPostponed) {
                        postponed += item
                    } else {
                        // Add a section header when the date changes
                        if ((sections.last() as? Match)?.fullDate != item.fullDate) {
                            sections += Section(item.fullDate)
                        }
                        sections += item
                    }
                    todo.remove(item)
                }
                // Postponed matches skip date headers and are placed after the round's dated
                // matches under a single "Remise(s)" header.
                if (postponed.size > 0) {
                    sections += Section("Remise(s)")
                    sections.addAll(postponed)
                }
            } while (todo.isNotEmpty())
            // An empty day is passed, so MatchActivity receives an empty day for every match
            // opened from here.
            recyclerView.adapter = ResultsAdapter(sections, competition, "")
            // The state is set directly because no loader is involved: the data is already in the
            // arguments.
            manager.setState(UIStateManager.State.DATA)
        } else manager.setState(UIStateManager.State.EMPTY)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            competition: CompetitionBase,
            matchs: List<Match>
        ) = ResultsFragment().apply {
            // The matches are copied into an ArrayList because putParcelableArrayList accepts only
            // that type.
            arguments = Bundle().apply {
                putParcelable("competition", competition)
                putParcelableArrayList("matchs", ArrayList(matchs))
            }
        }
    }
}

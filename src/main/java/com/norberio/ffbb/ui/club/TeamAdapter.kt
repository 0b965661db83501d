/*
 * Feeds a sectioned list that mixes Team items with other row types. It copies the rows into the
 * base adapter and registers a view-holder factory for Team rows. Tapping a team opens
 * CompetitionActivity with that team as the "data" extra.
 */
package com.norberio.ffbb.ui.club

import android.view.ViewGroup
import com.norberio.ffbb.model.Team
import com.norberio.ffbb.ui.BaseModelViewHolder
import com.norberio.ffbb.ui.BaseSectionedAdapter
import com.norberio.ffbb.ui.competition.CompetitionActivity
import fr.sydabex.ktx.Internals
import fr.sydabex.recyclerview.BaseViewHolder
import fr.sydabex.recyclerview.ViewHolderFactory

class TeamAdapter(data: List<Any>) : BaseSectionedAdapter() {

    init {
        this.data.addAll(data)
        addView(Team::class, object : ViewHolderFactory {
            override fun build(parent: ViewGroup): BaseViewHolder = TeamViewHolder(parent)

            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                // Called only for rows registered under Team, so the cast matches the item type.
                val team = item as Team
                (holder as TeamViewHolder).bind(team.icon, team.name)
            }
        })
    }

    inner class TeamViewHolder(parent: ViewGroup) : BaseModelViewHolder(parent) {
        init {
            itemView.setOnClickListener {
                // The team is looked up at click time rather than captured at bind, so a recycled
                // holder opens the team it currently shows.
                val team = data[adapterPosition] as Team
                val context = it.context
                context.startActivity(Internals.createIntent(context, CompetitionActivity::class.java,
                        arrayOf("data" to team)))
            }
        }
    }
}

/*
 * Lists a competition's groups and, on a tap, opens CompetitionActivity with a new Competition
 * built from the tapped group and the parent competition. The init block copies the items into the
 * base adapter's data list and registers one view factory for CompetitionBase items, whose bind
 * shows the icon and title. Each GroupViewHolder reads its item back from that shared list when
 * clicked.
 */
package com.norberio.ffbb.ui.competition

import android.view.ViewGroup
import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.model.CompetitionBase
import com.norberio.ffbb.ui.BaseModelViewHolder
import fr.sydabex.ktx.startActivity
import fr.sydabex.recyclerview.BaseRecyclerViewAdapter
import fr.sydabex.recyclerview.BaseViewHolder
import fr.sydabex.recyclerview.ViewHolderFactory

/**
 * Adapteur des groupes d'une compétition
 */
class GroupAdapter(data: List<Any>, val competition: CompetitionBase) : BaseRecyclerViewAdapter() {

    init {
        this.data.addAll(data)

        // Vue d'un groupe
        this.addView(CompetitionBase::class, object : ViewHolderFactory {
            override fun build(viewGroup: ViewGroup): BaseViewHolder {
                return GroupViewHolder(viewGroup)
            }

            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                val base = item as CompetitionBase
                (holder as GroupViewHolder).bind(base.icon, base.title)
            }
        })
    }

    inner class GroupViewHolder(parent: ViewGroup) : BaseModelViewHolder(parent) {

        init {

            // The listener is set once, when the holder is created, so the item is looked up by
            // adapterPosition at click time rather than captured at bind.
            itemView.setOnClickListener {
                val base = data[adapterPosition] as CompetitionBase
                val competition = Competition()
                // Group id, name and type come from the tapped item; every other field is copied
                // from the parent competition.
                competition.group = base.id
                competition.groupName = base.name
                competition.id = this@GroupAdapter.competition.id
                competition.subCompetition = this@GroupAdapter.competition.subCompetition
                competition.name = this@GroupAdapter.competition.name // Nom de la compétition générale
                competition.league = this@GroupAdapter.competition.league
                competition.area = this@GroupAdapter.competition.area
                competition.type = base.type
                competition.groupField = this@GroupAdapter.competition.groupField
                it.context.startActivity<CompetitionActivity>("data" to competition)
            }
        }
    }

}

/*
 * Lists the sub-competitions of one parent competition, and opens a CompetitionActivity for the
 * one that is tapped. Each CompetitionBase item is bound with its icon and title. A click builds a
 * new Competition that merges fields from the tapped item with fields from the parent passed to
 * the adapter. That Competition is then sent as the "data" extra of the intent.
 */
package com.norberio.ffbb.ui.competition

import android.view.ViewGroup

import com.norberio.ffbb.CompetitionType
import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.model.CompetitionBase
import com.norberio.ffbb.ui.BaseModelViewHolder

import fr.sydabex.ktx.Internals
import fr.sydabex.recyclerview.BaseRecyclerViewAdapter
import fr.sydabex.recyclerview.BaseViewHolder
import fr.sydabex.recyclerview.ViewHolderFactory

class SubCompetitionAdapter(
    data: List<Any>,
    val competition: CompetitionBase
) : BaseRecyclerViewAdapter() {

    init {
        this.data.addAll(data)

        addView(CompetitionBase::class, object : ViewHolderFactory {
            override fun build(viewGroup: ViewGroup): BaseViewHolder {
                return SubCompetitionViewHolder(viewGroup)
            }

            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                holder as SubCompetitionViewHolder
                item as CompetitionBase
                holder.bind(item.icon, item.title)
            }
        })
    }

    inner class SubCompetitionViewHolder(
        parent: ViewGroup
    ) : BaseModelViewHolder(parent) {
        init {
            itemView.setOnClickListener { view ->
                val competitionBase = data[adapterPosition] as CompetitionBase
                // The sub-competition id, name and type come from the tapped item. The id, league,
                // area, groupField and icon come from the parent competition.
                val c = Competition()
                c.subCompetition = competitionBase.id
                c.id = this@SubCompetitionAdapter.competition.id
                c.name = competitionBase.name
                c.league = this@SubCompetitionAdapter.competition.league
                c.area = this@SubCompetitionAdapter.competition.area
                c.type = competitionBase.type
                c.groupField = this@SubCompetitionAdapter.competition.groupField
                c.icon = this@SubCompetitionAdapter.competition.icon
                // The Leaders Cup inside Pro A is shown as a cup
                if (this@SubCompetitionAdapter.competition.isProA && competitionBase.name.contains("LEADERS CUP")) {
                    c.type = CompetitionType.CUP.value()
                }
                val context = view.context
                context.startActivity(Internals.createIntent(context, CompetitionActivity::class.java, arrayOf("data" to c)))
            }
        }
    }
}

/*
 * Shows a district's competitions in a list and opens a competition's screen on tap. The init
 * block copies the given items, which may include Section entries, into the adapter's data and
 * registers a factory for Competition items whose holders show the icon and name. Each holder's
 * click listener then looks up its item in that same data by adapter position.
 */
package com.norberio.ffbb.ui.districts

import android.view.ViewGroup
import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.ui.BaseModelViewHolder
import com.norberio.ffbb.ui.BaseSectionedAdapter
import com.norberio.ffbb.ui.competition.CompetitionActivity
import fr.sydabex.ktx.Internals
import fr.sydabex.recyclerview.BaseViewHolder
import fr.sydabex.recyclerview.ViewHolderFactory

class DistrictCompetitionAdapter(data: List<Any>) : BaseSectionedAdapter() {

    init {
        this.data.addAll(data)
        addView(Competition::class, object : ViewHolderFactory {
            override fun build(viewGroup: ViewGroup): BaseViewHolder {
                return CompetitionViewHolder(viewGroup)
            }

            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                item as Competition
                (holder as CompetitionViewHolder).bind(item.getIcon(), item.getName())
            }
        })
    }

    inner class CompetitionViewHolder(parent: ViewGroup) : BaseModelViewHolder(parent) {

        init {
            itemView.setOnClickListener { v ->
                val competition = data[adapterPosition] as Competition
                val context = v.context
                context.startActivity(
                    Internals.createIntent(
                        context,
                        CompetitionActivity::class.java,
                        arrayOf("data" to competition)
                    )
                )
            }
        }
    }
}

/*
 * Shows a league's competitions in a sectioned list and opens a detail screen on tap. The
 * constructor copies the mixed list of section entries and Competition items into the adapter's
 * own data and registers a factory that builds and binds CompetitionViewHolder for Competition
 * items. Each holder's click handler reads the tapped item back from that same data by adapter
 * position.
 */
package com.norberio.ffbb.ui.leagues

import android.content.Intent
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.ui.BaseModelViewHolder
import com.norberio.ffbb.ui.BaseSectionedAdapter
import com.norberio.ffbb.ui.competition.CompetitionActivity
import com.norberio.ffbb.ui.districts.DistrictCompetitionsActivity

import fr.sydabex.recyclerview.BaseViewHolder
import fr.sydabex.recyclerview.ViewHolderFactory

class LeagueCompetitionAdapter(data: List<Any>) : BaseSectionedAdapter() {
    
    inner class CompetitionViewHolder(parent: ViewGroup) : BaseModelViewHolder(parent) {
        
        init {
            itemView.setOnClickListener {
                val model = data[adapterPosition] as Competition
                // A competition whose groupField is exactly "Comités Départementaux" opens
                // DistrictCompetitionsActivity, and any other opens CompetitionActivity. Both
                // receive the model under the "data" extra.
                val klass = if (model.groupField == "Comités Départementaux") DistrictCompetitionsActivity::class.java else CompetitionActivity::class.java
                ContextCompat.startActivity(it.context, Intent(it.context, klass).putExtra("data", model), null)
            }
        }
    }
    
    init {
        this.data.addAll(data)
        // Only Competition entries are mapped to this holder, which is why bind can cast the item
        // to Competition.
        addView(Competition::class, object : ViewHolderFactory {
            override fun build(viewGroup: ViewGroup): BaseViewHolder {
                return CompetitionViewHolder(viewGroup)
            }
            
            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                val model = item as Competition
                (holder as CompetitionViewHolder).bind(model.icon, model.name)
            }
        })
    }
}

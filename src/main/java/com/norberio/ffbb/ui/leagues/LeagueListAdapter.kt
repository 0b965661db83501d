/*
 * Renders leagues as rows with a fixed league icon and each Competition's title, and opens that
 * league's competitions on tap. The constructor copies the given items into the base adapter's
 * data and registers a single holder factory keyed on Model. The holders' click handler reads the
 * tapped item back from that data by adapter position.
 */
package com.norberio.ffbb.ui.leagues

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.norberio.ffbb.R
import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.model.Model
import com.norberio.ffbb.ui.BaseModelViewHolder

import fr.sydabex.ktx.Internals
import fr.sydabex.recyclerview.BaseRecyclerViewAdapter
import fr.sydabex.recyclerview.BaseViewHolder
import fr.sydabex.recyclerview.ViewHolderFactory

class LeagueListAdapter(data: List<Any>) : BaseRecyclerViewAdapter() {
    
    init {
        this.data.addAll(data)
        // The factory is keyed on Model, but bind casts every item to Competition, so only
        // Competition items may be passed in.
        addView(Model::class, object : ViewHolderFactory {
            override fun build(viewGroup: ViewGroup): BaseViewHolder {
                return LeagueListViewHolder(viewGroup)
            }
            
            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                val comp = item as Competition
                (holder as LeagueListViewHolder).bind(R.drawable.league, comp.title)
            }
        })
    }
    
    inner class LeagueListViewHolder(parent: ViewGroup) : BaseModelViewHolder(parent) {
        
        init {
            itemView.setOnClickListener {
                // During layout changes a row can report NO_POSITION (-1), which is not a valid
                // index, so such taps are ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val competition = data[adapterPosition] as Competition
                val context = it.context
                // Opens LeagueCompetitionsActivity with the tapped league under the "data" extra,
                // which that screen reads in setup.
                context.startActivity(
                    Internals.createIntent(
                        context,
                        LeagueCompetitionsActivity::class.java,
                        arrayOf("data" to competition)
                    )
                )
            }
        }
    }
    
}

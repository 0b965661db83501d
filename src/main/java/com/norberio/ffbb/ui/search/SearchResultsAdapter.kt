/*
 * Displays the mixed list of headers and results built by SearchResultsActivity and opens a club
 * when a result is tapped. The constructor copies the list into the adapter's data and registers a
 * view holder factory for ClubSearchResult items, binding each one's title and icon.
 */
package com.norberio.ffbb.ui.search

import android.content.Intent
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.norberio.ffbb.model.Club
import com.norberio.ffbb.model.ClubSearchResult
import com.norberio.ffbb.ui.BaseModelViewHolder
import com.norberio.ffbb.ui.BaseSectionedAdapter
import com.norberio.ffbb.ui.club.ClubActivity

import fr.sydabex.recyclerview.BaseViewHolder
import fr.sydabex.recyclerview.ViewHolderFactory

class SearchResultsAdapter(data: List<Any>) : BaseSectionedAdapter() {

    init {
        this.data.addAll(data)
        this.addView(ClubSearchResult::class, object : ViewHolderFactory {
            override fun build(viewGroup: ViewGroup): BaseViewHolder {
                return SearchResultViewHolder(viewGroup)
            }

            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                holder as SearchResultViewHolder
                item as ClubSearchResult
                holder.name.setText(item.title)
                holder.icon.setImageResource(item.icon)
            }
        })
    }

    inner class SearchResultViewHolder(parent: ViewGroup) : BaseModelViewHolder(parent) {
        init {
            itemView.setOnClickListener { view ->
                val result = data[this.adapterPosition] as ClubSearchResult
                // Only the id and the name are copied into the Club passed to ClubActivity.
                val club = Club()
                club.id = result.idOrg
                club.name = result.nomOrg
                val context = view.context
                val intent = Intent(context, ClubActivity::class.java)
                // ClubActivity reads the club back under the key "data".
                intent.putExtra("data", club)
                ContextCompat.startActivity(view.context, intent, null)
            }
        }

    }
}

package com.norberio.ffbb.ui.search

import android.content.Intent
import android.os.Parcelable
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
        // The data may contain Section rows alongside ClubSearchResult rows. Positions therefore
        // index this mixed list.
        this.data.addAll(data)
        this.addView(ClubSearchResult::class, object : ViewHolderFactory {
            override fun build(viewGroup: ViewGroup): BaseViewHolder {
                return SearchResultViewHolder(viewGroup)
            }

            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                val note = item as ClubSearchResult
                val searchResultViewHolder = holder as SearchResultViewHolder
                searchResultViewHolder.name.setText(note.title)
                searchResultViewHolder.icon.setImageResource(note.icon)
            }
        })
    }

    inner class SearchResultViewHolder(parent: ViewGroup) : BaseModelViewHolder(parent) {
        init {
            itemView.setOnClickListener { view ->
                val club = this@SearchResultsAdapter.data[this.adapterPosition] as ClubSearchResult
                val data = Club()
                data.id = club.idOrg
                data.name = club.nomOrg
                val context = view.context
                val intent = Intent(context, ClubActivity::class.java)
                // The cast selects the Parcelable overload of putExtra. ClubActivity reads the
                // value back under the key "data".
                intent.putExtra("data", data as Parcelable)
                ContextCompat.startActivity(view.context, intent, null)
            }
        }

    }
}

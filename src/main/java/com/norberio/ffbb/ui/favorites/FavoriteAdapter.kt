/*
 * Shows the favourite competitions, teams and clubs as a sectioned list. A tap opens the item's
 * screen, and a long press switches every row into a delete mode. Rows come from view-holder
 * factories registered per model class, and each one binds an icon, a title, a description and a
 * delete button that follows deleteMode. Deleting a row removes the favourite through
 * FavoriteManager and drops it from the adapter's data, taking its section header too when it was
 * that header's only entry. The shortened list is then republished through liveData so observers
 * can react when it becomes empty.
 */
package com.norberio.ffbb.ui.favorites

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.norberio.ffbb.R
import com.norberio.ffbb.favorites.FavoriteManager
import com.norberio.ffbb.model.Club
import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.model.Model
import com.norberio.ffbb.model.Team
import com.norberio.ffbb.ui.BaseSectionedAdapter
import com.norberio.ffbb.ui.Section
import com.norberio.ffbb.ui.club.ClubActivity
import com.norberio.ffbb.ui.competition.CompetitionActivity

import fr.sydabex.ktx.Internals
import fr.sydabex.ktx.setTextOrHide
import fr.sydabex.ktx.show
import fr.sydabex.recyclerview.BaseViewHolder
import fr.sydabex.recyclerview.ViewHolderFactory
import fr.sydabex.utils.ResUtils

class FavoriteAdapter(data: List<Any>) : BaseSectionedAdapter() {

    /**
     * Changing the mode rebinds every row so each delete button is shown or hidden. A long press
     * turns it on; it is turned off when the last row is deleted, or by the activity when back is
     * pressed.
     */
    var deleteMode: Boolean = false
        set(deleteMode) {
            field = deleteMode
            notifyDataSetChanged()
        }

    /**
     * Row minimum heights: the taller one is for teams, the shorter one for competitions and
     * clubs.
     */
    val minHeight56 = ResUtils.getDimensionPxSize(R.dimen.dp_56)
    val minHeight72 = ResUtils.getDimensionPxSize(R.dimen.dp_72)

    inner class FavoriteViewHolder(parent: ViewGroup, @LayoutRes layout: Int): BaseViewHolder(parent, layout) {
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val name: TextView = itemView.findViewById(R.id.title)
        val desc: TextView = itemView.findViewById(R.id.desc)
        val deleteButton: ImageButton = itemView.findViewById(R.id.delete)

        init {
            itemView.setOnClickListener {
                // Team favourites also open CompetitionActivity, and any model other than
                // Competition, Team or Club throws.
                val item = data[adapterPosition] as Model
                val context = it.context
                when (item) {
                    is Competition -> context.startActivity(
                        Internals.createIntent(
                            context, CompetitionActivity::class.java,
                            "data" to item)
                    )
                    is Team -> context.startActivity(
                        Internals.createIntent(
                            context, CompetitionActivity::class.java,
                            "data" to item)
                    )
                    is Club -> context.startActivity(
                        Internals.createIntent(
                            context, ClubActivity::class.java,
                            "data" to item)
                    )
                    else -> {
                        throw Exception("should not happen")
                    }
                }
            }
            itemView.setOnLongClickListener {
                // Returning true consumes the long press so the click listener does not also open
                // the item.
                deleteMode = true
                true
            }
            deleteButton.setOnClickListener {
                // Ignores taps that arrive while the row has no adapter position, such as during a
                // removal animation.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = data[adapterPosition] as Model
                    FavoriteManager.toggleFavorite(item, true, false)
                    // delete section title and item if empty
                    val size = data.size
                    val nextItem = if (size > adapterPosition + 1) data[adapterPosition + 1] else null
                    // Relies on each favourite row following another row, since every group starts
                    // with its section header. Example: in [Teams header, team, Clubs header,
                    // club], deleting the team finds a header before it and after it. Index 0 is
                    // then removed twice (the header, then the team that shifted down), and rows
                    // 0–1 are reported gone.
                    val lastItem = data[adapterPosition - 1]
                    if (lastItem is Section && (nextItem == null || nextItem is Section)) {
                        data.removeAt(adapterPosition - 1)
                        data.removeAt(adapterPosition - 1)
                        notifyItemRangeRemoved(adapterPosition - 1, 2)
                    } else {
                        data.removeAt(adapterPosition)
                        notifyItemRemoved(adapterPosition)
                    }
                    // Publishing the shortened list lets the activity switch to its empty state.
                    liveData.value = data
                    // With nothing left to delete, the mode is turned off.
                    if (data.isEmpty()) {
                        deleteMode = false
                    }
                }
            }
        }
    }

    init {
        // Copies the given rows into the adapter's own list, which the delete handler edits in
        // place.
        this.data.addAll(data)
        // One factory serves both Competition and Team rows with item_favorite2. Clubs get their
        // own factory with item_favorite but the same binding.
        val factory = object : ViewHolderFactory {
            override fun build(viewGroup: ViewGroup) = FavoriteViewHolder(viewGroup, R.layout.item_favorite2)

            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                item as Model
                val viewHolder = holder as FavoriteViewHolder
                viewHolder.itemView.minimumHeight = if (item is Team) minHeight72 else minHeight56
                viewHolder.icon.setImageResource(item.icon)
                viewHolder.name.setText(item.title)
                viewHolder.desc.setTextOrHide(item.desc)
                // The delete button's visibility follows deleteMode at bind time, which is why the
                // setter rebinds all rows.
                viewHolder.deleteButton.show(deleteMode)
            }
        }
        addView(Competition::class, factory)
        addView(Team::class, factory)
        addView(Club::class, object : ViewHolderFactory {
            override fun build(viewGroup: ViewGroup) = FavoriteViewHolder(viewGroup, R.layout.item_favorite)

            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                item as Model
                val viewHolder = holder as FavoriteViewHolder
                viewHolder.itemView.minimumHeight = if (item is Team) minHeight72 else minHeight56
                viewHolder.icon.setImageResource(item.icon)
                viewHolder.name.setText(item.title)
                viewHolder.desc.setTextOrHide(item.desc)
                viewHolder.deleteButton.show(deleteMode)
            }
        })

    }
}

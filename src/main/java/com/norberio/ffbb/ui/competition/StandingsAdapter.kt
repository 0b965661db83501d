/*
 * Shows a competition's standings table in a RecyclerView, with one row of eight text columns per
 * StandingItem. The init block copies the given items into the inherited data list and registers a
 * factory for StandingItem. The factory creates a StandingViewHolder from the item layout, then
 * fills and colours each row on bind. The first row gets the theme's main colour and white text.
 * Later rows alternate between two light backgrounds with black text.
 */
package com.norberio.ffbb.ui.competition

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView

import com.norberio.ffbb.R
import com.norberio.ffbb.model.StandingItem

import fr.sydabex.recyclerview.BaseRecyclerViewAdapter
import fr.sydabex.recyclerview.BaseViewHolder
import fr.sydabex.recyclerview.ViewHolderFactory
import fr.sydabex.utils.AttrUtil

class StandingsAdapter(
    data: List<Any>
) : BaseRecyclerViewAdapter() {

    // Alternating row backgrounds
    val colors = listOf(0xfff6f6f6, 0xffffffff)

    init {
        // Items are added to the data list the base adapter already holds rather than replacing
        // it, so the caller's list is only read.
        this.data.addAll(data)

        // Rows are bound through this factory only for items whose class is StandingItem.
        addView(StandingItem::class, object : ViewHolderFactory {
            override fun build(viewGroup: ViewGroup): BaseViewHolder {
                return StandingViewHolder(viewGroup)
            }

            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                holder as StandingViewHolder
                item as StandingItem
                holder.text1.text = item.pos
                holder.text2.text = item.club
                holder.text3.text = item.points
                holder.text4.text = item.day
                holder.text5.text = item.win
                holder.text6.text = item.lost
                holder.text7.text = item.scored
                holder.text8.text = item.conceded

                // The first row is highlighted with the main color
                if (position == 0) {
                    // Both branches set every text colour and the background because holders are
                    // recycled. Without this, a reused first-row holder would keep white text on a
                    // light background.
                    holder.text1.setTextColor(Color.WHITE)
                    holder.text2.setTextColor(Color.WHITE)
                    holder.text3.setTextColor(Color.WHITE)
                    holder.text4.setTextColor(Color.WHITE)
                    holder.text5.setTextColor(Color.WHITE)
                    holder.text6.setTextColor(Color.WHITE)
                    holder.text7.setTextColor(Color.WHITE)
                    holder.text8.setTextColor(Color.WHITE)

                    // The colour is resolved from the ffbb_main_color theme attribute through the
                    // item view's context, so it follows the current theme.
                    holder.itemView.setBackgroundColor(AttrUtil.getColor(holder.itemView.context, R.attr.ffbb_main_color))
                } else {
                    // Position 1 gives 1 % 2 = 1, which is white, and position 2 gives 0, which is
                    // grey. Position 0 never reaches this branch.
                    holder.itemView.setBackgroundColor(colors[position % colors.size].toInt())
                    holder.text1.setTextColor(Color.BLACK)
                    holder.text2.setTextColor(Color.BLACK)
                    holder.text3.setTextColor(Color.BLACK)
                    holder.text4.setTextColor(Color.BLACK)
                    holder.text5.setTextColor(Color.BLACK)
                    holder.text6.setTextColor(Color.BLACK)
                    holder.text7.setTextColor(Color.BLACK)
                    holder.text8.setTextColor(Color.BLACK)
                }
            }
        })
    }

    inner class StandingViewHolder(
        parent: ViewGroup
    ) : BaseViewHolder(parent, R.layout.item_standing_item) {
        /**
         * The eight columns are looked up once per holder, so binding does not search the view
         * tree again.
         */
        val text1: TextView = itemView.findViewById(R.id.text1)
        val text2: TextView = itemView.findViewById(R.id.text2)
        val text3: TextView = itemView.findViewById(R.id.text3)
        val text4: TextView = itemView.findViewById(R.id.text4)
        val text5: TextView = itemView.findViewById(R.id.text5)
        val text6: TextView = itemView.findViewById(R.id.text6)
        val text7: TextView = itemView.findViewById(R.id.text7)
        val text8: TextView = itemView.findViewById(R.id.text8)
    }
}

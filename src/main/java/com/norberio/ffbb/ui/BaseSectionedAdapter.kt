/*
 * Adapter base that already draws Section items as header rows showing the section's name;
 * subclasses can register their own item types the same way through addView.
 */
package com.norberio.ffbb.ui

import android.view.ViewGroup
import android.widget.TextView

import com.norberio.ffbb.R

import fr.sydabex.recyclerview.BaseRecyclerViewAdapter
import fr.sydabex.recyclerview.BaseViewHolder
import fr.sydabex.recyclerview.ViewHolderFactory

open class BaseSectionedAdapter : BaseRecyclerViewAdapter() {

    inner class SectionViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_section) {
        val text: TextView = itemView.findViewById<TextView>(R.id.text)

        fun bind(name: String) {
            text.text = name
        }
    }

    init {
        // The factory is registered under Section's class, which is why the casts in bind below
        // are expected to hold for the items it receives.
        addView(Section::class, object : ViewHolderFactory {
            override fun build(parent: ViewGroup): BaseViewHolder {
                return SectionViewHolder(parent)
            }

            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                val sectionViewHolder = holder as SectionViewHolder
                val section = item as Section
                sectionViewHolder.bind(section.name)
            }
        })
    }
}

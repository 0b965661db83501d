/*
 * Row holder showing an icon beside a title, inflated from the shared icon-title layout; bind
 * takes a drawable resource id and the text to show.
 */
package com.norberio.ffbb.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.norberio.ffbb.R

import fr.sydabex.recyclerview.BaseViewHolder

open class BaseModelViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.icon_title_decorator) {

    val icon: ImageView = itemView.findViewById<ImageView>(R.id.icon)

    val name: TextView = itemView.findViewById<TextView>(R.id.title)

    fun bind(iconRes: Int, name: String) {
        icon.setImageResource(iconRes)
        this.name.text = name
    }
}

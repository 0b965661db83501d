/*
 * Displays GenericModel rows among the other entries of its data list and turns a tap on a row
 * into an action. The init block copies the given items into the base adapter's data list. It also
 * registers a factory that creates and binds a GenericViewHolder for each GenericModel item. Each
 * holder's click listener later looks up its item in that same list by adapter position.
 */
package com.norberio.ffbb.ui.club

import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.norberio.ffbb.R
import com.norberio.ffbb.model.GenericModel
import com.norberio.ffbb.ui.BaseSectionedAdapter
import fr.sydabex.ktx.Internals
import fr.sydabex.ktx.browse
import fr.sydabex.ktx.email
import fr.sydabex.ktx.setImageResourceOrHide
import fr.sydabex.ktx.setTextOrHide
import fr.sydabex.ktx.shortToast
import fr.sydabex.recyclerview.BaseViewHolder
import fr.sydabex.recyclerview.ViewHolderFactory

class GenericAdapter(data: List<Any>) : BaseSectionedAdapter() {

    init {

        getData().addAll(data)

        addView(GenericModel::class, object : ViewHolderFactory {
            override fun build(parent: ViewGroup): BaseViewHolder {
                return GenericViewHolder(parent)
            }

            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                holder as GenericViewHolder
                item as GenericModel
                holder.title.text = item.title
                // The description and icon go through the OrHide helpers, while the title is
                // always set.
                holder.desc.setTextOrHide(item.desc)
                holder.icon.setImageResourceOrHide(item.icon)
            }
        })
    }

    inner class GenericViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_generic) {
        val title: TextView = itemView.findViewById(android.R.id.text1)
        val desc: TextView = itemView.findViewById(android.R.id.text2)
        val icon: ImageView = itemView.findViewById(R.id.icon)


        init {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            title.setTextColor(0xFF333333.toInt())
            desc.setTextColor(0xFF666666.toInt())

            itemView.setOnClickListener { v ->
                val item = data[adapterPosition] as GenericModel
                val context = v.context

                // The flags are checked in order and the first true one wins, so a row with none
                // set does nothing on tap. An address opens MapActivity with the item as the
                // "data" extra.
                if (item.isAdress) {
                    context.startActivity(Internals.createIntent(context, MapActivity::class.java, arrayOf("data" to item)))
                } else if (item.isPhone) {
                    dial(item.desc.getFormattedPhoneNumber())
                } else if (item.isWebsite) {
                    context.browse(item.desc)
                } else if (item.isMail) {
                    // When email returns false, a toast is shown instead of the tap doing nothing.
                    if (!context.email(item.desc)) {
                        context.shortToast("Aucun client email installé.")
                    }
                }
            }
        }

        private fun dial(phoneNumber: String) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            itemView.context.startActivity(intent)
        }

        private fun String.getFormattedPhoneNumber(): String {
            // Slashes, dashes and spaces are removed in turn. For example, "01 23-45/67" becomes
            // "01 23-4567", then "01 234567", then "01234567".
            return split("/").joinToString("").split("-").joinToString("").split(" ").joinToString("")
        }
    }

}

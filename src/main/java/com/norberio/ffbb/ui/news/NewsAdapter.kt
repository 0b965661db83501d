/*
 * Lists news items in a RecyclerView. At construction it registers a view holder factory for Actu
 * items and copies the given list into the base adapter's data. Each row shows the title, the
 * excerpt and a Glide-loaded image. Tapping a row opens NewsActivity with that Actu as the "data"
 * extra.
 */
package com.norberio.ffbb.ui.news

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norberio.ffbb.R
import com.norberio.ffbb.model.Actu
import com.norberio.ffbb.ui.GlideApp

import fr.sydabex.recyclerview.BaseRecyclerViewAdapter
import fr.sydabex.recyclerview.BaseViewHolder
import fr.sydabex.recyclerview.ViewHolderFactory

import timber.log.Timber

class NewsAdapter(data: List<Any>): BaseRecyclerViewAdapter() {

    inner class NewsViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_actu) {

        val title: TextView = itemView.findViewById(R.id.title)
        val excerpt: TextView = itemView.findViewById(R.id.excerpt)
        val image: ImageView = itemView.findViewById(R.id.image)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The item is looked up by adapterPosition at tap time rather than captured at
                    // bind, so it follows the row's current position. The cast assumes every item
                    // is an Actu.
                    val actu = data[adapterPosition] as Actu

                    val intent = Intent(itemView.context, NewsActivity::class.java)
                    intent.putExtra("data", actu)
                    itemView.context.startActivity(intent)
                }
            })
        }
    }

    init {
        addView(Actu::class, object : ViewHolderFactory {

            override fun build(viewGroup: ViewGroup): BaseViewHolder {
                return NewsViewHolder(viewGroup)
            }

            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                val actu = item as Actu
                val newsHolder = holder as NewsViewHolder

                newsHolder.title.text = actu.title
                newsHolder.excerpt.text = actu.excerpt

                Timber.d("image ${actu.image}")

                // Loading into the same ImageView replaces any earlier request for it, so a
                // recycled row does not keep the previous item's image. The grey placeholder shows
                // until the new image arrives.
                GlideApp.with(newsHolder.image)
                    .load(actu.image)
                    .centerCrop()
                    .placeholder(R.drawable.grey_placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(newsHolder.image)
            }
        })
        this.data.addAll(data)
    }
}

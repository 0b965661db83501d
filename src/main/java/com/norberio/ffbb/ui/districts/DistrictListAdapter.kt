/*
 * Shows the districts as a flat list, each row with the shared district icon and that district's
 * title, and opens the district's competition list on tap. Items are registered under Model but
 * bound and clicked as Competition, so the data is expected to hold Competition objects.
 */
package com.norberio.ffbb.ui.districts

import android.view.ViewGroup
import com.norberio.ffbb.R
import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.model.Model
import com.norberio.ffbb.ui.BaseModelViewHolder
import fr.sydabex.ktx.Internals
import fr.sydabex.recyclerview.BaseRecyclerViewAdapter
import fr.sydabex.recyclerview.BaseViewHolder
import fr.sydabex.recyclerview.ViewHolderFactory

class DistrictListAdapter(data: List<Any>) : BaseRecyclerViewAdapter() {

    init {
        this.data.addAll(data)
        addView(Model::class, object : ViewHolderFactory {
            override fun build(viewGroup: ViewGroup): BaseViewHolder {
                return DistrictViewHolder(viewGroup)
            }

            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                (holder as DistrictViewHolder).bind(
                    R.drawable.district,
                    (item as Competition).title
                )
            }
        })
    }

    inner class DistrictViewHolder(parent: ViewGroup) : BaseModelViewHolder(parent) {

        init {
            itemView.setOnClickListener { v ->
                val model = data[adapterPosition] as Competition
                val context = v.context
                context.startActivity(
                    Internals.createIntent(
                        context,
                        DistrictCompetitionsActivity::class.java,
                        arrayOf("data" to model)
                    )
                )
            }
        }
    }
}

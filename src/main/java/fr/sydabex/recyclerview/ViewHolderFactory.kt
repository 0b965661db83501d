package fr.sydabex.recyclerview

import android.view.ViewGroup

/**
 * Builds and binds the rows of one item class in a BaseRecyclerViewAdapter.
 */
interface ViewHolderFactory {
    fun build(parent: ViewGroup): BaseViewHolder

    fun bind(holder: BaseViewHolder, item: Any, position: Int)
}

/*
 * Shows the GenericModel list passed in its arguments, grouped under Section headers, or the empty
 * state when the list has no items. newInstance stores the list under "data", and onViewCreated
 * reads it back, builds the mixed list of headers and items, and hands it to GenericAdapter.
 */
package com.norberio.ffbb.ui.club

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norberio.ffbb.R
import com.norberio.ffbb.model.GenericModel
import com.norberio.ffbb.ui.DataStateView
import com.norberio.ffbb.ui.Section
import fr.sydabex.uimanager.UIStateManager
import java.util.ArrayList

class InfosFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dataStateView = view.findViewById<DataStateView>(R.id.dataStateView)
        dataStateView.setEmptyMessage(R.string.error_nodata)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)

        val stateManager = UIStateManager(recyclerView, dataStateView)

        // Missing arguments or a missing list throw here, so the fragment has to be created
        // through newInstance.
        val items: List<GenericModel> = arguments?.getParcelableArrayList("data") ?: throw NullPointerException()

        if (items.isNotEmpty()) {
            val finalList = mutableListOf<Any>()
            items.forEachIndexed { index, item ->
                if (index == 0 || item.name != items[index - 1].name) {
                    finalList.add(Section(item.name))
                }
                finalList.add(item)
            }
            recyclerView.adapter = GenericAdapter(finalList)
            stateManager.setState(UIStateManager.State.DATA)
        } else {
            stateManager.setState(UIStateManager.State.EMPTY)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(data: List<GenericModel>): InfosFragment {
            val fragment = InfosFragment()
            val args = Bundle().apply {
                // The list is copied into an ArrayList because putParcelableArrayList accepts only
                // that type.
                putParcelableArrayList("data", ArrayList(data))
            }
            fragment.arguments = args
            return fragment
        }
    }
}

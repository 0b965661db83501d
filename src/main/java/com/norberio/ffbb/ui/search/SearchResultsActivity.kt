/*
 * Shows the clubs found by commune id or by club name, with results grouped under section headers.
 * setup reads both extras, defaulting each to an empty string, and hands the repository search to
 * the list base class. buildAdapter then turns the loaded list into a mixed list of Section
 * headers and results.
 */
package com.norberio.ffbb.ui.search

import androidx.lifecycle.MutableLiveData

import com.norberio.ffbb.R
import com.norberio.ffbb.model.ClubSearchResult
import com.norberio.ffbb.network.Repository
import com.norberio.ffbb.ui.BaseListActivity
import com.norberio.ffbb.ui.Section

import fr.sydabex.network.Resource
import fr.sydabex.recyclerview.BaseRecyclerViewAdapter
import fr.sydabex.uimanager.DataFactory

class SearchResultsActivity : BaseListActivity<List<ClubSearchResult>>() {

    override fun setup(config: BaseListActivity.ListConfig<List<ClubSearchResult>>) {
        val idCmne = intent.getStringExtra("idCmne") ?: ""
        val nomOrg = intent.getStringExtra("nomOrg") ?: ""
        config.setTitle(R.string.activity_search)
        config.emptyMessage = R.string.error_noclubfound
        config.factory = object : DataFactory<List<ClubSearchResult>> {
            override fun build(): MutableLiveData<Resource<List<ClubSearchResult>>> {
                return Repository().searchClub(idCmne, nomOrg)
            }

        }
    }

    override fun buildAdapter(data: List<ClubSearchResult>): BaseRecyclerViewAdapter {
        val finalList = ArrayList<Any>()
        var i = 0
        // Results are sorted first, so equal groupField values sit together and each group needs
        // one header: groupFields A, A, B give Section(A), r1, r2, Section(B), r3.
        data.sorted().forEach {
            if (i == 0 || it.groupField != data.sorted()[i - 1].groupField) {
                finalList.add(Section(it.groupField))
            }
            finalList.add(it)
            i++
        }

        return SearchResultsAdapter(finalList)
    }
}

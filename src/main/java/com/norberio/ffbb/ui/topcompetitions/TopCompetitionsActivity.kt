/*
 * Configures a shared list screen for top-level championships or cups, chosen by the "type" intent
 * extra, and turns the loaded list into a TopCompetitionsAdapter.
 */
package com.norberio.ffbb.ui.topcompetitions

import androidx.lifecycle.MutableLiveData
import com.norberio.ffbb.CompetitionType
import com.norberio.ffbb.R
import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.network.Repository
import com.norberio.ffbb.ui.BaseListActivity
import fr.sydabex.network.Resource
import fr.sydabex.recyclerview.BaseRecyclerViewAdapter
import fr.sydabex.uimanager.DataFactory

class TopCompetitionsActivity : BaseListActivity<List<Competition>>() {

    override fun setup(config: BaseListActivity.ListConfig<List<Competition>>) {
        val type = intent.getStringExtra("type")
        // Any other value, including a missing extra, gets the cup title and empty message.
        val isChampionship = type == CompetitionType.CHAMPIONSHIP.value()

        config.setTitle(if (isChampionship) R.string.activity_topchampionships_title else R.string.activity_topcupps_title)
        config.emptyMessage = if (isChampionship) R.string.error_nochampionship else R.string.error_nocup
        config.factory = object : DataFactory<List<Competition>> {
            override fun build(): MutableLiveData<Resource<List<Competition>>> {
                // The extra is read again each time build is called and passed to Repository
                // unchanged.
                val type = intent.getStringExtra("type")
                return Repository().getTopCompetitions(type)
            }
        }
    }

    override fun buildAdapter(data: List<Competition>): BaseRecyclerViewAdapter {
        return TopCompetitionsAdapter(data)
    }

}

/*
 * Lists the districts for one competition type, championship or cup. setup takes the type from the
 * Competition passed under "data" and sets the title and empty message by it. It also supplies a
 * factory that loads the district list for that type. buildAdapter stamps the type onto every
 * district before handing the list to DistrictListAdapter.
 */
package com.norberio.ffbb.ui.districts

import androidx.lifecycle.MutableLiveData
import com.norberio.ffbb.CompetitionType
import com.norberio.ffbb.FFBBTheme
import com.norberio.ffbb.R
import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.network.Repository
import com.norberio.ffbb.ui.BaseListActivity
import fr.sydabex.network.Resource
import fr.sydabex.recyclerview.BaseRecyclerViewAdapter
import fr.sydabex.uimanager.DataFactory

class DistrictListActivity : BaseListActivity<List<Competition>>() {

    /**
     * Set in setup, then read by the factory and by buildAdapter.
     */
    private lateinit var type: String

    override fun setup(config: ListConfig<List<Competition>>) {
        // A Competition extra under "data" is required; reading it throws if it is missing.
        type = intent.getParcelableExtra<Competition>("data").getType()
        // Any type other than the championship value gets the cup title and the cup empty message.
        val isChampionship = type == CompetitionType.CHAMPIONSHIP.value()
        config.setTitle(
            if (isChampionship)
                R.string.activity_districtlist_title
            else
                R.string.activity_districtlist_title_cup)
        config.theme = FFBBTheme.COLOR_DISTRICT
        config.emptyMessage = if (isChampionship)
            R.string.error_nochampionship
        else
            R.string.error_nocup
        config.factory = object : DataFactory<List<Competition>> {
            override fun build(): MutableLiveData<Resource<List<Competition>>> {
                return Repository().getDistrictList(type)
            }
        }
    }

    override fun buildAdapter(data: List<Competition>): BaseRecyclerViewAdapter {
        // DistrictCompetitionsActivity later reads getType from the tapped district to load its
        // competitions, so each district needs the type here.
        for (district in data) {
            district.setType(type)
        }
        return DistrictListAdapter(data)
    }
}

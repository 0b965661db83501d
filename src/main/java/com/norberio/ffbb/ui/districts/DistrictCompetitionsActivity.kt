/*
 * Lists the competitions of one district, grouped under section headers. setup reads the district
 * passed under "data" and picks the title, theme and empty message from it. It also supplies a
 * factory that loads the district's competitions by id and type. buildAdapter then turns the
 * loaded list into sections and competitions for DistrictCompetitionAdapter.
 */
package com.norberio.ffbb.ui.districts

import androidx.lifecycle.MutableLiveData
import com.norberio.ffbb.FFBBTheme
import com.norberio.ffbb.R
import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.network.Repository
import com.norberio.ffbb.ui.BaseListActivity
import com.norberio.ffbb.ui.Section
import fr.sydabex.network.Resource
import fr.sydabex.recyclerview.BaseRecyclerViewAdapter
import fr.sydabex.uimanager.DataFactory

class DistrictCompetitionsActivity : BaseListActivity<List<Competition>>() {

    /**
     * Set in setup and read again in buildAdapter, so setup must run before any adapter is built.
     */
    private lateinit var district: Competition

    override fun setup(config: ListConfig<List<Competition>>) {
        // A Competition extra under "data" is required; reading it throws if it is missing.
        district = intent.getParcelableExtra<Competition>("data")
        config.title = district.getName()
        config.theme = FFBBTheme.COLOR_DISTRICT
        config.emptyMessage = if (district.isChampionship)
            R.string.error_nochampionship
        else
            R.string.error_nocup
        config.factory = object : DataFactory<List<Competition>> {
            override fun build(): MutableLiveData<Resource<List<Competition>>> {
                return Repository().getDistrictCompetitions(
                    district.getId(),
                    district.getType()
                )
            }
        }
    }

    override fun buildAdapter(data: List<Competition>): BaseRecyclerViewAdapter {
        val wrappedList = ArrayList<Any>()
        // Headers follow runs of equal groupField, so groups A, A, B give Section(A), c1, c2,
        // Section(B), c3, while A, B, A would give three sections.
        for ((index, competition) in data.withIndex()) {
            // Start a new section whenever the group changes
            if (index == 0 || competition.groupField != data[index - 1].groupField) {
                wrappedList.add(Section(competition.groupField))
            }
            // Each competition gets the district's name and type, so the screen opened from it
            // receives them along with the competition.
            competition.setArea(district.getName())
            competition.setType(district.getType())
            wrappedList.add(competition)
        }
        return DistrictCompetitionAdapter(wrappedList)
    }
}

/*
 * Lists the competitions of one league, taken from the Competition passed as the "data" extra.
 * setup stores that league, sets the title, theme and empty message, and supplies a factory that
 * fetches the league's competitions from Repository by id and type. buildAdapter then turns the
 * fetched list into section headers plus competitions for LeagueCompetitionAdapter. It reads the
 * lateinit league, so setup must have run before it.
 */
package com.norberio.ffbb.ui.leagues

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

class LeagueCompetitionsActivity : BaseListActivity<List<Competition>>() {

    private lateinit var league: Competition

    /**
     * Configures the screen for the league passed in the intent and loads its competitions.
     */
    override fun setup(config: ListConfig<List<Competition>>) {
        league = intent.getParcelableExtra<Competition>("data")
        config.title = league.name
        config.theme = FFBBTheme.COLOR_LEAGUE
        // Championship leagues and cup leagues get different empty-list messages.
        if (league.isChampionship)
            config.emptyMessage = R.string.error_nochampionship
        else
            config.emptyMessage = R.string.error_nocup
        
        config.factory = object : DataFactory<List<Competition>> {
            override fun build(): MutableLiveData<Resource<List<Competition>>> {
                return Repository().getLeagueCompetitions(league.id, league.type)
            }
        }
    }

    override fun buildAdapter(data: List<Competition>): BaseRecyclerViewAdapter {
        val list = ArrayList<Any>()
        for (i in data.indices) {
            val competition = data[i]
            // A header is added for the first item and whenever groupField differs from the
            // previous item, so groups must arrive contiguous. For example, groups A, A, B, A
            // yield headers A, B, A. An empty list yields no entries.
            if (i == 0 || competition.groupField != data[i - 1].groupField) {
                list.add(Section(competition.groupField))
            }
            
            // Each fetched competition is modified in place to carry the parent league's name and
            // type before it is shown.
            competition.league = league.name
            competition.type = league.type
            list.add(competition)
        }
        return LeagueCompetitionAdapter(list)
    }
}

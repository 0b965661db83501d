/*
 * Shows the leagues for one competition type, read from the Competition passed as the "data"
 * extra. setup stores that type and picks the title, theme and empty message. It also gives a
 * factory that fetches the league list for that type from Repository. buildAdapter stamps the
 * stored type onto every fetched league before passing them to LeagueListAdapter.
 */
package com.norberio.ffbb.ui.leagues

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

class LeagueListActivity : BaseListActivity<List<Competition>>() {
    
    private lateinit var type: String
    
    override fun setup(config: ListConfig<List<Competition>>) {
        
        val competition = intent.getParcelableExtra<Competition>("data")
        
        type = competition.type
        
        config.setTitle(R.string.activity_leaguelist_title)
        config.theme = FFBBTheme.COLOR_LEAGUE
        // Any type other than the championship value gets the cup message.
        if (type == CompetitionType.CHAMPIONSHIP.value())
            config.emptyMessage = R.string.error_nochampionship
        else
            config.emptyMessage = R.string.error_nocup
        config.factory = object : DataFactory<List<Competition>> {
            override fun build(): MutableLiveData<Resource<List<Competition>>> {
                return Repository().getLeagueList(type)
            }
        }
    }
    
    override fun buildAdapter(data: List<Competition>): BaseRecyclerViewAdapter {
        // LeagueCompetitionsActivity later passes league.type to the repository, so each league
        // must carry the type chosen here.
        data.forEach {
            it.type = type
        }
        return LeagueListAdapter(data)
    }
}

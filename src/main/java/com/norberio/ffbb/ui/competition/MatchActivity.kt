/*
 * Shows the details of one match. onCreate reads the competition, match and day extras from the
 * launching intent, themes and titles the screen, and gives a DataLoaderDelegate a factory that
 * requests the match through Repository().getMatch. The activity is also the loader's callback, so
 * loaded items arrive in onDataLoaded. That method inserts an uppercase Section header before each
 * run of same-category items and hands the list to GenericAdapter.
 */
package com.norberio.ffbb.ui.competition

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norberio.ffbb.R
import com.norberio.ffbb.model.CompetitionBase
import com.norberio.ffbb.model.GenericModel
import com.norberio.ffbb.model.Match
import com.norberio.ffbb.network.Repository
import com.norberio.ffbb.ui.BaseActivity
import com.norberio.ffbb.ui.DataStateView
import com.norberio.ffbb.ui.Section
import com.norberio.ffbb.ui.club.GenericAdapter
import fr.sydabex.network.Resource
import fr.sydabex.uimanager.DataFactory
import fr.sydabex.uimanager.DataLoaderDelegate
import fr.sydabex.uimanager.ToolbarDelegate
import fr.sydabex.uimanager.UIStateManager

class MatchActivity : BaseActivity(), DataLoaderDelegate.DataLoaderCallback<List<GenericModel>> {

    private lateinit var competition: CompetitionBase
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before super.onCreate because applyTheme needs competition.color and
        // is called before the base class sets up.
        competition = intent.getParcelableExtra<CompetitionBase>("data")
        val match = intent.getParcelableExtra<Match>("match")
        // A missing day extra becomes an empty string, which is passed to getMatch unchanged, as
        // ResultsFragment's list always does.
        val day = intent.getStringExtra("day") ?: ""
        applyTheme(competition.color)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base_list)
        ToolbarDelegate(this, findViewById(R.id.toolbar))
            .title(match.title)

        recyclerView = findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@MatchActivity)
        }
        // The empty message error_nodata is set on the state view before the manager is built
        // around dataView and dataStateView.
        val stateManager = UIStateManager(
            findViewById(R.id.dataView),
            (findViewById<DataStateView>(R.id.dataStateView)
                .apply {
                    setEmptyMessage(R.string.error_nodata)
                })
        )
        DataLoaderDelegate(
            this,
            stateManager,
            object : DataFactory<List<GenericModel>> {
                // The factory captures competition, day and match from onCreate, so every build
                // requests the same match with the same identifiers.
                override fun build(): MutableLiveData<Resource<List<GenericModel>>> {
                    return Repository().getMatch(
                        competition.id,
                        competition.subCompetition,
                        competition.group,
                        competition.type,
                        day,
                        match.matchId
                    )
                }
            }
        )
    }

    /**
     * Only adjacent items are compared: categories [A, A, B] give [Section A, item, item, Section
     * B, item], while [A, B, A] gives three headers. An empty list yields an empty adapter.
     */
    override fun onDataLoaded(data: List<GenericModel>) {
        val adapted = mutableListOf<GenericModel>()
        data.forEachIndexed { index, item ->
            if (index == 0 || item.category != data[index - 1].category) {
                adapted.add(Section(item.category.uppercase(java.util.Locale.getDefault())))
            }
            adapted += item
        }
        recyclerView.adapter = GenericAdapter(adapted)
    }
}

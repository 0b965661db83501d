/*
 * Shows one competition passed in the intent under "data". The competition drives the theme
 * colour, the toolbar title and subtitle, and the request whose result comes back through
 * onDataLoaded. onDataLoaded then shows one of four views: a list of sub-competitions, a list of
 * groups, tabbed pages for championships, or a flat list of matches. The favorites button is added
 * only once stateManager is in the DATA state, and checkFavorite refreshes it after loading and on
 * each resume.
 */
package com.norberio.ffbb.ui.competition

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.norberio.ffbb.CompetitionType
import com.norberio.ffbb.R
import com.norberio.ffbb.favorites.FavoriteManager
import com.norberio.ffbb.model.CompetitionBase
import com.norberio.ffbb.model.Match
import com.norberio.ffbb.model.Results
import com.norberio.ffbb.network.Repository
import com.norberio.ffbb.ui.BaseActivity
import com.norberio.ffbb.ui.DataStateView
import com.norberio.ffbb.ui.Section
import com.google.android.material.tabs.TabLayout
import fr.sydabex.ktx.ViewVisibility
import fr.sydabex.ktx.show
import fr.sydabex.network.Resource
import fr.sydabex.uimanager.DataFactory
import fr.sydabex.uimanager.DataLoaderDelegate
import fr.sydabex.uimanager.ToolbarDelegate
import fr.sydabex.uimanager.UIStateManager

/* Activité représentant une compétition
   ------------------------------------- */

class CompetitionActivity : BaseActivity(), DataLoaderDelegate.DataLoaderCallback<Results> {

    private lateinit var competition: CompetitionBase
    private lateinit var recyclerView: RecyclerView

    private lateinit var stateManager: UIStateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Récupération de la compétition
        competition = intent.getParcelableExtra("data") as CompetitionBase
        // Kept ahead of super.onCreate and setContentView so the colour can take effect before any
        // view is inflated.
        applyTheme(competition.color)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_competition)

        // Mise en place de la toolbar
        ToolbarDelegate(this, findViewById(R.id.toolbar)).title(formatName(competition.name))
        // Runs after the toolbar is set up, since setSubTitle writes through supportActionBar.
        setSubTitle()

        // Récupération de la liste
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Mise en place du state manager
        val emptyView = findViewById<DataStateView>(R.id.dataStateView)
        emptyView.setEmptyMessage(R.string.error_nodata)
        // Shared state: onDataLoaded and showResults set it to EMPTY, and isLoaded reads it to
        // decide whether the favorites menu exists.
        stateManager = UIStateManager(findViewById(R.id.dataView), emptyView)

        // Récupération des données
        DataLoaderDelegate(this, stateManager, object : DataFactory<Results> {
            override fun build(): MutableLiveData<Resource<Results>> {
                // A null or empty subCompetition or group here is what later lets onDataLoaded
                // offer a choice list instead of results.
                return Repository().getCompetitionResults(competition.id, competition.subCompetition, competition.group, competition.type)
            }
        })
    }

    /**
     * The first matching rule wins. Two names are matched exactly; the others are matched by
     * prefix, which is then swapped for its short form, so "NATIONALE MASCULINE 2 - POULE A"
     * becomes "NM2 - POULE A". The cup rule matches anywhere in the name. Names that match no rule
     * are returned unchanged.
     */
    private fun formatName(name: String): String {
        return if (name == "LIGUE FEMININE 2")
            "LF2"
        else if (name == "NATIONALE MASCULINE 1")
            "NM1"
        else if (name.startsWith("NATIONALE MASCULINE 2"))
            name.replace("NATIONALE MASCULINE 2", "NM2")
        else if (name.startsWith("NATIONALE MASCULINE 3"))
            name.replace("NATIONALE MASCULINE 3", "NM3")
        else if (name.startsWith("NATIONALE FEMININE 1"))
            name.replace("NATIONALE FEMININE 1", "NF1")
        else if (name.startsWith("NATIONALE FEMININE 2"))
            name.replace("NATIONALE FEMININE 2", "NF2")
        else if (name.startsWith("NATIONALE FEMININE 3"))
            name.replace("NATIONALE FEMININE 3", "NF3")
        else if (name.startsWith("U18 MASCULINS"))
            name.replace("U18 MASCULINS", "U18M")
        else if (name.startsWith("U17 MASCULINS"))
            name.replace("U17 MASCULINS", "U17M")
        else if (name.startsWith("U15 MASCULINS"))
            name.replace("U15 MASCULINS", "U15M")
        else if (name.startsWith("U20 FEMININS"))
            name.replace("U20 FEMININS", "U20F")
        else if (name.startsWith("U17 FEMININS 1"))
            name.replace("U17 FEMININS 1", "U17F 1")
        else if (name.startsWith("U17 FEMININS 2"))
            name.replace("U17 FEMININS 2", "U17F 2")
        else if (name.startsWith("U15 FEMININS"))
            name.replace("U15 FEMININS", "U15F")
        else if (name.contains("COUPE DE FRANCE"))
            name.replace("COUPE DE FRANCE", "CDF")

        else
            name
    }

    /**
     * Sub-competitions take priority over groups, and a list is shown only when there is more than
     * one choice and none was picked yet. For example, three sub-competitions and a null
     * competition.subCompetition give the sub-competition list. checkFavorite invalidates the menu
     * so onCreateOptionsMenu runs again and can add the button.
     */
    override fun onDataLoaded(data: Results) {
        if (!data.isEmpty) {
            // S'il y a plusieurs sous-compétitions, on les affiche
            if (data.subCompetitions.size > 1 && competition.subCompetition.isNullOrEmpty()) {
                showSubCompetitions(data)

            // S'il y a plusieurs groupes, on les affiche
            } else if (data.groups.size > 1 && competition.group.isNullOrEmpty()) {
                showGroups(data)

            } else {
                showResults(data)
            }

            checkFavorite()

        } else {
            stateManager.state = UIStateManager.State.EMPTY
        }
    }

    private fun showSubCompetitions(data: Results) {
        // Each item gets the parent competition's icon before the adapter receives it.
        data.subCompetitions.forEach { sub -> sub.icon = competition.icon }
        recyclerView.adapter = SubCompetitionAdapter(data.subCompetitions, competition)
        show(recyclerView)
    }

    private fun showGroups(data: Results) {
        data.groups.forEach { group -> group.icon = competition.icon }
        recyclerView.adapter = GroupAdapter(data.groups, competition)
        show(recyclerView)
    }

    private fun showResults(data: Results) {
        if (competition.type == CompetitionType.CHAMPIONSHIP.value()) {
            val pager = findViewById<ViewPager>(R.id.viewPager)
            val adapter = PagerAdapter(supportFragmentManager, competition, data)
            // A limit of 2 keeps every page alive on either side of the current one, so none of
            // the three fragments is destroyed when swiping.
            pager.offscreenPageLimit = 2
            pager.adapter = adapter

            val tabLayout = findViewById<TabLayout>(R.id.tabs)
            tabLayout.setupWithViewPager(pager)

            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // The agenda's index depends on the tab count: with standings the tabs are
                    // results, standings, agenda (index 2); without, results, agenda (index 1).
                    // The agenda fragment is only told to load when its tab is selected.
                    if ((position == 2 && adapter.showStandings) || (position == 1 && !adapter.showStandings)) {
                        adapter.loadAgenda()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

            ViewVisibility.show(tabLayout, pager)
        } else {
            if (data.matchs.isNotEmpty()) {
                val results: MutableList<Any> = mutableListOf()

                // Relies on Match's own ordering, so matches on the same date end up next to each
                // other for the section headers below.
                val sortedMatchs = data.matchs.sorted()

                val postponedMatchs: MutableList<Match> = mutableListOf()

                sortedMatchs.forEachIndexed { index, match ->
                    val currentDate = match.fullDate

                    if (!match.isPostponed) {
                        // Matches are sorted first, so a date header is added only when the date
                        // differs from the last match listed (postponed ones are set aside).
                        if ((results.lastOrNull() as? Match)?.fullDate != currentDate) {
                            results.add(Section(match.fullDate))
                        }

                        results.add(match)

                    } else {
                        postponedMatchs.add(match)
                    }
                }

                // Postponed matches go last under one header. For example, A(d1), B(d1), C
                // postponed and D(d2) give [d1, A, B, d2, D, Remise(s), C].
                if (postponedMatchs.size > 0) {
                    results.add(Section("Remise(s)"))
                    results.addAll(postponedMatchs)
                }

                // The list mixes Section headers and Match items, and the adapter must handle both
                // types.
                recyclerView.adapter = ResultsAdapter(results, competition, "")
                show(recyclerView)
            } else {
                // Only non-championship competitions with no matches reach here; championships
                // always get the tabs.
                stateManager.state = UIStateManager.State.EMPTY
            }
        }
    }

    /**
     * Builds all three fragments up front in init, including the standings fragment even when its
     * tab is hidden. showStandings sets the page count to 3 or 2, and getItem and getPageTitle
     * shift the agenda into slot 1 when there are no standings.
     */
    class PagerAdapter(fm: FragmentManager, val competition: CompetitionBase, results: Results) : FragmentPagerAdapter(fm) {
        private val labels: List<String> = listOf("Résultats", "Classement", "Agenda")
        private val resultsFragment: Fragment
        private val standingsFragment: Fragment
        private val agendaFragment: AgendaFragment
        val showStandings: Boolean

        override fun getCount(): Int {
            return if (showStandings) 3 else 2
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> resultsFragment
                // Without standings, position 1 is the agenda. The "else" branch is only reached
                // at position 2, where standings exist.
                1 -> if (showStandings) standingsFragment else agendaFragment
                else -> agendaFragment
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> labels[position]
                // Position 1 without standings must show the agenda label, labels[2], to match
                // getItem.
                1 -> if (showStandings) labels[position] else labels[2]
                else -> labels[position]
            }
        }

        fun loadAgenda() {
            agendaFragment.onVisible()
        }

        /**
         * Runs after the property initializers above, so labels is already set, and it assigns
         * every val before the adapter is used.
         */
        init {
            resultsFragment = ResultsFragment.newInstance(competition, results.matchs)
            standingsFragment = StandingsFragment.newInstance(results.standings)
            agendaFragment = AgendaFragment.newInstance(competition, results.currentDay, results.days)
            showStandings = results.hasStandings()
        }
    }

    private fun setSubTitle() {
        // For championships only groupName is used. Otherwise desc is written after groupName, so
        // a non-empty desc replaces a ProA group name.
        if (competition.isChampionship) {
            if (competition.groupName != null && competition.groupName.isNotEmpty()) {
                supportActionBar?.subtitle = competition.groupName
            }
        } else {
            if (competition.isProA && competition.groupName.isNotEmpty()) {
                supportActionBar?.subtitle = competition.groupName
            }

            if (competition.desc.isNotEmpty()) {
                supportActionBar?.subtitle = competition.desc
            }
        }
    }

    /**
     * Cached favorite status. It is read from FavoriteManager by checkFavorite and flipped locally
     * on each tap.
     */
    private var isFavorite = false
    private lateinit var menuItem: MenuItem

    private val isLoaded: Boolean
        get() = stateManager.state == UIStateManager.State.DATA

    /**
     * The button exists only once data is shown, and menuItem is assigned only here. Title and
     * icon both follow isFavorite: delete when it is already a favorite, add otherwise.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        if (isLoaded) {
            menuItem = menu.add(if (isFavorite) R.string.delete_from_favorites else R.string.add_to_favorites)
            menuItem.setIcon(if (isFavorite) R.drawable.favorites_on else R.drawable.favorites_off)
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        super.onOptionsItemSelected(item)

        if (item == menuItem) {
            // FavoriteManager receives the status from before the tap, and the flag is flipped
            // afterwards. The existing item is then updated in place instead of rebuilding the
            // menu.
            FavoriteManager.toggleFavorite(competition, isFavorite)
            isFavorite = !isFavorite

            menuItem.setTitle(if (isFavorite) R.string.delete_from_favorites else R.string.add_to_favorites)
            menuItem.setIcon(if (isFavorite) R.drawable.favorites_on else R.drawable.favorites_off)
        }

        return true
    }

    private fun checkFavorite() {
        isFavorite = FavoriteManager.isFavorite(competition)
        invalidateOptionsMenu()
    }

    /**
     * Re-reads the stored status on each resume so a change made elsewhere shows in the button.
     * This is skipped before data is loaded, when no button exists.
     */
    override fun onResume() {
        super.onResume()

        if (isLoaded) {
            checkFavorite()
        }
    }
}

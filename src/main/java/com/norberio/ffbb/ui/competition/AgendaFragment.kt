package com.norberio.ffbb.ui.competition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norberio.ffbb.R
import com.norberio.ffbb.model.CompetitionBase
import com.norberio.ffbb.model.GenericModel
import com.norberio.ffbb.model.Match
import com.norberio.ffbb.model.Results
import com.norberio.ffbb.network.Repository
import com.norberio.ffbb.ui.DataStateView
import com.norberio.ffbb.ui.Section
import fr.sydabex.network.Resource
import fr.sydabex.uimanager.DataFactory
import fr.sydabex.uimanager.DataLoaderDelegate
import fr.sydabex.uimanager.UIStateManager

/**
 * Shows the matches of one competition group for the day picked in the spinner, with matches
 * grouped under date headers and postponed ones listed last.
 */
class AgendaFragment : Fragment(), DataLoaderDelegate.DataLoaderCallback<Results> {
    private lateinit var competition: CompetitionBase
    private lateinit var currentDay : String
    private lateinit var days: List<GenericModel>

    private lateinit var spinner : Spinner

    private lateinit var dataLoaderDelegate: DataLoaderDelegate<Results>

    private lateinit var recyclerView: RecyclerView
    private lateinit var stateManager: UIStateManager

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_agenda, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Extraction des données
        competition = arguments?.getParcelable("competition")!!
        // The arguments must come from newInstance; a missing "competition", "days" or
        // "currentDay" key throws here.
        days = arguments?.getParcelableArrayList("days")!!
        currentDay = arguments?.getString("currentDay")!!

        // Recherche des différents composants graphiques
        spinner = view.findViewById(R.id.spinner)
        val dataStateView : DataStateView = view.findViewById(R.id.dataStateView)
        dataStateView.setEmptyMessage(R.string.error_nomatch)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager =  LinearLayoutManager(context)

        // Création du gestionnaire d'état
        stateManager = UIStateManager(recyclerView, dataStateView)
    }

    /**
     * Affichage du fragment
     */
    fun onVisible() {
        // The loader is created on the first call only, and never without days. Until then load()
        // does nothing, so spinner selections made earlier fetch nothing.
        if (!::dataLoaderDelegate.isInitialized && days.isNotEmpty()) {

            // Création du DataLoader
            dataLoaderDelegate = DataLoaderDelegate(
                    this,
                    stateManager, object : DataFactory<Results> {
                        override fun build(): MutableLiveData<Resource<Results>> {
                            // The factory reads the spinner position on every build, so each
                            // reload fetches the day selected at that moment.
                            return Repository().getAgendaResults(
                                    competition.id, competition.subCompetition, competition.group, competition.type, days[spinner.selectedItemPosition].desc)
                        }
                    })
        }
    }

    /**
     * Runs after onViewCreated, so days, spinner and stateManager are already set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Le spinner des journées n'est rempli que si des journées sont disponibles
        if (days.isNotEmpty()) {
            // This is the number of days, which is one past the highest spinner index.
            val dayCount =  days.size
            val adapter = ArrayAdapter(activity!!, android.R.layout.simple_spinner_item,
                    days.map { "Journée " + it.name })
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = adapter

            // Si la journée courante est supérieure à la plus haute possible, on limite à la plus haute possible
            val defaultDay = try { Integer.parseInt(currentDay) } catch (e: NumberFormatException) { 0 }
            // currentDay is used directly as a spinner index. With 10 days, "12" gives index 9 and
            // a non-numeric value gives 0.
            spinner.setSelection(if(defaultDay >= dayCount) dayCount - 1 else defaultDay)

            // The listener is attached after setSelection, and every selection reloads the list
            // for the chosen day.
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    load()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        } else {
            // With no days there is no day to query, so the empty state is shown and nothing is
            // loaded.
            stateManager.setState(UIStateManager.State.EMPTY)
        }
    }

    private fun load() {
        if (::dataLoaderDelegate.isInitialized) {
            dataLoaderDelegate.load(true)
        }
    }

    override fun onDataLoaded(data: Results) {

        val matches = data.matchs

        // Sans match, on affiche l'état vide
        if (matches.isNotEmpty()) {

            val list = mutableListOf<Any>()
            // A header is added whenever the date differs from the last match listed (postponed
            // ones are set aside), so matches with the same date must be adjacent after sorting.
            val sortedMatches = matches.sorted()
            // On place à la fin les matchs qui ont été reportés
            val postponeMatches = mutableListOf<Any>()

            // Ajout des différents matchs avec leur en-tête de date
            sortedMatches.forEachIndexed { index, match ->
                if (match.isPostponed()) {
                    postponeMatches.add(match) // Mise en attente
                } else {
                    // On ajoute chaque date comme en-tête
                    if ((list.lastOrNull() as? Match)?.fullDate != match.fullDate) {
                        list.add(Section(match.fullDate))
                    }

                    list.add(match)
                }
            }

            // On ajoute les matchs reportés
            if (postponeMatches.isNotEmpty()) {
                // All postponed matches go under one header after the dated ones.
                list.add(Section("Remise(s)"))
                list.addAll(postponeMatches)
            }

            recyclerView.adapter = ResultsAdapter(list, competition, data.currentDay)
            stateManager.setState(UIStateManager.State.DATA)
        } else {
            stateManager.setState(UIStateManager.State.EMPTY)
        }
    }

    companion object {
        @JvmStatic
        @Suppress("UNUSED")
        fun newInstance(competition: CompetitionBase, currentDay: String, days: List<GenericModel>): AgendaFragment {
            val fragment = AgendaFragment()
            val args = Bundle()
            args.putParcelable("competition", competition)
            args.putString("currentDay", currentDay)
            // putParcelableArrayList needs an ArrayList, so the list is copied into one.
            args.putParcelableArrayList("days", ArrayList(days))
            fragment.arguments = args
            return fragment
        }
    }

}

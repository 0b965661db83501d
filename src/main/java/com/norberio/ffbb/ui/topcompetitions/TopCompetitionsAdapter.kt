/*
 * Lists competitions and opens a screen chosen by each one's name when it is tapped. The
 * constructor copies the data into the base adapter and registers one view-holder factory for
 * Model. bind then casts each item to Competition, so every item must be one. Each holder's click
 * listener reads the item at its current adapter position and routes it through isLeagues,
 * isDistricts and isHandiBasket, in that order, before passing it on.
 */
package com.norberio.ffbb.ui.topcompetitions

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.startActivity
import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.model.Model
import com.norberio.ffbb.ui.BaseModelViewHolder
import com.norberio.ffbb.ui.competition.CompetitionActivity
import com.norberio.ffbb.ui.districts.DistrictCompetitionsActivity
import com.norberio.ffbb.ui.districts.DistrictListActivity
import com.norberio.ffbb.ui.leagues.LeagueListActivity
import fr.sydabex.recyclerview.BaseRecyclerViewAdapter
import fr.sydabex.recyclerview.BaseViewHolder
import fr.sydabex.recyclerview.ViewHolderFactory

class TopCompetitionsAdapter(data: List<Any>) : BaseRecyclerViewAdapter()
{
    init {
        getData().addAll(data)
        addView(Model::class, object : ViewHolderFactory {
            override fun build(viewGroup: ViewGroup): BaseViewHolder {
                return TopCompetitionViewHolder(viewGroup)
            }

            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                val competition = item as Competition
                holder as BaseModelViewHolder
                holder.bind(competition.icon, competition.title)
            }
        })
    }

    fun isLeagues(name : String) : Boolean {
        // Exact, case-sensitive match: "Championnats regionaux" is not treated as a league list
        // and falls through to CompetitionActivity.
        return (name == "CHAMPIONNATS REGIONAUX") || (name == "COUPES REGIONALES")
    }

    fun isDistricts(name : String) : Boolean {
        return (name == "CHAMPIONNATS DEPARTEMENTAUX") || (name == "COUPES DEPARTEMENTALES")
    }

    fun isHandiBasket(name : String) : Boolean {
        // Unlike the checks above, this compares after lowercasing with the default locale, so
        // "HandiBasket" matches too.
        return (name.lowercase(java.util.Locale.getDefault()) == "handibasket")
    }

    inner class TopCompetitionViewHolder(parent: ViewGroup) : BaseModelViewHolder(parent)
    {
        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // adapterPosition is read at click time, so the item follows the current list
                    // rather than the position when the holder was created.
                    val competition = getData()[adapterPosition] as Competition
                    var intent : Intent? = null
                    when
                    {
                        isLeagues(competition.name) ->
                            intent =
                                Intent(v!!.context, LeagueListActivity::class.java)
                        isDistricts(competition.name) ->
                            intent =
                                Intent(v!!.context, DistrictListActivity::class.java)
                        isHandiBasket(competition.name) ->
                            intent =
                                Intent(v!!.context, DistrictCompetitionsActivity::class.java)
                        else ->
                            intent =
                                Intent(v!!.context, CompetitionActivity::class.java)
                    }
                    // Every target receives the competition under "data".
                    intent.putExtra("data", competition)
                    // Started from the clicked view's context with no options bundle.
                    startActivity(v.context, intent, null)
                }
            })
        }
    }
}

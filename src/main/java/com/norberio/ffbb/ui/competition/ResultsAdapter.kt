/*
 * Renders a flat list that mixes Round headers and Match rows. The init block copies the given
 * items into the inherited data list and registers one ViewHolderFactory per model class, each
 * creating its holder and binding an item to it. Match rows bold the side with the higher parsed
 * score. Tapping a match opens MatchActivity with this adapter's competition, the tapped match and
 * day.
 */
package com.norberio.ffbb.ui.competition

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import com.norberio.ffbb.R
import com.norberio.ffbb.model.CompetitionBase
import com.norberio.ffbb.model.Match
import com.norberio.ffbb.model.Round
import com.norberio.ffbb.ui.BaseSectionedAdapter
import fr.sydabex.ktx.Internals
import fr.sydabex.ktx.setTextOrHide
import fr.sydabex.recyclerview.BaseViewHolder
import fr.sydabex.recyclerview.ViewHolderFactory
import fr.sydabex.utils.ResUtils

class ResultsAdapter(
    data: List<Any>,
    val competition: CompetitionBase,
    val day: String = ""
) : BaseSectionedAdapter() {

    init {
        // Items are appended to the inherited data list, which the click handler later indexes by
        // adapter position.
        this.data += data
        addView(Round::class, object : ViewHolderFactory {
            @SuppressLint("SetTextI18n")
            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                val round = item as Round
                (holder as RoundViewHolder).apply {
                    // The label is literal French text, hence the SetTextI18n suppression.
                    text.text = "Journée ${round.round}"
                    (text.layoutParams as ViewGroup.MarginLayoutParams)
                        .apply {
                            // Only the row at position 0 gets no top margin, so later round
                            // headers are spaced dp_16 from the rows above. The params are
                            // assigned back so the view applies the change.
                            topMargin = if (position > 0) ResUtils.getDimensionPxSize(R.dimen.dp_16) else 0
                        }.also {
                            text.layoutParams = it
                        }
                }
            }

            override fun build(viewGroup: ViewGroup): BaseViewHolder {
                return RoundViewHolder(viewGroup)
            }
        })
        addView(Match::class, object : ViewHolderFactory {
            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                val match = item as Match
                (holder as MatchViewHolder).apply {
                    homeTeam.text = match.hometeam
                    awayTeam.text = match.visitorteam
                    score.setTextOrHide(match.score)
                    scorePrecision.setTextOrHide(match.scoreprecision)
                    // Bold the winning team; a recycled row may still be bold from another match
                    homeTeam.setTypeface(null, Typeface.NORMAL)
                    awayTeam.setTypeface(null, Typeface.NORMAL)
                    // The score is expected as "<home> - <away>": for "78 - 65" divider is 2, home
                    // is 78 and away is 65, so only the home team is bold. Without " - " both
                    // names stay normal.
                    with(match.score) {
                        val divider = indexOf(" - ")
                        if (divider == -1) return@with
                        var awayScore = 0
                        var homeScore = 0
                        // If the home part does not parse, both scores stay 0 and neither side is
                        // bold. A tie such as "70 - 70" also bolds neither.
                        try {
                            homeScore = substring(0, divider).toInt()
                            awayScore = substring(divider + 3).toInt()
                        } catch (ignored: NumberFormatException) {
                        }
                        homeTeam.setTypeface(null, if (homeScore > awayScore) Typeface.BOLD else Typeface.NORMAL)
                        awayTeam.setTypeface(null, if (awayScore > homeScore) Typeface.BOLD else Typeface.NORMAL)
                    }
                }
            }

            override fun build(viewGroup: ViewGroup): BaseViewHolder {
                return MatchViewHolder(viewGroup)
            }
        })
    }

    /**
     * The four views are looked up once per holder and reused for each match bound to it.
     */
    inner class MatchViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_match) {
        val homeTeam: TextView = itemView.findViewById(R.id.hometeam)
        val awayTeam: TextView = itemView.findViewById(R.id.visitorteam)
        val score: TextView = itemView.findViewById(R.id.score)
        val scorePrecision: TextView = itemView.findViewById(R.id.score_precision)

        init {
            itemView.setOnClickListener {
                // The position is read at click time, so a recycled holder opens the match it
                // currently shows. The cast holds because only the Match factory builds this
                // holder.
                val match = data[adapterPosition] as Match
                it.context.startActivity(
                    Internals.createIntent(
                        it.context, MatchActivity::class.java, arrayOf(
                            "data" to competition,
                            "match" to match,
                            "day" to day
                        )
                    )
                )
            }
        }
    }

    inner class RoundViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_round) {
        val text: TextView = itemView.findViewById(R.id.text)
    }
}

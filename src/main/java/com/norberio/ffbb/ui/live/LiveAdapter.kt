/*
 * Renders a flat list of Section headers, Divider spacers and LiveMatch rows in a RecyclerView. It
 * calls addView once per item class with a ViewHolderFactory, so each class gets its own holder
 * type and binding. Match rows bold and color the leading side of the score. They also check the
 * next item in data to decide between drawing an inner divider and closing the card with a bottom
 * background. Tapping a match starts DownloadService for a PDF once storage permission is granted,
 * or opens LiveMatchActivity for netcasting or SportingPulse matches; other matches ignore taps.
 */
package com.norberio.ffbb.ui.live

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.RecyclerView
import com.norberio.ffbb.R
import com.norberio.ffbb.model.LiveMatch
import com.norberio.ffbb.service.DownloadService
import com.norberio.ffbb.ui.Divider
import com.norberio.ffbb.ui.Section
import fr.sydabex.ktx.show
import fr.sydabex.recyclerview.BaseRecyclerViewAdapter
import fr.sydabex.recyclerview.BaseViewHolder
import fr.sydabex.recyclerview.ViewHolderFactory
import fr.sydabex.utils.ResUtils
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape

class LiveAdapter: BaseRecyclerViewAdapter() {

    /**
     * Resolved once per adapter; blue highlights the leading team and score, while gray marks the
     * other team and every team of an upcoming match.
     */
    private val blueColor = ResUtils.getColor(R.color.ffbb_blue)
    private val grayColor = ResUtils.getColor(R.color.live_grey)

    inner class MatchViewHolder(parent: ViewGroup): BaseViewHolder(parent, R.layout.item_live_match) {

        val score = itemView.findViewById<TextView>(R.id.score)!!
        val homeTeam = itemView.findViewById<TextView>(R.id.hometeam)!!
        val awayTeam = itemView.findViewById<TextView>(R.id.awayteam)!!
        val date = itemView.findViewById<TextView>(R.id.date)!!
        val running = itemView.findViewById<TextView>(R.id.running)!!
        val divider = itemView.findViewById<View>(R.id.divider)!!

        init {
            itemView.setOnClickListener {
                // The item may have been removed or the holder detached between layout and the
                // tap, so a missing position is ignored instead of indexing data with it.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // This holder is only built by the factory registered for LiveMatch below, so the
                // cast matches the items it is bound to.
                val match = data[adapterPosition] as LiveMatch

                if (match.isPdf) {
                    // Without the write permission nothing is downloaded; the permission is
                    // requested instead, and the user has to tap again after granting it.
                    if (PermissionChecker.checkSelfPermission(itemView.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
                        Toast.makeText(itemView.context, R.string.downloading_pdf, Toast.LENGTH_SHORT).show()
                        val serviceIntent = Intent(itemView.context, DownloadService::class.java)
                        // The PDF address reaches DownloadService under the url extra.
                        serviceIntent.putExtra("url", match.link)
                        itemView.context.startService(serviceIntent)
                    } else
                        ActivityCompat.requestPermissions(itemView.context as Activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 12)
                } else if (match.isNetcasting || match.isSportingPulse) {
                    val intent = Intent(itemView.context, LiveMatchActivity::class.java)
                    // The whole match is passed under the data extra, so LiveMatch has to be
                    // storable in an Intent.
                    intent.putExtra("data", match)
                    itemView.context.startActivity(intent)
                }
            }
        }
    }


    inner class SectionViewHolder(parent: ViewGroup): BaseViewHolder(parent, R.layout.item_live_category) {

        val name = itemView.findViewById<TextView>(R.id.title)!!

        fun bind(name: String) {
            this.name.text = name
            // An empty name hides the title view rather than leaving a blank header line.
            this.name.show(name.isNotEmpty())
        }
    }

    inner class DividerViewHolder(parent: ViewGroup): BaseViewHolder(parent, R.layout.item_live_divider)

    init {

        addView(Section::class, object: ViewHolderFactory {
            override fun build(parent: ViewGroup): BaseViewHolder {
                return SectionViewHolder(parent).apply {
                    val radius = ResUtils.getDimensionPxSize(R.dimen.header_rounder_size).toFloat()
                    // Outer radii come as x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so only the two top corners are rounded. The header opens a
                    // card that the last match row closes at the bottom.
                    val shape = RoundRectShape(floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f), null, null)
                    val drawable = ShapeDrawable(shape)
                    drawable.paint.color = Color.WHITE
                    itemView.background = drawable
                }
            }

            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                with (holder as SectionViewHolder) {
                    bind((item as Section).name)
                }
            }
        })

        addView(Divider::class, object: ViewHolderFactory {
            override fun build(parent: ViewGroup) = DividerViewHolder(parent)
            // Dividers carry no data, so there is nothing to bind.
            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {}
        })

        addView(LiveMatch::class, object: ViewHolderFactory {

            override fun build(parent: ViewGroup) = MatchViewHolder(parent)

            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                with (holder as MatchViewHolder) {
                    item as LiveMatch

                    homeTeam.text = item.hometeam
                    awayTeam.text = item.awayteam
                    running.show(item.running)
                    date.text = "${item.date} - ${item.time}"

                    // A divider is drawn under every match except the last row and any row
                    // followed by a Divider, which is where a card ends. For data [Section, m1,
                    // m2, Divider, Section, m3], m1 shows a divider while m2 and m3 do not.
                    var showDivider = position != itemCount - 1

                    if (position < itemCount-1 && itemCount > 1 && data[position+1] is Divider)
                        showDivider = false

                    divider.show(showDivider)
                    // Rows that end a card take the bottom-card background instead of plain white,
                    // matching the rounded top of the section header.
                    itemView.setBackgroundResource(if (showDivider) android.R.color.white else R.drawable.card_background_bottom)

                    // Home score is kept if only the away score fails to parse
                    var homeNum = 0
                    val awayNum = try {
                        homeNum = item.homescore.toInt()
                        item.awayscore.toInt()
                    } catch (e: NumberFormatException) { 0 }
                    // The text keeps the raw strings, so the spans below are measured on the
                    // lengths of homescore and awayscore, not on the parsed numbers.
                    val totalScore = "${item.homescore} - ${item.awayscore}"

                    // Upcoming matches show a label in place of the score, and neither team is
                    // highlighted.
                    if (item.upcoming) {
                        score.setText(R.string.upcoming)
                        homeTeam.setTypeface(null, Typeface.NORMAL)
                        awayTeam.setTypeface(null, Typeface.NORMAL)
                        homeTeam.setTextColor(grayColor)
                        awayTeam.setTextColor(grayColor)
                    } else {
                        if (homeNum > awayNum) {
                            val spannableString = SpannableString(totalScore)
                            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, item.homescore.length, 0)
                            spannableString.setSpan(ForegroundColorSpan(blueColor), 0, item.homescore.length, 0)
                            score.text = spannableString
                        } else if (awayNum > homeNum) {
                            val spannableString = SpannableString(totalScore)
                            // Skips the home score and the " - " separator; for "85 - 102" start
                            // is 5 and end is 8, which covers "102".
                            val start = item.homescore.length + " - ".length
                            val end = start + item.awayscore.length
                            spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
                            spannableString.setSpan(ForegroundColorSpan(blueColor), start, end, 0)
                            score.text = spannableString
                        } else {
                            // A tie, including two scores that both fall back to 0, leaves the
                            // score text unstyled.
                            score.text = totalScore
                        }

                        // Team names follow the same rule as the score: only the strictly higher
                        // side becomes bold and blue.
                        homeTeam.setTypeface(null, if (homeNum > awayNum) Typeface.BOLD else Typeface.NORMAL)
                        awayTeam.setTypeface(null, if (awayNum > homeNum) Typeface.BOLD else Typeface.NORMAL)
                        homeTeam.setTextColor(if (homeNum > awayNum) blueColor else grayColor)
                        awayTeam.setTextColor(if (awayNum > homeNum) blueColor else grayColor)
                    }
                }
            }
        })
    }
}

/*
 * Shows a list of playlist videos that can end in one extra row, a loading spinner or an error
 * with a retry button; each row kind is registered in init with a factory keyed by its class. Rows
 * live in the base adapter's `data` list: `add` appends a page of PlaylistItem, while the `state`
 * setter adds or removes the trailing marker row. Callers should set `state` back to DATA before
 * calling `add`. Otherwise new videos land after the marker, and a later state change would remove
 * the last video instead of the marker. Tapping a video opens it in the YouTube player, and retry
 * goes to the callback passed in.
 */
package com.norberio.ffbb.ui.video

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norberio.ffbb.R
import com.norberio.ffbb.model.PlaylistItem
import com.norberio.ffbb.ui.GlideApp

import com.google.android.youtube.player.YouTubeStandalonePlayer
import fr.sydabex.ktx.deviceWidth
import fr.sydabex.recyclerview.BaseRecyclerViewAdapter
import fr.sydabex.recyclerview.BaseViewHolder
import fr.sydabex.recyclerview.ViewHolderFactory
import fr.sydabex.uimanager.RetryCallback
import fr.sydabex.widget.RatioImageView

class VideoAdapter(val callback: RetryCallback) : BaseRecyclerViewAdapter() {

    private val YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY"

    // Switching state replaces the trailing loading/error row
    var state: State = State.DATA
        set(value) {
            if (field != value) {
                if (field == State.LOADING || field == State.ERROR) {
                    // After removal, data.size equals the old last index. For example, with 10
                    // videos and a loading row, index 10 is removed, size drops to 10, and
                    // position 10 is reported removed.
                    data.removeAt(data.size - 1)
                    notifyItemRemoved(data.size)
                }
                field = value
                if (value == State.LOADING) {
                    data.add(Loading())
                    // The marker was just appended, so its position is the new last index.
                    notifyItemInserted(data.size - 1)
                } else if (value == State.ERROR) {
                    data.add(Error())
                    notifyItemInserted(data.size - 1)
                }
            }
        }

    init {
        addView(Loading::class, object : ViewHolderFactory {
            override fun build(viewGroup: ViewGroup): BaseViewHolder {
                return LoadingViewHolder(viewGroup)
            }

            // Marker rows have fixed layouts, so there is nothing to bind per item.
            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {}
        })

        addView(Error::class, object : ViewHolderFactory {
            override fun build(viewGroup: ViewGroup): BaseViewHolder {
                return ErrorViewHolder(viewGroup)
            }

            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {}
        })

        addView(PlaylistItem::class, object : ViewHolderFactory {
            override fun build(viewGroup: ViewGroup): BaseViewHolder {
                return VideoViewHolder(viewGroup)
            }

            override fun bind(holder: BaseViewHolder, item: Any, position: Int) {
                // This factory is registered for PlaylistItem, so the cast matches the items it is
                // given.
                item as PlaylistItem
                val viewHolder = holder as VideoViewHolder
                viewHolder.title.text = item.snippet.title
                viewHolder.date.text = item.snippet.formattedDate

                // Picks a thumbnail for the device width; a missing thumbnails object or no match
                // leads to the placeholder branch.
                val image = item.snippet.thumbnails?.getBestImage(deviceWidth())
                if (image != null) {
                    // Gives the ratio view the thumbnail's dimensions before Glide delivers the
                    // bitmap.
                    viewHolder.image.setImageSize(image.width, image.height)
                    GlideApp.with(viewHolder.image)
                            .load(image.url)
                            .centerCrop()
                            .placeholder(R.drawable.grey_placeholder)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(viewHolder.image)
                } else {
                    // Set explicitly so a recycled holder does not keep the previous video's
                    // thumbnail.
                    viewHolder.image.setImageResource(R.drawable.grey_placeholder)
                }
            }
        })
    }

    /**
     * The scroll listener checks this so it does not start another page while a marker row is
     * shown.
     */
    fun isLoadingOrErrorState(): Boolean {
        return state == State.LOADING || state == State.ERROR
    }

    fun add(newData: List<PlaylistItem>) {
        data.addAll(newData)
        // The range starts where the old list ended. For example, 10 existing items plus 5 new
        // gives a size of 15, so the insert starts at 10 with a count of 5.
        notifyItemRangeInserted(data.size - newData.size, newData.size)
    }

    /**
     * Inner so the click handler can read the adapter's `data`.
     */
    inner class VideoViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_video) {
        val image: RatioImageView = itemView.findViewById(R.id.image)
        val title: TextView = itemView.findViewById(R.id.title)
        val date: TextView = itemView.findViewById(R.id.date)


        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Only PlaylistItem rows use this holder, so the row at the clicked position
                    // is a video.
                    val item = data[adapterPosition] as PlaylistItem
                    val id = item.snippet.resourceId.videoId

                    val viewContext = view.context
                    // Fall back to a plain URL when the YouTube player is unavailable
                    try {
                        // createVideoIntent needs an Activity, hence the cast. Its arguments are
                        // start time 0 ms, autoplay on and lightbox mode off.
                        val intent = YouTubeStandalonePlayer.createVideoIntent(viewContext as Activity, YOUTUBE_API_KEY, id, 0, true, false)
                        viewContext.startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        // Opens the plain watch URL for the same video id with whatever app
                        // handles it.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id))
                        viewContext.startActivity(intent)
                    }
                }
            })
        }
    }

    inner class LoadingViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_loading)

    inner class ErrorViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_loading_error) {
        init {
            itemView.findViewById<View>(R.id.retry_button).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The same callback the activity uses for its full-screen retry, so both paths
                    // restart the page load.
                    callback.retry()
                }
            })
        }
    }

    /**
     * Loading and Error carry no data; they only select the marker row's view type.
     */
    class Loading

    class Error

    enum class State {
        DATA,
        LOADING,
        ERROR
    }

}

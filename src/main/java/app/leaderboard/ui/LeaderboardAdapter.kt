/*
 * Binds a list of Leaderboard entries to rows showing name, circular photo, marks, accuracy, time
 * taken and rank. The adapter holds the caller's ArrayList directly, so addLeaders and
 * clearLeaders change that same list before forcing a full rebind. Each bind sets visibility on
 * both branches of every optional field, because recycled holders keep whatever the previous row
 * left. Ranks 1 to 3 are shown as images and other ranks as text.
 */
package app.leaderboard.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.leaderboard.Leaderboard
import com.github.siyamed.shapeimageview.CircularImageView
import app.util.AppUtils
import app.util.ErrorLogger
import app.util.ViewUtils
import java.util.Locale

class LeaderboardAdapter(var context: Context, var leaders: ArrayList<Leaderboard>) : RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder>() {

    companion object {
        /**
         * Colour string passed with the leader's name to ViewUtils.getInitialsAvatarWithColor,
         * whose result goes to loadCircularImage together with the image url.
         */
        private const val DEFAULT_IMAGE_BACKGROUND = "#1e88f5"
    }

    fun clearLeaders() {
        leaders.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: LeaderboardViewHolder, position: Int) {
        val leader = leaders[position]

        // A row whose name is empty or null and whose rank is -1 is collapsed with GONE but still
        // counts in getItemCount. The else branch must reset VISIBLE because a holder may come
        // back from such a row.
        if (TextUtils.isEmpty(leader.name) && leader.rank == -1) {
            holder.itemView.visibility = View.GONE

        } else {
            holder.itemView.visibility = View.VISIBLE

            holder.nameView.text = leader.name

            ViewUtils.loadCircularImage(holder.studentImage, leader.imageUrl, ViewUtils.getInitialsAvatarWithColor(leader.name, DEFAULT_IMAGE_BACKGROUND))

            holder.marksView.apply {
                if (leader.scoredMarks != null) {
                    visibility = View.VISIBLE
                    // Formatted with the device locale to two decimals, so 87.5 shows as 87.50, or
                    // as 87,50 where the locale uses a decimal comma.
                    text = String.format(Locale.getDefault(), "%.2f", leader.scoredMarks)
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star_outline_colour_secondary, 0, 0, 0)
                } else {
                    visibility = View.GONE
                }
            }

            holder.percentileView.apply {
                if (leader.accuracy != null) {
                    visibility = View.VISIBLE
                    // Accuracy is printed in its plain string form after a leading space, so 92.5
                    // becomes " 92.5 %" with no rounding.
                    text = " ${leader.accuracy} %"
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_percentile, 0, 0, 0)
                } else {
                    visibility = View.GONE
                }
            }

            holder.timeView.apply {
                if (AppUtils.isNotNullString(leader.duration)) {
                    visibility = View.VISIBLE
                    // The two leading spaces separate the text from the clock drawable placed on
                    // its left just below.
                    text = "  " + AppUtils.formatMinutesSeconds(leader.duration)
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock_time_colorsecondarytext_small, 0, 0, 0)
                } else {
                    visibility = View.GONE
                }
            }

            when {
                // A rank of -1 hides both rank views. Any other value goes to the inner when, so a
                // rank of 0 or 4 shows as text such as #0 or #4.
                leader.rank != -1 -> {
                    when (leader.rank) {
                        1 -> {
                            // Each branch hides one rank view and shows the other, so a recycled
                            // holder never shows both the rank image and the text rank.
                            holder.hrankView.visibility = View.GONE
                            holder.rankImage.apply {
                                visibility = View.VISIBLE
                                setImageDrawable(ErrorLogger.getDrawable(R.drawable.ic_leaderboard_first, context))
                            }
                        }
                        2 -> {
                            holder.hrankView.visibility = View.GONE
                            holder.rankImage.apply {
                                visibility = View.VISIBLE
                                setImageDrawable(ErrorLogger.getDrawable(R.drawable.ic_leaderboard_second, context))
                            }
                        }
                        3 -> {
                            holder.hrankView.visibility = View.GONE
                            holder.rankImage.apply {
                                visibility = View.VISIBLE
                                setImageDrawable(ErrorLogger.getDrawable(R.drawable.ic_leaderboard_third, context))
                            }
                        }
                        else -> {
                            holder.rankImage.visibility = View.GONE
                            holder.hrankView.apply {
                                visibility = View.VISIBLE
                                text = "#${leader.rank}"
                            }
                        }
                    }
                }
                else -> {
                    holder.rankImage.visibility = View.GONE
                    holder.hrankView.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderboardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_student_stats_leaderboard, parent, false)
        return LeaderboardViewHolder(view)
    }

    override fun getItemCount(): Int {
        return leaders.size
    }

    /**
     * Appends to the end of the list, so rows already shown keep their positions, but
     * notifyDataSetChanged still rebinds them all.
     */
    fun addLeaders(leaderboard: ArrayList<Leaderboard>) {
        leaders.addAll(leaderboard)
        notifyDataSetChanged()
    }

    /**
     * Every view is required: the !! on each lookup throws when the holder is created if the
     * inflated layout lacks that id.
     */
    class LeaderboardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_student_name)!!
        val percentileView: TextView = itemView.findViewById(R.id.tv_percentile)!!
        val studentImage: CircularImageView = itemView.findViewById(R.id.iv_student_image)!!
        val marksView: TextView = itemView.findViewById(R.id.tv_marks)!!
        val timeView: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_time_taken)!!
        val hrankView: TextView = itemView.findViewById(R.id.tv_hrank)!!
        val rankImage: ImageView = itemView.findViewById(R.id.iv_rank)!!
    }
}

/*
 * Fills one batch row from a BatchProgressModel, using views looked up once in the constructor and
 * reused on every bind. Bind sets the names, the options icon and the inactive label, then derives
 * a single progress value from attendance that drives the percentage text, the colour band and the
 * bar's level.
 */
package app.batches.progress

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.batches.progress.BatchAdapter.BatchAdapterCallback
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel
import app.util.AppHelper
import app.util.ViewUtils
import android.graphics.drawable.LayerDrawable
import java.util.Locale

class BatchViewHolder(
        itemView: View,
        private val selectable: Boolean,
) : RecyclerView.ViewHolder(itemView) {
    private val batchName = itemView.findViewById<TextView>(R.id.tvBatchName)
    private val courseName = itemView.findViewById<TextView>(R.id.tvCourseName)
    private val categoryName = itemView.findViewById<TextView>(R.id.tvCategoryName)
    private val inactiveLabel = itemView.findViewById<TextView>(R.id.tv_inactive_label)
    private val optionsIcon = itemView.findViewById<ImageView>(R.id.ivOptions)
    private val attendancePercentage = itemView.findViewById<TextView>(R.id.tvAttendancePercentage)
    private val attendance = itemView.findViewById<TextView>(R.id.tvAttendance)
    private val progressBar = itemView.findViewById<ProgressBar>(co.april2019.raksha.R.id.pb_view_progress)

    @SuppressLint("SetTextI18n")
    fun bind(batch: BatchProgressModel, callback: BatchAdapterCallback?) {
        // The first argument is whether hasPermission equals TriState.YES, and the batch code may
        // be null.
        itemView.setOnClickListener {
            callback?.onBatchClicked(batch.hasPermission == AppHelper.TriState.YES.value, batch.batchCode)
        }
        batchName.text = batch.name
        courseName.text = batch.courseName
        categoryName.text = batch.categoryName
        // The icon is hidden only when the row is not selectable and the user lacks permission.
        // Otherwise it is shown, and its click reports the batch id, code, isActive value and
        // creation date.
        if (!selectable && batch.hasPermission != AppHelper.TriState.YES.value) {
            optionsIcon.visibility = View.INVISIBLE
        } else {
            optionsIcon.visibility = View.VISIBLE
            optionsIcon.setOnClickListener {
                if (!selectable && batch.hasPermission != AppHelper.TriState.YES.value) {
                    Toast.makeText(itemView.context, ValmeraApplication.context.getString(R.string.you_dont_have_permission), Toast.LENGTH_SHORT).show()
                } else {
                    callback?.onBatchOptionSelected(batch.batchId, batch.batchCode, batch.isActive, batch.createdDate)
                }
            }
        }
        // Any isActive value other than YES shows the label, and INVISIBLE keeps the label's space
        // so rows keep the same shape.
        if (batch.isActive == AppHelper.TriState.YES.value) {
            inactiveLabel.visibility = View.INVISIBLE
        } else {
            inactiveLabel.visibility = View.VISIBLE
        }
        if (batch.attendace == null) {
            attendance.text = "0/0"
        }
        var progress = 0f
        if (batch.attendace?.classesAttended != null && batch.attendace?.totalClasses != null) {
            attendance.text = String.format(Locale.getDefault(), "%d/%d", batch.attendace?.classesAttended, batch.attendace?.totalClasses)
            // For example, 12 attended out of 20 gives 60.0. A total of 0 leaves progress at 0f.
            if (batch.attendace!!.totalClasses > 0) {
                progress = (batch.attendace!!.classesAttended.toFloat() / batch.attendace!!.totalClasses) * 100
            }
        }
        // Zero progress uses its own string instead of a formatted 0. Any other value is formatted
        // with the default locale and followed by a literal percent sign and closing parenthesis.
        if (progress == 0f) {
            attendancePercentage.text = ValmeraApplication.context.getString(R.string.class_attended_zero)
        } else {
            attendancePercentage.text = "${String.format(Locale.getDefault(), ValmeraApplication.context.getString(R.string.classes_attended_per), progress)}%)"
        }

        // Bands use the float before truncation: 30.5 is below 31 and gets the first colour, 45
        // gets the second, and 60.0 (12 of 20) falls to the last.
        val colorRes = when {
            progress < 31 -> R.color.progress_0_30
            progress < 60 -> R.color.progress_31_60
            else -> R.color.progress_61_100
        }
        // The cast requires the bar's drawable to be a LayerDrawable, and only the layer with id
        // android.R.id.progress is tinted.
        val progressDrawable = progressBar.progressDrawable as LayerDrawable
        ViewUtils.setDrawableColorFilter(progressDrawable.findDrawableByLayerId(android.R.id.progress),
                ContextCompat.getColor(itemView.context, colorRes))
        // This truncates toward zero, so 2 of 3 classes (66.67) fills the bar to 66.
        progressBar.progress = progress.toInt()
    }
}

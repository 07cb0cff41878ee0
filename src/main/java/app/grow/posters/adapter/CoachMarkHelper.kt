/*
 * Shows a tooltip anchored to a given view, built from an inflated layout that holds the message
 * and a call-to-action title. Tapping the title closes the tooltip and writes popUpCount plus one
 * through the ApiDelegate.
 */
package app.grow.posters.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.network.api.ApiDelegate
import app.ui.binding.GrowInstituteTooltipBinding
import co.valmera.app.R
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import javax.inject.Inject

class CoachMarkHelper @Inject constructor() {

    fun showCoachMark(
        anchorView: View?,
        coachMarkText: String,
        ctaText: String,
        arrowDirection: Int,
        dataManager: ApiDelegate,
        popUpCount: Int,
        context: Context
    ) {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = GrowInstituteTooltipBinding.inflate(layoutInflater)

        binding.tvContent.text = coachMarkText
        binding.tvTitle.text = ctaText

        // gravity takes arrowDirection as the tooltip's placement against the anchor. Outside
        // touches close the tooltip, but touches inside its body do not, so only a tap on the
        // title records the count.
        val balloon = SimpleTooltip.Builder(context)
            .anchorView(anchorView)
            .contentView(binding.container, 0)
            .arrowColor(context.resources.getColor(R.color.white))
            .gravity(arrowDirection)
            .dismissOnOutsideTouch(true)
            .dismissOnInsideTouch(false)
            .animated(false)
            .showArrow(true)
            .transparentOverlay(false)
            .highlightShape(1)
            .build()

        binding.tvTitle.setOnClickListener {
            if (balloon.isShowing()) {
                balloon.dismiss()
            }
            // Stores one more than the count passed in, without reading the stored value again:
            // with popUpCount 2 it stores 3.
            dataManager.setPopUpCount(popUpCount + 1)
        }

        balloon.show()
    }
}

/*
 * Click handler that makes a set of environment radio buttons act as a single-choice group. A
 * checked button's id minus idOffset becomes completeConfig.selected, and the panel at that index
 * is shown. Every other button in otherOptionButtons is unchecked and its panel is hidden, with
 * panels matched to buttons by list position.
 */
package app.config.model

import android.view.View
import android.widget.RadioButton
import app.util.AppLog

class EnvironmentToggleListener(
    private val environment: EnvironmentManager,
    private val idOffset: Int,
    private val otherOptionButtons: List<RadioButton>,
    private val envContentPanels: List<View>
) : View.OnClickListener {

    private val tag = EnvironmentToggleListener::class.java.simpleName

    override fun onClick(clickedButton: View?) {
        var i = 0
        if (clickedButton is RadioButton && clickedButton.isChecked) {
            // Example: with idOffset 100, a button with id 102 selects environment 2.
            val selected = clickedButton.id - idOffset
            environment.completeConfig.selected = selected
            envContentPanels.getOrNull(selected)?.visibility =
                    View.VISIBLE
        }
        for (button in otherOptionButtons) {
            if (clickedButton == null || button.id != clickedButton.id) {
                button.isChecked = false
                envContentPanels.getOrNull(i)?.visibility = View.GONE
            }
            i++
        }
        AppLog.verbose(tag, "Config: \n${environment.completeConfig}")
    }
}

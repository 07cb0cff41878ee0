/*
 * Builds the settings page from session_settings_fragment and ties its one switch to the
 * activity-scoped LiveSessionViewModel. The switch starts at the model's private chat flag, and
 * each toggle passes the new value to updatePrivateChatStatus.
 */
package app.live.session.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.meltedor.session.viewmodels.LiveSessionViewModel
import app.ui.binding.HandRaiseBindingImpl
import co.valmera.app.R

/** The session menu's settings tab (the tutor's): its private chat switch sets the room's private chat status. */
class SessionSettingsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = HandRaiseBindingImpl(null, inflater.inflate(R.layout.session_settings_fragment, container, false))
        // Scoped to the activity, so this page gets the same view model instance as the other
        // screens of that activity.
        val viewModel = ViewModelProvider(requireActivity())[LiveSessionViewModel::class.java]
        // Set before the listener is attached, so showing the stored state does not call
        // updatePrivateChatStatus.
        binding.localMirrorSwitch.isChecked = viewModel.isPrivateChatEnabled
        binding.localMirrorSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.updatePrivateChatStatus(isChecked) }
        return binding.root
    }
}

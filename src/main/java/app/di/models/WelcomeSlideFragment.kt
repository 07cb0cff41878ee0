/*
 * Shows one onboarding slide whose image, title and subtitle are chosen by the position argument.
 * onCreate reads the position, onCreateView inflates the binding, and onViewCreated fills the
 * three views from parallel lists indexed by that position.
 */
package app.di.models

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentLoginPagerBinding
import co.valmera.app.R

class WelcomeSlideFragment : Fragment() {
    private var _binding: FragmentLoginPagerBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView has set the binding.
     */
    private val binding get() = checkNotNull(_binding)
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt("position")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val images = listOf(R.mipmap.ic_launcher, R.drawable.ic_structured_content, R.drawable.ic_splash_communication)
        val texts =
            resources.getStringArray(R.array.splash_revamp_text).toList().toMutableList()
        // Inserting the welcome line at index 0 shifts the title array by one. Position 0
        // therefore shows the welcome line and position 2 shows the array's second entry, while
        // subtitles are not shifted. Position must stay below 3 and within both arrays.
        texts.add(0, String.format(getString(R.string.welcome_to), getString(co.valmera.app.R.string.app_name)))
        val desc_texts = resources.getStringArray(R.array.splash_revamp_sub_text).toList().toMutableList()

        binding.imageView.setImageResource(images[position])
        binding.titleText.text = texts[position]
        binding.subtitleText.text = desc_texts[position]
    }

    companion object {
        fun newInstance(position: Int) = WelcomeSlideFragment().apply {
            arguments = Bundle().apply {
                putInt("position", position)
            }
        }
    }
}

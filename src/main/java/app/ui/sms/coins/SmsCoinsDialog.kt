/*
 * Bottom sheet for picking a number of coins on a stepped slider while showing how many SMS they
 * buy. newInstance packs a step size, a "coins/sms" ratio string and a maximum into the arguments.
 * onViewCreated reads them, setupSlider sets the bounds and labels, and setupDialog parses the
 * ratio, sets the starting count and wires the listeners. Each slider change recomputes the SMS
 * count, and confirming passes the selected coins and the count to the OnConfirmListener before
 * dismissing.
 */
package app.ui.sms.coins

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SmsRechargeBottomSheetBinding
import app.util.FormatUtils
import co.valmera.app.R
import com.google.android.material.slider.Slider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SmsCoinsDialog : BottomSheetDialogFragment() {
    private var viewBinding: SmsRechargeBottomSheetBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding: SmsRechargeBottomSheetBinding
        get() = viewBinding!!

    private var coinsPerStep = 0
    private var coinRatio: String? = null
    private var maxValue: Float? = null
    private var coinUnits = 0
    private var smsUnits = 0
    private var smsCount = 0
    private var selectedCoins: Int? = null
    private var listener: OnConfirmListener? = null
    fun setListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    private fun setupSlider() {
        binding.slider.value = coinsPerStep.toFloat()
        binding.slider.stepSize = coinsPerStep.toFloat()
        binding.slider.valueFrom = coinsPerStep.toFloat()
        // maxValue is null only when there were no arguments, because getInt returns 0 for an
        // absent key.
        if (maxValue != null) {
            // Upper bound is rounded down to a whole number of steps
            binding.slider.valueTo = maxValue!! - maxValue!! % coinsPerStep
            binding.tvSliderMaxValue.text =
                FormatUtils.getCurrencyFormat().format((maxValue!! - maxValue!! % coinsPerStep).toInt())
        }
        binding.tvSliderStartValue.text =
            FormatUtils.getCurrencyFormat().format(coinsPerStep)
        setupDialog()
    }

    private fun setupDialog() {
        coinRatio?.split("/")?.let {
            if (it.size >= 2) {
                // Coin units come from before the slash and SMS units from after it; a ratio
                // without a slash leaves both at 0.
                coinUnits = it[0].toInt()
                smsUnits = it[1].toInt()
            }
        }
        // This is integer division, so ratio "1/3" with 50 coins per step gives 50 / 3 = 16. An
        // smsUnits of 0 makes this line throw.
        smsCount = (coinsPerStep * coinUnits / smsUnits)
        selectedCoins = coinsPerStep
        binding.tvSmsCount.text =
            getString(R.string.sms_count, smsCount.toString())
        binding.closeButton.setOnClickListener {
            onCancelClick(it)
        }

        // The listener is added after the slider value was set, so the initial value is never
        // reported here; that is why the starting count is computed above. fromUser is not
        // checked, so programmatic changes also recount.
        binding.slider.addOnChangeListener { slider, value, fromUser ->
            onSliderChange(slider, value, fromUser)
        }

        binding.btnRedeem.setOnClickListener {
            onConfirmClick(it)
        }

    }

    private fun onSliderChange(slider: Slider, value: Float, fromUser: Boolean) {
        // This uses a float ratio and truncates at the end: value 100 with ratio "1/3" gives 33.
        smsCount = ((value * (coinUnits.toFloat() / smsUnits)).toInt())
        selectedCoins = value.toInt()
        binding.tvSmsCount.text = getString(R.string.sms_count, smsCount.toString())
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // setupDialog sets selectedCoins, so after setup this fires whenever a listener is set;
        // the dialog closes either way.
        selectedCoins?.let {
            listener?.onCoinsConfirmed(it, smsCount)
        }
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = SmsRechargeBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            coinsPerStep = it.getInt(PARAM_COINS_PER_STEP)
            coinRatio = it.getString(PARAM_SMS_COIN_RATIO)
            maxValue = it.getInt(PARAM_MAX_VALUE).toFloat()
        }
        setupSlider()
    }

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    private fun clearViewCache() {
        viewCache.clear()
    }

    interface OnConfirmListener {
        fun onCoinsConfirmed(coins: Int, sms: Int)
    }

    companion object {
        private const val PARAM_COINS_PER_STEP = "PARAM_COINS_PER_STEP"
        private const val PARAM_SMS_COIN_RATIO = "PARAM_SMS_COIN_RATIO"
        private const val PARAM_MAX_VALUE = "PARAM_MAX_VALUE"

        @JvmStatic
        fun newInstance(coinsPerStep: Int, smsCoinRatio: String, maxValue: Int): SmsCoinsDialog {
            val smsRechargeDialog = SmsCoinsDialog()
            val bundle = Bundle()
            bundle.putInt(PARAM_COINS_PER_STEP, coinsPerStep)
            bundle.putString(PARAM_SMS_COIN_RATIO, smsCoinRatio)
            bundle.putInt(PARAM_MAX_VALUE, maxValue)
            smsRechargeDialog.arguments = bundle
            return smsRechargeDialog
        }
    }
}

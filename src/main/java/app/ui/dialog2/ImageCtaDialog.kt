/*
 * Shows a dialog with a title, an image, a description and up to two buttons, all filled from an
 * optional model, where each button tells the listener and then closes the dialog. onCreate
 * inflates the binding first, and then bindContent copies every non-null model field into the
 * views and wires the clicks.
 */
package app.ui.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import app.inject.payactivity.visibilityFromBoolean
import app.ui.binding.DialogCustomImageBinding
import co.valmera.app.data.model.CustomImageWithTwoCTADialogModel

class ImageCtaDialog :Dialog {

    /**
     * Assigned only in onCreate, so bindContent must not run before it, or the lateinit access
     * throws.
     */
    private lateinit var binding: DialogCustomImageBinding
    private var listener:CtaClickListener?
    private val model : CustomImageWithTwoCTADialogModel?

    constructor(context: Context, model: CustomImageWithTwoCTADialogModel?, listener:CtaClickListener?):super(context){
        this.model=model
        this.listener=listener
    }


    interface CtaClickListener{
        fun onFirstClick()
        fun onSecondClick()
    }

    /**
     * The listener may be null; the dialog still closes, and the callback always comes before
     * dismiss.
     */
    private fun onSecondClick(view : View){
        listener?.onSecondClick()
        dismiss()
    }


    private fun onFirstClick(view : View){
        listener?.onFirstClick()
        dismiss()
    }

    /**
     * Each field is applied only when the model and that field are non-null, so a missing value
     * keeps the layout's default.
     */
    private fun bindContent(){
        model?.title?.let { binding.tvTitle.text=it }
        model?.image?.let { binding.ivImage.setImageResource(it) }
        model?.description?.let { binding.tvDescription.text=it }
        model?.cta1?.ctaTitle?.let { binding.primaryCta.text= it }
        model?.cta2?.ctaTitle?.let { binding.secondaryCta.text= it }
        model?.cta1?.ctaTextColor?.let { binding.primaryCta.setTextColor(it) }
        model?.cta2?.ctaTextColor?.let { binding.secondaryCta.setTextColor(it) }
        model?.cta1?.ctaBackgroundColorDrawable?.let { binding.primaryCta.background=it }
        model?.cta2?.ctaBackgroundColorDrawable?.let { binding.secondaryCta.background=it }
        // The color is set after the drawable, so when a CTA has both, the color replaces the
        // drawable as the background.
        model?.cta1?.ctaBackgroundColor?.let { binding.primaryCta.setBackgroundColor(it) }
        model?.cta2?.ctaBackgroundColor?.let { binding.secondaryCta.setBackgroundColor(it) }
        model?.cta2?.ctaVisibility?.let { binding.secondaryCta.visibility= it.visibilityFromBoolean() }
        model?.cta1?.ctaVisibility?.let { binding.primaryCta.visibility= it.visibilityFromBoolean() }
        // the primary CTA reports onSecondClick, the secondary one onFirstClick
        binding.primaryCta.setOnClickListener{
            onSecondClick(it)
        }

        binding.secondaryCta.setOnClickListener {
            onFirstClick(it)
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, since Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding=DialogCustomImageBinding.inflate(layoutInflater)
        // A transparent window background leaves only the inflated layout visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(binding.rootView)
        bindContent()

    }

    }

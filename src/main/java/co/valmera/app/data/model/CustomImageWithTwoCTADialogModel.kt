/*
 * Plain holder, every property optional and read-only, for a dialog with an image resource id, a
 * title, a description and two separately styled buttons.
 */
package co.valmera.app.data.model

import android.graphics.drawable.Drawable

class CustomImageWithTwoCTADialogModel(
    val image: Int? = null,
    val title: String? = null,
    val description: String? = null,
    val cta1: Cta? = null,
    val cta2: Cta? = null
) {
    class Cta(
        val ctaTitle: String? = null,
        val ctaTextColor: Int? = null,
        val ctaBackgroundColor: Int? = null,
        val ctaBackgroundColorDrawable: Drawable? = null,
        val ctaVisibility: Boolean? = null
    )
}

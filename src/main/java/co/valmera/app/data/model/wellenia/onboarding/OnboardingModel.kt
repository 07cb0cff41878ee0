/*
 * Holds an onboarding section: title, viewAll CTA, heading and its colour string, an emblem, a
 * progess value and OnboardingTrack contents. Each nested OnboardingTrack pairs a heading and a
 * description with their colour strings, plus an icon, an emblem and a deeplink. Every property is
 * nullable and defaults to null.
 */
package co.valmera.app.data.model.wellenia.onboarding

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.EmblemModel

class OnboardingModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var heading: String? = null,
    var headingColor: String? = null,
    var emblem: EmblemModel? = null,
    var progess: Int? = null,
    var contents: ArrayList<OnboardingModel.OnboardingTrack>? = null
) {
    class OnboardingTrack(
        var heading: String? = null,
        var headingColor: String? = null,
        var description: String? = null,
        var descriptionColor: String? = null,
        var icon: String? = null,
        var emblem: EmblemModel? = null,
        var deeplink: DeeplinkModel? = null
    )
}

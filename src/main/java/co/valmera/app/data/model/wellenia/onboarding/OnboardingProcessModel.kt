/*
 * Wraps an OnboardingModel payload with an optional newPosition; both fields default to null.
 */
package co.valmera.app.data.model.wellenia.onboarding

class OnboardingProcessModel(
    var data: OnboardingModel? = null,
    var newPosition: Int? = null
)

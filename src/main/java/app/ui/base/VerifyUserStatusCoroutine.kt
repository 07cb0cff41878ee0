/*
 * Sets a success result on the view model's resultLiveData. The data is LoggedIn wrapping the
 * stored auth token, or null when getAuthToken returns null, so the status is SUCCESS either way.
 */
package app.ui.base

import app.di.models.LoginResult
import kotlinx.coroutines.CoroutineScope

class VerifyUserStatusCoroutine(
    private val viewModel: BottomSheetBaseViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.resultLiveData.setValue(
        Resource.success(
            viewModel.dataManager.getAuthToken()?.let {
                LoginResult.LoggedIn(it)
            }
        )
    )
}

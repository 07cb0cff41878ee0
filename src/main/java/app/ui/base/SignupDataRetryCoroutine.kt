/*
 * Suspend function object with the same body as SignupDataCoroutine. It wraps the data returned by
 * BottomSheetBaseViewModel.getRegistrationData, which is passed the Lazy holder, in
 * RegistrationRequired and sets it as a success on resultLiveData.
 */
package app.ui.base

import app.di.models.LoginResult
import co.valmera.app.ui.common.loginV2.RegistrationData
import kotlinx.coroutines.CoroutineScope

class SignupDataRetryCoroutine(
    private val viewModel: BottomSheetBaseViewModel,
    private val registrationData: Lazy<RegistrationData?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.resultLiveData.setValue(
        Resource.success(
            LoginResult.RegistrationRequired(
                BottomSheetBaseViewModel.getRegistrationData(registrationData)
            )
        )
    )
}

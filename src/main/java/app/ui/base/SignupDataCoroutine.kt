/*
 * Suspend function object that sets a successful RegistrationRequired result on the view model's
 * resultLiveData. The registration data comes from BottomSheetBaseViewModel.getRegistrationData,
 * which receives the Lazy itself rather than its value.
 */
package app.ui.base

import app.di.models.LoginResult
import co.valmera.app.ui.common.loginV2.RegistrationData
import kotlinx.coroutines.CoroutineScope

class SignupDataCoroutine(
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

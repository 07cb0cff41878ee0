/*
 * Declares a view model for email verification that holds a private LiveData of
 * Resource<VerifyEmailResponseModel>. It forwards every BaseView call to the injected
 * SessionViewModel and keeps the API, scheduler and disposable container as injected fields.
 */
package app.editprofile.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.SessionViewModel
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.editProfile.VerifyEmailResponseModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class VerifyEmailViewModel @Inject constructor(
    private val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base : SessionViewModel
) : ViewModel(), BaseView by base {
    private val verifyEmailResult = MutableLiveData<Resource<VerifyEmailResponseModel>>()
}

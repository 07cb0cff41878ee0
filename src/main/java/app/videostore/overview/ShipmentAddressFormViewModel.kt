/*
 * Creates or updates a student shipment address through ApiDelegate and publishes each request's
 * progress on one LiveData. Both calls post loading first. They run the request on the io
 * scheduler and deliver success or error on the ui scheduler. Errors also go to handleError from
 * the BaseView delegated to SessionViewModel. Subscriptions collect in compositeDisposable.
 */
package app.videostore.overview

import androidx.lifecycle.LiveData
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.common.videostore.batchdetail.overview.AddShipmentAddressModel
import javax.inject.Inject

class ShipmentAddressFormViewModel @Inject constructor(
    private val dataManager : ApiDelegate,
    private val compositeDisposable : io.reactivex.disposables.CompositeDisposable,
    private val schedulerProvider : SchedulerProvider,
    private val base : SessionViewModel
) : ViewModel(), BaseView by base {

/**
 * Registers this view model with the SessionViewModel it delegates BaseView calls to.
 */
init {
    base.setListener(this)
}

    /**
     * Add and update share this value, so a result does not show which request produced it.
     */
    private val resultLiveData = MutableLiveData<Resource<ShipmentAddressResponse?>>()

    fun addShipmentAddress(addShipmentAddressModel: AddShipmentAddressModel) {
        // LiveData.setValue must run on the main thread, so callers must invoke this from it.
        this.resultLiveData.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.addStudentAddress(dataManager.getAuthToken(), addShipmentAddressModel)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    resultLiveData.setValue(Resource.success(it))
                },{
                    // The error Resource carries no data, and errors that are not
                    // RetrofitException reach handleError as null.
                    resultLiveData.setValue(Resource.error(null))
                    handleError(it as? RetrofitException, null)
                })
        )

    }

    /**
     * Same flow as addShipmentAddress, with addressId choosing the address to change.
     */
    fun updateShipmentAddress(addShipmentAddressModel: AddShipmentAddressModel, addressId: Int) {
        this.resultLiveData.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.updateStudentAddress(dataManager.getAuthToken(), addressId, addShipmentAddressModel)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    resultLiveData.setValue(Resource.success(it))
                },{
                    resultLiveData.setValue(Resource.error(null))
                    handleError(it as? RetrofitException, null)
                })
        )
    }

    /**
     * Returned as LiveData, so observers can read results but cannot post them.
     */
    fun getAddressResult() : LiveData<Resource<ShipmentAddressResponse?>> {
        return resultLiveData
    }
}

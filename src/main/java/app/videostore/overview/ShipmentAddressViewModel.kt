/*
 * Runs the student address requests for a screen and publishes each outcome through its own
 * LiveData: a delete result message, the address list, and the update result. Each public method
 * first sets its stream to loading on the calling thread. It then subscribes to an API call on the
 * io scheduler, handles the result on the ui scheduler, and adds the subscription to the shared
 * CompositeDisposable. Failures go to handleError, which BaseView delegation routes to base, and
 * the stream is set to an error with no payload.
 */
package app.videostore.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.common.videostore.batchdetail.overview.AddShipmentAddressModel
import co.valmera.app.ui.common.videostore.batchdetail.overview.ShipmentAddressModel

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class ShipmentAddressViewModel @Inject constructor(
    private val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    val base: SessionViewModel
    ) : ViewModel(),
    BaseView by base {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this registration
     * happens before the LiveData fields below exist.
     */
    init {
        base.setListener(this)
    }

    private val _shipmentAddresses: MutableLiveData<Resource<ArrayList<ShipmentAddressModel>>> = MutableLiveData()
    val shipmentAddresses: LiveData<Resource<ArrayList<ShipmentAddressModel>>>
        get() = _shipmentAddresses

    private val _messageResult: MutableLiveData<Resource<String>> = MutableLiveData()
    val messageResult: LiveData<Resource<String>>
        get() = _messageResult

    private val _addShipmentResult: MutableLiveData<Resource<ShipmentAddressResponse>> = MutableLiveData()
    val addShipmentResult: LiveData<Resource<ShipmentAddressResponse>>
        get() = _addShipmentResult

    /**
     * Sends a delete request for addressId with the stored auth token; the message in the response
     * is published on messageResult.
     */
    fun fetchShipmentAddress(addressId: Int) {
        _messageResult.value = Resource.loading()
        compositeDisposable.add(
            dataManager.deleteStudentAddress(dataManager.getAuthToken(), addressId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ messageResult ->
                    onMessageLoaded(messageResult)
                }, { throwable ->
                    onMessageError(throwable)
                })
        )
    }

    fun fetchAddresses() {
        _shipmentAddresses.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getStudentAddress(dataManager.getAuthToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ addressesResult ->
                    onAddressesLoaded(addressesResult)
                }, { throwable ->
                    onAddressesError(throwable)
                })
        )
    }

    /**
     * Passes addressId and the model to updateStudentAddress and publishes the whole response on
     * addShipmentResult.
     */
    fun addShipmentAddress(addShipmentAddressModel: AddShipmentAddressModel, addressId: Int) {
        _addShipmentResult.value = Resource.loading()
        compositeDisposable.add(
            dataManager.updateStudentAddress(
                dataManager.getAuthToken(),
                addressId,
                addShipmentAddressModel
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ updateShipmentAddressResult ->
                    onAddShipmentSuccess(updateShipmentAddressResult)
                }, { throwable ->
                    onAddShipmentError(throwable)
                })
        )
    }

    private fun onMessageLoaded(messageRes: BaseResponseModel) {
        _messageResult.value = Resource.success(messageRes.message)
    }

    private fun onMessageError(throwable: Throwable) {
        // A throwable that is not a RetrofitException reaches handleError as null after the safe
        // cast.
        handleError(throwable as? RetrofitException, null)
        _messageResult.value = Resource.error(null)
    }

    private fun onAddressesLoaded(addressesResult: AddressListModel) {
        // If data or addresses is null, nothing is posted and the stream stays in its loading
        // state.
        addressesResult.data?.let {
            it.addresses?.let { addressList ->
                _shipmentAddresses.value = Resource.success(addressList)
            }
        }
    }

    private fun onAddressesError(throwable: Throwable) {
        handleError(throwable as? RetrofitException, null)
        _shipmentAddresses.value = Resource.error(null)
    }


    private fun onAddShipmentSuccess(updateShipmentAddressResult: ShipmentAddressResponse) {
        _addShipmentResult.value = Resource.success(updateShipmentAddressResult)
    }

    private fun onAddShipmentError(throwable: Throwable) {
        // Unlike the other error paths, the error state is posted before handleError runs.
        _addShipmentResult.value = Resource.error(null)
        handleError(throwable as? RetrofitException, null)
    }
}

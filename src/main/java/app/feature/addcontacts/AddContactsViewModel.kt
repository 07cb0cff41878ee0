package app.feature.addcontacts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ApiDelegate
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Holds the phone contacts picked in SelectContactsFragment (name and valid national number) for
 * the screen that adds them.
 */
class AddContactsViewModel @Inject constructor(
    val dataManager: ApiDelegate,
    val compositeDisposable: CompositeDisposable,
    val schedulerProvider: SchedulerProvider,
    val base: SessionViewModel
) : ViewModel() {

    val selectedContacts = MutableLiveData<ArrayList<Pair<String, String>>>(ArrayList())

    fun setSelectedContacts(contacts: ArrayList<Pair<String, String>>) {
        selectedContacts.value = contacts
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}

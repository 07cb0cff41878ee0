/*
 * setValue raises an atomic pending flag before storing a value, and every observer is wrapped so
 * that it delivers only after clearing that flag.
 */
package co.valmera.app.ui.meltedor.network

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** A LiveData that hands each value set to one observer once. */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // compareAndSet lets one wrapped observer win for each value. Any other observer misses
        // it, and so does one re-subscribed after rotation, because the flag is already false.
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}

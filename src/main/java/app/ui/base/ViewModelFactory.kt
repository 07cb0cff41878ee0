/*
 * ViewModel factory that looks up the injected provider map by exact class, then falls back to any
 * mapped subclass, and creates the instance from the provider it finds.
 */
package app.ui.base

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
        private val providers: Map<Class<out @JvmSuppressWildcards ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        Log.v(ViewModelFactory::class.java.simpleName, "Received Map: \n ${providers.entries}")
        var creator: Provider<ViewModel>? = providers[modelClass]
        if (creator == null) {
            // Takes the first entry whose key is a subtype of the requested class; when several
            // keys match, the map's iteration order decides which one is used.
            for ((key, value) in providers.entries) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            // Thrown when neither an exact key nor an assignable key exists in the map.
            throw IllegalArgumentException("unknown model class $modelClass")
        } else {
            try {
                return creator.get() as T
            } catch (e: ClassCastException) {
                throw e
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }

}

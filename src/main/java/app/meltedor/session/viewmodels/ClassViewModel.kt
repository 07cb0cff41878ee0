/*
 * Declares an empty ViewModel with no state and no behavior.
 */
package app.meltedor.session.viewmodels

import androidx.lifecycle.ViewModel

class ClassViewModel : ViewModel() {}

/*
 * Callbacks that rows use for taps and to ask whether attempts are allowed.
 */
package app.test.list

import co.valmera.app.data.model.base.TestBaseModel

interface TestInteractionListener {
    fun onTestClick(test: TestBaseModel)
    fun onAttemptClick(test: TestBaseModel)
    fun canAttempt(): Boolean
}

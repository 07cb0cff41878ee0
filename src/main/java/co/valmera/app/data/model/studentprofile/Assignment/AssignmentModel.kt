/*
 * Holds one nullable DeeplinkModel for an assignment.
 */
package co.valmera.app.data.model.studentprofile.Assignment

import co.valmera.app.data.model.common.deeplink.DeeplinkModel

class AssignmentModel(
    var deeplink: DeeplinkModel? = null
)

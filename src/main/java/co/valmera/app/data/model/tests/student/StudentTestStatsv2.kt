package co.valmera.app.data.model.tests.student

import co.valmera.app.ui.common.appWelronix.data.AppSharingData

class StudentTestStatsv2(
    var shareabilityData: AppSharingData? = null
)

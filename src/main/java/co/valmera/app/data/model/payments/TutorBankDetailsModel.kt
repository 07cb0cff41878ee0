/*
 * Wraps a nested TutorBankDetails that holds beneficiaryName, accountNumber and ifscCode strings,
 * each null by default.
 */
package co.valmera.app.data.model.payments

class TutorBankDetailsModel(
    var tutorBankDetails: TutorBankDetailsModel.TutorBankDetails? = null
) {
    class TutorBankDetails(
        var beneficiaryName: String? = null,
        var accountNumber: String? = null,
        var ifscCode: String? = null
    )
}

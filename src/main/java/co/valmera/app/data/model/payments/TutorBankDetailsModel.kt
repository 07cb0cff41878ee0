package co.valmera.app.data.model.payments

class TutorBankDetailsModel(
    var tutorBankDetails: TutorBankDetailsModel.TutorBankDetails? = null
) {
    class TutorBankDetails
}

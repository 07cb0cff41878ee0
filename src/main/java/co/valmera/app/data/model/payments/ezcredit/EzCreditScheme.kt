package co.valmera.app.data.model.payments.ezcredit

/** An EMI scheme: the months (tenure) it spreads a fee over. */
class EzCreditScheme(
    var tenure: Int = 0
)

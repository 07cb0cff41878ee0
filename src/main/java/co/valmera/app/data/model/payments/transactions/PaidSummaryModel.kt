package co.valmera.app.data.model.payments.transactions

/** The paid tab's totals: how many instalments were paid and their amount. */
class PaidSummaryModel(
    var count: Int = 0,
    var amount: Double = 0.0
)

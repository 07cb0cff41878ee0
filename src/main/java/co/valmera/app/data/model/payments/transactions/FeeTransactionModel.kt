/*
 * Holds transactionList, which starts as an empty list rather than null.
 */
package co.valmera.app.data.model.payments.transactions

class FeeTransactionModel(
    var transactionList: ArrayList<FeeTransaction> = ArrayList()
)

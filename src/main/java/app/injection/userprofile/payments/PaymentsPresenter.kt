/*
 * Contract for loading a student's payments tab and sending a fee reminder.
 */
package app.injection.userprofile.payments

import app.ui.base.PresenterView

interface PaymentsPresenter<V: PaymentsView> : PresenterView<V> {

    fun fetchPaymentData(studentId: Int?, studentCourseId: Int?)

    fun sendReminder(feeRecordId: Int, feeDetailId: Int, caretakerId: Int)

}

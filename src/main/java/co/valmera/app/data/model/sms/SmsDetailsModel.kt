/*
 * Wraps a nullable SmsDetailsData, a nested class with no members.
 */
package co.valmera.app.data.model.sms

class SmsDetailsModel(
    var smsDetailsData: SmsDetailsModel.SmsDetailsData? = null
) {
    class SmsDetailsData
}

/*
 * Wraps a nullable SmsCountDetailModel, so reading its length passes through two nullable levels.
 */
package co.valmera.app.data.model.sms

class SmsCountModel(
    var smsCountDetailModel: SmsCountDetailModel? = null
)

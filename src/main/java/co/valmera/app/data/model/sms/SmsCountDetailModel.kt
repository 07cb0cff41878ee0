/*
 * Holds one nullable length, set after construction because the class has no constructor
 * parameter.
 */
package co.valmera.app.data.model.sms

class SmsCountDetailModel {
    var length: Int? = null
}

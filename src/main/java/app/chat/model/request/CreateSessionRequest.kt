/*
 * Request body for creating a session, where @SerializedName fixes each JSON key; under Gson's
 * default settings null properties are left out of the serialized output, so unset fields are
 * simply not sent.
 */
package app.chat.model.request

import com.google.gson.annotations.SerializedName

  /**
   * Only entityIds lacks a default and must be supplied; as a data class it gains equals, hashCode
   * and copy for deriving variants.
   */
  data class CreateSessionRequest(
    @SerializedName("batchCode")
    var batchCode: String?=null,
    @SerializedName("canAttendFromWeb")
    var canAttendFromWeb: Boolean?=null,
    @SerializedName("deviceDetails")
    var deviceDetails: DeviceDetails?=null,
    @SerializedName("entityIds")
    var entityIds: ArrayList<String>,
    @SerializedName("entityName")
    var entityName: String?=null,
    @SerializedName("entityType")
    var entityType: String?=null,
    @SerializedName("isScheduled")
    var isScheduled: Boolean?=null,
    @SerializedName("isTrial")
    var isTrial: Boolean?=null,
    @SerializedName("scheduleTime")
    var scheduleTime: String?=null,
    @SerializedName("sendSms")
    var sendSms: Boolean?=null,
    @SerializedName("showRecordingOnWeb")
    var showRecordingOnWeb: Boolean?=null,
    @SerializedName("stackType")
    var stackType: String?=null,
    @SerializedName("title")
    var title: String?=null,
    @SerializedName("sessionId")
    var sessionId: Int? = null
)

/*
 * Adds no members, so instances hold only what BaseResponseModel declares.
 */
package co.valmera.app.data.model.hms.responseModel;

import co.valmera.app.data.model.base.BaseResponseModel;

public class HmsStreamUrlResponse extends BaseResponseModel {
}

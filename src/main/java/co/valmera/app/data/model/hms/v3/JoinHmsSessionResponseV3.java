/*
 * Adds no members, so instances hold only what BaseResponseModel declares.
 */
package co.valmera.app.data.model.hms.v3;

import co.valmera.app.data.model.base.BaseResponseModel;

public class JoinHmsSessionResponseV3 extends BaseResponseModel {
}

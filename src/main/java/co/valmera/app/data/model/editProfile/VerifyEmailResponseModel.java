/*
 * Adds no members, so instances hold only what BaseResponseModel declares.
 */
package co.valmera.app.data.model.editProfile;

import co.valmera.app.data.model.base.BaseResponseModel;

public class VerifyEmailResponseModel extends BaseResponseModel {
}

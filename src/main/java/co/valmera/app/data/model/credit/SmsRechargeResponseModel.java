/*
 * Adds no fields or methods of its own to BaseResponseModel.
 */
package co.valmera.app.data.model.credit;

import co.valmera.app.data.model.base.BaseResponseModel;

public class SmsRechargeResponseModel extends BaseResponseModel {
}

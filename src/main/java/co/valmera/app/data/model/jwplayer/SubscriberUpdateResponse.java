/*
 * Declares no fields of its own; everything it carries comes from BaseResponseModel.
 */
package co.valmera.app.data.model.jwplayer;

import co.valmera.app.data.model.base.BaseResponseModel;

public class SubscriberUpdateResponse extends BaseResponseModel {
}

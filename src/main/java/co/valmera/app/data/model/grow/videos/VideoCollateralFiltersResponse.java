/*
 * Adds no members, so instances hold only what BaseResponseModel declares.
 */
package co.valmera.app.data.model.grow.videos;

import co.valmera.app.data.model.base.BaseResponseModel;

public class VideoCollateralFiltersResponse extends BaseResponseModel {
}

/*
 * A response type that adds no fields to BaseResponseModel.
 */
package co.valmera.app.data.model.base;

public class TaxGstResponseModel extends BaseResponseModel {
}

/*
 * Response wrapper that reads its JSON "data" object into the same CategoryResponse type that
 * CategoryResponseModel uses, and exposes it through one getter.
 */
package co.valmera.app.data.model.chatV2;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class CategoryPostResponseModel extends BaseResponseModel {
    @SerializedName("data")
    private CategoryResponseModel.CategoryResponse categoryResponse;

    public CategoryResponseModel.CategoryResponse getCategoryResponse() {
        return categoryResponse;
    }
}

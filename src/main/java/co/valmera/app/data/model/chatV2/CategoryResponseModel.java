/*
 * Response wrapper mapping the JSON "data" key onto a nested CategoryResponse, which carries a
 * heading, a subheading, the list of Category entries and a deeplink. CategoryPostResponseModel
 * reuses the nested type, so changing its fields changes both responses.
 */
package co.valmera.app.data.model.chatV2;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class CategoryResponseModel extends BaseResponseModel {
    @SerializedName("data")
    private CategoryResponse categoryResponse;

    public CategoryResponse getCategoryResponse() {
        return categoryResponse;
    }

    public static class CategoryResponse {
        private String heading;
        private String subHeading;
        /**
         * The getter returns this list itself, so a caller that edits the list changes this
         * response.
         */
        private ArrayList<Category> categories;
        private DeeplinkModel deeplink;

        public String getHeading() {
            return heading;
        }

        public String getSubHeading() {
            return subHeading;
        }

        public ArrayList<Category> getCategories() {
            return categories;
        }

        public DeeplinkModel getDeeplink() {
            return deeplink;
        }
    }
}

/*
 * Adds a single CardResponseModel payload to BaseResponseModel, read through getData and null
 * until set.
 */
package co.valmera.app.data.model.editProfile;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.wellenia.CardResponseModel;

public class TermsAndConditionResponseModel extends BaseResponseModel {
    private CardResponseModel data;

    public CardResponseModel getData() {
        return data;
    }
}

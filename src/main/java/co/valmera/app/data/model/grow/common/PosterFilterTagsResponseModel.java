/*
 * Response carrying a list of MarketingFilterTag items, returned as stored and null until set.
 */
package co.valmera.app.data.model.grow.common;

import co.valmera.app.data.model.base.BaseResponseModel;
import java.util.ArrayList;

public class PosterFilterTagsResponseModel extends BaseResponseModel {
    private ArrayList<MarketingFilterTag> marketingFilterTags;

    public ArrayList<MarketingFilterTag> getMarketingFilterTags() {
        return marketingFilterTags;
    }
}

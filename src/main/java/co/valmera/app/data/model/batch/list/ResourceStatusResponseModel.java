/*
 * Response carrying one youtubeKey string, which can also be replaced after the response is read.
 */
package co.valmera.app.data.model.batch.list;

import co.valmera.app.data.model.base.BaseResponseModel;

public class ResourceStatusResponseModel extends BaseResponseModel {
    private String youtubeKey;

    public String getYoutubeKey() {
        return youtubeKey;
    }

    public void setYoutubeKey(String youtubeKey) {
        this.youtubeKey = youtubeKey;
    }
}

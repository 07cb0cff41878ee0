/*
 * Response carrying one MyVideoTemplateModel in data, null until set.
 */
package co.valmera.app.data.model.grow.videos;

import co.valmera.app.data.model.base.BaseResponseModel;

public class CreateVideoTemplateResponseModel extends BaseResponseModel {
    private MyVideoTemplateModel data;

    public MyVideoTemplateModel getData() {
        return data;
    }
}

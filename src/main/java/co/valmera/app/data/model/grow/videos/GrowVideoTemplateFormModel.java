/*
 * Response carrying one TemplateForm, held in a field named videoTemplateFormModel and null until
 * set.
 */
package co.valmera.app.data.model.grow.videos;

import co.valmera.app.data.model.base.BaseResponseModel;

public class GrowVideoTemplateFormModel extends BaseResponseModel {
    private TemplateForm videoTemplateFormModel;

    public TemplateForm getVideoTemplateFormModel() {
        return videoTemplateFormModel;
    }
}

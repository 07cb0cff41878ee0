/*
 * Response wrapper whose data holds a HomeworkList; the rows sit one level deeper, under homework.
 */
package co.valmera.app.data.model.homework;

import co.valmera.app.data.model.base.BaseResponseModel;

public class HomeworkListModel extends BaseResponseModel {
    private HomeworkList data;

    public HomeworkList getData() {
        return data;
    }
}

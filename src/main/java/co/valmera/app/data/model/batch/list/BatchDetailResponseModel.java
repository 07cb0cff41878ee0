/*
 * Generic response carrying a code string and a data part whose type T the caller chooses.
 */
package co.valmera.app.data.model.batch.list;

import co.valmera.app.data.model.base.BaseResponseModel;

public class BatchDetailResponseModel<T> extends BaseResponseModel {
    private String code;
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}

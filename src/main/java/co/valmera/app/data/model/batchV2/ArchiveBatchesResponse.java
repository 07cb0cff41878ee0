/*
 * Response whose data part maps to ArchiveData.
 */
package co.valmera.app.data.model.batchV2;

import co.valmera.app.data.model.base.BaseResponseModel;

public class ArchiveBatchesResponse extends BaseResponseModel {
    private ArchiveData data;

    public ArchiveData getData() {
        return data;
    }

    /**
     * ArchiveData has no fields, so only whether data is present can be seen, not anything inside
     * it.
     */
    public static class ArchiveData {
    }
}

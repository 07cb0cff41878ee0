/*
 * Response carrying a list of EnquiryActivity items in data, returned as stored and null until
 * set.
 */
package co.valmera.app.data.model.enquiry;

import co.valmera.app.data.model.base.BaseResponseModel;

public class EnquiryListActivityModel extends BaseResponseModel {
    private java.util.ArrayList<EnquiryActivity> data;

    public java.util.ArrayList<EnquiryActivity> getData() {
        return data;
    }
}

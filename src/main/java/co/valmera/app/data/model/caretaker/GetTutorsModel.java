package co.valmera.app.data.model.caretaker;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.enquiry.GetTutorResponse;

/** The tutors a caretaker looks after, as {data: {list: [{id, name}]}}. */
public class GetTutorsModel extends BaseResponseModel {
    private GetTutorResponse.Data data;

    public GetTutorResponse.Data getData() {
        return data;
    }
}

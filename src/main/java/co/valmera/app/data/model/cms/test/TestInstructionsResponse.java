/*
 * Response mapping JSON "data" onto TestInstructionsData, which wraps one TestInstructions; that
 * type has no fields, so the only thing that can be observed is whether it is present or null.
 */
package co.valmera.app.data.model.cms.test;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class TestInstructionsResponse extends BaseResponseModel {
    @SerializedName("data")
    private TestInstructionsData testInstructionsData;

    public TestInstructionsData getTestInstructionsData() {
        return testInstructionsData;
    }

    public static class TestInstructionsData {
        private TestInstructions testInstructions;

        public TestInstructions getTestInstructions() {
            return testInstructions;
        }
    }
}

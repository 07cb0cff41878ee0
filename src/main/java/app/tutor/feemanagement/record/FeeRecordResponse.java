/*
 * A response wrapper whose Data holds a single link string; both fields start null and have
 * getters only.
 */
package app.tutor.feemanagement.record;

public class FeeRecordResponse {
    private FeeRecordResponse.Data data;

    public FeeRecordResponse.Data getData() {
        return data;
    }

    public static class Data {
        private String link;

        public String getLink() {
            return link;
        }
    }
}

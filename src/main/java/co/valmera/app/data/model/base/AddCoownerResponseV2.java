/*
 * Response whose data object holds coownersDataAddedNow, a single NameId; data or its field may be
 * null.
 */
package co.valmera.app.data.model.base;

public class AddCoownerResponseV2 extends BaseResponseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private NameId coownersDataAddedNow;

        public NameId getCoownersDataAddedNow() {
            return coownersDataAddedNow;
        }
    }
}

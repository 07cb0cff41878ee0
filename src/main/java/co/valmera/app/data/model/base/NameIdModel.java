/*
 * Response with two NameId lists: one nested under data.list and one top-level structures; either
 * may be null.
 */
package co.valmera.app.data.model.base;

import java.util.ArrayList;

public class NameIdModel extends BaseResponseModel {
    private Data data;
    private ArrayList<NameId> structures;

    public Data getData() {
        return data;
    }

    public ArrayList<NameId> getStructures() {
        return structures;
    }

    public static class Data {
        private ArrayList<NameId> list;

        public ArrayList<NameId> getList() {
            return list;
        }
    }
}

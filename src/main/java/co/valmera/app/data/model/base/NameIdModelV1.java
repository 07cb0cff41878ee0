/*
 * Holds the same two NameId lists as NameIdModel, but data is the list itself rather than an
 * object wrapping it.
 */
package co.valmera.app.data.model.base;

import java.util.ArrayList;

public class NameIdModelV1 extends BaseResponseModel {
    private ArrayList<NameId> data;
    private ArrayList<NameId> structures;

    public ArrayList<NameId> getData() {
        return data;
    }

    public ArrayList<NameId> getStructures() {
        return structures;
    }
}

/*
 * Holds the list of gateway methods; the getter returns the stored list itself.
 */
package co.valmera.app.data.model.bundlerecommendation;

import java.util.ArrayList;

public class GatewaysPayloadData {
    private ArrayList<GatewayMethodModel> methods;

    public ArrayList<GatewayMethodModel> getMethods() {
        return methods;
    }
}

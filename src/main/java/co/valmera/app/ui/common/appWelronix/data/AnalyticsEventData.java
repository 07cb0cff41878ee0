/*
 * Pairs an analytics feature name with its parameter map, which is stored as the same map instance
 * it was given; AppSharingData holds one of these.
 */
package co.valmera.app.ui.common.appWelronix.data;

import java.util.HashMap;

public class AnalyticsEventData {
    private String featureName;
    private HashMap<String, Object> params;

    public AnalyticsEventData(String featureName, HashMap<String, Object> params) {
        this.featureName = featureName;
        this.params = params;
    }

    public String getFeatureName() {
        return featureName;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }
}

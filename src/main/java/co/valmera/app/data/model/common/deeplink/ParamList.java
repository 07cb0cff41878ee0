/*
 * Read-only parameter set: a batch code, a list of entity ids, an entity name and type, trial and
 * rejoin markers, a session id and a stack type. Every field is an object type with no setter, so
 * each reads null unless it is filled in from outside this class.
 */
package co.valmera.app.data.model.common.deeplink;

import java.util.ArrayList;

public class ParamList {
    private String batchCode;
    private ArrayList<Integer> entityIds;
    private String entityName;
    private Integer entityType;
    private Integer isTrialClass;
    private Integer rejoin;
    private Integer sessionId;
    private String stackType;

    public String getBatchCode() {
        return batchCode;
    }

    public ArrayList<Integer> getEntityIds() {
        return entityIds;
    }

    public String getEntityName() {
        return entityName;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public Integer getIsTrialClass() {
        return isTrialClass;
    }

    public Integer getRejoin() {
        return rejoin;
    }

    public Integer getSessionId() {
        return sessionId;
    }

    public String getStackType() {
        return stackType;
    }
}

/*
 * Response holding a forceUpdate object; ForceUpdate declares no fields of its own.
 */
package co.valmera.app.data.model.base;

public class ForceUpdateModel extends BaseResponseModel {
    private ForceUpdate forceUpdate;

    public ForceUpdate getForceUpdate() {
        return forceUpdate;
    }

    public static class ForceUpdate {
    }
}

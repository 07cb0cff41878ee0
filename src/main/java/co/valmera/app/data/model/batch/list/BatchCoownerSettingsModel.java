/*
 * One named setting with an Integer value; only the value can be changed after the object exists.
 */
package co.valmera.app.data.model.batch.list;

public class BatchCoownerSettingsModel {
    private String name;
    private Integer value;

    public String getName() {
        return name;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}

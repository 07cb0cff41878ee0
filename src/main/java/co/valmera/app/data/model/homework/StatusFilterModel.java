/*
 * Wraps one status string set at construction; with no setter, it doesn't change afterwards.
 */
package co.valmera.app.data.model.homework;

public class StatusFilterModel {
    private String value;

    public StatusFilterModel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

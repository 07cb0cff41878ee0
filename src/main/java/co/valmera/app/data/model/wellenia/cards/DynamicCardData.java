/*
 * Wraps an untyped Object, so callers must cast the result of getData() themselves.
 */
package co.valmera.app.data.model.wellenia.cards;

public class DynamicCardData {
    private Object data;

    public DynamicCardData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}

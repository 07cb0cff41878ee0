/*
 * A Serializable id and name pair, used here as a filter choice.
 */
package co.valmera.app.data.model.chatV2.filters;

public class UserType implements java.io.Serializable {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

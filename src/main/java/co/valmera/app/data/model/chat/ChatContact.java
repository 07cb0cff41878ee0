/*
 * One chat contact's user id and name.
 */
package co.valmera.app.data.model.chat;

import com.google.gson.annotations.SerializedName;

public class ChatContact {
    /**
     * SerializedName pins the keys userId and name, so renaming the Java fields does not change
     * what is read.
     */
    @SerializedName("userId")
    private Integer userId;
    @SerializedName("name")
    private String name;

    public Integer getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}

/*
 * Immutable holder of a permission value, typed Object so any kind fits, with the title, text and
 * image resource id shown for it. All four are set once in the constructor and only read
 * afterwards.
 */
package co.valmera.app.data.model.base;

public class Permissions {
    private Object permission;
    private String permissionTitle;
    private String permissionText;
    private Integer permissionImage;

    public Permissions(Object permission, String permissionTitle, String permissionText, Integer permissionImage) {
        this.permission = permission;
        this.permissionTitle = permissionTitle;
        this.permissionText = permissionText;
        this.permissionImage = permissionImage;
    }

    public Object getPermission() {
        return permission;
    }

    public String getPermissionTitle() {
        return permissionTitle;
    }

    public String getPermissionText() {
        return permissionText;
    }

    public Integer getPermissionImage() {
        return permissionImage;
    }
}

/*
 * One element slot of a scene, named by variableName, with Integer height and width. The image Uri
 * and the parent and child adapter positions have setters, so a caller can record a chosen image
 * and two list positions on the element while its name and size stay read-only.
 */
package co.valmera.app.data.model.grow.videos;

import android.net.Uri;

public class SceneElement {
    private String variableName;
    private Integer height;
    private Integer width;
    /**
     * Null until setUri is called.
     */
    private Uri uri;
    private Integer parentAdapterPosition;
    private Integer childAdapterPosition;

    public String getVariableName() {
        return variableName;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getWidth() {
        return width;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Integer getParentAdapterPosition() {
        return parentAdapterPosition;
    }

    public void setParentAdapterPosition(Integer parentAdapterPosition) {
        this.parentAdapterPosition = parentAdapterPosition;
    }

    public Integer getChildAdapterPosition() {
        return childAdapterPosition;
    }

    public void setChildAdapterPosition(Integer childAdapterPosition) {
        this.childAdapterPosition = childAdapterPosition;
    }
}

/*
 * Pairs a variable name with an image Uri; both are read-only, with no setters.
 */
package co.valmera.app.data.model.grow.videos;

import android.net.Uri;

public class SelectedSceneImageModel {
    private String variableName;
    private Uri uri;

    public String getVariableName() {
        return variableName;
    }

    public Uri getUri() {
        return uri;
    }
}

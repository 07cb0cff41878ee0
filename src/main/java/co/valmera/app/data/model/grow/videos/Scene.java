/*
 * One video scene: a preview string and the list of SceneElement items in it, returned as stored.
 */
package co.valmera.app.data.model.grow.videos;

import java.util.ArrayList;

public class Scene {
    private String scenePreview;
    private ArrayList<SceneElement> sceneElements;

    public String getScenePreview() {
        return scenePreview;
    }

    public ArrayList<SceneElement> getSceneElements() {
        return sceneElements;
    }
}

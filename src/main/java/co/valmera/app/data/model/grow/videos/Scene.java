package co.valmera.app.data.model.grow.videos;

public class Scene {
    private String scenePreview;

    public String getScenePreview() {
        return scenePreview;
    }
}

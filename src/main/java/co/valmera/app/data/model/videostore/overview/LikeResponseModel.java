package co.valmera.app.data.model.videostore.overview;

public class LikeResponseModel {
    private Object data;
    private String message;

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}

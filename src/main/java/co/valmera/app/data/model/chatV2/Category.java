package co.valmera.app.data.model.chatV2;

public class Category {
    private String name;

    public String getName() {
        return name;
    }
}

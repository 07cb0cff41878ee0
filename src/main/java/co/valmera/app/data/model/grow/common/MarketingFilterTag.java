package co.valmera.app.data.model.grow.common;

public class MarketingFilterTag {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

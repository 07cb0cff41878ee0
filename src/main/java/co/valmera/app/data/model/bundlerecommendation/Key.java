package co.valmera.app.data.model.bundlerecommendation;

public class Key {
    private Integer id;
    private String name;
    private String courseDescription;
    private String imageUrl;
    private Float price;
    private Float finalPrice;
    private Integer discount;
    private Label label;
    private Label tag;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCourseDescription() {
        return courseDescription;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Float getPrice() {
        return price;
    }

    public Float getFinalPrice() {
        return finalPrice;
    }

    public Integer getDiscount() {
        return discount;
    }

    public Label getLabel() {
        return label;
    }

    public Label getTag() {
        return tag;
    }
}

/*
 * One item of the bundle lists, with id, name, description, image, prices and two labels.
 */
package co.valmera.app.data.model.bundlerecommendation;

public class Key {
    private Integer id;
    private String name;
    private String courseDescription;
    private String imageUrl;
    /**
     * price is an Integer while finalPrice and discount are Float, so convert them to one type
     * before comparing or combining; this class derives none of them from another.
     */
    private Integer price;
    private Float finalPrice;
    private Float discount;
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

    public Integer getPrice() {
        return price;
    }

    public Float getFinalPrice() {
        return finalPrice;
    }

    public Float getDiscount() {
        return discount;
    }

    public Label getLabel() {
        return label;
    }

    public Label getTag() {
        return tag;
    }
}

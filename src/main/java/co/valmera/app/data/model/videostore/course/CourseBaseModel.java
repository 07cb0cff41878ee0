/*
 * Describes one course for listing, with price, discount, payable amount, status flags, labels,
 * tags and likes.
 */
package co.valmera.app.data.model.videostore.course;

import co.valmera.app.data.model.wellenia.EmblemModel;
import java.util.ArrayList;

public class CourseBaseModel {
    public Integer id;
    public String name;
    public String thumbnail;
    /**
     * These four fields are private and have getters but no setters, so outside code can only read
     * them. price and discount are primitive floats defaulting to 0, while faded is boxed and may
     * be null.
     */
    private String courseDescription;
    private float price;
    private float discount;
    private Integer faded;
    public String expiresAt;
    public Integer freeResources;
    public Integer isNew;
    public Integer isGlobal;
    public Integer isLifetime;
    public Integer isPurchased;
    public Integer isReselling;
    public Integer isFeatured;
    public Integer isOwn;
    public float totalPayableAmount;
    public Integer unpaidInstallment;
    public Label label;
    public Label tag;
    public Label couponTagEmblem;
    public ArrayList<EmblemModel> courseTags;
    public CourseBaseModel.Likes likes;

    public String getCourseDescription() {
        return courseDescription;
    }

    public float getPrice() {
        return price;
    }

    public float getDiscount() {
        return discount;
    }

    public Integer getFaded() {
        return faded;
    }

    /**
     * Holds the like value and its icon, both as strings.
     */
    public static class Likes {
        public String value;
        public String icon;
    }
}

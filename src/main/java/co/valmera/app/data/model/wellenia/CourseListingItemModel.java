/*
 * Listing entry with public mutable fields: headings, an image, four EmblemModel slots, price
 * texts, two extra texts and a deeplink.
 */
package co.valmera.app.data.model.wellenia;

import co.valmera.app.data.model.common.deeplink.DeeplinkModel;

public class CourseListingItemModel {
    public String heading;
    public String subHeading;
    public String subHeadingIcon;
    public String imageUrl;
    public EmblemModel emblem;
    public EmblemModel likeEmblem;
    /**
     * Prices arrive as display strings, and nothing here computes them.
     */
    public String priceText;
    public String strikeThroughPriceText;
    public String percentageText;
    public EmblemModel tag;
    public EmblemModel status;
    public String faded;
    /**
     * Boxed Long, null when absent.
     */
    public Long epoch;
    public String text1;
    public String text2;
    public DeeplinkModel deeplink;
}

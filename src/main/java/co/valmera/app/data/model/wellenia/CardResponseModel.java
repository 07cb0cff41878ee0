/*
 * General card payload with public mutable fields, reused by several carousel and list models; its
 * texts, colors and images are plain strings.
 */
package co.valmera.app.data.model.wellenia;

import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import java.util.ArrayList;

public class CardResponseModel {
    public String title;
    public String heading;
    public String headingColor;
    public String subHeading;
    public String subHeadingIcon;
    public String description;
    public String descriptionColor;
    public String descriptionIcon;
    public String text;
    public String color;
    public String imageUrl;
    public String image;
    public String bgImage;
    public String bgColor;
    /**
     * Seven emblem slots, emblem and emblem1 to emblem6, plus one emblem background color.
     */
    public EmblemModel emblem;
    public EmblemModel emblem1;
    public EmblemModel emblem2;
    public EmblemModel emblem3;
    public EmblemModel emblem4;
    public EmblemModel emblem5;
    public EmblemModel emblem6;
    public String emblemBgColor;
    /**
     * Three footer slots, followed by three CTAs: cta, cta2 and viewAll.
     */
    public FooterModel footer;
    public FooterModel footer1;
    public FooterModel footer2;
    public CTAModel cta;
    public CTAModel cta2;
    public CTAModel viewAll;
    /**
     * tagsArray holds EmblemModel tags, while threeDotMenu holds CTAModel entries.
     */
    public ArrayList<EmblemModel> tagsArray;
    public ArrayList<CTAModel> threeDotMenu;
    public String statusType;
    public String statusText;
    /**
     * Dates and times are stored as strings and are not parsed here.
     */
    public String startDate;
    public String endDate;
    public String startTime;
    public String endTime;
    /**
     * Boxed Integer, so null differs from 0.
     */
    public Integer isSelected;
    public DeeplinkModel deeplink;
}

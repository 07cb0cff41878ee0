/*
 * Footer block with public mutable fields: numbered heading, subheading, color and icon pairs,
 * price texts, two epoch times, two emblems and a deeplink.
 */
package co.valmera.app.data.model.wellenia;

import co.valmera.app.data.model.common.deeplink.DeeplinkModel;

public class FooterModel {
    public String heading;
    public String heading1;
    public String heading2;
    public String subHeading1;
    public String subHeading2;
    public String headingColor1;
    public String headingColor2;
    public String headingIcon1;
    public String headingIcon2;
    public String icon;
    public String iconUrl;
    public String txt;
    public String text1;
    /**
     * Boxed Long values, each null when absent.
     */
    public Long epoch1;
    public Long epoch2;
    /**
     * Prices are display strings, not numbers, so no arithmetic happens here.
     */
    public String priceText;
    public String priceTextColor;
    public String strikeThroughPriceText;
    public String percentageText;
    public EmblemModel emblem1;
    public EmblemModel emblem2;
    public DeeplinkModel deeplink;
}

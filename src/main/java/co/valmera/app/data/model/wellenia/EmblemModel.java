/*
 * Badge description with texts, icons, colors, optional epoch times, a strike flag and a deeplink.
 */
package co.valmera.app.data.model.wellenia;

import co.valmera.app.data.model.common.deeplink.DeeplinkModel;

public class EmblemModel {
    public String text;
    public String url;
    public String value;
    public String heading;
    public String icon;
    public String iconUrl;
    public String color;
    public String bgColor;
    public String bgTriangleColor;
    /**
     * Three boxed Long timestamps, each null when not set.
     */
    public Long epoch1;
    public Long startDateEpoch;
    public Long endDateEpoch;
    /**
     * Boxed Integer flag, so null stays distinct from 0.
     */
    public Integer isTextStrike;
    public DeeplinkModel deeplink;
}

/*
 * Carries every value a share template needs as a String: a type and key, a title plus six
 * numbered title lines, max marks, a text color, several image URLs, an organisation name and a
 * subtitle. Only title, key, appIconUrl and orgName have setters, so callers can fill or override
 * those four after the object is built; every other field keeps the value it was given.
 */
package co.valmera.app.ui.common.appWelronix.data;

public class TemplateData {
    private String templateType;
    private String title;
    private String key;
    /**
     * The six numbered titles are separate fields with one getter each; there is no indexed access
     * across them.
     */
    private String title1;
    private String title2;
    private String title3;
    private String title4;
    private String title5;
    private String title6;
    /**
     * maxMarks is held as text, so any numeric use means parsing it first.
     */
    private String maxMarks;
    private String textColor;
    private String backgroundUrl;
    private String frontImageUrl;
    private String logoUrl;
    private String appIconUrl;
    private String orgName;
    private String appNameSubtitle;

    public String getTemplateType() {
        return templateType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setting the title replaces whatever value the object was built with.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

    public String getTitle4() {
        return title4;
    }

    public String getTitle5() {
        return title5;
    }

    public String getTitle6() {
        return title6;
    }

    public String getMaxMarks() {
        return maxMarks;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getFrontImageUrl() {
        return frontImageUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    /**
     * Setting this replaces the received icon URL, for example with one the caller already has.
     */
    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getAppNameSubtitle() {
        return appNameSubtitle;
    }
}

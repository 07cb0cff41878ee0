/*
 * Describes one poster template: id, type, template image and the texts heading, title1 to title3
 * and tip_1 to tip_4. Each text has a setter and the id, type and image do not, so a caller can
 * overwrite the wording on the same object while its identity and image stay fixed.
 */
package co.valmera.app.data.model.grow.posters;

public class PosterItemModel {
    private Integer id;
    /**
     * Boxed Integer, so null when unset.
     */
    private Integer type;
    private String heading;
    private String templateImage;
    private String title1;
    private String title2;
    private String title3;
    private String tip_1;
    private String tip_2;
    private String tip_3;
    private String tip_4;

    public Integer getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public String getHeading() {
        return heading;
    }

    /**
     * Overwrites the heading in place; any other holder of this same object sees the change.
     */
    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getTemplateImage() {
        return templateImage;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getTitle3() {
        return title3;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public String getTip_1() {
        return tip_1;
    }

    public void setTip_1(String tip_1) {
        this.tip_1 = tip_1;
    }

    public String getTip_2() {
        return tip_2;
    }

    public void setTip_2(String tip_2) {
        this.tip_2 = tip_2;
    }

    public String getTip_3() {
        return tip_3;
    }

    public void setTip_3(String tip_3) {
        this.tip_3 = tip_3;
    }

    public String getTip_4() {
        return tip_4;
    }

    public void setTip_4(String tip_4) {
        this.tip_4 = tip_4;
    }
}

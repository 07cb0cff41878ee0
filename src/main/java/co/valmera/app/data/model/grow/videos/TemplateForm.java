/*
 * Holds template, theme and team ids, a title and a thumbnail URL; the ids are Integer, so each
 * may be null, and nothing here can change them.
 */
package co.valmera.app.data.model.grow.videos;

public class TemplateForm {
    private Integer templateId;
    private Integer themeId;
    private Integer teamId;
    private String title;
    private String thumbnailUrl;

    public Integer getTemplateId() {
        return templateId;
    }

    public Integer getThemeId() {
        return themeId;
    }

    public Integer getTeamId() {
        return teamId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}

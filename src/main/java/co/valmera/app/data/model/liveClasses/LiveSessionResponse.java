/*
 * Session title, scheduleTime kept as a String, and isWeb as a nullable Integer rather than a
 * boolean.
 */
package co.valmera.app.data.model.liveClasses;

public class LiveSessionResponse {
    private String title;
    private String scheduleTime;
    private Integer isWeb;

    public String getTitle() {
        return title;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public Integer getIsWeb() {
        return isWeb;
    }
}

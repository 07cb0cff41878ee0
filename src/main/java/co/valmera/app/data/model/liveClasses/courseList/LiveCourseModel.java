/*
 * One course with an id and name plus a changeable isSelected; despite its boolean-style name,
 * isSelected() returns an Integer that may be null.
 */
package co.valmera.app.data.model.liveClasses.courseList;

public class LiveCourseModel {
    private Integer courseId;
    private String name;
    private Integer isSelected;

    public Integer getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }

    public Integer isSelected() {
        return isSelected;
    }

    public void setSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }
}

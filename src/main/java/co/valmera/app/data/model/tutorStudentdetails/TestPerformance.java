/*
 * Holds a name and a float percentage through getters only. The percentage defaults to 0.
 */
package co.valmera.app.data.model.tutorStudentdetails;

public class TestPerformance {
    private String name;
    private float percentage;

    public String getName() {
        return name;
    }

    public float getPercentage() {
        return percentage;
    }
}

/*
 * Holds one nordavelStatus string, set only through the constructor and read through its getter.
 */
package co.valmera.app.data.model.hms;

public class HmsStudentMetaData {
    private String nordavelStatus;

    public HmsStudentMetaData(String nordavelStatus) {
        this.nordavelStatus = nordavelStatus;
    }

    public String getNordavelStatus() {
        return nordavelStatus;
    }
}

/*
 * Maps grades A to F to six hex colour strings, each of which getValue returns.
 */
package co.valmera.app.data.model.tests.stats;

public class TestGrades {
    public enum COLORS {
        A("#4CAF50"), B("#8BC34A"), C("#CDDC39"), D("#FFC107"), E("#FF9800"), F("#F44336");

        private final String value;

        COLORS(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}

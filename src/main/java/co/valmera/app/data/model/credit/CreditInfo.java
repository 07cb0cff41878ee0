package co.valmera.app.data.model.credit;

import java.util.ArrayList;

/** What credits are worth: a heading and the credits each thing costs. */
public class CreditInfo {
    private String title;
    private ArrayList<CreditValue> creditValues;

    public String getTitle() {
        return title;
    }

    public ArrayList<CreditValue> getCreditValues() {
        return creditValues;
    }

    public static class CreditValue {
        private String name;
        private int credits;

        public String getName() {
            return name;
        }

        public int getCredits() {
            return credits;
        }
    }
}

/*
 * Holds one scheduled instalment: a double amount, a trigger string and a nullable triggerValue.
 * It has only getters, so values stay at 0.0 and null unless filled from outside.
 */
package co.valmera.app.data.model.payments.structure;

public class StructureInstalment {
    private double amount;
    private String trigger;
    private Integer triggerValue;

    public double getAmount() {
        return amount;
    }

    public String getTrigger() {
        return trigger;
    }

    public Integer getTriggerValue() {
        return triggerValue;
    }
}

/*
 * Receives the loaded test instructions from the presenter for display.
 */
package app.ui.student.cms.instructions;

import co.valmera.app.data.model.cms.test.TestInstructions;

import app.ui.base.SessionView;

public interface InstructionsMvpView extends SessionView {
    void showInstructions(TestInstructions testInstructions);
}

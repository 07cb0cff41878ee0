/*
 * Declares the single request an instructions screen makes: loading test instructions by course
 * and test id.
 */
package app.ui.student.cms.instructions;

import app.ui.base.PresenterView;

public interface InstructionsMvpPresenter<V extends InstructionsMvpView> extends PresenterView<V> {
    void fetchInstructions(String courseId,String testId);
}

package app.batch.info;

import app.ui.base.SessionView;

/**
 * Batch Info View
 * 
 * @see SessionView
 */
public interface BatchInfoMvpView extends SessionView {

    /**
     * Method called when subjects are loaded
     */
    void showSubjects();

    /**
     * Method called when courses are loaded
     */
    void showCourses();

    /**
     * Method called when categories are loaded
     */
    void showBatchCategories();

    /**
     * Method for showing error in loading subjects
     */
    void showSubjectsError();

    /**
     * Method for showing error in loading courses
     */
    void showCoursesError();

    /**
     * Method to set batch validity
     */
    void setBatchCodeValidity(boolean showError, boolean batchCodeAvailable);
}

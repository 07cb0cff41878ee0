package app.batch.info;

import app.ui.base.PresenterView;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Batch Info View
 * 
 * @see PresenterView
 */
public interface BatchInfoView<V extends BatchInfoMvpView> extends PresenterView<V> {

    /**
     * Method to get batch model
     * 
     * @return batch model
     */
    BatchBaseModel getBatch();

    /**
     * Method to set batch model
     * 
     * @param batch batch object
     */
    void setBatch(BatchBaseModel batch);

    /**
     * Method to get subject
     * 
     * @return subject
     */
    NameId getSubject();

    /**
     * Method to set batch subject
     * 
     * @param subject batch subject
     */
    void setSubject(NameId subject);

    /**
     * Method to set course
     * 
     * @param courses list of course
     */
    void setCourses(ArrayList<NameId> courses);

    /**
     * Method to get category
     * 
     * @return category
     */
    NameId getCategory();

    /**
     * Method to get category list
     * 
     * @return category list
     */
    ArrayList<NameId> getBatchCategories();

    /**
     * Method to get list of subject
     * 
     * @return subject list
     */
    ArrayList<NameId> getSubjects();

    /**
     * Method to get list of courses
     * 
     * @return course list
     */
    ArrayList<NameId> getCourses();

    /**
     * Method to get list of selected categories
     * 
     * @return selected categories list
     */
    ArrayList<NameId> getSelectedBatchCategories();

    /**
     * Method to set  list of selected categories
     * @param selectedCategories  list
     */
    void setSelectedBatchCategories(ArrayList<NameId> selectedCategories);

    /**
     * Method to set list of subject
     * 
     * @param subjects subject list
     */
    void setSubjects(ArrayList<NameId> subjects);

    /**
     * Method to get start date
     * 
     * @return calendar
     */
    Calendar getStartDate();

    /**
     * Method to set start date
     * 
     * @param startDate start date
     */
    void setStartDate(Calendar startDate);

    /**
     * Method to Load courses
     * 
     * @param category course type
     */
    void loadCourses(NameId category, boolean callback);

    /**
     * Method to Load subjects
     * 
     * @param course course type
     */
    void loadSubjects(NameId course, boolean callback);

    /**
     * Method to load list of categories
     * 
     */
    void loadBatchCategories();

    /**
     * Method to set category
     * 
     * @param category course type
     */
    void setCategory(NameId category);

    /**
     * Method to check availability of batch code
     * 
     * @param batchCode batch code
     */
    void checkBatchCode(String batchCode);

    /**
     * Method to set batch availability
     * 
     * @param batchAvailable true if batch is available else false
     */
    void setBatchAvailable(boolean batchAvailable);

    /**
     * Check is batch availability
     * 
     * @return true if batch code is available
     */
    boolean isBatchAvailable();
}

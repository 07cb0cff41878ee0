package app.batch.create;

import app.ui.base.PresenterView;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.ArrayList;

/**
 * Create Batch View 
 * 
 * @see PresenterView
 */
public interface CreateBatchView<V extends CreateBatchResultView> extends PresenterView<V> {

    /**
     * Method to create batch
     * 
     * @param batch batch model
     * @param students list of students
     */
    void createBatch(BatchBaseModel batch, ArrayList<StudentBaseModel> students);

    /**
     * Method to set notification message
     * 
     * @param notificationMessage notification message
     */
    void setNotificationMessage(String notificationMessage);

    /**
     * Method to set notification status
     * 
     * @param shouldNotify true if notification is to be sent otherwise false
     */
    void setShouldNotify(boolean shouldNotify);
}

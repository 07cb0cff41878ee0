/*
 * Declares the operations the co-owner details screen asks of its presenter: adding and removing
 * co-owners, fee caretakers and enquiry caretakers, and assigning a caretaker.
 */
package tutor.coowner.details.injection;

import app.ui.base.PresenterView;

public interface CownerDetailsMvpPresenter<V extends CownerDetailsMvpView> extends PresenterView<V> {
    void deleteCaretaker(int cownerId);

    /**
     * Both ids are sent: batchId selects the batch and cownerId goes into the request body.
     */
    void removeCowner(int batchId, int cownerId);

    void deleteEnquiryCaretaker(int cownerId);

    void addCowner(String batchCode, String name, String mobile, String email);

    void addCaretaker(String name, String mobile, String email);

    void addEnquiryCaretaker(String name, String mobile, String email);

    void addAssignCaretaker(String name, String mobile, String email);
}

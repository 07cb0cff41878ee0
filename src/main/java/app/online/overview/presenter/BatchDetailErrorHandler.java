/*
 * Has the same capture-and-forward shape as BatchDetailErrorConsumer. It is tied to
 * OnlineOverviewPresenterImpl and carries course name, code, id, image and institute name in place
 * of user contact details. All values are fixed in final fields at construction, and accept passes
 * them on with the error.
 */
package app.online.overview.presenter;

import io.reactivex.functions.Consumer;

// Hands a failed purchase request back to the presenter together with the captured order details.
public final class BatchDetailErrorHandler implements Consumer {
    public final OnlineOverviewPresenterImpl presenter;

    public BatchDetailErrorHandler(OnlineOverviewPresenterImpl presenter, String title, String purchaseItemId, long purchaseId, boolean isOrderApiHit,
                            String courseName, String courseCode, int courseId,
                            String image, String instituteName){

        // The constructor assigns its arguments one to one, without checks, so null or empty
        // values reach notifyPurchaseFailure as they were given.
        this.presenter = presenter;
        this.title = title;
        this.purchaseItemId = purchaseItemId;
        this.purchaseId = purchaseId;
        this.isOrderApiHit = isOrderApiHit;
        this.courseName = courseName;
        this.courseCode = courseCode;
        this.courseId = courseId;
        this.image = image;
        this.instituteName = instituteName;
    }

      public final String title;
      public final String purchaseItemId;
      public final long purchaseId;
      public final boolean isOrderApiHit;
      public final String courseName;
      public final String courseCode;
      public final int courseId;
      public final String image;
      public final String instituteName;
    @Override
    public final void accept(Object throwable) {
        // The raw Consumer type makes this parameter Object. A non-Throwable argument fails here
        // with ClassCastException.
        Throwable t = (Throwable) throwable;
        // notifyPurchaseFailure is static, so the presenter travels as its first argument. The
        // several String arguments are positional, so a swap would compile and still pass the
        // wrong values.
        OnlineOverviewPresenterImpl.notifyPurchaseFailure(this.presenter,
                this.title, this.purchaseItemId, this.purchaseId, this.isOrderApiHit, this.courseName, this.courseCode,
                this.courseId, this.image, this.instituteName, t);
    }
}

/*
 * Binds the details of one purchase attempt to an RxJava Consumer so that an error callback can
 * pass them on. Each value is set once in a final field by the constructor, so later changes to
 * the caller's variables are not seen.
 */
package app.online.overview.presenter;

import io.reactivex.functions.Consumer;

// Hands a failed purchase request back to the presenter together with the captured order details.
public final class BatchDetailErrorConsumer implements Consumer {
     public final OnlineOverviewPresenter presenter;

    /**
     * The constructor only stores its arguments. It does no validation, so null strings or a zero
     * id pass through to the presenter unchanged.
     */
    public BatchDetailErrorConsumer(OnlineOverviewPresenter presenter, String title, String purchaseItemId, long purchaseId, boolean isOrderApiHit,
                                    String userName, String userPhoneNumber, int userId,
                                    String email, String address){
        this.presenter = presenter;
        this.title = title;
        this.purchaseItemId = purchaseItemId;
        this.purchaseId = purchaseId;
        this.isOrderApiHit = isOrderApiHit;
        this.userName = userName;
        this.userPhoneNumber = userPhoneNumber;
        this.userId = userId;
        this.email = email;
        this.address = address;
    }

     public final String title;
     public final String purchaseItemId;
     public final long purchaseId;
     public final boolean isOrderApiHit;
     public final String userName;
     public final String userPhoneNumber;
     public final int userId;
     public final String email;
     public final String address;
    @Override
    public final void accept(Object throwable) {
        // Because Consumer is used raw, the parameter is Object. Any argument that is not a
        // Throwable makes this cast throw ClassCastException.
        Throwable t = (Throwable) throwable;
        // The target is a static method, so the presenter is passed in explicitly as the first
        // argument. Several String arguments are positional, so their order must match
        // forwardPurchaseError exactly.
        OnlineOverviewPresenter.forwardPurchaseError(this.presenter,
                this.title, this.purchaseItemId, this.purchaseId, this.isOrderApiHit, this.userName, this.userPhoneNumber,
                this.userId, this.email, this.address, t);
    }
}

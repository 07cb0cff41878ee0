/*
 * Binds an already inflated CardView tree for a points card: an icon, a RelativeLayout container
 * and a points text. The class offers only bind, so callers inflate the layout themselves and pass
 * its root in. bind resolves the children in order and throws, naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import co.valmera.app.R;

public final class WinCardBinding implements androidx.viewbinding.ViewBinding {

    public final CardView rootView;

    public final ImageView winCardIcon;

    /**
     * Refers to the same CardView as rootView, because bind supplies the root itself here instead
     * of a looked-up child.
     */
    public final CardView cardView;

    public final RelativeLayout winCardLayout;

    public final TextView winCardPointsText;

    public WinCardBinding(CardView rootView, ImageView winCardIcon, CardView cardView,
                          RelativeLayout winCardLayout, TextView winCardPointsText) {
        this.rootView = rootView;
        this.winCardIcon = winCardIcon;
        this.cardView = cardView;
        this.winCardLayout = winCardLayout;
        this.winCardPointsText = winCardPointsText;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static WinCardBinding bind(View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        missingId:
        {
            id = R.id.ivWinCardPoints;
            ImageView winCardIcon = rootView.findViewById(id);
            if (winCardIcon != null) {
                // This cast runs before the remaining lookups, so a root that is not a CardView
                // throws ClassCastException even when later children are missing.
                CardView cardViewView = (CardView) rootView;

                id = R.id.rlWinCard;
                RelativeLayout winCardLayout = rootView.findViewById(id);
                if (winCardLayout != null) {
                    id = R.id.tvWinCardPoints;
                    TextView winCardPointsText = rootView.findViewById(id);
                    if (winCardPointsText != null) {
                        return new WinCardBinding((CardView) rootView, winCardIcon, cardViewView,
                                winCardLayout, winCardPointsText);
                    }
                    // Only a missing text view exits through break; a missing icon or container
                    // skips ahead with id still naming it.
                    break missingId;
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Abstract data-binding base that exposes the layout's player view as a final field; a subclass
 * passes in that view and the count of observed fields to the super constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Data-binding base for a layout holding a single PlayerView.
 */
public abstract class PlayerViewBinding extends ViewDataBinding {
    public final PlayerView playerExo;

    public PlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, PlayerView playerExo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerExo = playerExo;
    }
}

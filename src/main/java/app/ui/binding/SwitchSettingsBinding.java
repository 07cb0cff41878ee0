/*
 * Declares the abstract data-binding base for a settings screen. The screen has four
 * SwitchMaterial toggles, each paired with a title and a subtitle TextView, plus two Groups and
 * two divider views. A concrete subclass supplies the view references through the constructor and
 * implements setViewModel. mViewModel is marked @Bindable, so a BR field is generated for it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.meltedor.session.viewmodels.SettingsViewModel;

public abstract class SwitchSettingsBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Group applies visibility changes to all the views it references, so
     * toggling enableSessionGroup or mirroringGroup shows or hides its members together.
     */
    @NonNull
    public final Group enableSessionGroup;
    @NonNull
    public final Group mirroringGroup;
    @NonNull
    public final SwitchMaterial enableSessionSwitch;
    @NonNull
    public final SwitchMaterial enableStatsSwitch;
    @NonNull
    public final SwitchMaterial localMirrorSwitch;
    @NonNull
    public final SwitchMaterial notificationsSwitch;
    @NonNull
    public final TextView enableSessionTitleText;
    @NonNull
    public final TextView enableSessionSubtitleText;
    @NonNull
    public final TextView enableStatsTitleText;
    @NonNull
    public final TextView enableStatsSubtitleText;
    @NonNull
    public final TextView localMirrorTitleText;
    @NonNull
    public final TextView localMirrorSubtitleText;
    @NonNull
    public final TextView notificationsTitleText;
    @NonNull
    public final TextView notificationsSubtitleText;
    @NonNull
    public final View enableSessionDivider;
    @NonNull
    public final View localMirrorDivider;

    @Bindable
    public SettingsViewModel mViewModel;

    /**
     * _bindingComponent and _root go straight to ViewDataBinding, and _localFieldCount tells it
     * how many observable local fields to track. All view arguments are stored as given with no
     * null checks, so the caller must pass the real views.
     */
    public SwitchSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 Group enableSessionGroup, Group mirroringGroup,
                                 SwitchMaterial enableSessionSwitch, SwitchMaterial enableStatsSwitch,
                                 SwitchMaterial localMirrorSwitch, SwitchMaterial notificationsSwitch,
                                 TextView enableSessionTitleText, TextView enableSessionSubtitleText,
                                 TextView enableStatsTitleText, TextView enableStatsSubtitleText,
                                 TextView localMirrorTitleText, TextView localMirrorSubtitleText,
                                 TextView notificationsTitleText, TextView notificationsSubtitleText,
                                 View enableSessionDivider, View localMirrorDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enableSessionGroup = enableSessionGroup;
        this.mirroringGroup = mirroringGroup;
        this.enableSessionSwitch = enableSessionSwitch;
        this.enableStatsSwitch = enableStatsSwitch;
        this.localMirrorSwitch = localMirrorSwitch;
        this.notificationsSwitch = notificationsSwitch;
        this.enableSessionTitleText = enableSessionTitleText;
        this.enableSessionSubtitleText = enableSessionSubtitleText;
        this.enableStatsTitleText = enableStatsTitleText;
        this.enableStatsSubtitleText = enableStatsSubtitleText;
        this.localMirrorTitleText = localMirrorTitleText;
        this.localMirrorSubtitleText = localMirrorSubtitleText;
        this.notificationsTitleText = notificationsTitleText;
        this.notificationsSubtitleText = notificationsSubtitleText;
        this.enableSessionDivider = enableSessionDivider;
        this.localMirrorDivider = localMirrorDivider;
    }

    /**
     * Implemented by the concrete subclass; callers can set the model through this base type
     * without knowing which subclass they hold.
     */
    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

}

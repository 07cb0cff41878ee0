/*
 * Abstract data-binding base for a live-session screen that combines an ExoPlayer view, a WebRTC
 * video renderer, a Lottie animation, a fragment container, several linear sections and many text
 * views, along with four bindings for included layouts. The constructor passes the binding
 * component, root and local field count to ViewDataBinding and stores each view reference as
 * given. A concrete subclass implements setViewModel, which is how a LiveSessionViewModel reaches
 * the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.meltedor.session.viewmodels.LiveSessionViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

import org.webrtc.SurfaceViewRenderer;

public abstract class ScreenLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Included layouts are exposed as their own binding objects, not as views, so their children are
   * reached through these.
   */
  @NonNull
  public final GroupedImageTextBinding headerBinding;

  @NonNull
  public final ScrollableContentBinding footerBinding;

  @NonNull
  public final HeaderBinding contentBinding;

  @NonNull
  public final MusicPlayerBinding panelBinding;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout sectionTop;

  @NonNull
  public final LinearLayout sectionMiddle;

  @NonNull
  public final LinearLayout sectionBottom;

  @NonNull
  public final LinearLayout sectionExtra;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final SurfaceViewRenderer videoRenderer;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  /**
   * Public and never assigned by this class itself, so it stays null until other code sets it.
   */
  public LiveSessionViewModel mViewModel;

  public ScreenLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull PlayerView playerView, @NonNull FrameLayout frame,
      @NonNull FragmentContainerView fragmentContainer, @NonNull GroupedImageTextBinding headerBinding,
      @NonNull ScrollableContentBinding footerBinding, @NonNull HeaderBinding contentBinding,
      @NonNull MusicPlayerBinding panelBinding, @NonNull ImageView closeImage,
      @NonNull LinearLayout sectionTop, @NonNull LinearLayout sectionMiddle,
      @NonNull LinearLayout sectionBottom, @NonNull LinearLayout sectionExtra,
      @NonNull LinearLayout controlsLayout, @NonNull SurfaceViewRenderer videoRenderer,
      @NonNull LottieAnimationView lottieView, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView timeText,
      @NonNull TextView durationText, @NonNull TextView statusText, @NonNull TextView infoText,
      @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView hintText) {
    // ViewDataBinding uses _localFieldCount to size the storage for the observable fields the
    // subclass tracks, so it must match what the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.frame = frame;
    this.fragmentContainer = fragmentContainer;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.contentBinding = contentBinding;
    this.panelBinding = panelBinding;
    this.closeImage = closeImage;
    this.sectionTop = sectionTop;
    this.sectionMiddle = sectionMiddle;
    this.sectionBottom = sectionBottom;
    this.sectionExtra = sectionExtra;
    this.controlsLayout = controlsLayout;
    this.videoRenderer = videoRenderer;
    this.lottieView = lottieView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.durationText = durationText;
    this.statusText = statusText;
    this.infoText = infoText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
  }

  /**
   * Each concrete binding decides how the model feeds the views and when to rebind; null is an
   * allowed argument.
   */
  public abstract void setViewModel(@Nullable LiveSessionViewModel viewModel);
}

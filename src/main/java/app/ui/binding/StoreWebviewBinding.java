/*
 * Binds a web view screen rooted in a RelativeLayout: a VideoEnabledWebView, a progress bar,
 * separate video and non-video containers, and an included retry layout. inflate creates the
 * layout detached, optionally adds it to parent, and calls bind. bind resolves the children by id
 * and wraps the retry view in its own ErrorStateBinding straight away, before looking up the rest.
 * If any child is absent, bind throws NullPointerException naming the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.april2019.raksha.R;
import co.valmera.app.ui.common.aboutus.VideoEnabledWebView;

public final class StoreWebviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ErrorStateBinding retryLayout;

  @NonNull
  public final RelativeLayout nonVideoLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final VideoEnabledWebView webView;

  public StoreWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ErrorStateBinding retryLayout,
      @NonNull RelativeLayout nonVideoLayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout videoLayout, @NonNull VideoEnabledWebView webView) {
    this.rootView = rootView;
    this.retryLayout = retryLayout;
    this.nonVideoLayout = nonVideoLayout;
    this.progressBar = progressBar;
    this.videoLayout = videoLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the layout root itself, which bind casts to RelativeLayout; attaching
    // is done separately.
    View root = inflater.inflate(co.valmera.app.R.layout.fragment_store_common_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreWebviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_retry_layout_new;
      // Found as a plain View because it is an included layout; its children are bound by
      // ErrorStateBinding, not here.
      View retryLayout = rootView.findViewById(id);
      if (retryLayout == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so if it throws, the later ids are never checked.
      ErrorStateBinding binding_retryLayout = ErrorStateBinding.bind(retryLayout);

      id = co.valmera.app.R.id.non_video_view;
      RelativeLayout nonVideoLayout = (RelativeLayout) rootView.findViewById(id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.video_view;
      RelativeLayout videoLayout = (RelativeLayout) rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.webView;
      // The cast precedes the null check, so a plain WebView or other view under this id throws
      // ClassCastException.
      VideoEnabledWebView webView = (VideoEnabledWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast last; if it is not a RelativeLayout, this throws even after every child
      // was found.
      return new StoreWebviewBinding((RelativeLayout) rootView, binding_retryLayout, nonVideoLayout,
          progressBar, videoLayout, webView);
    }
    // Reached only through a break, so id holds the lookup that failed and is turned into its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

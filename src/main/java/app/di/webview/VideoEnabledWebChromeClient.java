package app.di.webview;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import co.valmera.app.ui.common.aboutus.VideoEnabledWebView;

/*
This class serves as a WebChromeClient to be set to a WebView, allowing it to play video.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public View activityNonVideoView;
    public ViewGroup activityVideoView;
    public View loadingView;
    public VideoEnabledWebView webView;

    public boolean isVideoFullscreen; // Indicates if the video is being displayed using a custom view (typically full-screen)
    public FrameLayout videoViewContainer;
    public CustomViewCallback videoViewCallback;

    public FullscreenListener fullscreenListener;
    public FileChooserListener fileChooserListener;
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageArray;
    public PermissionListener permissionListener;

    /**
     * With this constructor every view field stays null. onShowCustomView and onHideCustomView
     * then fail when a video goes fullscreen, so use it only where no fullscreen video is shown.
     */
    public VideoEnabledWebChromeClient() {
    }

    /**
     * Builds a video enabled WebChromeClient.
     *
     * @param activityNonVideoView A View in the activity's layout that contains every other view that should be hidden when the video goes full-screen.
     * @param activityVideoView    A ViewGroup in the activity's layout that will display the video.
     * @param loadingView          A View to be shown while the video is loading.
     */
    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView, VideoEnabledWebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
        this.webView = webView;

        // Starts out not fullscreen, so handleBackPressed and onHideCustomView do nothing until a
        // FrameLayout custom view is shown.
        isVideoFullscreen = false;
    }

    /**
     * Set a callback that will be fired when the video starts or finishes displaying using a custom view (typically full-screen)
     *
     * @param listener A listener
     */
    public void setOnToggledFullscreen(FullscreenListener listener) {
        this.fullscreenListener = listener;
    }

    public void setFileChooserListener(FileChooserListener fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    public void setPermissionListener(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    /**
     * Returns true only when it consumed the back press by leaving fullscreen. The caller should
     * then skip its own back handling.
     */
    public boolean handleBackPressed() {
        if (isVideoFullscreen) {
            onHideCustomView();
            return true;
        }

        return false;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Showing the loading view here pairs with onPrepared, which hides it again once the
        // player is ready.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        } else
            return super.getVideoLoadingProgressView();
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The orientation request is ignored. Both overloads share one code path.
        onShowCustomView(view, callback);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onShowCustomView(View view, CustomViewCallback callback)
    {
        // Only FrameLayout custom views are taken over. Any other view leaves the state unchanged
        // and no listener is notified.
        if (view instanceof FrameLayout) {
            // A video wants to be shown
            FrameLayout frameLayout = (FrameLayout) view;
            // The focused child is read before the container is re-parented, and later decides how
            // video end is detected.
            View focusedChild = frameLayout.getFocusedChild();

            // Save video related variables
            this.isVideoFullscreen = true;
            this.videoViewContainer = frameLayout;
            this.videoViewCallback = callback;

            // Hide the non-video view, add the video view, and show it
            activityNonVideoView.setVisibility(View.INVISIBLE);
            // The container is moved into activityVideoView at full size. onHideCustomView removes
            // the same object, so videoViewContainer must stay set until then.
            activityVideoView.addView(videoViewContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            activityVideoView.setVisibility(View.VISIBLE);

            // A native VideoView reports its own events, so this client listens for prepare,
            // completion and error.
            if (focusedChild instanceof VideoView) {
                // android.widget.VideoView
                VideoView videoView = (VideoView) focusedChild;

                // Handle all the required events
                videoView.setOnPreparedListener(this);
                videoView.setOnCompletionListener(this);
                videoView.setOnErrorListener(this);
            } else {
                // Other classes

                // Handle HTML5 video ended event only if the class is a SurfaceView
                if (webView != null && webView.getSettings().getJavaScriptEnabled() && focusedChild instanceof SurfaceView) {
                    // Run javascript code that detects the video end and notifies the Javascript interface
                    String js = "javascript:";
                    js += "var _ytrp_html5_video_last;";
                    js += "var _ytrp_html5_video = document.getElementsByTagName('video')[0];";
                    // Guards against attaching a second 'ended' listener to the same video element
                    // when fullscreen is entered again.
                    js += "if (_ytrp_html5_video != undefined && _ytrp_html5_video != _ytrp_html5_video_last) {";
                    {
                        js += "_ytrp_html5_video_last = _ytrp_html5_video;";
                        js += "function _ytrp_html5_video_ended() {";
                        {
                            js += "_VideoEnabledWebView.notifyVideoEnd();";
                        }
                        js += "}";
                        js += "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);";
                    }
                    js += "}";
                    webView.loadUrl(js);
                }
            }

            // Notify full-screen change
            if (fullscreenListener != null)
                fullscreenListener.onFullscreenChanged(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // Does nothing when not fullscreen, so repeated calls from completion, back press and the
        // framework are harmless.
        if (isVideoFullscreen) {
            // Hide the video view, remove it, and show the non-video view
            activityVideoView.setVisibility(View.INVISIBLE);
            activityVideoView.removeView(videoViewContainer);
            activityNonVideoView.setVisibility(View.VISIBLE);

            // Call back, except for chromium callbacks
            if (videoViewCallback != null && !videoViewCallback.getClass().getName().contains(".chromium.")) {
                videoViewCallback.onCustomViewHidden();
            }

            // Reset video related variables
            isVideoFullscreen = false;
            videoViewContainer = null;
            videoViewCallback = null;

            // Notify full-screen change
            if (fullscreenListener != null)
                fullscreenListener.onFullscreenChanged(false);
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Without a listener the request is left untouched.
        if (permissionListener != null) {
            String[] resources = request.getResources();

            boolean audioPermission = false;
            boolean videoPermission = false;

            for (String permission : resources) {
                if (permission.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
                    audioPermission = true;
                else if (permission.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                    videoPermission = true;
            }

            // Requests that contain both resources go to onBothPermissionsRequested alone, not to
            // the single-resource methods.
            if (audioPermission && videoPermission)
                permissionListener.onBothPermissionsRequested(request);
            else if (audioPermission)
                permissionListener.onAudioPermissionRequested(request);
            else if (videoPermission)
                permissionListener.onVideoPermissionRequested(request);
        }
    }

    // File uploading
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (fileChooserListener != null) {
            uploadMessageArray = filePathCallback;
            fileChooserListener.openFileChooser(fileChooserParams);
            return true;
        } else
            return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Hides the loading view that getVideoLoadingProgressView made visible.
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When a native video finishes, fullscreen is left automatically.
        onHideCustomView();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer call onCompletion, so an error also leaves fullscreen.
        return false; // By returning false, onCompletion() will be called
    }

    /**
     * Notifies that full-screen has changed.
     */
    public interface FullscreenListener {
        void onFullscreenChanged(boolean isFullscreen);
    }

    public interface FileChooserListener {
        void openFileChooser(FileChooserParams fileChooserParams);
    }

    public interface PermissionListener {
        /**
         * Called when only audio capture is requested.
         */
        void onAudioPermissionRequested(PermissionRequest permissionRequest);

        /**
         * Called when only video capture is requested.
         */
        void onVideoPermissionRequested(PermissionRequest permissionRequest);

        /**
         * Called instead of the two methods above when both audio and video capture are requested.
         */
        void onBothPermissionsRequested(PermissionRequest permissionRequest);
    }
}

/*
 * create copies the track info and listeners and fills a disabled map with one entry per renderer.
 * onCreateDialog lists only the video, audio and text renderers that have tracks, and the
 * checkboxes write straight into that map. The OK button calls the caller's listener, which reads
 * the choices back through isRendererDisabled. Only create sets the fields, so the dialog must be
 * built through it.
 */
package app.offline.manager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseBooleanArray;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Track-selection dialog of a download: the user picks which renderers (video, audio, text) to download. */
public class Presenter extends DialogFragment {
    public static final String TAG = "TrackSelectionDialog";

    private int titleId;
    private MappedTrackInfo mappedTrackInfo;
    private DefaultTrackSelector.Parameters parameters;
    private DialogInterface.OnClickListener onClickListener;
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Keyed by renderer index, where true means the renderer is unchecked or not listed.
     */
    private final SparseBooleanArray disabled = new SparseBooleanArray();

    /**
     * True as soon as one renderer would be listed by onCreateDialog, and false when there are no
     * renderers.
     */
    public static boolean hasContent(MappedTrackInfo mappedTrackInfo) {
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (isShown(mappedTrackInfo, i)) return true;
        }
        return false;
    }

    private static boolean isShown(MappedTrackInfo info, int renderer) {
        int type = info.getRendererType(renderer);
        return info.getTrackGroups(renderer).length > 0
                && (type == C.TRACK_TYPE_VIDEO || type == C.TRACK_TYPE_AUDIO || type == C.TRACK_TYPE_TEXT);
    }

    public static Presenter create(int titleId, MappedTrackInfo mappedTrackInfo, DefaultTrackSelector.Parameters parameters,
                                   boolean allowAdaptiveSelections, boolean allowMultipleOverrides,
                                   DialogInterface.OnClickListener onClickListener,
                                   DialogInterface.OnDismissListener onDismissListener) {
        Presenter dialog = new Presenter();
        dialog.titleId = titleId;
        dialog.mappedTrackInfo = mappedTrackInfo;
        dialog.parameters = parameters;
        dialog.onClickListener = onClickListener;
        dialog.onDismissListener = onDismissListener;
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            // Renderers that are not listed are stored as disabled, and a renderer already
            // disabled in parameters starts unchecked.
            dialog.disabled.put(i, !isShown(mappedTrackInfo, i) || parameters.getRendererDisabled(i));
        }
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<Integer> renderers = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (!isShown(mappedTrackInfo, i)) continue;
            renderers.add(i);
            int type = mappedTrackInfo.getRendererType(i);
            // isShown admits only three types, so anything that is not video or audio here is
            // text.
            names.add(type == C.TRACK_TYPE_VIDEO ? "Video" : type == C.TRACK_TYPE_AUDIO ? "Audio" : "Text");
        }
        boolean[] checked = new boolean[renderers.size()];
        // Position i maps to renderer renderers.get(i): with renderers [0, 2], checked[1] mirrors
        // renderer 2.
        for (int i = 0; i < checked.length; i++) checked[i] = !disabled.get(renderers.get(i));
        // The listener's which is the list position, translated back through renderers. The map
        // changes on each tap, before OK or Cancel is pressed.
        return new AlertDialog.Builder(requireContext())
                .setTitle(titleId)
                .setMultiChoiceItems(names.toArray(new String[0]), checked,
                        (d, which, isChecked) -> disabled.put(renderers.get(which), !isChecked))
                .setPositiveButton(android.R.string.ok, onClickListener)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional, and dismissal still completes without one.
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }

    public boolean isRendererDisabled(int rendererIndex) {
        // Indices never put in the map, such as one past the renderer count, read as disabled.
        return disabled.get(rendererIndex, true);
    }

    public List<DefaultTrackSelector.SelectionOverride> getOverrides(int rendererIndex) {
        return Collections.emptyList();
    }
}

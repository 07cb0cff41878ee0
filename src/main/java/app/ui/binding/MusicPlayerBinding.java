/*
 * Binds a music player layout whose FrameLayout root holds a note image and a SeekBar. bind finds
 * both children, throwing with the missing id's name if either is absent, and the constructor
 * keeps them in final fields. bind is the only factory here, so callers pass it the root of a
 * layout they have already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import co.valmera.app.R;

public final class MusicPlayerBinding implements androidx.viewbinding.ViewBinding {

    public final ImageView imgMusicNote;

    public final FrameLayout rootView;

    public final SeekBar seekBar;

    public MusicPlayerBinding(FrameLayout frameLayout,
            ImageView imageView,
            SeekBar seekBar2) {
        this.rootView = frameLayout;
        this.imgMusicNote = imageView;
        this.seekBar = seekBar2;
    }

    public static MusicPlayerBinding bind(View view) {
        // id tracks the current lookup so the exception names the missing id.
        int id = R.id.img_music_note;
        ImageView imageView = (ImageView) view.findViewById(R.id.img_music_note);
        if (imageView != null) {
            id = co.april2019.raksha.R.id.seekBar;
            SeekBar seekBar2 = (SeekBar) view.findViewById(co.april2019.raksha.R.id.seekBar);
            if (seekBar2 != null) {
                // The FrameLayout cast assumes the passed view is the layout root; a child view or
                // a root of another type throws ClassCastException.
                return new MusicPlayerBinding((FrameLayout) view, imageView, seekBar2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Binds a student list row with a LinearLayout root: a dots image, a circular profile image and
 * two text views. inflate builds the row detached, attaches it only when asked, and passes it to
 * bind. All four lookups in bind must succeed before the constructor stores the views. The object
 * keeps no state beyond these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.april2019.raksha.R;

import com.github.siyamed.shapeimageview.CircularImageView;

public final class ItemStudentBinding implements androidx.viewbinding.ViewBinding {

    public final ImageView ivDots;

    /**
     * Typed as CircularImageView from the shape image view library, so the layout must use that
     * class under this id or the cast in bind fails.
     */
    public final CircularImageView ivStudentImage;

    public final LinearLayout rootView;

    public final TextView tvStudentName;

    public final TextView tvWaitingToJoin;

    /**
     * After the root, the parameters follow bind's lookup order.
     */
    public ItemStudentBinding(LinearLayout linearLayout,
            ImageView imageView,
            CircularImageView circularImageView,
            TextView textView,
            TextView textView2) {
        this.rootView = linearLayout;
        this.ivDots = imageView;
        this.ivStudentImage = circularImageView;
        this.tvStudentName = textView;
        this.tvWaitingToJoin = textView2;
    }

    public static ItemStudentBinding bind(View view) {
        // id is updated before each lookup so the error reports the first absent id.
        int id = R.id.iv_dots;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_dots);
        if (imageView != null) {
            id = co.valmera.app.R.id.iv_student_image;
            CircularImageView circularImageView = (CircularImageView) view.findViewById(co.valmera.app.R.id.iv_student_image);
            if (circularImageView != null) {
                id = R.id.tv_student_name;
                TextView textView = (TextView) view.findViewById(R.id.tv_student_name);
                if (textView != null) {
                    id = co.valmera.app.R.id.tv_waiting_to_join;
                    TextView textView2 = (TextView) view.findViewById(co.valmera.app.R.id.tv_waiting_to_join);
                    if (textView2 != null) {
                        // The root cast runs last, after every child has been found.
                        return new ItemStudentBinding((LinearLayout) view, imageView, circularImageView, textView, textView2);
                    }
                }
            }
        }
        // Example: a row without tv_waiting_to_join is reported under that name, since the other
        // three ids were found first.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemStudentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attached only on request; when attachToParent is true, a null viewGroup throws.
        View inflate = layoutInflater.inflate(co.valmera.app.R.layout.item_student, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

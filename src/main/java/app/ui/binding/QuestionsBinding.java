/*
 * Binds a layout with a title, a subtitle and a RecyclerView of questions under a LinearLayout
 * root. inflate creates the layout and passes it to bind. bind finds the three children by ID and
 * returns them as final fields, or throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class QuestionsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView rvQuestions;
    public final TextView tvSubTitle;
    public final TextView tvTitle;

    /**
     * The two TextView parameters arrive subtitle first, then title, matching bind's lookup order.
     * Swapping them compiles but exchanges tvSubTitle and tvTitle.
     */
    public QuestionsBinding(LinearLayout linearLayout, RecyclerView recyclerView, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.rvQuestions = recyclerView;
        this.tvSubTitle = textView;
        this.tvTitle = textView2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. The returned binding always wraps
     * the inflated layout, never the parent.
     */
    public static QuestionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_questions, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static QuestionsBinding bind(View view) {
        // id tracks the ID being looked up so the exception can name the first view that was
        // missing.
        int id = R.id.rv_questions;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_questions);
        if (recyclerView != null) {
            id = co.april2019.raksha.R.id.tv_sub_title;
            TextView textView = (TextView) view.findViewById(co.april2019.raksha.R.id.tv_sub_title);
            if (textView != null) {
                id = co.april2019.raksha.R.id.tv_title;
                TextView textView2 = (TextView) view.findViewById(co.april2019.raksha.R.id.tv_title);
                if (textView2 != null) {
                    // Requires the layout root to be a LinearLayout; otherwise the cast throws
                    // ClassCastException.
                    return new QuestionsBinding((LinearLayout) view, recyclerView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

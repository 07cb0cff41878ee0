/*
 * Hosts a StudentsFragment of type "current" in its own child fragment container and passes on the
 * batch code from its arguments. onViewCreated calls bindViews, which adds the child once.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.base.BaseFragment;

import co.valmera.app.R;

/** The students tab of a batch ("PARAM_BATCH_CODE"): StudentsFragment for its current students. */
public class BatchStudentFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_fragment_host, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void bindViews(View view) {
        // The check stops a second child from being added when the view is recreated and the child
        // manager has already restored one. requireArguments throws if the fragment has no
        // arguments.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_host) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_host, StudentsFragment.newInstance(requireArguments().getString("PARAM_BATCH_CODE"), "current"))
                    .commit();
        }
    }
}

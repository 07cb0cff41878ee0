/*
 * Abstract data-binding base for a list screen that keeps its RecyclerView and a MeetingViewModel
 * field; subclasses implement setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.meltedor.session.viewmodels.MeetingViewModel;

public abstract class ListBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public MeetingViewModel viewModel;

    public abstract void setViewModel(MeetingViewModel viewModel);

    public ListBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}

/*
 * Shows the app-download options as checkboxes in the filter sheet and keeps no selection of its
 * own. Each bind reads the checked state from the listener's selected map, keyed by option id.
 * Taps go back to the listener by adapter position. When the listener says selection is disabled,
 * the tap is undone at once.
 */
package chat.conversation.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import co.valmera.app.R;
import co.valmera.app.data.model.chatV2.filters.UserType;

/**
 * The app-download options of the recipient filter sheet; the sheet holds the selection and says
 * whether the options may change (not while user types are picked).
 */
public class AppDownloadsFilterAdapter extends RecyclerView.Adapter<AppDownloadsFilterAdapter.OptionViewHolder> {

    public interface FilterSelectionListener {
        HashMap<Integer, UserType> getSelectedUsers();
        void onSelectionChanged(int position, boolean check);
        boolean isSelectionEnabled();
    }

    private final Context context;
    private final List<UserType> options;
    private final FilterSelectionListener listener;

    public AppDownloadsFilterAdapter(Context context, List<UserType> options, FilterSelectionListener listener) {
        this.context = context;
        this.options = options;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        UserType option = options.get(position);
        holder.name.setText(option.getName());
        // The old listener is removed first because a recycled holder still carries the previous
        // option's listener, and setChecked would otherwise fire it.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(listener.getSelectedUsers().containsKey(option.getId()));
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (!listener.isSelectionEnabled()) {
                // Removing the listener before reverting keeps setChecked(!checked) from running
                // this code again. notifyItemChanged then rebinds the row, which puts the listener
                // back and restores the state from the selected map.
                button.setOnCheckedChangeListener(null);
                button.setChecked(!checked);
                notifyItemChanged(holder.getBindingAdapterPosition());
                return;
            }
            // The position is read when the tap happens rather than at bind time, so it stays
            // correct after rows shift.
            listener.onSelectionChanged(holder.getBindingAdapterPosition(), checked);
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox checkBox;

        OptionViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_filter);
            checkBox = itemView.findViewById(R.id.cb_filter);
        }
    }
}

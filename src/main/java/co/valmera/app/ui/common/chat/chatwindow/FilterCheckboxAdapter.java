/*
 * Renders filter items as checkbox rows and forwards each change of a box to a listener. The
 * ticked items live in a map keyed by item id, which the owner can read or swap. Binding reads
 * that map for each row's checked state and asks the enabled provider whether the box may change.
 * A tap on the row toggles the box, so row taps and box taps both reach the listener through the
 * same change callback. The adapter never writes to the map itself; the owner updates it in its
 * listener.
 */
package co.valmera.app.ui.common.chat.chatwindow;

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
 * A checkbox row per filter item (user type, batch or course). Checks are reported to the listener
 * with the item's position and this list's type; while enabledProvider answers false the rows
 * ignore taps.
 */
public class FilterCheckboxAdapter extends RecyclerView.Adapter<FilterCheckboxAdapter.FilterViewHolder> {

    public interface FilterCheckListener {
        void onFilterItemChecked(int position, int type, boolean check);
    }

    public interface EnabledProvider {
        boolean isEnabled();
    }

    private final Context context;
    private final List<UserType> items;
    private final int type;
    private final boolean showAll;
    private final FilterCheckListener listener;
    public final EnabledProvider enabledProvider;
    /**
     * Keyed by UserType id; a row shows ticked when its item's id is a key. setSelectedItems
     * replaces it as a whole.
     */
    private HashMap<Integer, UserType> selectedItems = new HashMap<>();

    /** showAll false shows at most the first five items; the rest are reached through ShowAllFiltersActivity. */
    public FilterCheckboxAdapter(Context context, List<UserType> items, int type, boolean showAll,
                                 FilterCheckListener listener, EnabledProvider enabledProvider) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.showAll = showAll;
        this.listener = listener;
        this.enabledProvider = enabledProvider;
    }

    /**
     * Keeps the given map itself, not a copy, so later changes the caller makes to it show after
     * the next bind; the full refresh redraws every row's tick.
     */
    public void setSelectedItems(HashMap<Integer, UserType> selectedItems) {
        this.selectedItems = selectedItems;
        notifyDataSetChanged();
    }

    public HashMap<Integer, UserType> getSelectedItems() {
        return selectedItems;
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        UserType item = items.get(position);
        holder.name.setText(item.getName());
        // The previous listener is removed first because a recycled holder still carries the old
        // one, and setChecked below would otherwise report a change for the row's former item.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedItems.containsKey(item.getId()));
        holder.checkBox.setEnabled(enabledProvider.isEnabled());
        // The position is read when the box changes, not at bind time, so it follows moves; it can
        // be -1 when the holder is no longer bound, which listeners must guard against.
        holder.checkBox.setOnCheckedChangeListener((button, checked) ->
                listener.onFilterItemChecked(holder.getBindingAdapterPosition(), type, checked));
        holder.itemView.setOnClickListener(v -> {
            // Toggling the box fires the change listener set above, so a row tap reports like a
            // box tap; while the provider answers false nothing happens.
            if (enabledProvider.isEnabled()) holder.checkBox.setChecked(!holder.checkBox.isChecked());
        });
    }

    @Override
    public int getItemCount() {
        // With showAll false, 8 items give 5 rows and 3 items give 3.
        return showAll ? items.size() : Math.min(items.size(), 5);
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox checkBox;

        FilterViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_filter);
            checkBox = itemView.findViewById(R.id.cb_filter);
        }
    }
}

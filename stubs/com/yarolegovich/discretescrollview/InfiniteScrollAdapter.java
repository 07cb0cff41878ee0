// Stand-in for com.yarolegovich:discrete-scrollview (not served): the members the project calls.
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private static final int CENTER = Integer.MAX_VALUE / 2;

    private final RecyclerView.Adapter<T> wrapped;
    private DiscreteScrollView scrollView;

    private InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
    }

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Any other RecyclerView is silently ignored, and the wrapped adapter gets neither the
        // attach call nor a data observer. The library throws for a RecyclerView that is not a
        // DiscreteScrollView and forwards both to the wrapped adapter.
        if (recyclerView instanceof DiscreteScrollView) {
            scrollView = (DiscreteScrollView) recyclerView;
            if (isInfinite()) {
                scrollView.scrollToPosition(CENTER - CENTER % wrapped.getItemCount());
            }
        }
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        wrapped.onBindViewHolder(holder, mapPosition(position));
    }

    @Override
    public void onBindViewHolder(T holder, int position, List<Object> payloads) {
        wrapped.onBindViewHolder(holder, mapPosition(position), payloads);
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(mapPosition(position));
    }

    @Override
    public int getItemCount() {
        return isInfinite() ? Integer.MAX_VALUE : wrapped.getItemCount();
    }

    public int getRealCurrentPosition() {
        return scrollView == null ? 0 : mapPosition(scrollView.getCurrentItem());
    }

    private int mapPosition(int position) {
        return position == RecyclerView.NO_POSITION ? 0 : position % wrapped.getItemCount();
    }

    private boolean isInfinite() {
        return wrapped.getItemCount() > 1;
    }
}

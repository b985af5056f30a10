/*
 * Base for list screens: it inflates a shared layout, wires a vertical LinearLayoutManager and
 * exposes the RecyclerView through small wrappers. Subclasses supply the content description,
 * filtering and item lookup, and set their VistaAdapter once the view exists. The layout manager's
 * state can be saved and restored across view recreation.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Predicate;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.VistaAdapter;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

/**
 * A list screen: a RecyclerView with a container over it for the empty, loading and error views.
 * Its fields are injected when it is attached.
 */
public abstract class VistaListFragment<T> extends Fragment {

    protected RecyclerView recyclerView;
    private ViewGroup mEmptyViewContainer;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection runs on attach, before onCreateView, so subclasses can use injected fields
        // while building their views.
        Injection.getInjector().injectMembers(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        View view = inflater.inflate(R.layout.fragment_vista_list, container, false);
        recyclerView = view.findViewById(R.id.list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The subclass's getContentDescription runs here, during view creation, so it must not
        // depend on state set up later.
        recyclerView.setContentDescription(getContentDescription());
        mEmptyViewContainer = view.findViewById(R.id.empty_view_container);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter takes it off the bus.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    public abstract String getContentDescription();

    public ViewGroup getEmptyViewContainer() {
        return mEmptyViewContainer;
    }

    /**
     * recyclerView exists only after onCreateView, so this method, scrollToPosition and the
     * restore method need the view to have been created.
     */
    public void setListAdapter(VistaAdapter<T, ?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public Parcelable getRecyclerViewLayoutManagerState() {
        // Returns null before the view is created, so this may be called at any time;
        // restoreRecyclerViewLayoutManagerState needs the view.
        return recyclerView == null ? null : recyclerView.getLayoutManager().onSaveInstanceState();
    }

    public void restoreRecyclerViewLayoutManagerState(Parcelable state) {
        recyclerView.getLayoutManager().onRestoreInstanceState(state);
    }

    public abstract void setFilters(List<Predicate<T>> filters);

    protected abstract T getItem(int position);
}

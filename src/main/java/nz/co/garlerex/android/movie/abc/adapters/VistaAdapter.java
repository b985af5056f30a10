/*
 * Positions run in a fixed order: headers first, then filtered items, then footers.
 * isPositionHeader, isPositionFooter, getObject, getItem and getItemCount all rely on that order.
 * Data flows from setUnfilteredData through filterList into mData, followed by a full redraw and
 * an update of the empty view. setFilter replays the same path over the kept unfiltered copy.
 * Subclasses supply populateAdapterFromDataProvider and use the empty, loading and error helpers,
 * which all replace the one child of the container.
 */
package nz.co.garlerex.android.movie.abc.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Predicate;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;

/**
 * A list adapter with header and footer rows around its items, a filter pass over the items, and
 * an empty, loading or error view (with retry) in a container over the list. Its fields are
 * injected on construction; it is on the bus while attached to a RecyclerView.
 */
public abstract class VistaAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Inject
    private BusInterface mBus;

    private final Activity mActivityContext;
    private final ViewGroup mEmptyViewContainer;
    private final List<Object> mHeaders = new ArrayList<>();
    private final List<Object> mFooters = new ArrayList<>();
    /**
     * The full list that setFilter filters again. mData is rebuilt from it on every
     * setUnfilteredData call.
     */
    private List<T> mUnfilteredData = new ArrayList<>();
    private List<T> mData = new ArrayList<>();
    private List<Predicate<T>> mFilters = new ArrayList<>();

    protected VistaAdapter(Activity activityContext, ViewGroup emptyViewContainer) {
        mActivityContext = activityContext;
        mEmptyViewContainer = emptyViewContainer;
        // Field injection runs inside the base constructor, which also reaches any @Inject fields
        // a subclass declares, before the subclass's own constructor body runs.
        Injection.getInjector().injectMembers(this);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration is paired with the unregister in onDetachedFromRecyclerView, so bus events
        // reach the adapter only while a RecyclerView holds it.
        mBus.register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mBus.unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public Activity getActivityContext() {
        return mActivityContext;
    }

    public abstract void populateAdapterFromDataProvider();

    //region Headers, items and footers

    public void addHeader(Object header) {
        mHeaders.add(header);
        // Only redraws the rows. The empty view is left as it is, since headers do not count
        // toward being empty.
        notifyDataSetChanged();
    }

    public boolean isPositionHeader(int position) {
        // Example: with 2 headers, 3 items and 1 footer, positions 0–1 are headers, 2–4 are items,
        // 5 is the footer, and getItemCount gives 6.
        return position < mHeaders.size();
    }

    public boolean isPositionFooter(int position) {
        // Everything after the last item counts as a footer, including positions past
        // getItemCount.
        return position >= mHeaders.size() + mData.size();
    }

    /** The header, item or footer at the adapter position. */
    public Object getObject(int position) {
        if (isPositionHeader(position))
            return mHeaders.get(position);
        if (isPositionFooter(position))
            return mFooters.get(position - mHeaders.size() - mData.size());
        return getItem(position);
    }

    /** The item at the adapter position (headers included in the count). */
    public T getItem(int adapterPosition) {
        // Takes an adapter position, not a data index: with 2 headers, getItem(2) is mData.get(0).
        // Passing a position inside the headers gives a negative index and throws.
        return mData.get(adapterPosition - mHeaders.size());
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mData.size() + mFooters.size();
    }

    //endregion

    //region Data and filters

    /** Keeps the data, lists what passes filterList and shows or hides the empty view. */
    public void setUnfilteredData(List<T> data) {
        // Copies the caller's list, so later changes to it do not reach the adapter. Passing null
        // throws in the ArrayList constructor.
        mUnfilteredData = new ArrayList<>(data);
        mData = filterList(mUnfilteredData);
        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
    }

    /** Keeps the items that pass every filter set. */
    protected List<T> filterList(List<T> list) {
        List<T> filtered = new ArrayList<>();
        for (T item : list) {
            boolean passes = true;
            // &= does not short-circuit, so every predicate runs on every item even after one
            // fails. With no filters set, every item passes.
            for (Predicate<T> filter : mFilters)
                passes &= filter.apply(item);
            if (passes)
                filtered.add(item);
        }
        return filtered;
    }

    public void setFilter(List<Predicate<T>> predicates) {
        // Filters from the kept unfiltered copy, so removing a filter brings back items an earlier
        // filter hid.
        mFilters = new ArrayList<>(predicates);
        setUnfilteredData(mUnfilteredData);
    }

    //endregion

    //region Empty, loading and error views

    /** Redraws the list; the empty view container shows only while no item is listed. */
    public void notifyDataSetChangedAndShowOrHideEmptyViewContainer() {
        notifyDataSetChanged();
        // Follows mData, the filtered list, so a filter that hides every item shows the empty view
        // even when unfiltered data exists.
        mEmptyViewContainer.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Puts the layout in the empty view container, shown, and returns it. */
    protected View setEmptyView(@LayoutRes int emptyLayout) {
        // Drops the previous empty, loading or error view, so the container never shows two at
        // once.
        mEmptyViewContainer.removeAllViews();
        // Inflating against the container without attaching gives the view the container's layout
        // params. It is then added explicitly on the next line.
        View view = LayoutInflater.from(mEmptyViewContainer.getContext()).inflate(emptyLayout, mEmptyViewContainer, false);
        mEmptyViewContainer.addView(view);
        // Shown whatever the data is. It stays visible until the next visibility update from the
        // list.
        mEmptyViewContainer.setVisibility(View.VISIBLE);
        return view;
    }

    /** The text shown when no item is listed. */
    public void setEmptyText(@StringRes int textId) {
        ((TextView) setEmptyView(R.layout.view_empty_text).findViewById(R.id.empty_view_text)).setText(textId);
        // setEmptyView has just forced the container visible, so this puts it back in line with
        // whether any item is listed.
        mEmptyViewContainer.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike setEmptyText, leaves the container visible even while items are listed.
     */
    protected void showLoadingView(@StringRes int loadingMessageId) {
        ((TextView) setEmptyView(R.layout.view_empty_text).findViewById(R.id.empty_view_text)).setText(loadingMessageId);
    }

    public void showCheckNetworkEmptyMessage(View.OnClickListener retry) {
        showErrorView(R.string.message_error_check_network, retry);
    }

    public void showServerErrorEmptyMessage(View.OnClickListener retry) {
        showErrorView(R.string.message_error_server, retry);
    }

    private void showErrorView(@StringRes int messageId, View.OnClickListener retry) {
        View view = setEmptyView(R.layout.view_empty_retry);
        ((TextView) view.findViewById(R.id.empty_view_text)).setText(messageId);
        // The retry listener is attached to the retry control inside the freshly inflated error
        // layout.
        view.findViewById(R.id.empty_view_retry).setOnClickListener(retry);
    }

    //endregion
}

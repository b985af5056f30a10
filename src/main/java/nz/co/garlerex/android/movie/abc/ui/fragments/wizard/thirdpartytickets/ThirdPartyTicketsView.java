/*
 * A vertical LinearLayout that inflates its own layout and a vertical ticket list in every
 * constructor. The list gets its adapter only when setViewModel supplies a view model, so it stays
 * empty before that. setViewModel also shows each new informationMessage value as a short toast.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.databinding.ThirdPartyTicketBinding;

public class ThirdPartyTicketsView extends LinearLayout {

    private ThirdPartyTicketsViewModel thirdPartyTicketsViewModel;

    private ThirdPartyTicketsAdapter adapter;

    private ThirdPartyTicketBinding binding;

    public ThirdPartyTicketsView(final Context context) {
        super(context);
        initView();
    }

    public ThirdPartyTicketsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ThirdPartyTicketsView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * This four-argument form exists only from API 21.
     */
    @TargetApi(21)
    public ThirdPartyTicketsView(final Context context,
                          final AttributeSet attrs,
                          final int defStyleAttr,
                          final int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {

        // Fills the parent's width and wraps its height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Passing true attaches the inflated layout as a child of this view.
        binding = ThirdPartyTicketBinding.inflate(layoutInflater, this, true);

        // The adapter is not set on the list yet, because it has no view model to count from.
        adapter = new ThirdPartyTicketsAdapter(layoutInflater);
        binding.thirdPartyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    public void setViewModel(final ThirdPartyTicketsViewModel thirdPartyTicketsViewModel) {

        this.thirdPartyTicketsViewModel = thirdPartyTicketsViewModel;
        this.adapter.setViewModel(thirdPartyTicketsViewModel);

        // The adapter is attached only after it has its view model, so its first getItemCount has
        // data.
        this.binding.thirdPartyRecyclerView.setAdapter(this.adapter);

        // A listener is added on every call and not removed here, so repeated calls show one toast
        // per listener.
        this.thirdPartyTicketsViewModel.informationMessage.changeEvent.addListener((oldValue, newValue) -> {
            Toast.makeText(this.getContext(), newValue, Toast.LENGTH_SHORT).show();
        });
    }

    public ThirdPartyTicketsViewModel getViewModel() {
        return thirdPartyTicketsViewModel;
    }
}

/*
 * Shows the view model's saved card numbers in a bottom sheet, and tapping a row writes that
 * number into the current card and submits it. The sheet closes once the current card's validation
 * flag turns true. onCreate builds the list, its adapter and a validation listener, and the
 * listener is attached only between onStart and onStop. For each row the adapter builds a fresh
 * row model, and only the row whose number matches the current card gets the live validation flag
 * and message. "Add new" closes this sheet and opens the add-card dialog with the same view model.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartySavedCardBinding;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartySavedCardsBinding;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

public class ThirdPartySavedCardsDialog extends BottomSheetDialog implements IThirdPartySavedCardsViewBinding {

    public static final String TAG = "ThirdPartySavedCardsDialog";

    /**
     * Shared with the row adapter and with the add-card dialog, so all three read and write the
     * same current card.
     */
    private ThirdPartyTicketsViewModel viewModel;

    /**
     * Built in onCreate and used by onStart and onStop, so it is null until onCreate has run.
     */
    private ObservableField.ChangeListener<Boolean> validationListener;

    public ThirdPartySavedCardsDialog(@NonNull final Context context, @NonNull final ThirdPartyTicketsViewModel viewModel) {
        super(context, R.style.ThirdPartySavedCardsBottomSheetDialog);
        this.viewModel = viewModel;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated with no parent because setContentView below supplies the layout params.
        final ThirdPartySavedCardsBinding thirdPartySavedCardsBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.third_party_saved_cards, null, false);

        thirdPartySavedCardsBinding.setViewBinding(this);

        // The dialog itself is passed as the view binding, so row taps come back to select and
        // addNew here.
        final ThirdPartySavedCardsAdapter thirdPartySavedCardsAdapter = new ThirdPartySavedCardsAdapter(viewModel, layoutInflater, this);

        thirdPartySavedCardsBinding.thirdPartySavedCardsRecyclerView.setAdapter(thirdPartySavedCardsAdapter);

        final DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

        // The sheet's width is the screen width in pixels, for example 1080 on a display 1080
        // pixels wide, and its height wraps the content.
        setContentView(thirdPartySavedCardsBinding.getRoot(),
                new CoordinatorLayout.LayoutParams(displayMetrics.widthPixels, CoordinatorLayout.LayoutParams.WRAP_CONTENT));

        // Peek at the full screen height so the whole sheet is shown at once.
        ((BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) ((View) thirdPartySavedCardsBinding.getRoot().getParent())
                .getLayoutParams()).getBehavior()).setPeekHeight(displayMetrics.heightPixels);

        // Only a change to true closes the sheet; null or false leaves it open. All rows re-bind
        // on every change, so the current card's row shows its state and message.
        validationListener = (oldValue, newValue) -> {

            if (newValue != null && newValue) {

                dismiss();
            }
            // Rows are refreshed on every change, not only on the change that closes the sheet.
            thirdPartySavedCardsAdapter.notifyDataSetChanged();
        };
    }

    /**
     * The sheet follows the card's validation only while it shows, so a closed sheet is let go.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // This is paired with the removal in onStop, so showing the sheet again does not stack a
        // second listener.
        viewModel.currentCard.hasBeenValidated.changeEvent.addListener(validationListener);
    }

    @Override
    protected void onStop() {
        // The listener is removed before super.onStop, while the dialog is still in its stopping
        // state.
        viewModel.currentCard.hasBeenValidated.changeEvent.removeListener(validationListener);
        super.onStop();
    }

    @Override
    public void select(final String cardNumber) {

        // The chosen number is written to the current card before submit is called; the outcome
        // comes back through the hasBeenValidated listener.
        viewModel.currentCard.cardNumber.set(cardNumber);
        viewModel.submit();
    }

    @Override
    public void addNew() {

        // Dismissing first stops this sheet and removes its listener before the add-card dialog
        // opens on the same view model.
        dismiss();

        new ThirdPartyAddSavedCardDialog(getContext(), viewModel).show();
    }

    @Override
    public String getCardType() {

        return viewModel.item.type.getDescription();
    }

    @Override
    public ObservableField<Boolean> getValidationState() {

        // Returns the live observable rather than a snapshot of its value.
        return viewModel.currentCard.hasBeenValidated;
    }

    public class ThirdPartySavedCardsAdapter extends RecyclerView.Adapter<ThirdPartySavedCardsAdapter.ViewHolder> {

        private final LayoutInflater inflater;

        final ThirdPartyTicketsViewModel viewModel;

        final IThirdPartySavedCardsViewBinding thirdPartySavedCardsView;

        ThirdPartySavedCardsAdapter(@NonNull final ThirdPartyTicketsViewModel viewModel,
                                    @NonNull final LayoutInflater inflater,
                                    @NonNull final IThirdPartySavedCardsViewBinding thirdPartySavedCardsView) {

            this.inflater = inflater;
            this.viewModel = viewModel;
            this.thirdPartySavedCardsView = thirdPartySavedCardsView;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

            final ThirdPartySavedCardBinding thirdPartySavedCardBinding = ThirdPartySavedCardBinding.inflate(inflater, parent, false);

            return new ViewHolder(thirdPartySavedCardBinding.getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

            final ThirdPartySavedCardBinding binding = holder.getBinding();

            final String cardNumberBeingBound = viewModel.savedCards.get(position);

            // These are the defaults for every row except the current card's: not validated and no
            // message.
            Boolean hasBeenValidated = false;
            String message = "";

            // The current card number must be non-null here, because equals is called on it. With
            // saved cards ["1111", "2222"] and current "2222", row 1 gets the live flag and
            // message and row 0 keeps false and "".
            if (viewModel.currentCard.cardNumber.get().equals(cardNumberBeingBound)) {

                hasBeenValidated = viewModel.currentCard.hasBeenValidated.get();

                message = viewModel.currentCard.validationMessage.get();
            }

            // A new row model is made on each bind, so a row shows the state from its last bind
            // until notifyDataSetChanged runs.
            binding.setViewBinding(new ThirdPartySavedCardViewModel(viewModel.savedCards.get(position), hasBeenValidated, message, position));
        }

        @Override
        public int getItemCount() {

            // The count comes straight from savedCards; the list only redraws when
            // notifyDataSetChanged is called by the validation listener.
            return viewModel.savedCards.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(final View itemView) {

                super(itemView);
            }

            public ThirdPartySavedCardBinding getBinding() {

                // This works because onCreateViewHolder created itemView through
                // ThirdPartySavedCardBinding.inflate.
                return DataBindingUtil.getBinding(itemView);
            }
        }

        /**
         * Holds an immutable snapshot of one row: its number, its position, and the flag and
         * message at bind time.
         */
        class ThirdPartySavedCardViewModel implements IThirdPartySavedCardViewBinding {

            @NonNull
            private final String cardNumber;

            private final Boolean hasBeenValidated;

            private final String message;

            private final int cardNumberPosition;

            ThirdPartySavedCardViewModel(@NonNull final String cardNumber, final Boolean hasBeenValidated,
                                         final String message, final int cardNumberPosition) {
                this.cardNumber = cardNumber;
                this.hasBeenValidated = hasBeenValidated;
                this.message = message;
                this.cardNumberPosition = cardNumberPosition;
            }

            @Override
            public void select() {

                // Reads the live current card, not this row's snapshot. A tap goes through only
                // when the flag is exactly false and the message is empty; a null or true flag, or
                // any message, ignores it.
                if (viewModel.currentCard.hasBeenValidated.get() != null
                        && !viewModel.currentCard.hasBeenValidated.get()
                        && viewModel.currentCard.validationMessage.get().isEmpty()) {

                    thirdPartySavedCardsView.select(cardNumber);
                }
            }

            @Override
            public String getCardNumber() {
                return cardNumber;
            }

            @Override
            public int getCardPosition() {
                return cardNumberPosition;
            }

            @Override
            public Boolean getHasBeenValidated() {
                return hasBeenValidated;
            }

            @Override
            public String getValidationMessage() {
                return message;
            }
        }
    }
}

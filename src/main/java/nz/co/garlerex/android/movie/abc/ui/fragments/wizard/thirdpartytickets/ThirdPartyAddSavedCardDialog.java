/*
 * Bottom sheet dialog for entering a third-party member card number. Its data binding layout binds
 * to the dialog itself, and the dialog exposes fields from the shared view model. Pressing the
 * keyboard's Done action, or the binding's submit, hands validation to the view model. Between
 * onStart and onStop the dialog watches the card's hasBeenValidated field and dismisses itself
 * when that turns true.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartyAddSavedCardBinding;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

public class ThirdPartyAddSavedCardDialog extends BottomSheetDialog implements IThirdPartyAddSavedCardViewBinding
{
	public static final String TAG = "ThirdPartyAddSavedCardDialog";
	private ThirdPartyTicketsViewModel viewModel;
	private ObservableField.ChangeListener<Boolean> validationListener;

	public ThirdPartyAddSavedCardDialog(@NonNull Context context, @NonNull ThirdPartyTicketsViewModel viewModel)
	{
		super(context, R.style.ThemeOverlay_Vista_BottomSheetDialog);
		this.viewModel = viewModel;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		ThirdPartyAddSavedCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.third_party_add_saved_card, null, false);
		binding.setViewBinding(this);

		DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
		// The content is given the full screen width and only as much height as its contents need.
		setContentView(binding.getRoot(),
			new CoordinatorLayout.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The root's parent is the bottom sheet container whose layout params carry the
		// BottomSheetBehavior. Its peek height is set to the screen height so the sheet shows its
		// full content instead of a partial peek.
		final BottomSheetBehavior behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) ((View) binding.getRoot().getParent()).getLayoutParams())
			.getBehavior();
		behavior.setPeekHeight(displayMetrics.heightPixels);

		// Resize the window when the keyboard is shown.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Requests the keyboard for the card number field as soon as the dialog is built.
		showKeyBoard(binding.thirdPartyEntryMemberCard);

		// Created once so the same instance can be added in onStart and removed in onStop. Only a
		// TRUE value dismisses the dialog; false or null are ignored.
		validationListener = (oldValue, hasBeenValidated) -> {
			if (Boolean.TRUE.equals(hasBeenValidated)) { dismiss(); }
		};

		binding.thirdPartyEntryMemberCard.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Done submits and consumes the event, while any other action returns false so the
				// default handling continues.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					ThirdPartyAddSavedCardDialog.this.submit();
					return true;
				}

				return false;
			}
		});
		
	}

	/**
	 * The dialog follows the card's validation only while it shows, so a closed dialog is let go.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		viewModel.currentCard.hasBeenValidated.changeEvent.addListener(validationListener);
	}

	@Override
	protected void onStop()
	{
		// The listener is removed before super.onStop, so a validation change after the dialog
		// stops cannot dismiss it.
		viewModel.currentCard.hasBeenValidated.changeEvent.removeListener(validationListener);
		super.onStop();
	}

	final void showKeyBoard(final View view)
	{
		// Posting with zero delay puts the keyboard request on the view's message queue, so it
		// runs after the current setup has finished.
		view.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
			}
		}, 0);
	}

	@Override
	public ObservableField<String> getCardNumberToAdd()
	{
		return viewModel.currentCard.cardNumber;
	}

	@Override
	public String getCardType()
	{
		// The card type text is the description of the view model item's type.
		return viewModel.item.type.getDescription();
	}

	@Override
	public ObservableField<Boolean> getHasBeenValidated()
	{
		return viewModel.currentCard.hasBeenValidated;
	}

	@Override
	public boolean getCanRememberCard() { return !viewModel.getDisableRememberThirdPartyTicketCardNumbers(); }

	@Override
	public void submit()
	{
		// The result is not returned here; a successful validation comes back through
		// hasBeenValidated and dismisses the dialog.
		viewModel.submit();
	}
}

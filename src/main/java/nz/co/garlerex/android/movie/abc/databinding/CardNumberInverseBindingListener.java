/*
 * Copies the text typed into the member card EditText back into the view binding's cardNumberToAdd
 * field, acting as the return half of the two-way text binding that
 * ThirdPartyAddSavedCardBindingImpl installs through setTextWatcher.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.garlerex.android.movie.abc.observables.ObservableField;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyAddSavedCardViewBinding;

class CardNumberInverseBindingListener implements InverseBindingListener {
    final ThirdPartyAddSavedCardBindingImpl binding;

    CardNumberInverseBindingListener(ThirdPartyAddSavedCardBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String textString = TextViewBindingAdapter.getTextString(binding.thirdPartyEntryMemberCard);
        IThirdPartyAddSavedCardViewBinding viewBinding = binding.mViewBinding;
        // Nothing is written when no view binding or no cardNumberToAdd field is set, so the typed
        // text is then dropped.
        if (viewBinding != null) {
            ObservableField<String> cardNumberToAdd = viewBinding.getCardNumberToAdd();
            if (cardNumberToAdd != null) cardNumberToAdd.set(textString);
        }

    }
}

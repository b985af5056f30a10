/*
 * Shows the loyalty rewards list from the injected controller and opens a reward's details when a
 * row is tapped. Creation applies the orientation from settings and inflates the binding.
 * onViewCreated then builds an adapter over the controller's list. onResume installs the toolbar
 * from that binding, so the binding must exist before the fragment resumes. Tapping a row hands
 * the reward back to the controller, which records it and navigates.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.FragmentLoyaltyRewardsBinding;
import nz.co.garlerex.android.movie.abc.feature.actionbar.ActionBarUtilsKt;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.formatting.PricingStructureFormatter;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.utils.RotationManager;

import com.google.inject.Inject;
import unnamed.LoyaltyReward;

public class LoyaltyRewardsContentFragment extends VistaContentFragment {

    public static final String TAG = "LoyaltyRewardsContentFragment";

    @Inject
    LoyaltyRewardsController mController;

    @Inject
    PricingStructureFormatter mPricingStructureFormatter;

    @Inject
    private RotationManager mRotationManager;

    @Inject
    CurrencyDisplayFormatting currencyDisplayFormatting;

    private FragmentLoyaltyRewardsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The orientation from settings is applied before any view is inflated.
        mRotationManager.setRequestedOrientationFromSettings(getActivity());

        binding = FragmentLoyaltyRewardsBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Layout id 0 is passed because getView inflates the row layout itself. The rewards list
        // is read once here, so rewards that change after the view is created are not shown.
        final ArrayAdapter<LoyaltyReward> adapter = new ArrayAdapter<LoyaltyReward>(getActivity(), 0, mController.getLoyaltyRewards()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // Reuses a recycled row when the list offers one, and inflates a new row only when
                // it does not.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.loyalty_rewards_list_item, parent, false);
                }

                TextView rewardName = convertView.findViewById(R.id.reward_name);
                rewardName.setText(getItem(position).Name);

                TextView pointsRequired = convertView.findViewById(R.id.reward_points_required);
                // The points line shows the reward's pricing structure as text, built by the
                // formatter together with the currency formatting.
                pointsRequired.setText(mPricingStructureFormatter.format(
                        getContext(),
                        currencyDisplayFormatting,
                        getItem(position).PricingStructure));

                return convertView;
            }
        };

        ListView listView = view.findViewById(android.R.id.list);
        // The no-reward view appears when the controller returns an empty list, which includes the
        // case where no member items are loaded.
        listView.setEmptyView(view.findViewById(R.id.no_reward_item));
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mController.showRewardDetails(adapter.getItem(position));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. requireNonNull throws if the fragment is no longer attached to an
        // activity.
        ActionBarUtilsKt.setupActionBar((AppCompatActivity) Objects.requireNonNull(getActivity()), binding.actionBar.toolbar);
        binding.actionBar.toolbar.setTitle(R.string.loyalty_rewards);
    }
}

package androidx.databinding;

import android.view.View;

import nz.co.garlerex.android.movie.abc.R;

/**
 * The app's binding layouts. A layout "name_like_this" with root tag "layout/name_like_this_0" is bound
 * by nz.co.garlerex.android.movie.abc.databinding.NameLikeThisBindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int[] LAYOUT_IDS = {
            R.layout.fragment_loyalty_rewards,
            R.layout.fragment_wizard_ticket_select,
            R.layout.layout_action_bar,
            R.layout.layout_badge,
            R.layout.list_item_third_party_ticket_row_item,
            R.layout.list_ticket_third_party_item,
            R.layout.selection_detail_row,
            R.layout.selection_info_row,
            R.layout.selection_quantity_stepper_row,
            R.layout.third_party_add_saved_card,
            R.layout.third_party_saved_card,
            R.layout.third_party_saved_cards,
            R.layout.third_party_ticket,
            R.layout.title_header,
            R.layout.view_ticket_voucher_entry,
    };

    private static final String[] LAYOUT_NAMES = {
            "fragment_loyalty_rewards",
            "fragment_wizard_ticket_select",
            "layout_action_bar",
            "layout_badge",
            "list_item_third_party_ticket_row_item",
            "list_ticket_third_party_item",
            "selection_detail_row",
            "selection_info_row",
            "selection_quantity_stepper_row",
            "third_party_add_saved_card",
            "third_party_saved_card",
            "third_party_saved_cards",
            "third_party_ticket",
            "title_header",
            "view_ticket_voucher_entry",
    };

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (int i = 0; i < LAYOUT_IDS.length; i++) {
            if (LAYOUT_IDS[i] != layoutId) {
                continue;
            }
            String name = LAYOUT_NAMES[i];
            if (!("layout/" + name + "_0").equals(view.getTag())) {
                throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + view.getTag());
            }
            StringBuilder className = new StringBuilder("nz.co.garlerex.android.movie.abc.databinding.");
            for (String word : name.split("_")) {
                className.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            try {
                return (ViewDataBinding) Class.forName(className + "BindingImpl")
                        .getConstructor(DataBindingComponent.class, View.class)
                        .newInstance(component, view);
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No binding for layout " + name, e);
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (int i = 0; i < LAYOUT_NAMES.length; i++) {
            if (("layout/" + LAYOUT_NAMES[i] + "_0").equals(tag)) {
                return LAYOUT_IDS[i];
            }
        }
        return 0;
    }
}

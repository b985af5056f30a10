/*
 * Injects a content fragment's members when it attaches to a host.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

/**
 * Base of the content screens that NavigationController pushes: their fields are injected when
 * they attach, before their views are created.
 */
public class VistaContentFragment extends Fragment {

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Done after super.onAttach, so injected fields are ready before the subclass's onCreate
        // and onCreateView run.
        Injection.getInjector().injectMembers(this);
    }
}

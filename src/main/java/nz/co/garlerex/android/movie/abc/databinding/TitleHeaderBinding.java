/*
 * Declares the binding for a heading layout that holds one TitleHeaderModel variable, stored here
 * and read back by getModel.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.header.TitleHeaderModel;

/**
 * Binding for the title_header layout: title, subtitle and censor rating of a heading.
 */
public abstract class TitleHeaderBinding extends ViewDataBinding {
    @Bindable
    protected TitleHeaderModel mModel;

    protected TitleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable TitleHeaderModel model);

    @Nullable
    public TitleHeaderModel getModel() {
        return mModel;
    }
}

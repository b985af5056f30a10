/*
 * Declares the data-binding contract for the third_party_saved_cards layout. It exposes the close
 * image view, the recycler view and a bindable view-binding object that a concrete subclass pushes
 * into the views. The static inflate and bind overloads either use DataBindingUtil's default
 * component or take one explicitly. They all end in ViewDataBinding with this layout's resource
 * id. Callers get an instance typed as this class whatever concrete subclass the library creates.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardsViewBinding;

public abstract class ThirdPartySavedCardsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final RecyclerView thirdPartySavedCardsRecyclerView;

  @Bindable
  protected IThirdPartySavedCardsViewBinding mViewBinding;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will track. The
   * two view references are supplied by the subclass once it has mapped the inflated layout.
   */
  protected ThirdPartySavedCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewClose, RecyclerView thirdPartySavedCardsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewClose = imageViewClose;
    this.thirdPartySavedCardsRecyclerView = thirdPartySavedCardsRecyclerView;
  }

  /**
   * The setter is abstract so the subclass can mark its dirty flags and schedule a rebind. The
   * getter just reads the field.
   */
  public abstract void setViewBinding(@Nullable IThirdPartySavedCardsViewBinding ViewBinding);

  @Nullable
  public IThirdPartySavedCardsViewBinding getViewBinding() {
    return mViewBinding;
  }

  @NonNull
  public static ThirdPartySavedCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so a custom component is
    // used only when passed explicitly.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThirdPartySavedCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, a non-null root only supplies layout parameters and the view is not
    // added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.third_party_saved_cards, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ThirdPartySavedCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThirdPartySavedCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing a null root and false gives a view with no parent and no parent-derived layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.third_party_saved_cards, null, false, bindingComponent);
  }

  public static ThirdPartySavedCardsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThirdPartySavedCardsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from third_party_saved_cards, because bind looks the
    // binding up by that layout id.
    return (ThirdPartySavedCardsBinding)bind(bindingComponent, view, R.layout.third_party_saved_cards);
  }
}

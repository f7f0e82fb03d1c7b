/*
 * Binds RegisterOrLoginActivity's img_back view. It looks the view up, stores it in imgBack and
 * sends its clicks through a debouncing listener to onViewClicked. unbind undoes both.
 */
package com.android.dbxd.building.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterOrLoginActivity_ViewBinding implements Unbinder {
  private RegisterOrLoginActivity target;

  private View imgBackView;

  @UiThread
  public RegisterOrLoginActivity_ViewBinding(RegisterOrLoginActivity target) {
    // Uses the window's decor view as the root that the view is searched from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOrLoginActivity_ViewBinding(final RegisterOrLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view has this id. The text names the field and the method
    // for that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOrLoginActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;

    // Removing the listener drops its reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

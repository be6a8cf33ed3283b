/*
 * Connects FamilyActivity's view fields to the views in its layout and sends clicks on the back
 * and add-friend views to onViewClicked. The constructor fills the fields and listeners, and
 * unbind clears them. An instance can be unbound only once.
 */
package com.hc.friendtrack.ui.activity.family;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.friendtrack.R;

public class FamilyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FamilyActivity target;

  /**
   * Kept so unbind can remove the click listener from the iv_back view.
   */
  private View view7f0900d4;

  /**
   * Kept so unbind can remove the click listener from the tv_add_friend view.
   */
  private View view7f0901da;

  public FamilyActivity_ViewBinding(FamilyActivity target) {
    // Uses the activity window's decor view as the root to search for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyActivity_ViewBinding(final FamilyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout, so every bound id must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    view7f0900d4 = view;
    // The debouncing listener drops clicks that arrive too close together, which stops a double
    // tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "field 'tvAddFriend' and method 'onViewClicked'");
    target.tvAddFriend = Utils.castView(view, R.id.tv_add_friend, "field 'tvAddFriend'", TextView.class);
    view7f0901da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FamilyActivity target = this.target;
    // A second call throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.tvTitleRight = null;
    target.toolbar = null;
    target.recyclerview = null;
    target.tvAddFriend = null;
    target.llEmptyData = null;

    // Removing the listeners here ensures the views no longer hold callbacks that reach the
    // activity.
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f0901da.setOnClickListener(null);
    view7f0901da = null;
  }
}

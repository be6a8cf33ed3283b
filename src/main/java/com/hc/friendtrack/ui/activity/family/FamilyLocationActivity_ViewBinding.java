/*
 * ButterKnife binding for FamilyLocationActivity. The constructor looks up each required view,
 * fills the activity's fields and sets debounced click listeners that all call onViewClicked. Each
 * clickable view is kept in a field here. unbind, called once through BaseActivity.onDestroy,
 * clears the activity fields and removes every listener.
 */
package com.hc.friendtrack.ui.activity.family;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.hc.friendtrack.R;

public class FamilyLocationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private FamilyLocationActivity target;

  /**
   * view7f0900d6, view7f0900df, view7f0900d7 and view7f0900da hold the ivFinsh, ivShare,
   * ivDeleteFriend and ivLocation views, so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View view7f0900d6;

  private View view7f0900df;

  private View view7f0900d7;

  private View view7f0900da;

  /**
   * iv_query_track has no field in the activity; it is kept here only to remove its listener.
   */
  private View view7f0900dd;

  public FamilyLocationActivity_ViewBinding(FamilyLocationActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyLocationActivity_ViewBinding(final FamilyLocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from the layout, and
    // castView throws when the view has another type. A layout change that drops or retypes a view
    // fails here at bind time.
    view = Utils.findRequiredView(source, R.id.iv_finsh, "field 'ivFinsh' and method 'onViewClicked'");
    target.ivFinsh = Utils.castView(view, R.id.iv_finsh, "field 'ivFinsh'", AppCompatImageView.class);
    view7f0900d6 = view;
    // DebouncingOnClickListener ignores quick repeated clicks, so one tap gives one onViewClicked
    // call. onViewClicked receives the clicked view, so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvTitle gets no listener, so unbind only clears its field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", AppCompatImageView.class);
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_friend, "field 'ivDeleteFriend' and method 'onViewClicked'");
    target.ivDeleteFriend = Utils.castView(view, R.id.iv_delete_friend, "field 'ivDeleteFriend'", AppCompatImageView.class);
    view7f0900d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", AppCompatImageView.class);
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout must use the map SDK's MapView for this id.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    // Binds only a click handler here, with no field assignment.
    view = Utils.findRequiredView(source, R.id.iv_query_track, "method 'onViewClicked'");
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyLocationActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected along with the old layout.
    target.ivFinsh = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.ivDeleteFriend = null;
    target.ivLocation = null;
    target.bmapView = null;

    // Removing the listeners drops the views' references back to the activity.
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
  }
}

/*
 * Connects views in a MainActivity layout to that activity's fields and sends clicks on thirteen
 * of them to its onViewClicked method. The constructor finds each view under a source view, checks
 * its type and assigns it to the target. For each clickable view it also keeps its own reference
 * and installs a debouncing click listener. unbind undoes all of this once: it nulls the
 * activity's fields, detaches every stored listener and drops the stored views; a second call
 * throws.
 */
package com.hc.friendtrack;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.friendtrack.ui.customerview.bottomBar;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the already-unbound guard.
   */
  private MainActivity target;

  /**
   * Each view7f... field holds one clickable view, only so that unbind can remove its listener.
   * They are set in the two-argument constructor and cleared in unbind.
   */
  private View view7f0901e1;

  private View view7f0901e7;

  private View view7f090165;

  private View view7f090166;

  private View view7f090167;

  private View view7f090168;

  private View view7f0900d5;

  private View view7f0900db;

  private View view7f0900dd;

  private View view7f0900d3;

  private View view7f0900df;

  private View view7f0900da;

  private View view7f09015d;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root. It must run after the activity's content
    // view is in place, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view between its lookup, its cast, its view7f... field and its
    // listener.
    View view;
    // The description string appears in the error message when the view is missing from the tree.
    view = Utils.findRequiredView(source, R.id.tv_family_more, "field 'tvFamilyMore' and method 'onViewClicked'");
    // castView fails with an error naming the field if the found view is not a TextView.
    target.tvFamilyMore = Utils.castView(view, R.id.tv_family_more, "field 'tvFamilyMore'", TextView.class);
    view7f0901e1 = view;
    // Ignores further clicks until the main thread re-enables clicking, so a rapid double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view shares one handler, and the clicked view is passed so the activity
        // can tell them apart.
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one call, and no view7f... reference is
    // kept for them.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_help_more, "field 'tvHelpMore' and method 'onViewClicked'");
    target.tvHelpMore = Utils.castView(view, R.id.tv_help_more, "field 'tvHelpMore'", TextView.class);
    view7f0901e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The weather, temperature, step and first two helper views are bound only for display; they
    // get no listener.
    target.tvHelperWeather = Utils.findRequiredViewAsType(source, R.id.tv_helper_weather, "field 'tvHelperWeather'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.rlHelper1 = Utils.findRequiredViewAsType(source, R.id.rl_helper1, "field 'rlHelper1'", RelativeLayout.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.rlHelper2 = Utils.findRequiredViewAsType(source, R.id.rl_helper2, "field 'rlHelper2'", RelativeLayout.class);
    // Helpers three to six are clickable, unlike helpers one and two, so each gets a listener and
    // a stored reference.
    view = Utils.findRequiredView(source, R.id.rl_helper3, "field 'rlHelper3' and method 'onViewClicked'");
    target.rlHelper3 = Utils.castView(view, R.id.rl_helper3, "field 'rlHelper3'", RelativeLayout.class);
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helper4, "field 'rlHelper4' and method 'onViewClicked'");
    target.rlHelper4 = Utils.castView(view, R.id.rl_helper4, "field 'rlHelper4'", RelativeLayout.class);
    view7f090166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helper5, "field 'rlHelper5' and method 'onViewClicked'");
    target.rlHelper5 = Utils.castView(view, R.id.rl_helper5, "field 'rlHelper5'", RelativeLayout.class);
    view7f090167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helper6, "field 'rlHelper6' and method 'onViewClicked'");
    target.rlHelper6 = Utils.castView(view, R.id.rl_helper6, "field 'rlHelper6'", RelativeLayout.class);
    view7f090168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The pull, settings, query, alarm, share and location icons must be AppCompatImageView
    // instances, or the cast fails.
    view = Utils.findRequiredView(source, R.id.iv_bottom_pull, "field 'ivBottomPull' and method 'onViewClicked'");
    target.ivBottomPull = Utils.castView(view, R.id.iv_bottom_pull, "field 'ivBottomPull'", AppCompatImageView.class);
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // bottombar is cast to the custom bottomBar type, so the layout must hold that class at this
    // id.
    target.bottombar = Utils.findRequiredViewAsType(source, R.id.bottombar, "field 'bottombar'", bottomBar.class);
    view = Utils.findRequiredView(source, R.id.iv_more_setting, "field 'ivMoreSetting' and method 'onViewClicked'");
    target.ivMoreSetting = Utils.castView(view, R.id.iv_more_setting, "field 'ivMoreSetting'", AppCompatImageView.class);
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title, prompt and track text views are display-only bindings.
    target.tvFamilyTitle = Utils.findRequiredViewAsType(source, R.id.tv_family_title, "field 'tvFamilyTitle'", TextView.class);
    target.tvAddFriendPrompt = Utils.findRequiredViewAsType(source, R.id.tv_add_friend_prompt, "field 'tvAddFriendPrompt'", TextView.class);
    target.tvTrack = Utils.findRequiredViewAsType(source, R.id.tv_track, "field 'tvTrack'", TextView.class);
    target.tvTrackData = Utils.findRequiredViewAsType(source, R.id.tv_track_data, "field 'tvTrackData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_query_track, "field 'ivQueryTrack' and method 'onViewClicked'");
    target.ivQueryTrack = Utils.castView(view, R.id.iv_query_track, "field 'ivQueryTrack'", AppCompatImageView.class);
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_alarm, "field 'ivAlarm' and method 'onViewClicked'");
    target.ivAlarm = Utils.castView(view, R.id.iv_alarm, "field 'ivAlarm'", AppCompatImageView.class);
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", AppCompatImageView.class);
    view7f0900df = view;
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
    // The add-friend row is the last clickable binding; its listener is detached at the end of
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_add_friend, "field 'rlAddFriend' and method 'onViewClicked'");
    target.rlAddFriend = Utils.castView(view, R.id.rl_add_friend, "field 'rlAddFriend'", RelativeLayout.class);
    view7f09015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llMapNo is the final field bound and is nulled last among the activity fields in unbind.
    target.llMapNo = Utils.findRequiredViewAsType(source, R.id.ll_map_no, "field 'llMapNo'", LinearLayout.class);
  }

  /**
   * Subclasses overriding this must call the super version so these bindings and listeners are
   * still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call lands here because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call hits the guard even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's view fields stops it from holding views of a layout that is being
    // torn down.
    target.tvFamilyMore = null;
    target.recyclerview = null;
    target.tvHelpMore = null;
    target.tvHelperWeather = null;
    target.tvTemperature = null;
    target.rlHelper1 = null;
    target.tvStep = null;
    target.rlHelper2 = null;
    target.rlHelper3 = null;
    target.rlHelper4 = null;
    target.rlHelper5 = null;
    target.rlHelper6 = null;
    target.ivBottomPull = null;
    target.bottombar = null;
    target.ivMoreSetting = null;
    target.tvFamilyTitle = null;
    target.tvAddFriendPrompt = null;
    target.tvTrack = null;
    target.tvTrackData = null;
    target.ivQueryTrack = null;
    target.ivAlarm = null;
    target.ivShare = null;
    target.ivLocation = null;
    target.rlAddFriend = null;
    target.llMapNo = null;

    // The anonymous listeners capture the target activity, so removing them stops the views from
    // keeping that activity reachable.
    view7f0901e1.setOnClickListener(null);
    view7f0901e1 = null;
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f09015d.setOnClickListener(null);
    view7f09015d = null;
  }
}

/*
 * Binds an activity's view fields and click handlers to the views of a layout hierarchy, and later
 * undoes that binding. The constructor looks up each view by resource id, casts it to the field's
 * type and stores it on the target. For each clickable view it also keeps the view in a private
 * field and attaches a DebouncingOnClickListener that forwards the click to a target method.
 * unbind clears the target's view fields, detaches every listener it attached and drops its own
 * references. The binding must be built after the layout is on the window, and unbind may be
 * called only once per instance.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.widget.DurationProgress;

public class PublishSpiderShadowActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were cleared, and unbind uses
   * that to reject a second call.
   */
  private PublishSpiderShadowActivity target;

  /**
   * There are 26 click-view fields, one per view that got a listener, kept so unbind can detach
   * each one. Five of them (back, sing, camera, album, start) have no field on the target, so
   * these private references are the only way to reach those views again.
   */
  private View llFunctionClickView;
  private View ivFlashClickView;
  private View ivScreenClickView;
  private View tvSpeedClickView;
  private View tvStopClickView;
  private View tvCountdownClickView;
  private View tvDeadSlowClickView;
  private View tvSlowClickView;
  private View tvStandardClickView;
  private View tvFastClickView;
  private View tvVeryFastClickView;
  private View tvFifteenSecondsClickView;
  private View tvTenSecondsClickView;
  private View tvSevenSecondsClickView;
  private View tvFiveSecondsClickView;
  private View tvThreeSecondsClickView;
  private View tvTwoSecondsClickView;
  private View tvElevenClickView;
  private View tvThirtyFourClickView;
  private View tvMinuteClickView;
  private View llProgressClickView;
  private View ivBackClickView;
  private View tvSingClickView;
  private View ivCameraClickView;
  private View llAlbumClickView;
  private View tvStartClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or every required lookup fails with an exception naming the description string.
   */
  public PublishSpiderShadowActivity_ViewBinding(PublishSpiderShadowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any root view, but all ids used below must be inside it; a single absent id
   * aborts the whole binding with an exception.
   */
  public PublishSpiderShadowActivity_ViewBinding(final PublishSpiderShadowActivity target, View source) {
    this.target = target;

    // Reused scratch reference for each clickable view, so that one lookup serves both the typed
    // field and the listener.
    View view;
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // to the field type in one call; nine target fields are bound this way.
    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    // Clickable views with a field are found once as a plain View and then cast. The description
    // names both the field and the method, so an error message covers either use.
    view = Utils.findRequiredView(source, R.id.ll_function, "field 'llFunction' and method 'function'");
    target.llFunction = Utils.castView(view, R.id.ll_function, "field 'llFunction'", LinearLayout.class);
    // The reference is stored before the listener is attached, so unbind can later reach the same
    // view to remove it.
    llFunctionClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been re-enabled on the main thread, and that gate is shared by all these listeners. The
    // anonymous listener captures the final target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.function();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'flash'");
    target.ivFlash = Utils.castView(view, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    ivFlashClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flash();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen, "field 'ivScreen' and method 'screen'");
    target.ivScreen = Utils.castView(view, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    ivScreenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike most handlers here, screen receives the clicked view itself.
        target.screen(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'speed'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    tvSpeedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop, "field 'tvStop' and method 'temporaryStop'");
    target.tvStop = Utils.castView(view, R.id.tv_stop, "field 'tvStop'", TextView.class);
    tvStopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.temporaryStop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown' and method 'countdown'");
    target.tvCountdown = Utils.castView(view, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    tvCountdownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countdown();
      }
    });
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    target.llSpeed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
    // Five speed views all forward to changeSpeed with the clicked view, so the handler must tell
    // them apart by the view it is passed, for example by its id.
    view = Utils.findRequiredView(source, R.id.tv_dead_slow, "field 'tvDeadSlow' and method 'changeSpeed'");
    target.tvDeadSlow = Utils.castView(view, R.id.tv_dead_slow, "field 'tvDeadSlow'", TextView.class);
    tvDeadSlowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSpeed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_slow, "field 'tvSlow' and method 'changeSpeed'");
    target.tvSlow = Utils.castView(view, R.id.tv_slow, "field 'tvSlow'", TextView.class);
    tvSlowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSpeed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_standard, "field 'tvStandard' and method 'changeSpeed'");
    target.tvStandard = Utils.castView(view, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    tvStandardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSpeed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fast, "field 'tvFast' and method 'changeSpeed'");
    target.tvFast = Utils.castView(view, R.id.tv_fast, "field 'tvFast'", TextView.class);
    tvFastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSpeed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_very_fast, "field 'tvVeryFast' and method 'changeSpeed'");
    target.tvVeryFast = Utils.castView(view, R.id.tv_very_fast, "field 'tvVeryFast'", TextView.class);
    tvVeryFastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSpeed(p0);
      }
    });
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    // Six countdown-time views share selectCountdownTime and pass the clicked view, in the same
    // way as the speed options.
    view = Utils.findRequiredView(source, R.id.tv_fifteen_seconds, "field 'tvFifteenSeconds' and method 'selectCountdownTime'");
    target.tvFifteenSeconds = Utils.castView(view, R.id.tv_fifteen_seconds, "field 'tvFifteenSeconds'", TextView.class);
    tvFifteenSecondsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountdownTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ten_seconds, "field 'tvTenSeconds' and method 'selectCountdownTime'");
    target.tvTenSeconds = Utils.castView(view, R.id.tv_ten_seconds, "field 'tvTenSeconds'", TextView.class);
    tvTenSecondsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountdownTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seven_seconds, "field 'tvSevenSeconds' and method 'selectCountdownTime'");
    target.tvSevenSeconds = Utils.castView(view, R.id.tv_seven_seconds, "field 'tvSevenSeconds'", TextView.class);
    tvSevenSecondsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountdownTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five_seconds, "field 'tvFiveSeconds' and method 'selectCountdownTime'");
    target.tvFiveSeconds = Utils.castView(view, R.id.tv_five_seconds, "field 'tvFiveSeconds'", TextView.class);
    tvFiveSecondsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountdownTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_seconds, "field 'tvThreeSeconds' and method 'selectCountdownTime'");
    target.tvThreeSeconds = Utils.castView(view, R.id.tv_three_seconds, "field 'tvThreeSeconds'", TextView.class);
    tvThreeSecondsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountdownTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_seconds, "field 'tvTwoSeconds' and method 'selectCountdownTime'");
    target.tvTwoSeconds = Utils.castView(view, R.id.tv_two_seconds, "field 'tvTwoSeconds'", TextView.class);
    tvTwoSecondsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountdownTime(p0);
      }
    });
    // Three duration views share changeDuration with the clicked view as argument.
    view = Utils.findRequiredView(source, R.id.tv_eleven, "field 'tvEleven' and method 'changeDuration'");
    target.tvEleven = Utils.castView(view, R.id.tv_eleven, "field 'tvEleven'", TextView.class);
    tvElevenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDuration(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thirty_four, "field 'tvThirtyFour' and method 'changeDuration'");
    target.tvThirtyFour = Utils.castView(view, R.id.tv_thirty_four, "field 'tvThirtyFour'", TextView.class);
    tvThirtyFourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDuration(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_minute, "field 'tvMinute' and method 'changeDuration'");
    target.tvMinute = Utils.castView(view, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    tvMinuteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDuration(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tvCountdownTime'", TextView.class);
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'ivAlbum'", ImageView.class);
    // A click on the progress container calls continueRecord, which takes no argument.
    view = Utils.findRequiredView(source, R.id.ll_progress, "field 'llProgress' and method 'continueRecord'");
    target.llProgress = Utils.castView(view, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    llProgressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueRecord();
      }
    });
    target.dpDuration = Utils.findRequiredViewAsType(source, R.id.dp_duration, "field 'dpDuration'", DurationProgress.class);
    // This is the first of five views bound only for a click method: no target field is set, and
    // the description names only the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sing, "method 'sing'");
    tvSingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sing();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'changeCamera'");
    ivCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_album, "method 'album'");
    llAlbumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.album();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'start'");
    tvStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field into a local so it can be checked and then cleared before the target's
    // fields are reset.
    PublishSpiderShadowActivity target = this.target;
    // A second call finds the field already null and throws, so each binding can be cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 30 view fields on the target are set to null, so the activity stops holding views after
    // unbinding. Any later use of these fields by the activity would hit null.
    target.rlNav = null;
    target.surfaceView = null;
    target.llFunction = null;
    target.ivFlash = null;
    target.ivScreen = null;
    target.tvSpeed = null;
    target.tvStop = null;
    target.tvCountdown = null;
    target.tvContinue = null;
    target.llSpeed = null;
    target.tvDeadSlow = null;
    target.tvSlow = null;
    target.tvStandard = null;
    target.tvFast = null;
    target.tvVeryFast = null;
    target.llTime = null;
    target.tvFifteenSeconds = null;
    target.tvTenSeconds = null;
    target.tvSevenSeconds = null;
    target.tvFiveSeconds = null;
    target.tvThreeSeconds = null;
    target.tvTwoSeconds = null;
    target.tvEleven = null;
    target.tvThirtyFour = null;
    target.tvMinute = null;
    target.llBottom = null;
    target.tvCountdownTime = null;
    target.ivAlbum = null;
    target.llProgress = null;
    target.dpDuration = null;

    // Removing each listener breaks the path from the views to the target that the captured
    // reference creates. Nulling the private reference then releases the view held by this
    // binding.
    llFunctionClickView.setOnClickListener(null);
    llFunctionClickView = null;
    ivFlashClickView.setOnClickListener(null);
    ivFlashClickView = null;
    ivScreenClickView.setOnClickListener(null);
    ivScreenClickView = null;
    tvSpeedClickView.setOnClickListener(null);
    tvSpeedClickView = null;
    tvStopClickView.setOnClickListener(null);
    tvStopClickView = null;
    tvCountdownClickView.setOnClickListener(null);
    tvCountdownClickView = null;
    tvDeadSlowClickView.setOnClickListener(null);
    tvDeadSlowClickView = null;
    tvSlowClickView.setOnClickListener(null);
    tvSlowClickView = null;
    tvStandardClickView.setOnClickListener(null);
    tvStandardClickView = null;
    tvFastClickView.setOnClickListener(null);
    tvFastClickView = null;
    tvVeryFastClickView.setOnClickListener(null);
    tvVeryFastClickView = null;
    tvFifteenSecondsClickView.setOnClickListener(null);
    tvFifteenSecondsClickView = null;
    tvTenSecondsClickView.setOnClickListener(null);
    tvTenSecondsClickView = null;
    tvSevenSecondsClickView.setOnClickListener(null);
    tvSevenSecondsClickView = null;
    tvFiveSecondsClickView.setOnClickListener(null);
    tvFiveSecondsClickView = null;
    tvThreeSecondsClickView.setOnClickListener(null);
    tvThreeSecondsClickView = null;
    tvTwoSecondsClickView.setOnClickListener(null);
    tvTwoSecondsClickView = null;
    tvElevenClickView.setOnClickListener(null);
    tvElevenClickView = null;
    tvThirtyFourClickView.setOnClickListener(null);
    tvThirtyFourClickView = null;
    tvMinuteClickView.setOnClickListener(null);
    tvMinuteClickView = null;
    llProgressClickView.setOnClickListener(null);
    llProgressClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvSingClickView.setOnClickListener(null);
    tvSingClickView = null;
    ivCameraClickView.setOnClickListener(null);
    ivCameraClickView = null;
    llAlbumClickView.setOnClickListener(null);
    llAlbumClickView = null;
    tvStartClickView.setOnClickListener(null);
    tvStartClickView = null;
  }
}

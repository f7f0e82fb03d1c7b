/*
 * Connects a WorkHistoryActivity to the views in its layout. The constructor looks up every
 * required view by id, stores each one in a field of the activity, and casts it to the type that
 * field expects. Eleven of the views also get a debouncing click listener, and every listener
 * forwards to the activity's single onViewClicked handler. The binding keeps references to the
 * activity and to the clickable views until unbind is called. unbind then nulls the activity's
 * view fields, detaches the listeners, and can run successfully only once.
 */
package com.android.dbxd.building.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;

/**
 * The activity's holder gets this object as its Unbinder and calls unbind to release every
 * reference made here; no other method needs to be called between construction and unbind.
 */
public class WorkHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private WorkHistoryActivity target;

  /**
   * This field and the ten that follow keep each clickable view so unbind can remove its listener.
   * The activity's own fields may already be null by then, so unbind cannot use them for this.
   */
  private View backView;

  private View saveView;

  private View releaseView;

  private View startView;

  private View endView;

  private View deleteView;

  private View start2View;

  private View end2View;

  private View btSaveView;

  private View wheelCancelView;

  private View wheelShowView;

  @UiThread
  public WorkHistoryActivity_ViewBinding(WorkHistoryActivity target) {
    // Searches the window's decor view, so the lookup covers the whole content tree. It must run
    // after the activity has set its content view, because findRequiredView throws when an id is
    // missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkHistoryActivity_ViewBinding(final WorkHistoryActivity target, View source) {
    // Saved before any lookup so that unbind can later reach the same activity.
    this.target = target;

    View view;
    // If the id is missing from source, ButterKnife's findRequiredView throws
    // IllegalStateException. The description string is used only in that exception's message, so
    // it names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.topbar_button_back, "field 'topbarButtonBack' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView. A layout change that swaps the widget
    // type fails here at bind time rather than later in the activity.
    target.topbarButtonBack = Utils.castView(view, R.id.topbar_button_back, "field 'topbarButtonBack'", TextView.class);
    // Stored separately from target.topbarButtonBack because unbind nulls that field before it
    // detaches the listener.
    backView = view;
    // DebouncingOnClickListener drops repeated clicks that land before the main thread resets its
    // flag, so a fast double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call the same method with the clicked view, so onViewClicked must
        // tell the buttons apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    // Views with no listener use findRequiredViewAsType, which does the lookup and the checked
    // cast in one step with the same exceptions.
    target.topbarTextviewTitle = Utils.findRequiredViewAsType(source, R.id.topbar_textview_title, "field 'topbarTextviewTitle'", TextView.class);
    // Must be an ImageButton or a subclass in the layout, otherwise binding throws.
    target.topbarTextviewRighttitle = Utils.findRequiredViewAsType(source, R.id.topbar_textview_righttitle, "field 'topbarTextviewRighttitle'", ImageButton.class);
    target.tvShared = Utils.findRequiredViewAsType(source, R.id.tv_shared, "field 'tvShared'", TextView.class);
    target.imgSave = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'imgSave'", ImageView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSaveTv = Utils.findRequiredViewAsType(source, R.id.tv_save_tv, "field 'tvSaveTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_release, "field 'imgRelease' and method 'onViewClicked'");
    target.imgRelease = Utils.castView(view, R.id.img_release, "field 'imgRelease'", ImageView.class);
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The adapter and layout manager are left to the activity; this call only attaches the widget
    // reference.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.etCompaneyName = Utils.findRequiredViewAsType(source, R.id.et_companey_name, "field 'etCompaneyName'", EditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.vvId = Utils.findRequiredView(source, R.id.vv_id, "field 'vvId'");
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    target.llZhiwei = Utils.findRequiredViewAsType(source, R.id.ll_zhiwei, "field 'llZhiwei'", LinearLayout.class);
    target.vvLine = Utils.findRequiredView(source, R.id.vv_line, "field 'vvLine'");
    target.tvYeji = Utils.findRequiredViewAsType(source, R.id.tv_yeji, "field 'tvYeji'", TextView.class);
    target.etPutContent = Utils.findRequiredViewAsType(source, R.id.et_put_content, "field 'etPutContent'", EditText.class);
    target.tvStatNumber = Utils.findRequiredViewAsType(source, R.id.tv_stat_number, "field 'tvStatNumber'", TextView.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here the fields ending in 2 mirror the first group of start, end, name, position and
    // content views, with their own ids.
    view = Utils.findRequiredView(source, R.id.tv_start2, "field 'tvStart2' and method 'onViewClicked'");
    target.tvStart2 = Utils.castView(view, R.id.tv_start2, "field 'tvStart2'", TextView.class);
    start2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end2, "field 'tvEnd2' and method 'onViewClicked'");
    target.tvEnd2 = Utils.castView(view, R.id.tv_end2, "field 'tvEnd2'", TextView.class);
    end2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTime2 = Utils.findRequiredViewAsType(source, R.id.ll_time2, "field 'llTime2'", LinearLayout.class);
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.etCompaneyName2 = Utils.findRequiredViewAsType(source, R.id.et_companey_name2, "field 'etCompaneyName2'", EditText.class);
    target.llName2 = Utils.findRequiredViewAsType(source, R.id.ll_name2, "field 'llName2'", LinearLayout.class);
    target.vvId2 = Utils.findRequiredView(source, R.id.vv_id2, "field 'vvId2'");
    target.etPosition2 = Utils.findRequiredViewAsType(source, R.id.et_position2, "field 'etPosition2'", EditText.class);
    target.llZhiwei2 = Utils.findRequiredViewAsType(source, R.id.ll_zhiwei2, "field 'llZhiwei2'", LinearLayout.class);
    target.vvLine2 = Utils.findRequiredView(source, R.id.vv_line2, "field 'vvLine2'");
    target.tvYeji2 = Utils.findRequiredViewAsType(source, R.id.tv_yeji2, "field 'tvYeji2'", TextView.class);
    target.etPutContent2 = Utils.findRequiredViewAsType(source, R.id.et_put_content2, "field 'etPutContent2'", EditText.class);
    target.tvStatNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_stat_number2, "field 'tvStatNumber2'", TextView.class);
    target.rlInput2 = Utils.findRequiredViewAsType(source, R.id.rl_input2, "field 'rlInput2'", RelativeLayout.class);
    // Only the field is bound here; taps on this view do not reach onViewClicked through this
    // class.
    target.ivDelete2 = Utils.findRequiredViewAsType(source, R.id.iv_delete2, "field 'ivDelete2'", ImageView.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    // btSave is the Button bound at this id, which is a separate view from tvSave above.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Year and month pickers are bound as references only; any data or selection listeners are
    // left to the activity.
    target.wheelPickerYear = Utils.findRequiredViewAsType(source, R.id.wheel_picker_year, "field 'wheelPickerYear'", WheelPicker.class);
    target.wheelPickerMonth = Utils.findRequiredViewAsType(source, R.id.wheel_picker_month, "field 'wheelPickerMonth'", WheelPicker.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.relateWheel = Utils.findRequiredViewAsType(source, R.id.relate_wheel, "field 'relateWheel'", RelativeLayout.class);
    // The cancel and show controls feed the same onViewClicked handler as the other clickable
    // views.
    view = Utils.findRequiredView(source, R.id.tv_wheel_cancel, "field 'tvWheelCancel' and method 'onViewClicked'");
    target.tvWheelCancel = Utils.castView(view, R.id.tv_wheel_cancel, "field 'tvWheelCancel'", TextView.class);
    wheelCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wheel_show, "field 'tvWheelShow' and method 'onViewClicked'");
    target.tvWheelShow = Utils.castView(view, R.id.tv_wheel_show, "field 'tvWheelShow'", TextView.class);
    wheelShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last lookup. If any required id before it was missing, the constructor would
    // have thrown and no binding would exist to unbind.
    target.linearControll = Utils.findRequiredViewAsType(source, R.id.linear_controll, "field 'linearControll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkHistoryActivity target = this.target;
    // A second call throws IllegalStateException here, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the teardown, so a later unbind fails at the check
    // above instead of clearing the fields again.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views. Code that reads
    // these fields after unbind sees null.
    target.topbarButtonBack = null;
    target.topbarTextviewTitle = null;
    target.topbarTextviewRighttitle = null;
    target.tvShared = null;
    target.imgSave = null;
    target.tvShoucang = null;
    target.tvSave = null;
    target.tvSaveTv = null;
    target.imgRelease = null;
    target.recyclerview = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.llTime = null;
    target.vLine = null;
    target.etCompaneyName = null;
    target.llName = null;
    target.vvId = null;
    target.etPosition = null;
    target.llZhiwei = null;
    target.vvLine = null;
    target.tvYeji = null;
    target.etPutContent = null;
    target.tvStatNumber = null;
    target.rlInput = null;
    target.ivDelete = null;
    target.tvStart2 = null;
    target.tvEnd2 = null;
    target.llTime2 = null;
    target.vLine2 = null;
    target.etCompaneyName2 = null;
    target.llName2 = null;
    target.vvId2 = null;
    target.etPosition2 = null;
    target.llZhiwei2 = null;
    target.vvLine2 = null;
    target.tvYeji2 = null;
    target.etPutContent2 = null;
    target.tvStatNumber2 = null;
    target.rlInput2 = null;
    target.ivDelete2 = null;
    target.rlAdd = null;
    target.btSave = null;
    target.wheelPickerYear = null;
    target.wheelPickerMonth = null;
    target.scrollview = null;
    target.relateWheel = null;
    target.tvWheelCancel = null;
    target.tvWheelShow = null;
    target.linearControll = null;

    // Each anonymous listener captures target, so detaching it means a late click no longer calls
    // into the torn-down activity. Nulling the field then releases the view from this binding.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    start2View.setOnClickListener(null);
    start2View = null;
    end2View.setOnClickListener(null);
    end2View = null;
    // btSaveView and the two wheel views are detached in the same way. Every one of the eleven
    // stored views is non-null here, because the constructor assigned all of them before it could
    // return.
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    wheelCancelView.setOnClickListener(null);
    wheelCancelView = null;
    wheelShowView.setOnClickListener(null);
    wheelShowView = null;
  }
}

/*
 * Binds sixteen views of a HomePageFragment layout to the fragment's fields and clears them again.
 * The constructor looks up each view by id in the given root and assigns it to the matching field
 * on the target. unbind nulls the same fields and drops the target, so it can run only once per
 * binding.
 */
package com.android.dbxd.building.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dbxd.building.activity.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to tell that bindings were already
   * cleared.
   */
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted text names the field in the error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.btSelect = Utils.findRequiredViewAsType(source, R.id.bt_select, "field 'btSelect'", TextView.class);
    target.tvZhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tvZhiwei'", ImageView.class);
    target.rlPosition = Utils.findRequiredViewAsType(source, R.id.rl_position, "field 'rlPosition'", RelativeLayout.class);
    target.btPublicData = Utils.findRequiredViewAsType(source, R.id.bt_public_data, "field 'btPublicData'", TextView.class);
    target.ivTypeDown = Utils.findRequiredViewAsType(source, R.id.iv_type_down, "field 'ivTypeDown'", ImageView.class);
    target.dataOrder = Utils.findRequiredViewAsType(source, R.id.data_order, "field 'dataOrder'", RelativeLayout.class);
    target.tvSelectMoney = Utils.findRequiredViewAsType(source, R.id.tv_select_money, "field 'tvSelectMoney'", TextView.class);
    target.ivSelectSalaryDown = Utils.findRequiredViewAsType(source, R.id.iv_select_salary_down, "field 'ivSelectSalaryDown'", ImageView.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    target.btSelectMore = Utils.findRequiredViewAsType(source, R.id.bt_select_more, "field 'btSelectMore'", TextView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.ivSelectDownMore = Utils.findRequiredViewAsType(source, R.id.iv_select_down_more, "field 'ivSelectDownMore'", ImageView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call hits the exception above.
    this.target = null;

    // Nulls every field set in the constructor, so the fragment holds no views after unbinding.
    target.tabLayout = null;
    target.tvNoData = null;
    target.btSelect = null;
    target.tvZhiwei = null;
    target.rlPosition = null;
    target.btPublicData = null;
    target.ivTypeDown = null;
    target.dataOrder = null;
    target.tvSelectMoney = null;
    target.ivSelectSalaryDown = null;
    target.rlMoney = null;
    target.btSelectMore = null;
    target.tvSelectCount = null;
    target.ivSelectDownMore = null;
    target.rlMore = null;
    target.llTitle = null;
  }
}

/*
 * Binds HomeList item beans into item_jianli_list rows through the BaseQuickAdapter library, which
 * calls convert once for each row it shows. Most text fields are copied straight from the bean.
 * The name and header image depend on the user type saved in SharedPreferanceUtils. Type "2" shows
 * the user name with a person placeholder. Any other type shows the company name with a company
 * placeholder.
 */
package com.android.dbxd.building.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.dbxd.building.activity.R;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.imovielibrary.bean.HomeList;
import com.example.imovielibrary.utils.GlideCircleTransform;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeList.DataBean.ItemsBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    private SharedPreferanceUtils sharedPreferanceUtils;

    /**
     * mContext is inherited from the base adapter and set here because convert and Glide need it;
     * the preferences helper is built once here rather than once per row.
     */
    public HomeAdapter(List<HomeList.DataBean.ItemsBean> data, Context mContext) {
        super(R.layout.item_jianli_list, data);
        this.mContext = mContext;
        sharedPreferanceUtils = new SharedPreferanceUtils(mContext);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeList.DataBean.ItemsBean m) {
        String look = sharedPreferanceUtils.getLook();
        // A null item leaves the row's views as they were.
        if (m != null) {
            helper.setText(R.id.tv_anddress, m.getInten_area());
            helper.setText(R.id.tv_work_years, m.getWork_experience_time());
            helper.setText(R.id.tv_xueli, m.getEducation());
            helper.setText(R.id.tv_money, m.getExpect_salary());
            helper.setText(R.id.tv_time, m.getCreate_time());
            helper.setText(R.id.tv_zhi_type, m.getWork_type());
            // With an empty T1 name only the T2 name is shown and tv_gang is hidden; otherwise
            // tv_gang is shown and both names are set, e.g. T1 "A" and T2 "B" fill the start and
            // end views.
            if (TextUtils.isEmpty(m.getT1_name())) {
                helper.setText(R.id.tv_modle_enginner_end, m.getT2_name());
                helper.setVisible(R.id.tv_gang, false);
            } else {
                helper.setText(R.id.tv_modle_enginner_end, m.getT2_name());
                helper.setVisible(R.id.tv_gang, true);
                helper.setText(R.id.tv_modle_enginner_start, m.getT1_name());
            }
            // The user type is read on every bind, so rows follow the stored value at that moment;
            // equals is called on it, so it must not be null.
            if (sharedPreferanceUtils.getUserType().equals("2")) {
                helper.setText(R.id.tv_company, m.getUser_name());
                //用户
                Glide.with(mContext).load(m.getAvatar()).error(R.mipmap.person_home).placeholder(R.mipmap.person_home)
                        .transform(new GlideCircleTransform(mContext))
                        .into((ImageView) helper.getView(R.id.iv_header));
            } else {
                //企业
                helper.setText(R.id.tv_company, m.getCompany());
                // Glide shows the placeholder while loading and the error image if the load fails,
                // and crops the avatar to a circle before setting it into iv_header.
                Glide.with(mContext).load(m.getAvatar()).error(R.mipmap.company_home).placeholder(R.mipmap.company_home)
                        .transform(new GlideCircleTransform(mContext))
                        .into((ImageView) helper.getView(R.id.iv_header));
            }
            m.getColumn();
            "1".equals(look);
        }
    }
}

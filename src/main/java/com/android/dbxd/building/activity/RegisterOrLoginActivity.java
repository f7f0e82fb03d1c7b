/*
 * Hosts a login tab and a register tab in one container and switches between them with a radio
 * group. initList builds the two fragments and reuses restored ones. setListener checks the login
 * button, which shows the first tab. Each later check change maps the button to position 0 or 1,
 * picks that fragment and swaps it in with hide/add/show. mContent holds the fragment on screen.
 * Fragments are added with their position as tag, so initList can find them again after
 * recreation. The selected tab's text is size 18 and the other's is 13.
 */
package com.android.dbxd.building.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.dbxd.building.fragment.BaseFragment;
import com.android.dbxd.building.fragment.LoginFragment;
import com.android.dbxd.building.fragment.RegisterFragment;

import java.util.ArrayList;
import java.util.List;

public class RegisterOrLoginActivity extends AppCompatActivity {

    /**
     * Index 0 is the login fragment and index 1 the register fragment, matching position and the
     * tags used when adding.
     */
    private List<BaseFragment> mBaseFragment;

    @BindView(R.id.img_back)
    ImageView imgBack;
    private RadioGroup mRg_main;
    private int position;
    /**
     * The fragment on screen. It is null until the first switch, which is why switchFrament checks
     * from for null.
     */
    private Fragment mContent;
    private String saomao_login;
    RadioButton rb_login;
    RadioButton rb_register;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_login);
        // Binds imgBack and its click handler. The order after it matters: setListener uses the
        // radio buttons found by initView and the list built by initList, and checking rb_login
        // there already triggers the first switch.
        ButterKnife.bind(this);
        initView();
        initList();
        setListener();
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        this.finish();
    }


    /**
     * 初始化视图
     */
    private void initView() {
        mRg_main = (RadioGroup) findViewById(R.id.rg_main);
        rb_login = (RadioButton) findViewById(R.id.rb_login);
        rb_register = (RadioButton) findViewById(R.id.rb_register);

        // getExtras() returns null when the intent has no extras. The exception is swallowed and
        // saomao_login stays null, which counts as empty below.
        try {
            saomao_login = getIntent().getExtras().getString("saomao_login");
        } catch (Exception e) {
        }
        // With a saomao_login extra, the login tab is styled as selected and position is 0.
        // setListener checks the login tab afterwards in either case.
        if (!TextUtils.isEmpty(saomao_login)) {
            rb_login.setTextSize(18);
            rb_register.setTextSize(13);
            position = 0;
        }
    }


    private void setListener() {
        mRg_main.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        // If rb_login is not already checked, this fires the listener, which adds the login
        // fragment as the first content (or shows it again, when it was restored).
        mRg_main.check(R.id.rb_login);
        rb_login.setTextSize(18);
        rb_register.setTextSize(13);

    }


    /**
     * 初始化列表
     */
    private void initList() {
        mBaseFragment = new ArrayList<>();
        // After a recreation (e.g. rotation) the fragment manager has restored the tabs added before,
        // under their index as tag; they are reused, so that no second pair is added over them.
        Fragment login = getSupportFragmentManager().findFragmentByTag("0");
        Fragment register = getSupportFragmentManager().findFragmentByTag("1");
        mBaseFragment.add(login != null ? (BaseFragment) login : new LoginFragment());
        mBaseFragment.add(register != null ? (BaseFragment) register : new RegisterFragment());
    }


    class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_login:
                    rb_login.setTextSize(18);
                    rb_register.setTextSize(13);
                    position = 0;
                    break;

                case R.id.rb_register:
                    rb_register.setTextSize(18);
                    rb_login.setTextSize(13);
                    position = 1;
                    break;

                default:
                    position = 0;
                    break;
            }
            // Picks the fragment at the new position and swaps it in, e.g. checking rb_register
            // gives position 1 and the register fragment.
            BaseFragment fragment = getFragment();
            switchFrament(mContent, fragment);
        }
    }

    private BaseFragment getFragment() {
        return mBaseFragment.get(position);
    }


    /**
     * @param from
     * @param to   Fragment的切换
     */
    private void switchFrament(Fragment from, Fragment to) {
        // Switching to the fragment already shown does nothing, so checking the same tab again
        // starts no transaction.
        if (from != to) {
            mContent = to;
            FragmentManager fm = getSupportFragmentManager();
            //开启事务 提交事务
            FragmentTransaction transaction = fm.beginTransaction();

            //判断to有没有被添加过
            if (!to.isAdded()) { // to 没有被add,则隐藏from，添加to
                //隐藏from
                if (from != null) {
                    transaction.hide(from);
                }
                //添加to
                if (to != null) {
                    // The tag is the position, "0" for login and "1" for register, which are the
                    // tags initList looks up after recreation.
                    transaction.add(R.id.fl_content_register_login, to, String.valueOf(position)).commit();
                }
            } else { // to 已经被add,隐藏from 显示to.
                //隐藏from
                if (from != null) {
                    transaction.hide(from);
                }

                if (to != null) {
                    // An already added fragment is only shown again, so its view and state stay as
                    // they were.
                    transaction.show(to).commit();
                }
            }
        }
    }

}

/*
 * Searches companies by name as the user types, and adds a tapped one on the server. Every text
 * change, and every tap on bt_search, posts the current trimmed text with the saved token. A reply
 * is applied only if its keywords still equal trim_search, and then it replaces the contents of
 * data, which searchAdapter shows. Tapping a row posts that row's company id and closes the screen
 * on a 200 reply. data is the single list that both the adapter and the row click handler index
 * into.
 */
package com.android.dbxd.building.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dbxd.building.adapter.SearchCompanyAdapter;
import com.android.dbxd.building.bean.SearchCompaney;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.example.imovielibrary.commadapter.CommonAdapter;
import com.example.imovielibrary.commadapter.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchCompaneyActivity extends BaseActivity implements View.OnClickListener {
    private EditText topbar_textview_title;
    private TextView topbar_button_back;
    private ListView lv_search_companey;
    private SearchCompanyAdapter adapter;
    private Button bt_search;
    /**
     * Latest trimmed query. afterTextChanged updates it before each search, and it starts empty.
     */
    private String trim_search = "";
    private CommonAdapter<SearchCompaney.DataBean> searchAdapter;
    /**
     * Backing list for the rows. It is cleared and refilled on each accepted search, so row
     * positions match its indexes.
     */
    private List<SearchCompaney.DataBean> data = new ArrayList<>();
    private String userToken;
    private SharedPreferanceUtils sharedPreferanceUtils;

    @Override
    public void initDatas() {
        // initView must run first, since it loads userToken and the views that addListner and
        // initAdapter use.
        initView();
        addListner();
        initAdapter();
    }

    private void initAdapter() {
        searchAdapter = new CommonAdapter<SearchCompaney.DataBean>(this, R.layout.item_company_search_bingbi) {
            @Override
            public void convert(ViewHolder holder, SearchCompaney.DataBean item) {
                super.convert(holder, item);
                holder.setText(R.id.tv_companey_name, item.getName());
            }
        };
        lv_search_companey.setAdapter(searchAdapter);
        lv_search_companey.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes into data, which matches the rows because searchAdapter was
                // last given this same list; appending "" turns the id into a string.
                String companyId = data.get(position).getId()+"";
               addCompaney(companyId);
            }
        });

    }

    private void addCompaney(String companyId) {
        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/user/shield")
                .addParams("token", userToken)
                .addParams("company_id",companyId )
                .build()
                .readTimeOut(10000)
                .connTimeOut(10000)
                .execute(new GenericsCallback<SearchCompaney>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showShortToast(getString(R.string.no_net));
                    }

                    @Override
                    public void onResponse(SearchCompaney response, int id) {
                        // On 200 the screen closes. Otherwise the server message is shown, or the
                        // no-network string when there is no body.
                        if (response != null && 200 == response.getCode()) {
                            showShortToast("添加成功");
                            finish();
                        } else {
                            showShortToast(response == null ? getString(R.string.no_net) : response.getMessage());
                        }

                    }
                });



    }

    private void addListner() {
        topbar_textview_title.addTextChangedListener(textWatcher);
        bt_search.setOnClickListener(this);
        topbar_button_back.setOnClickListener(this);
    }

    private void SearchCompaney() {
        // 每个字都发一次请求；只用与输入框当前内容相同的回答，慢到的旧回答不再覆盖列表
        final String keywords = trim_search;
        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/user/company")
                .addParams("token", userToken)
                .addParams("keywords", keywords)
                .build()
                .readTimeOut(10000)
                .connTimeOut(10000)
                .execute(new GenericsCallback<SearchCompaney>(new JsonGenericsSerializator()) {
                    // Failures are ignored, so the list keeps its last contents.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(SearchCompaney response, int id) {
                        if (response != null && keywords.equals(trim_search)) {

                            List<SearchCompaney.DataBean> data = response.getData();

                            // A reply with no data or a non-200 code leaves the list unchanged and
                            // shows the server message.
                            if (data != null && 200 == response.getCode()) {
                                // The field is cleared and refilled in place rather than replaced,
                                // so the row click lookup and the adapter keep using the same list
                                // object.
                                SearchCompaneyActivity.this.data.clear();
                                SearchCompaneyActivity.this.data.addAll(data);
                                searchAdapter.setData(SearchCompaneyActivity.this.data);
                            } else {
                                showShortToast(response.getMessage());
                            }
                        }

                    }
                });
    }

    @Override
    public void configViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_companey_search;
    }

    private void initView() {
        topbar_textview_title = ((EditText) findViewById(R.id.topbar_textview_title));
        topbar_button_back = ((TextView) findViewById(R.id.topbar_button_back));
        sharedPreferanceUtils = new SharedPreferanceUtils(this);
        userToken = sharedPreferanceUtils.getUserToken();
        lv_search_companey = ((ListView) findViewById(R.id.lv_search_companey));
        bt_search = ((Button) findViewById(R.id.bt_search));
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Trimming makes a trailing space give the same query. A search is still sent, and its
            // reply passes the check because the strings match.
            trim_search = editable.toString().trim();
            SearchCompaney();
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search:
                // Resends the current trim_search without reading the field again, since
                // afterTextChanged already keeps it up to date.
                SearchCompaney();
                break;
            case R.id.topbar_button_back:
                finish();
                break;
            default:
                break;
        }
    }
}

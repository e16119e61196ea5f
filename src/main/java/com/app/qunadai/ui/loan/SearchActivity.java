/*
 * Searches loans page by page. Pressing Enter in filter_edit stores the query, resets to page 1
 * and builds the request object access through requestData. After that, pull-to-refresh and
 * load-more reuse access through request. Each response is turned into a page count and merged
 * into dataList by onLoadComplete, which also switches the load-more footer and the no-data text.
 */
package com.app.qunadai.ui.loan;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.InjectView;

import com.app.qunadai.R;
import com.app.qunadai.adapter.LoanAdapter;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.bean.Loan;
import com.app.qunadai.bean.LoanInfor;
import com.app.qunadai.net.MyRequest;
import com.app.qunadai.net.RequestCallback;
import com.app.qunadai.net.Respond;
import com.app.qunadai.utils.JSONParse;
import com.app.qunadai.utils.TitleBuilder;
import com.app.qunadai.utils.ValidUtils;
import com.app.qunadai.widget.ClearEditText;
import com.app.qunadai.widget.xlist.XListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SearchActivity extends BaseActivity implements View.OnClickListener,
        XListView.IXListViewListener {

    /**
     * Created on the first search and reused by refresh and load-more; it stays null until then.
     */
    private MyRequest<LoanInfor> access;
    List<Loan> dataList;
    private LoanAdapter adapter;

    /**
     * 1-based page number sent with every request. It resets to 1 for a new search or a refresh
     * and increases for load-more.
     */
    private int current_page = 1;
    private String content = "";

    @InjectView(R.id.filter_edit)
    ClearEditText filter_edit;

    @InjectView(R.id.list_search)
    XListView mXListView;

    @InjectView(R.id.tv_no_data)
    TextView tv_no_data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initTitle() {

        new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("搜索")
                .setLeftTextOrImageListener(this);

    }

    @Override
    public void initData() {
        dataList = new ArrayList<>();

        mXListView.setDividerHeight(0);
        // Load-more starts off and is enabled only in onLoadComplete, once a result shows more
        // pages.
        mXListView.setPullLoadEnable(false);
        mXListView.setPullRefreshEnable(true);
        mXListView.setXListViewListener(this);
        adapter = new LoanAdapter(SearchActivity.this, dataList);
        mXListView.setAdapter(adapter);
    }

    @Override
    public void initView() {

        filter_edit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acting only on ACTION_UP runs one search per Enter press instead of one for the
                // down event and another for the up event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this
                            .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    content = filter_edit.getText().toString();
                    current_page = 1;
                    requestData();
                }

                // Returning false lets the edit text still handle the key itself.
                return false;
            }

        });

    }

    private void requestData() {

        RequestCallback<Respond<LoanInfor>> requestCallback = new RequestCallback<Respond<LoanInfor>>() {

            @Override
            public Respond<LoanInfor> parseJson(String jsonStr) {
                Type type = new TypeToken<Respond<LoanInfor>>() {
                }.getType();
                // 解析JSON数据
                return JSONParse.jsonToObject(jsonStr, type);

            }

            @Override
            public void onSuccess(Respond<LoanInfor> result) {

                // Rounds the total count up to whole pages of 10. For a count of 25, 25/10 = 2,
                // and 25 % 10 = 5 > 0 makes it 3.
                int totalPage = result.getDatas().getPage().getCount() / 10;
                if (result.getDatas().getPage().getCount() % 10 > 0) {
                    totalPage = result.getDatas().getPage().getCount() / 10 + 1;
                }
                onLoadComplete(totalPage, result.getDatas().getList());
            }

        };

        access = new MyRequest<>(this, requestCallback);
        access.setIsShow(true);

        request();


    }

    public void onLoadComplete(long totalPage, List<Loan> newDatas) {
        if (this.dataList == null) {
            throw new NullPointerException("DataSource must be not null");
        }
        stopRefreshOrLoad();

        // Page 1 replaces the list and later pages append, so a refresh or a new query drops
        // earlier rows.
        if (current_page == 1) {
            this.dataList.clear();
        }
        if (newDatas != null && !newDatas.isEmpty()) {
            dataList.addAll(newDatas);
        }

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        this.mXListView.setRefreshTime(df.format(new Date()));
        // 是否添加footview
        if (this.dataList != null && this.current_page < totalPage) {
            // With 3 pages, pages 1 and 2 leave load-more on; on page 3, current_page < totalPage
            // fails and it is turned off.
            this.mXListView.setPullLoadEnable(true);
        } else {
            this.mXListView.setPullLoadEnable(false);
        }
        this.adapter.notifyDataSetChanged();

        // The no-data text is set on every response, so it hides again as soon as any rows exist.
        if (dataList.size() == 0) {
            tv_no_data.setVisibility(View.VISIBLE);
        } else {
            tv_no_data.setVisibility(View.GONE);
        }
    }

    private void stopRefreshOrLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.title_left_textview:
                finish();
                break;


        }
    }

    @Override
    public void onRefresh() {
        current_page = 1;
        // Before the first search there is no query to reload.
        if (access == null) {
            stopRefreshOrLoad();
            return;
        }
        access.setIsShow(false);
        request();
    }

    private void request() {
        // The query goes into the first search argument when ValidUtils.allNumber accepts it, and
        // into the second when ValidUtils.isChinese does. Otherwise both are sent empty with just
        // the page number.
        if (ValidUtils.allNumber(content)) {
            access.getSearchOder(content, "", String.valueOf(current_page));
        } else if (ValidUtils.isChinese(content)) {
            access.getSearchOder("", content, String.valueOf(current_page));
        } else {
            access.getSearchOder("", "", String.valueOf(current_page));
        }
    }

    @Override
    public void onLoadMore() {
        // current_page is advanced before the request, so the response is appended as the next
        // page. setIsShow gets false here and on refresh, and true only for a new search.
        current_page++;
        access.setIsShow(false);
        request();
    }


}

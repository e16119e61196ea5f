/*
 * Shows the user's bound bank cards and lets them add a card, withdraw to one, or unbind one.
 * initView builds the list over the shared data list and calls getCountInfor, which checks the
 * account's withdrawal password. An empty password sends the user to SetWithdrawalsActivity and
 * closes this screen; otherwise isCan is set and getBankListRequest fills data. A long press
 * stores curPos and opens an unbind popup, then a KeyBoardDialog whose entered password goes to
 * unbindAccess. Results from the add and set screens come back through onActivityResult, which
 * reloads the list or enables adding.
 */
package com.app.qunadai.ui.loan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.app.qunadai.AppContext;
import com.app.qunadai.R;
import com.app.qunadai.adapter.CardAdapter;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.bean.Card;
import com.app.qunadai.bean.CardList;
import com.app.qunadai.bean.CustAccount;
import com.app.qunadai.dialog.KeyBoardDialog;
import com.app.qunadai.net.MyRequest;
import com.app.qunadai.net.RequestCallback;
import com.app.qunadai.net.Respond;
import com.app.qunadai.ui.income.AddCardActivity;
import com.app.qunadai.ui.income.WithdrawActivity;
import com.app.qunadai.ui.personal.SetWithdrawalsActivity;
import com.app.qunadai.utils.JSONParse;
import com.app.qunadai.utils.TDevice;
import com.app.qunadai.utils.TitleBuilder;
import com.app.qunadai.widget.PayPasswordView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.list_card)
    ListView list_card;
    @InjectView(R.id.ll_parent)
    LinearLayout ll_parent;
    @InjectView(R.id.tv_card_ts)
    TextView tv_card_ts;

    /**
     * Request codes that let onActivityResult tell whether the add-card screen or the set-password
     * screen returned.
     */
    public final static int REQ_ADD = 1001,REQ_SET = 1004;

    private CardAdapter adapter;
    /**
     * Backing list shared with CardAdapter. It is refilled in place with clear and addAll, so the
     * adapter keeps the same list reference.
     */
    private List<Card> data;

    /**
     * Becomes true once the account has a non-empty password, or once the set-password screen
     * returns data. The title's add button only opens AddCardActivity while it is set.
     */
    private boolean isCan = false;
    /**
     * Position of the last long-pressed card. unbindAccess reads it both for the card id sent to
     * the server and for the row removed on success.
     */
    private int curPos = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    private void getCountInfor() {
        RequestCallback<Respond<CustAccount>> requestCallback = new RequestCallback<Respond<CustAccount>>() {

            @Override
            public Respond<CustAccount> parseJson(String jsonStr) {

                JSONObject jsonObject, dataObj;
                // The JSON is first read with org.json only to check the status. A missing or
                // non-object data field makes getJSONObject throw, which lands in the catch and
                // yields null.
                try {
                    jsonObject = new JSONObject(jsonStr);
                    String status = jsonObject.getString("status");
                    dataObj = jsonObject.getJSONObject("data");
                    // Only a status of "0" with a data object goes on to the typed Gson parse; any
                    // other status returns null.
                    if ("0".equals(status) && dataObj != null) {
                        Type type = new TypeToken<Respond<CustAccount>>() {
                        }.getType();
                        // 解析JSON数据
                        return JSONParse.jsonToObject(jsonStr, type);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;

            }

            @Override
            public void onFail(Context c, String errorMsg) {
                // Only an error text equal to this exact message redirects to
                // SetWithdrawalsActivity, the same way an empty password does. Any other message
                // is just shown as a toast.
                if ("数据获取异常".equals(errorMsg)) {
                    Intent intent = new Intent(BankCardActivity.this,SetWithdrawalsActivity.class);
                    startActivityForResult(intent, REQ_SET);
                    finish();
                }else{
                    AppContext.showToastShort(errorMsg);
                }
            }

            @Override
            public void onSuccess(Respond<CustAccount> result) {


                if (result != null) {

                    // An empty password sends the user to set one and finishes this screen, so the
                    // card list is not requested. Only a non-empty password enables adding and
                    // loads the cards.
                    if("".equals(result.getDatas().getPassword())){
                        Intent intent = new Intent(BankCardActivity.this,SetWithdrawalsActivity.class);
                        startActivityForResult(intent, REQ_SET);
                        finish();
                    }else{
                        isCan = true;
                        getBankListRequest();
                    }
                }
            }


        };

        MyRequest<CustAccount> request = new MyRequest<CustAccount>(this,
                requestCallback);
        request.getCountInfor();
    }

    private void getBankListRequest() {
        RequestCallback<Respond<CardList>> requestCallback = new RequestCallback<Respond<CardList>>() {

            @Override
            public Respond<CardList> parseJson(String jsonStr) {
                Type type = new TypeToken<Respond<CardList>>() {
                }.getType();
                // 解析JSON数据
                return JSONParse.jsonToObject(jsonStr, type);

            }

            @Override
            public void onSuccess(Respond<CardList> result) {

                // Replaces the whole list with the server's cards rather than appending. The hint
                // view is made visible when the result is empty, and it is hidden again only in
                // onActivityResult after a card is added.
                List<Card> list=result.getDatas().getList();
                data.clear();

                data.addAll(list);
                adapter.notifyDataSetChanged();
                if(data.size()==0){
                    tv_card_ts.setVisibility(View.VISIBLE);
                }
            }


        };

        MyRequest<CardList> request = new MyRequest<CardList>(this,
                requestCallback);
        request.getBankList();
    }


    @Override
    public void initTitle() {
        new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("我的银行卡")
                .setRightText("添加").setLeftTextOrImageListener(this)
                .setRightTextOrImageListener(this);

    }

    @Override
    public void initView() {

        list_card.setDividerHeight(0);
        list_card.setOnItemLongClickListener(this);
        list_card.setOnItemClickListener(this);
        data = new ArrayList<>();
        adapter = new CardAdapter(this, data);
        list_card.setAdapter(adapter);

        Drawable img = getResources().getDrawable(R.drawable.ico_ts720);
        // setCompoundDrawables draws using the drawable's own bounds, so the icon is sized here to
        // a 13dp square. Without setBounds it would have no drawable area.
        img.setBounds(0, 0, TDevice.Dp2Px(this, 13), TDevice.Dp2Px(this, 13));

        tv_card_ts.setCompoundDrawables(img, null, null,null);
        // Cards are not requested directly here; getBankListRequest runs only after the password
        // check in getCountInfor succeeds.
        getCountInfor();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_textview:
                finish();
                break;
            case R.id.title_right_textview:
                // Without a known password, the add button opens the set-password screen instead.
                // Its result later sets isCan through onActivityResult.
                if(isCan){
                    AddCard();
                }else{
                    Intent intent = new Intent(BankCardActivity.this,SetWithdrawalsActivity.class);
                    startActivityForResult(intent, REQ_SET);
                }

                break;

        }
    }

    private void AddCard() {
        Intent intent = new Intent();
        intent.setClass(BankCardActivity.this, AddCardActivity.class);
        startActivityForResult(intent, REQ_ADD);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back without an Intent are ignored, so a screen that closes without
        // result data changes nothing here.
        if (data != null) {
            if (requestCode == REQ_ADD) {
                // After a card is added, the list is fetched again from the server and the empty
                // hint is hidden.
                getBankListRequest();
                tv_card_ts.setVisibility(View.GONE);

            }else if(requestCode == REQ_SET){
                isCan = true;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        intent.setClass(BankCardActivity.this, WithdrawActivity.class);
        // The tapped Card is passed under the "cardinfor" extra. The position indexes data
        // directly, since no header views are added to list_card here.
        intent.putExtra("cardinfor", data.get(position));
        startActivity(intent);


    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {

        curPos = position;
        showUnbindPop();
        // Returning true consumes the long press, so onItemClick does not also fire for the same
        // touch.
        return true;
    }


    @SuppressLint("InflateParams")
    private void showUnbindPop() {
        // The popup fills the screen and is shown at the bottom of the window that ll_parent
        // belongs to.
        View contentView = getLayoutInflater().inflate(R.layout.pop_unbind_layout, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.showAtLocation(ll_parent, Gravity.BOTTOM, 0, 0);
        // Tapping the empty area, cancel, or unbind all dismiss the popup; only unbind goes on to
        // ask for the password.
        contentView.findViewById(R.id.activity_share_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_unbind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                unbindRequest();
            }
        });
    }

    private void unbindRequest() {
        // getDecorViewDialog runs before keyBoard is assigned. Its listener only reads keyBoard
        // when the user confirms or cancels, and by then the field is set.
        keyBoard = new KeyBoardDialog(this, getDecorViewDialog());
        keyBoard.show();
    }

    private void unbindAccess(String password) {
        RequestCallback<Respond<String>> rCallback = new RequestCallback<Respond<String>>() {
            @Override
            public void onSuccess(Respond<String> result) {

                // The card is removed locally for immediate feedback, and the list is then fetched
                // again, which replaces data with the server's version.
                data.remove(curPos);
                adapter.notifyDataSetChanged();
                getBankListRequest();
            }


            @Override
            public Respond<String> parseJson(String jsonStr) {
                Type type = new TypeToken<Respond<String>>() {
                }.getType();
                // 解析JSON数据
                return JSONParse.jsonToObject(jsonStr, type);
            }
        };
        MyRequest<String> myRequest = new MyRequest<>(this, rCallback);
        // The card id is read from curPos when the request is sent, so the long-pressed card is
        // the one unbound.
        myRequest.unbind(data.get(curPos).getId(), password);
    }

    /**
     * The currently open password dialog; both listener callbacks dismiss it and set this field
     * back to null.
     */
    private KeyBoardDialog keyBoard;

    private View getDecorViewDialog() {
        return PayPasswordView.getInstance(this, new PayPasswordView.OnPayListener() {

            @Override
            public void onSurePay(String password) {
                // The dialog is dismissed before the unbind request starts, and the entered
                // password goes straight to unbindAccess.
                keyBoard.dismiss();
                keyBoard = null;
                unbindAccess(password);
            }

            @Override
            public void onCancelPay() {
                keyBoard.dismiss();
                keyBoard = null;
            }


        }, "请输入提现密码").getView();
    }
}

/*
 * Builds the parameters for the lending API endpoints listed in URL and hands each set to a send
 * method inherited from HBaseAccess, one request per call. Most calls build a form body with
 * OkHttp's FormEncodingBuilder for execute. Queries go as a HashMap to executeG2, the avatar file
 * to upLoadImage, and getShare to executeG with no parameters. Except login, check, getcode,
 * checkCode, regist, forgetpsw, getShare and the four-argument subMit, every method reads openid
 * and token from DataManager.getUser(), so a user must be stored there first. Passwords are always
 * sent as the result of CyptoUtils.md5, never as given.
 */
package com.app.qunadai.net;

import android.content.Context;

import com.app.qunadai.utils.CyptoUtils;
import com.app.qunadai.utils.DataManager;
import com.squareup.okhttp.FormEncodingBuilder;

import java.io.File;
import java.util.HashMap;

public class MyRequest<T> extends HBaseAccess<Respond<T>> {

    /**
     * Both arguments go straight to HBaseAccess; the callback is typed for Respond<T>, so every
     * request from one instance shares that response type.
     */
    public MyRequest(Context context, RequestCallback<Respond<T>> mRequestCallback) {
        super(context, mRequestCallback);
    }

    /**
     * No openid or token is added, so this works before DataManager holds a user; source is fixed
     * to android, as in unbind.
     */
    public void login(String name, String pass) {
        String md5psw = CyptoUtils.md5(pass);
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("mobile_phone", name);
        formEncodingBuilder.add("password", md5psw);
        formEncodingBuilder.add("source", "android");
        execute(URL.LOGIN, formEncodingBuilder, "abc");

    }

    /**
     * cust_name is always sent blank; only the phone number varies.
     */
    public void check(String mobile) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile_phone", mobile);
        hashMap.put("cust_name", "");
        executeG2(URL.CHECK, hashMap, "abc");
    }

    /**
     * type is passed through unchanged, and no login data is attached.
     */
    public void getcode(String mobile, String type) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", type);
        hashMap.put("mobile_phone", mobile);
        executeG2(URL.GET_CODE, hashMap, "abc");
    }

    public void checkCode(String mobile, String code) {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("mobile_phone", mobile);
        formEncodingBuilder.add("code", code);
        execute(URL.CHECK_CODE, formEncodingBuilder, "abc");
    }

    /**
     * Keys use the bracketed Cust[...] form; realname fills both cust_name and bbs_username,
     * invite goes to referee_id, and mail is always blank.
     */
    public void regist(String mobile, String pass, String code, String realname, String invite) {
        String mdString = CyptoUtils.md5(pass);
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("Cust[mobile_phone]", mobile);
        formEncodingBuilder.add("Cust[cust_name]", realname);
        formEncodingBuilder.add("Cust[mail]", "");
        formEncodingBuilder.add("Cust[bbs_username]", realname);
        formEncodingBuilder.add("Cust[referee_id]", invite);
        formEncodingBuilder.add("Cust[password]", mdString);
        formEncodingBuilder.add("code", code);
        execute(URL.REGIST, formEncodingBuilder, "abc");
    }

    /**
     * Sends the new password, hashed, with the verification code to URL.FIND, without openid or
     * token.
     */
    public void forgetpsw(String phone, String pass, String code) {
        String mdString = CyptoUtils.md5(pass);
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("Cust[mobile_phone]", phone);
        formEncodingBuilder.add("Cust[password]", mdString);
        formEncodingBuilder.add("code", code);
        execute(URL.FIND, formEncodingBuilder, "abc");
    }

    /**
     * Anonymous variant: no referrer and no login data; enter_channel is fixed at 2 in both
     * overloads.
     */
    public void subMit(String phone, String name, String amt, String city) {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("mobile_phone", phone);
        formEncodingBuilder.add("cust_name", name);
        formEncodingBuilder.add("apply_amt", amt);
        formEncodingBuilder.add("city", city);
        formEncodingBuilder.add("enter_channel", "2");
        execute(URL.SUBMIT, formEncodingBuilder, "abc");
    }

    /**
     * Same endpoint as the four-argument form, but adds refer_cust_id and the stored user's openid
     * and token.
     */
    public void subMit(String phone, String name, String amt, String city, String refer_cust_id) {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("mobile_phone", phone);
        formEncodingBuilder.add("cust_name", name);
        formEncodingBuilder.add("apply_amt", amt);
        formEncodingBuilder.add("city", city);
        formEncodingBuilder.add("refer_cust_id", refer_cust_id);
        formEncodingBuilder.add("enter_channel", "2");
        // DataManager.getUser() is dereferenced directly here and in every later authenticated
        // method; if it returns null, a NullPointerException is thrown before anything is sent.
        formEncodingBuilder.add("openid", DataManager.getUser().getOpenid());
        formEncodingBuilder.add("token", DataManager.getUser().getToken());

        execute(URL.SUBMIT, formEncodingBuilder, "abc");
    }

    /**
     * Maps the display label to deal_status: "全部" gives "", "审核中" gives "1", "已放款" gives "2", and
     * any other value, null included, falls to "3". For example, status "已放款" with page "2"
     * requests the second page of 10 rows with deal_status 2.
     */
    public void getloan(String status, String page) {
        HashMap<String, String> hashMap = new HashMap<>();
        if ("全部".equals(status)) {
            hashMap.put("deal_status", "");
        } else if ("审核中".equals(status)) {
            hashMap.put("deal_status", "1");
        } else if ("已放款".equals(status)) {
            hashMap.put("deal_status", "2");
        } else {
            hashMap.put("deal_status", "3");
        }

        hashMap.put("openid", DataManager.getUser().getOpenid());
        hashMap.put("token", DataManager.getUser().getToken());
        hashMap.put("page", page);
        hashMap.put("page_size", "10");
        executeG2(URL.GET_ODER, hashMap, "abc");
    }

    /**
     * Mirrors getloan exactly: same label mapping, page size 10 and URL.GET_ODER endpoint.
     */
    public void getSelfloan(String status, String page) {
        HashMap<String, String> hashMap = new HashMap<>();
        if ("全部".equals(status)) {
            hashMap.put("deal_status", "");
        } else if ("审核中".equals(status)) {
            hashMap.put("deal_status", "1");
        } else if ("已放款".equals(status)) {
            hashMap.put("deal_status", "2");
        } else {
            hashMap.put("deal_status", "3");
        }
        hashMap.put("openid", DataManager.getUser().getOpenid());
        hashMap.put("token", DataManager.getUser().getToken());
        hashMap.put("page", page);
        hashMap.put("page_size", "10");
        executeG2(URL.GET_ODER, hashMap, "abc");
    }

    /**
     * search is sent as mobile_phone and name as cust_name, 10 results per page.
     */
    public void getSearchOder(String search, String name, String page) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("openid", DataManager.getUser().getOpenid());
        hashMap.put("token", DataManager.getUser().getToken());
        hashMap.put("page", page);
        hashMap.put("page_size", "10");
        hashMap.put("cust_name", name);
        hashMap.put("mobile_phone", search);
        executeG2(URL.SEARCH, hashMap, "abc");
    }

    /**
     * Sends only the login data, to the appCustAccount/view endpoint.
     */
    public void getCountInfor() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("openid", DataManager.getUser().getOpenid());
        hashMap.put("token", DataManager.getUser().getToken());

        executeG2(URL.PASS_SET_STRING, hashMap, "abc");
    }

    /**
     * Page 1 with page_size 50 is fixed, so at most the first 50 cards are requested.
     */
    public void getBankList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("openid", DataManager.getUser().getOpenid());
        hashMap.put("token", DataManager.getUser().getToken());
        hashMap.put("page_size", "50");
        hashMap.put("page", "1");

        executeG2(URL.GET_BANK_LI_STRING, hashMap, "abc");
    }

    public void setPass(String mobile, String password) {
        String mdString = CyptoUtils.md5(password);
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("mobile_phone", mobile);
        formEncodingBuilder.add("password", mdString);
        formEncodingBuilder.add("openid", DataManager.getUser().getOpenid());
        formEncodingBuilder.add("token", DataManager.getUser().getToken());
        execute(URL.SET_WITHTD_PSW, formEncodingBuilder, "abc");

    }

    /**
     * The file travels as the multipart field named file, with openid and token as extra Param
     * entries.
     */
    public void upAvatar(File file) {
        Param p1 = new Param("openid", DataManager.getUser().getOpenid());
        Param p2 = new Param("token", DataManager.getUser().getToken());
        Param[] params = new Param[]{p1, p2};
        upLoadImage(URL.UPLOAD_IMG, "file", file, params, "abc");
    }

    /**
     * Reads cust_id through getUser().getCust(), so a stored user must also carry a Cust; path is
     * sent as given under avatar.
     */
    public void addUrl(String path) {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("openid", DataManager.getUser().getOpenid());
        formEncodingBuilder.add("token", DataManager.getUser().getToken());
        formEncodingBuilder.add("cust_id", DataManager.getUser().getCust().getCust_id());
        formEncodingBuilder.add("avatar", path);
        execute(URL.AVATOR_STRING, formEncodingBuilder, "abc");
    }

    /**
     * Card fields use the bracketed Bank[...] keys.
     */
    public void addBank(String name, String bank, String bankno) {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("Bank[cardholder]", name);
        formEncodingBuilder.add("Bank[type]", bank);
        formEncodingBuilder.add("Bank[card_number]", bankno);
        formEncodingBuilder.add("openid", DataManager.getUser().getOpenid());
        formEncodingBuilder.add("token", DataManager.getUser().getToken());
        execute(URL.ADD_BANK, formEncodingBuilder, "abc");
    }

    /**
     * id is the bank_id of a saved card; amt is sent as given, with no check here.
     */
    public void withdrawals(String id, String amt) {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("bank_id", id);
        formEncodingBuilder.add("amt", amt);
        formEncodingBuilder.add("openid", DataManager.getUser().getOpenid());
        formEncodingBuilder.add("token", DataManager.getUser().getToken());
        execute(URL.WITHDRAWALS_STRING, formEncodingBuilder, "abc");
    }

    public void getIncome() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("openid", DataManager.getUser().getOpenid());
        hashMap.put("token", DataManager.getUser().getToken());
        executeG2(URL.MY_INCOME, hashMap, "abc");
    }

    /**
     * Sends the hashed password with Account[id] to URL.UNBIND_CARD.
     */
    public void unbind(String cardId, String pass) {
        String mdString = CyptoUtils.md5(pass);
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("Account[id]", cardId);
        formEncodingBuilder.add("Account[password]", mdString);
        formEncodingBuilder.add("source", "android");
        formEncodingBuilder.add("openid", DataManager.getUser().getOpenid());
        formEncodingBuilder.add("token", DataManager.getUser().getToken());
        execute(URL.UNBIND_CARD, formEncodingBuilder, "abc");
    }

    public void billDetails() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("openid", DataManager.getUser().getOpenid());
        hashMap.put("token", DataManager.getUser().getToken());
        executeG2(URL.BILL_DET_STRING, hashMap, "abc");
    }

    /**
     * No parameters and no login data.
     */
    public void getShare() {
        executeG(URL.GET_SHARE_LINK, "abc");
    }

    /**
     * is_read is fixed at 0 and receive_type at 2; uid is the receive_uid.
     */
    public void getNoticeCount(String uid) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("receive_uid", uid);
        hashMap.put("is_read", "0");
        hashMap.put("receive_type", "2");
        hashMap.put("openid", DataManager.getUser().getOpenid());
        hashMap.put("token", DataManager.getUser().getToken());
        executeG2(URL.GET_NOTICE_COUNT, hashMap, "abc");

    }

    /**
     * "个人消息" sends type 1 and "系统公告" sends type 0; any other label omits the type key entirely,
     * unlike getloan, which always sets deal_status.
     */
    public void getNoticeRecordlist(String type, String page) {
        HashMap<String, String> hashMap = new HashMap<>();

        if ("个人消息".equals(type)) {
            hashMap.put("type","1");
        } else if ("系统公告".equals(type)) {
            hashMap.put("type","0");
        }

        hashMap.put("openid", DataManager.getUser().getOpenid());
        hashMap.put("token", DataManager.getUser().getToken());
        hashMap.put("page", page);
        hashMap.put("receive_type", "2");
        hashMap.put("page_size", "10");
        executeG2(URL.NOTICE_RECORD_LIST, hashMap, "abc");
    }

    /**
     * Fetches one record by id, with receive_type fixed at 2.
     */
    public void getNoticeRecordView(String id) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("receive_type", "2");
        hashMap.put("openid", DataManager.getUser().getOpenid());
        hashMap.put("token", DataManager.getUser().getToken());
        executeG2(URL.NOTICE_RECORD_VIEW, hashMap, "abc");
    }

    /**
     * Same as getNoticeCount plus the type mapping from getNoticeRecordlist, sent to the same URL.
     */
    public void getNoticeCounts(String type, String uid) {
        HashMap<String, String> hashMap = new HashMap<>();
        if ("个人消息".equals(type)) {
            hashMap.put("type","1");
        } else if ("系统公告".equals(type)) {
            hashMap.put("type","0");
        }
        hashMap.put("receive_uid", uid);
        hashMap.put("is_read", "0");
        hashMap.put("receive_type", "2");
        hashMap.put("openid", DataManager.getUser().getOpenid());
        hashMap.put("token", DataManager.getUser().getToken());
        executeG2(URL.GET_NOTICE_COUNT, hashMap, "abc");

    }
}

/*
 * Holds the endpoint addresses used by MyRequest, each built by appending a fixed path to the base
 * address IP. Interface fields are implicitly static final, so every address is computed once,
 * when URL is first initialized.
 */
package com.app.qunadai.net;

public interface URL {
    /**
     * The system property lending.api overrides the built-in default only if it is set before URL
     * is first used; setting it later leaves every address unchanged.
     */
    String IP = System.getProperty("lending.api", "http://api.lending.example");

    String LOGIN = IP + "/api/appHome/login";

    String CHECK = IP + "/api/appHome/check";

    String GET_CODE = IP + "/api/appHome/validate";

    String CHECK_CODE = IP + "/api/appHome/CheckValidate";

    String REGIST = IP + "/api/appHome/register";

    String FIND = IP + "/api/appHome/editPwd";

    String SUBMIT = IP + "/api/appHome/apply";

    String GET_ODER = IP + "/api/appCust/listForCustId";

    String PASS_SET_STRING = IP + "/api/appCustAccount/view";

    String GET_SELF_ODER_STRING = IP + "/api/appCust/list";

    String SEARCH = IP + "/api/appCust/search";

    String AVATOR_STRING = IP + "/api/appCust/updatePhoto";

    String UPLOAD_IMG = IP + "/api/appCust/upload";

    String ADD_BANK = IP + "/api/appCustBank/create";

    String WITHDRAWALS_STRING = IP + "/api/appCustWithdrawals/create";

    String MY_INCOME = IP + "/api/appCustBill/view";

    String UNBIND_CARD = IP + "/api/appCustBank/delete";

    String SET_WITHTD_PSW = IP + "/api/appCustAccount/setPassword";

    String GET_BANK_LI_STRING = IP + "/api/appCustBank/list";

    String BILL_DET_STRING = IP + "/api/appCustBill/list";

    String GET_SHARE_LINK = IP + "/api/appHome/getShareLink";

    String GET_NOTICE_COUNT =IP+"/api/appNoticeRecord/getNoticeCount";

    String NOTICE_RECORD_LIST=IP+"/api/appNoticeRecord/list";

    String NOTICE_RECORD_VIEW=IP+"/api//appNoticeRecord/view";

}

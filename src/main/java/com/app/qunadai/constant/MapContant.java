/*
 * Static lookup tables from integer codes to loan-type and bank names and drawable icons, filled
 * once at class load.
 */
package com.app.qunadai.constant;

import com.app.qunadai.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapContant {

    /**
     * Keys are powers of two from 1 to 128, so several types fit in one mask; 1|4 = 5 selects both
     * the first and third entries. LinkedHashMap keeps this listed order when iterating.
     */
    public static final Map<Integer, String> mapLoantype = new LinkedHashMap<>();

    static {
        mapLoantype.put(1, "房贷");
        mapLoantype.put(2, "车贷");
        mapLoantype.put(4, "信用贷");
        mapLoantype.put(8, "融资租赁");
        mapLoantype.put(16, "供应链");
        mapLoantype.put(32, "分期消费");
        mapLoantype.put(64, "信用卡");
        mapLoantype.put(128, "急借通");
    }


    public static final Map<Integer, String> mapBank = new LinkedHashMap<>();

    static {
        mapBank.put(1, "工商银行");
        mapBank.put(2, "农业银行");
        mapBank.put(3, "建设银行");
        mapBank.put(4, "中国银行");

    }


    /**
     * Uses the same keys as mapBank; a code present in one but missing here returns null from get.
     */
    public static final Map<Integer, Integer> mapBankImg = new LinkedHashMap<>();

    static {
        mapBankImg.put(1, R.drawable.ico_gh720);
        mapBankImg.put(2, R.drawable.ico_nh720);
        mapBankImg.put(3, R.drawable.ico_jh720);
        mapBankImg.put(4, R.drawable.ico_zhb720);
    }

    public static final Map<Integer, Integer> mapLoantImg = new LinkedHashMap<>();

    static {
        mapLoantImg.put(1, R.drawable.ico_fd720);
        mapLoantImg.put(2, R.drawable.ico_cd720);
        mapLoantImg.put(4, R.drawable.ico_xyd720);
        mapLoantImg.put(8, R.drawable.ico_rzzl720);
        mapLoantImg.put(16, R.drawable.ico_gyl720);
        mapLoantImg.put(32, R.drawable.ico_fqxf720);
        mapLoantImg.put(64, R.drawable.ico_xyk720);
        mapLoantImg.put(128, R.drawable.ico_jjt720);
    }

}

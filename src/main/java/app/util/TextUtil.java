/*
 * String helpers for form screens. They read map values as display text, format amounts to two
 * decimals, and run empty and password checks that report problems as toasts through
 * Constant.mContext. The check methods return true when the input fails, like
 * ViewHelper.checkEmptyAndHint. getMapString and storeLastResult also leave their result in the
 * shared static lastResult.
 */
package app.util;

import android.text.TextUtils;
import android.widget.EditText;

import http.utils.Constant;

import java.text.DecimalFormat;
import java.util.HashMap;

public class TextUtil {
    /**
     * Shared across all callers; each call to getMapString or storeLastResult overwrites it.
     */
    public static String lastResult;

    /**
     * A missing key, or a value whose text is empty or the literal "null", gives ""; a value of 3
     * gives "3".
     */
    public static String getMapString(HashMap<String,Object> map,String key) {
        if(map.containsKey(key)) {
            String res= map.get(key).toString();
            if(res!= null&&res.length()!=0&&!res.equals("null")) {
                lastResult=res;
            }
            else{
                lastResult="";
            }
        }
        else{
            lastResult="";
        }
        return lastResult;
    }

    public static String formatMoney(String res){
        // Example: "12.5" becomes "12.50元", and empty, null or "null" give "0.00元". Text that is
        // not a number makes parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(res) && res != null && !res.equals("null") ) {
            double money = Double.parseDouble(res.toString());
            DecimalFormat df = new DecimalFormat("0.00");   //设置保留位数
            res = df.format(money) + "元";
            return res;
        } else {
            return "0.00元";
        }

    }

    public static String storeLastResult(String res) {
        if(res != null&&res.length()!=0&&!res.equals("null")) {
            lastResult=res;
        }
        else{
            lastResult="";
        }
        return lastResult;
    }

    public static boolean checkEmptyWithToast(String res, String msg) {
        boolean ret = false;
        if(TextUtils.isEmpty(res)) {
            ToastUtil.showToastWithIcon(Constant.mContext, "",msg,-1);
            ret = true;
        }
        return ret;
    }

    public static String formatDecimal(String valstr) {
        // Same as formatMoney without the 元 suffix: "3" becomes "3.00".
        if (!TextUtils.isEmpty(valstr) && valstr != null && !valstr.equals("null") ) {
            double dbVal = Double.parseDouble(valstr.toString());
            DecimalFormat df = new DecimalFormat("0.00");   //设置保留位数
            return df.format(dbVal);
        }else {
            return "0.00";
        }
    }

    public static String formatDouble(double dbVal) {
        DecimalFormat df = new DecimalFormat("0.00");   //设置保留位数
        return df.format(dbVal);
    }

    public static boolean checkEditEmpty(EditText et) {
        if(TextUtils.isEmpty(et.getText().toString())) {
            // The field's hint is the toast message, so the field must have a hint; getHint()
            // returns null when there is none.
            ToastUtil.showToastWithIcon(Constant.mContext, "",et.getHint().toString(),-1);
            return  true;
        }
        return false;
    }

    public static boolean checkEditEmptyWithMessage(EditText et, String message) {
        if(TextUtils.isEmpty(et.getText().toString())) {
            ToastUtil.showToastWithIcon(Constant.mContext, "",message,-1);
            return  true;
        }
        return false;
    }

    /**
     * Only length is checked. Empty input shows emptyReminder, fewer than six characters shows a
     * fixed message, and any other value passes, including longer or non-digit ones.
     */
    public static boolean checkPayPassword(String payPassword, String emptyReminder) {
        boolean ret = false;

        if (TextUtils.isEmpty(payPassword)){
            ToastUtil.showToastWithIcon(Constant.mContext, "",emptyReminder,-1);
            ret = true;
        } else if (payPassword.length()<6) {
            String toastShow = "支付密码为6位数字";
            ToastUtil.showToastWithIcon(Constant.mContext, "",toastShow,-1);
            ret = true;
        }

        return ret;
    }

    public static boolean checkEquals(String str1, String str2, String message) {
        // Returns true when the strings differ; str1 must not be null.
        if (!str1.equals(str2)) {
            ToastUtil.showToastWithIcon(Constant.mContext, "",message,-1);
            return true;
        }
        return false;
    }
}

/*
 * Formats amounts with exactly two decimals, so 3 becomes "3.00".
 */
package app.ui;

import java.text.DecimalFormat;

public class MoneyFormat {

    //金额格式
    public static String format2(double value) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }
}

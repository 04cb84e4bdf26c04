/*
 * Plain mutable holder for one payment row, a payment type, price and item code all kept as
 * strings; TableCellsView reads one instance per row of its three columns.
 */
package view.tableview;

/**
 * 用来包装支付方式、支付价格、以及支付货品编号的Bean
 */

public class TabCellsBean {
    // 支付方式
    public String paymentType;
    // 支付价格
    public String paymentPrice;
    // 支付货品编号
    public String PaymentCood;

    /**
     * Stores each argument as given, nulls included.
     */
    public TabCellsBean(String paymentType, String paymentPrice, String paymentCood) {
        this.paymentType = paymentType;
        this.paymentPrice = paymentPrice;
        PaymentCood = paymentCood;
    }

    public String getPaymentCood() {
        return PaymentCood;
    }

    public String getPaymentPrice() {
        return paymentPrice;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentCood(String paymentCood) {
        PaymentCood = paymentCood;
    }

    public void setPaymentPrice(String paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}

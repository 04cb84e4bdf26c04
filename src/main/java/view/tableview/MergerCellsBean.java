/*
 * Plain mutable holder for a goods name, a pricing type and a car number, whose getters and
 * setters read and write the public fields directly.
 */
package view.tableview;

/**
 * 车牌号Gridview合并行实体类和支付方式合并行实体类
 */

public class MergerCellsBean {
    // 货物名称
    public String goodsName;
    // 计价方式
    public String priceType;
    // 发车车号
    public String sendCarNum;

    public MergerCellsBean(String goodsName, String priceType, String sendCarNum) {
        this.goodsName = goodsName;
        this.priceType = priceType;
        this.sendCarNum = sendCarNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getSendCarNum() {
        return sendCarNum;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setSendCarNum(String sendCarNum) {
        this.sendCarNum = sendCarNum;
    }

    /**
     * Debug text listing all three fields; a null field appears as the word null inside its
     * quotes.
     */
    @Override
    public String toString() {
        return "MergerCellsBean{" +
                "goodsName='" + goodsName + '\'' +
                ", priceType='" + priceType + '\'' +
                ", sendCarNum='" + sendCarNum + '\'' +
                '}';
    }
}

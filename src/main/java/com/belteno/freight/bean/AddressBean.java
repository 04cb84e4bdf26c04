package com.belteno.freight.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of the region data (assets data.json): label and its cities, each with its
 * districts.
 */
public class AddressBean implements IPickerViewData {

    public String label;//省份名称
    public List<ChildrenBeanX> children;//城市

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    @Override
    public String getPickerViewText() {
        return label;
    }

    public static class ChildrenBeanX {

        public String label;//城市名称
        public List<ChildrenBean> children;//区县

        public String getLabel() {
            return label;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {

            public String label;//区县名称

            public String getLabel() {
                return label;
            }
        }
    }
}

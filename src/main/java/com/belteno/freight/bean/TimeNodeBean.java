package com.belteno.freight.bean;

/**
 * One row of the waybill time line: node name and its time.
 */
public class TimeNodeBean {

    public String name;//节点名称
    public String time;//时间

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public TimeNodeBean(String name, String time) {
        this.name = name;
        this.time = time;
    }
}

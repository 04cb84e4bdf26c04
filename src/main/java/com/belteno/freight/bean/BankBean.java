package com.belteno.freight.bean;

/**
 * One bound bank card of the user info reply (tmsUserBindBanks[]).
 */
public class BankBean {

    public int jdBindStatus;//京东鉴权绑定状态 1已绑定

    public int getJdBindStatus() {
        return jdBindStatus;
    }
}

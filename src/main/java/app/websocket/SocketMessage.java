/*
 * Describes one message sent over the WebSocket; ChatWebSocketClient fills one in for each
 * heartbeat and Gson serializes it to JSON. Gson names keys after fields, so the head object is
 * written under the key target.
 */
package app.websocket;

import java.io.Serializable;

public class SocketMessage implements Serializable {

    /**
     * Int fields left unset serialize as 0.
     */
    public int contextType;
    public String businessTypeCode;
    public String context;
    public Head target;
    public int msgType;

    public String getBusinessTypeCode() {
        return businessTypeCode;
    }

    public String getContext() {
        return context;
    }

    public int getContextType() {
        return contextType;
    }

    /**
     * getHead and getTarget read the same field, and setHead and setTarget both write it, so
     * whichever setter runs last wins.
     */
    public Head getHead() {
        return target;
    }

    public int getMsgType() {
        return msgType;
    }

    public Head getTarget() {
        return target;
    }

    public void setBusinessTypeCode(String businessTypeCode) {
        this.businessTypeCode = businessTypeCode;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setContextType(int contextType) {
        this.contextType = contextType;
    }

    public void setHead(Head target) {
        this.target = target;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setTarget(Head target) {
        this.target = target;
    }


    public static class Head {

        public void setCompanyId(String companyId) {

        }

        public void setUserId(String userId) {

        }

        public void setClientType(String clientType) {

        }

        public void setAppVersion(String appVersion) {

        }

        public void setToken(String token) {

        }


    }


}

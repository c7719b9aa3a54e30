/*
 * Holds a sequence number plus request and response payloads typed as Object, so any value fits.
 * The getters return them uncast, and callers must cast to the type they expect.
 */
package me.dalmero.ydmx.network.protocol;

import java.io.Serializable;

public class RstChatPacket implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private int seq_id;
    /**
     * Because these are typed as Object, serializing the packet works only if the stored values
     * are themselves serializable.
     */
    private Object req_trans_data;
    private Object rsp_trans_data;

    public int getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(int seq_id) {
        this.seq_id = seq_id;
    }

    public Object getReq_trans_data() {
        return req_trans_data;
    }

    public void setReq_trans_data(Object req_trans_data) {
        this.req_trans_data = req_trans_data;
    }

    public Object getRsp_trans_data() {
        return rsp_trans_data;
    }

    public void setRsp_trans_data(Object rsp_trans_data) {
        this.rsp_trans_data = rsp_trans_data;
    }
}

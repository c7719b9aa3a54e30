/*
 * Holds a sequence number with one chat-data request and its response. The plain accessors store
 * and return these unchanged.
 */
package me.dalmero.ydmx.network.protocol;

import java.io.Serializable;

import me.dalmero.ydmx.network.protocol.easechat.ReqTransChatData;
import me.dalmero.ydmx.network.protocol.easechat.RspTransChatData;

public class TransChatDataPacket implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private int seq_id;
    public int getSeq_id() {
        return seq_id;
    }
    public void setSeq_id(int seq_id) {
        this.seq_id = seq_id;
    }
    public ReqTransChatData getReq_trans_data() {
        return req_trans_data;
    }
    public void setReq_trans_data(ReqTransChatData req_trans_data) {
        this.req_trans_data = req_trans_data;
    }
    public RspTransChatData getRsp_trans_data() {
        return rsp_trans_data;
    }
    public void setRsp_trans_data(RspTransChatData rsp_trans_data) {
        this.rsp_trans_data = rsp_trans_data;
    }
    /**
     * Declared after the accessors, and null until set. When non-null, they must be serializable
     * for the packet to serialize.
     */
    private ReqTransChatData req_trans_data;
    private RspTransChatData rsp_trans_data;
}

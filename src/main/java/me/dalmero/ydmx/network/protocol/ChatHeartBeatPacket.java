/*
 * Holds a sequence number together with one heartbeat request object and one heartbeat response
 * object. The getters and setters only store and return these references, with no checks or
 * copying.
 */
package me.dalmero.ydmx.network.protocol;

import java.io.Serializable;

import me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatHeartBeat;
import me.dalmero.ydmx.network.protocol.easechat.RspEaseChatHeartBeat;

public class ChatHeartBeatPacket implements Serializable {
    /**
     * The explicit value stops Java serialization from computing a UID from the class shape, so
     * keep it fixed while the serialized form stays compatible.
     */
    private static final long serialVersionUID = 1L;
    
    private int seq_id;
    
    public int getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(int seq_id) {
        this.seq_id = seq_id;
    }
    
    public ReqEaseChatHeartBeat getReq_heart_beat() {
        return req_heart_beat;
    }
    public void setReq_heart_beat(
            ReqEaseChatHeartBeat req_heart_beat) {
        this.req_heart_beat = req_heart_beat;
    }
    public RspEaseChatHeartBeat getRsp_heart_beat() {
        return rsp_heart_beat;
    }
    public void setRsp_heart_beat(
            RspEaseChatHeartBeat rsp_heart_beat) {
        this.rsp_heart_beat = rsp_heart_beat;
    }
    /**
     * Both fields start null until set.
     */
    private ReqEaseChatHeartBeat req_heart_beat;
    private RspEaseChatHeartBeat rsp_heart_beat;
}

/*
 * Frames, builds and parses the ASN.1 messages exchanged with the chat server. is_pkg_complete
 * scans a receive buffer and reports how many leading bytes form one whole DER/BER SEQUENCE, so a
 * caller can cut out exactly one message before passing it to analysisEasechatMsg. On the sending
 * side, getEasechatMsgByType puts a request object into an EaseChatPkt, puts that into a PKTS body
 * inside a YdmxMsg envelope that carries auth, version, sequence, source and destination ids, and
 * DER-encodes the result. analysisEasechatMsg does the reverse: it BER-decodes the envelope and
 * returns the payload field that matches the inner choice id. The only shared state is the
 * read-only DOUBLE_POW table, filled once when the class loads.
 */
package me.dalmero.ydmx.network.protocol;

import android.content.Context;

import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.DEREncoder;

import java.math.BigInteger;

import me.dalmero.ydmx.network.protocol.easechat.ChatFromInfoV2;
import me.dalmero.ydmx.network.protocol.easechat.CommentInfoList;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatPkt;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddCommentV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddCommentV3;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddFavV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddNotice;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddReply;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddTopicV4;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddTopicV5;
import me.dalmero.ydmx.network.protocol.easechat.ReqApplyChat;
import me.dalmero.ydmx.network.protocol.easechat.ReqAppreciateTopic;
import me.dalmero.ydmx.network.protocol.easechat.ReqCatchTopic;
import me.dalmero.ydmx.network.protocol.easechat.ReqCatchTopicV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqCatchTopicV3;
import me.dalmero.ydmx.network.protocol.easechat.ReqChangPasswd;
import me.dalmero.ydmx.network.protocol.easechat.ReqChatV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqDelAllFeed;
import me.dalmero.ydmx.network.protocol.easechat.ReqDelComment;
import me.dalmero.ydmx.network.protocol.easechat.ReqDelFavV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqDelFeedInfo;
import me.dalmero.ydmx.network.protocol.easechat.ReqDelFriend;
import me.dalmero.ydmx.network.protocol.easechat.ReqDelReply;
import me.dalmero.ydmx.network.protocol.easechat.ReqDownloadHeadPic;
import me.dalmero.ydmx.network.protocol.easechat.ReqEasChatGetUserInfo;
import me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatAddSuggestion;
import me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatConnSvr;
import me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatConnSvrV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatDownloadPic;
import me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatLogin;
import me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatRegister;
import me.dalmero.ydmx.network.protocol.easechat.ReqForbitCommentInTopic;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetCityTopicTypeList;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetDailyRecommendTopic;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetFeedInfoList;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetFriendList;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetHotTopicList;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetScatterInfo;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetSceneList;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetSceneListV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetSceneListV3;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetScenePic;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetSingleComment;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetSpecifyLevelTopicList;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetSpecifyLevelTopicListV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicCounterBatch;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicCounterV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicDetail;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicDetailV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicDetailV3;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicIdxWithType;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicVoice;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetUserTopicListV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetUserTopicListV3;
import me.dalmero.ydmx.network.protocol.easechat.ReqIsExistUser;
import me.dalmero.ydmx.network.protocol.easechat.ReqLoginOut;
import me.dalmero.ydmx.network.protocol.easechat.ReqModTopicCounter;
import me.dalmero.ydmx.network.protocol.easechat.ReqReSetPasswd;
import me.dalmero.ydmx.network.protocol.easechat.ReqRegisPhone;
import me.dalmero.ydmx.network.protocol.easechat.ReqReleaseTopic;
import me.dalmero.ydmx.network.protocol.easechat.ReqReportAppInfoV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqSetUserBit;
import me.dalmero.ydmx.network.protocol.easechat.ReqThirdPartyLogin;
import me.dalmero.ydmx.network.protocol.easechat.ReqTransUserTopic;
import me.dalmero.ydmx.network.protocol.easechat.ReqUpDownComment;
import me.dalmero.ydmx.network.protocol.easechat.ReqUpdateUserInfo;
import me.dalmero.ydmx.network.protocol.easechat.ReqUploadHeadPic;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperLog;

/**
 * All members are static, and nothing here is instantiated or configured before use.
 */
public final class AsnProtocolTools {

    /**
     * Place values for a big-endian four-byte length: index 0 weighs 2^24, index 1 weighs 2^16,
     * index 2 weighs 2^8 and index 3 weighs 1. is_pkg_complete multiplies each length byte by its
     * weight.
     */
    private static final double[] DOUBLE_POW = new double[4];

    static {
        // For i = 0 the exponent is 8 * 3 = 24, so DOUBLE_POW[0] is 16777216. For i = 3 the
        // exponent is 0, which gives 1.
        for (int i = 0; i < 4; i++) {
            DOUBLE_POW[i] = Math.pow(2, 8 * (3 - i));
        }
    }


    /**
     * @return -1:msg_buffer isidea , 0 : no complete msg ; other: msg_len
     */
    public static int is_pkg_complete(byte[] buffer) {

        int pkt_len = 0;
        int buffer_lenght = buffer.length;
        // An empty array means nothing has arrived yet, so it is reported as incomplete rather
        // than invalid.
        if (buffer_lenght <= 0)
            return 0;

        // Every message must begin with the DER tag 0x30, the universal constructed SEQUENCE. Any
        // other first byte means the stream is out of step and is reported as -1.
        if (buffer[0] != 0x30)
            return -1;

        // A buffer of fewer than four bytes is always reported incomplete, whatever its length
        // byte says, so the caller waits for more data.
        if (buffer_lenght < 4)
            return 0;

        int cont_len = 0;
        int head_len = 0;

        int threshold = 0x80;
        // The ternary reads a negative byte as its unsigned value. For example, 0x82 reads as -126
        // and becomes 130, which is above 128, so it selects the long form with two length bytes.
        // Bytes 0x00 to 0x7F stay in the short form. 0x80 itself is not above the threshold and
        // falls into the else branch.
        if ((buffer[1] >= 0 ? buffer[1] : (buffer[1] & 0xff)) > threshold) {
            // The low seven bits count the length bytes that follow. More than four cannot fit in
            // an int, so that is rejected.
            int _head_len = (buffer[1] & 0x7f);
            if (_head_len > 4)
                return -1;

            // The header is the tag byte, the first length byte and then the length bytes. For
            // 0x82 that is 2 + 2 = 4 bytes.
            head_len = _head_len + 2;
            // length bytes not fully received yet
            if (buffer_lenght < head_len)
                return 0;
            int i = 0, j = 2;

            // The length bytes are copied right-aligned into a four-byte big-endian array, so
            // DOUBLE_POW applies whatever their count. With the two bytes 0x01 0x2C, addr_dest
            // becomes {0, 0, 0x01, 0x2C}.
            byte[] addr_dest = new byte[4];
            for (i = 4 - _head_len; i < 4; ++i, ++j)
                addr_dest[i] = buffer[j];

            // Each byte is read unsigned and multiplied by its weight, so {0, 0, 0x01, 0x2C} gives
            // 1*256 + 44 = 300. The compound += narrows the double sum back to int, and Java
            // clamps anything above Integer.MAX_VALUE to that value. A four-byte length whose
            // first byte is 0x80 or more therefore yields a number that the 128 MiB check below
            // rejects.
            for (i = 0; i < 4; i++)
                cont_len += (addr_dest[i] >= 0 ? addr_dest[i] : (addr_dest[i] & 0xff))
                        * DOUBLE_POW[i];

        } else {
            // In the short form the single length byte is the content length, so 0x30 0x05 means 2
            // + 5 = 7 bytes. For 0x80 the signed byte is -128, which the negative check below
            // turns into -1.
            head_len = 2;
            cont_len = buffer[1];
        }


        // 128 MiB (134217728 bytes) caps both the content and the whole packet. A larger claim is
        // treated as a corrupt stream, not as data still to wait for.
        int _128m = 128 * 1024 * 1024;
        if (cont_len < 0 || cont_len > _128m)
            return -1;
        pkt_len = head_len + cont_len;
        // head_len is at most 6, so pkt_len can exceed the cap by a few bytes even when cont_len
        // passed. Such a total is still rejected.
        if (_128m < pkt_len)
            return -1;

        // When more bytes follow the packet, the byte right after it must start the next message
        // with 0x30, or the whole buffer is reported invalid. For pkt_len 7 in a 10-byte buffer,
        // buffer[7] is the byte checked.
        if (buffer_lenght > pkt_len) {
            if (buffer[pkt_len] != 0x30)
                return -1;
        } else if (buffer_lenght != pkt_len) {
            // A buffer shorter than pkt_len means the packet is still arriving, so 0 tells the
            // caller to keep reading.
            return 0;
        }
        // The result covers the first packet only, so buffer[0..pkt_len) can be decoded and the
        // rest scanned again.
        return pkt_len;
    }

    /**
     * Convenience form that uses MSG_PKG_CONSTANT_0 as the source id. It catches every Exception,
     * including the ClassCastException thrown when obj does not match pkgType, and returns null in
     * that case.
     */
    public static byte[] getEasechatMsgByType(int pkgType, Object obj, Context mContext) {
        byte[] bs = null;
        try {
            bs = getEasechatMsgByType(pkgType, SiyuConstants.MSG_PKG_CONSTANT_0, obj, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bs;
    }

    /**
     * 根据不同的类型将对象转换为二进制数组
     */
    public static byte[] getEasechatMsgByType(int pkgType, BigInteger scenceSrcId, Object obj, Context mContext) {
        // Envelope fields are filled before the switch because some cases overwrite seq or ver.
        // destid and seq default to MSG_PKG_CONSTANT_0.
        YdmxMsg msg = new YdmxMsg();
        msg.destid = SiyuConstants.MSG_PKG_CONSTANT_0;
        msg.srcid = scenceSrcId;
        // String.getBytes() with no argument uses the platform default charset, which is UTF-8 on
        // Android.
        msg.auth = SiyuTools.getAuth(mContext).getBytes();
        msg.seq = SiyuConstants.MSG_PKG_CONSTANT_0;
        // The app version code is sent with bit 16 set, so a version code of 25 becomes 0x10019,
        // which is 65561.
        msg.ver = BigInteger.valueOf(SiyuTools.getAppVersionCode(mContext) | 0x10000);
        PKTS body = new PKTS();
        // The body always selects the same PKTS alternative; only the inner EaseChatPkt choice
        // changes from call to call.
        body.choiceId = -2147465648;
        EaseChatPkt easechatpkt = new EaseChatPkt();
        // Each case copies pkgType into easechatpkt.choiceId and stores obj, cast to the matching
        // class, in the one field of that alternative. An obj of the wrong class throws
        // ClassCastException, which this overload does not catch.
        switch (pkgType) {
            case -2147465631:
                easechatpkt.choiceId = -2147465631;
                easechatpkt.reqeaschatgetuserinfo = (ReqEasChatGetUserInfo) obj;
                break;

            case -2147465644:
                // Heartbeats send the wrapper's sequence id instead of the default, and they send
                // its response payload rather than a request. This answers the heartbeat request
                // that analysisEasechatMsg wraps with its seq.
                ChatHeartBeatPacket _self = (ChatHeartBeatPacket) obj;
                msg.seq = BigInteger.valueOf(_self.getSeq_id());
                easechatpkt.choiceId = -2147465644;
                easechatpkt.rspeasechatheartbeat = _self.getRsp_heart_beat();
                break;
            case -2147465627:
                easechatpkt.choiceId = -2147465627;
                easechatpkt.reqeasechatregister = (ReqEaseChatRegister) obj;
                break;
            case -2147465625:
                easechatpkt.choiceId = -2147465625;
                easechatpkt.reqeasechatlogin = (ReqEaseChatLogin) obj;
                break;
            case -2147465647:
                easechatpkt.choiceId = -2147465647;
                easechatpkt.reqeasechatconnsvr = (ReqEaseChatConnSvr) obj;
                break;
            case -2147465583:
                easechatpkt.choiceId = -2147465583;
                easechatpkt.reqeasechatdownloadpic = (ReqEaseChatDownloadPic) obj;
                break;
            case -2147465632:
                // Follows the same pattern as the heartbeat: seq comes from the wrapper, and the
                // response payload is sent back for the incoming data request.
                TransChatDataPacket _self0 = (TransChatDataPacket) obj;
                msg.seq = BigInteger.valueOf(_self0.getSeq_id());
                easechatpkt.choiceId = -2147465632;
                easechatpkt.rsptranschatdata = _self0.getRsp_trans_data();
                break;
            case -2147465463:
                easechatpkt.choiceId = -2147465463;
                easechatpkt.requploadheadpic = (ReqUploadHeadPic) obj;
                break;
            case -2147465461:
                easechatpkt.choiceId = -2147465461;
                easechatpkt.reqdownloadheadpic = (ReqDownloadHeadPic) obj;
                break;
            case -2147465611:
                easechatpkt.choiceId = -2147465611;
                easechatpkt.reqchangpasswd = (ReqChangPasswd) obj;
                break;
            case -2147465485:
                easechatpkt.choiceId = -2147465485;
                easechatpkt.reqisexistuser = (ReqIsExistUser) obj;
                break;
            case -2147465511:
                easechatpkt.choiceId = -2147465511;
                easechatpkt.reqgetscenelist = (ReqGetSceneList) obj;
                break;
            case -2147465459:
                easechatpkt.choiceId = -2147465459;
                easechatpkt.reqgetscenelistv2 = (ReqGetSceneListV2) obj;
                break;
            case -2147465443:
                easechatpkt.choiceId = -2147465443;
                easechatpkt.reqgetscenelistv3 = (ReqGetSceneListV3) obj;
                break;
            case -2147465579:
                easechatpkt.choiceId = -2147465579;
                easechatpkt.reqgetscatterinfo = (ReqGetScatterInfo) obj;
                break;
            case -2147465565:
                easechatpkt.choiceId = -2147465565;
                easechatpkt.reqgetusertopiclistv2 = (ReqGetUserTopicListV2) obj;
                break;

            case -2147465489:
                easechatpkt.choiceId = -2147465489;
                easechatpkt.reqgetusertopiclistv3 = (ReqGetUserTopicListV3) obj;
                break;
            case -2147465573:
                easechatpkt.choiceId = -2147465573;
                easechatpkt.reqreleasetopic = (ReqReleaseTopic) obj;
                break;
            case -2147465561:
                easechatpkt.choiceId = -2147465561;
                easechatpkt.reqaddtopicv4 = (ReqAddTopicV4) obj;
                break;
            case -2147465601:
                easechatpkt.choiceId = -2147465601;
                easechatpkt.reqcatchtopic = (ReqCatchTopic) obj;
                break;
            case -2147465595:
                easechatpkt.choiceId = -2147465595;
                easechatpkt.reqgettopicdetail = (ReqGetTopicDetail) obj;
                break;
            case -2147465491:
                easechatpkt.choiceId = -2147465491;
                easechatpkt.reqgettopicdetailv3 = (ReqGetTopicDetailV3) obj;
                break;
            case -2147465525:
                easechatpkt.choiceId = -2147465525;
                easechatpkt.reqgettopicdetailv2 = (ReqGetTopicDetailV2) obj;
                break;

            case -2147465559:
                easechatpkt.choiceId = -2147465559;
                easechatpkt.reqgettopiccounterv2 = (ReqGetTopicCounterV2) obj;
                break;
            case -2147465487:
                easechatpkt.choiceId = -2147465487;
                easechatpkt.reqgettopiccounterbatch = (ReqGetTopicCounterBatch) obj;
                break;
            case -2147465563:
                easechatpkt.choiceId = -2147465563;
                easechatpkt.reqappreciatetopic = (ReqAppreciateTopic) obj;
                break;
            case -2147465537:
                easechatpkt.choiceId = -2147465537;
                easechatpkt.reqaddreply = (ReqAddReply) obj;
                break;

            case -2147465501:
                // Both add-comment variants overwrite the version field with 2 instead of the
                // flagged app version set above.
                msg.ver = BigInteger.valueOf(2);
                easechatpkt.choiceId = -2147465501;
                easechatpkt.reqaddcommentv3 = (ReqAddCommentV3) obj;
                break;
            case -2147465547:
                msg.ver = BigInteger.valueOf(2);
                easechatpkt.choiceId = -2147465547;
                easechatpkt.reqaddcommentv2 = (ReqAddCommentV2) obj;
                break;
            case -2147465535:
                easechatpkt.choiceId = -2147465535;
                easechatpkt.reqdelreply = (ReqDelReply) obj;
                break;
            case -2147465557:
                easechatpkt.choiceId = -2147465557;
                easechatpkt.reqdelcomment = (ReqDelComment) obj;
                break;
            case -2147465531:
                easechatpkt.choiceId = -2147465531;
                easechatpkt.requpdowncomment = (ReqUpDownComment) obj;
                break;
            case -2147465637:
                easechatpkt.choiceId = -2147465637;
                easechatpkt.reqgetfriendlist = (ReqGetFriendList) obj;
                break;
            case -2147465623:
                easechatpkt.choiceId = -2147465623;
                easechatpkt.requpdateuserinfo = (ReqUpdateUserInfo) obj;
                break;
            case -2147465615:
                easechatpkt.choiceId = -2147465615;
                easechatpkt.reqdelfriend = (ReqDelFriend) obj;
                break;

            case -2147465533:
                easechatpkt.choiceId = -2147465533;
                easechatpkt.reqreportappinfov2 = (ReqReportAppInfoV2) obj;
                break;
            case -2147465551:
                easechatpkt.choiceId = -2147465551;
                easechatpkt.reqaddfavv2 = (ReqAddFavV2) obj;
                break;
            case -2147465549:
                easechatpkt.choiceId = -2147465549;
                easechatpkt.reqdelfavv2 = (ReqDelFavV2) obj;
                break;
            case -2147465529:
                easechatpkt.choiceId = -2147465529;
                easechatpkt.reqsetuserbit = (ReqSetUserBit) obj;
                break;
            case -2147465495:
                easechatpkt.choiceId = -2147465495;
                easechatpkt.reqapplychat = (ReqApplyChat) obj;
                break;
            case -2147465505:
                easechatpkt.choiceId = -2147465505;
                easechatpkt.reqgetspecifyleveltopiclist = (ReqGetSpecifyLevelTopicList) obj;
                break;

            case -2147465455:
                easechatpkt.choiceId = -2147465455;
                easechatpkt.reqgetspecifyleveltopiclistv2 = (ReqGetSpecifyLevelTopicListV2) obj;
                break;
            case -2147465519:
                easechatpkt.choiceId = -2147465519;
                easechatpkt.reqgethottopiclist = (ReqGetHotTopicList) obj;
                break;
            case -2147465499:
                easechatpkt.choiceId = -2147465499;
                easechatpkt.reqforbitcommentintopic = (ReqForbitCommentInTopic) obj;
                break;
            case -2147465599:
                easechatpkt.choiceId = -2147465599;
                easechatpkt.reqregisphone = (ReqRegisPhone) obj;
                break;
            case -2147465527:
                easechatpkt.choiceId = -2147465527;
                easechatpkt.reqcatchtopicv2 = (ReqCatchTopicV2) obj;
                break;

            case -2147465493:
                easechatpkt.choiceId = -2147465493;
                easechatpkt.reqcatchtopicv3 = (ReqCatchTopicV3) obj;
                break;
            case -2147465521:
                // The chat wrapper supplies its own seq. Its payload, read through
                // getRsp_trans_data, is cast to ReqChatV2 and sent as a request; a payload of
                // another class throws ClassCastException here.
                RstChatPacket _self2 = (RstChatPacket) obj;
                msg.seq = BigInteger.valueOf(_self2.getSeq_id());
                easechatpkt.choiceId = -2147465521;
                easechatpkt.reqchatv2 = (ReqChatV2) _self2.getRsp_trans_data();
                break;
            case -2147465609:
                easechatpkt.choiceId = -2147465609;
                easechatpkt.reqeasechataddsuggestion = (ReqEaseChatAddSuggestion) obj;
                break;

            case -2147465483:
                easechatpkt.choiceId = -2147465483;
                easechatpkt.reqgetfeedinfolist = (ReqGetFeedInfoList) obj;
                break;
            case -2147465481:
                easechatpkt.choiceId = -2147465481;
                easechatpkt.reqdelfeedinfo = (ReqDelFeedInfo) obj;
                break;
            case -2147465479:
                easechatpkt.choiceId = -2147465479;
                easechatpkt.reqthirdpartylogin = (ReqThirdPartyLogin) obj;
                break;

            case -2147465477:
                easechatpkt.choiceId = -2147465477;
                easechatpkt.reqloginout = (ReqLoginOut) obj;
                break;
            case -2147465509:
                easechatpkt.choiceId = -2147465509;
                easechatpkt.reqgetscenepic = (ReqGetScenePic) obj;
                break;

            case -2147465475:
                easechatpkt.choiceId = -2147465475;
                easechatpkt.reqaddtopicv5 = (ReqAddTopicV5) obj;
                break;
            case -2147465473:
                easechatpkt.choiceId = -2147465473;
                easechatpkt.reqgettopicvoice = (ReqGetTopicVoice) obj;
                break;
            case -2147465507:
                easechatpkt.choiceId = -2147465507;
                easechatpkt.reqgettopicidxwithtype = (ReqGetTopicIdxWithType) obj;
                break;
            case -2147465471:
                easechatpkt.choiceId = -2147465471;
                easechatpkt.reqresetpasswd = (ReqReSetPasswd) obj;
                break;
            case -2147465469:
                easechatpkt.choiceId = -2147465469;
                easechatpkt.reqmodtopiccounter = (ReqModTopicCounter) obj;
                break;
            case -2147465467:
                easechatpkt.choiceId = -2147465467;
                easechatpkt.reqtransusertopic = (ReqTransUserTopic) obj;
                break;
            case -2147465465:
                easechatpkt.choiceId = -2147465465;
                easechatpkt.reqgetcitytopictypelist = (ReqGetCityTopicTypeList) obj;
                break;

            case -2147465457:
                easechatpkt.choiceId = -2147465457;
                easechatpkt.reqeasechatconnsvrv2 = (ReqEaseChatConnSvrV2) obj;
                break;
            case -2147465453:
                easechatpkt.choiceId = -2147465453;
                easechatpkt.reqaddnotice = (ReqAddNotice) obj;
                break;
            case -2147465447:
                easechatpkt.choiceId = -2147465447;
                easechatpkt.reqgetsinglecomment = (ReqGetSingleComment) obj;
                break;
            case -2147465441:
                easechatpkt.choiceId = -2147465441;
                easechatpkt.reqgetdailyrecommendtopic = (ReqGetDailyRecommendTopic) obj;
                break;
            case -2147465439:
                easechatpkt.choiceId = -2147465439;
                easechatpkt.reqdelallfeed = (ReqDelAllFeed) obj;
                break;
            // An unknown pkgType sets no payload field, and the packet still goes on to encoding.
            default:
                break;
        }
        // The payload goes into the body and the body into the envelope; encode then walks this
        // whole tree.
        body.easechatpkt = easechatpkt;
        msg.body = body;
        // DER always produces definite lengths, the only kind that is_pkg_complete can measure on
        // the receiving side.
        DEREncoder edc = new DEREncoder();

        try {
            msg.encode(edc);
            byte[] buff = edc.toByteArray();
            return buff;
        } catch (ASN1Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 解析服务器返回的消息
     */
    public static Object analysisEasechatMsg(byte[] buffer) {
        // obj stays null and is returned only when the choice id matches no case.
        Object obj = null;
        YdmxMsg msg = new YdmxMsg();
        // The buffer should hold exactly one message, as measured by is_pkg_complete. A BER
        // decoder also accepts DER input.
        BERDecoder dec = new BERDecoder(buffer);

        try {
            msg.decode(dec);
        } catch (ASN1Exception e) {
            e.printStackTrace();
            return null;
        }
        // Dispatch uses only the inner EaseChatPkt choice id; the PKTS choice is not checked.
        int msgType = msg.body.easechatpkt.choiceId;
        EaseChatPkt easechatpkt = msg.body.easechatpkt;
        // Most cases return the decoded field directly as Object, so callers tell results apart by
        // runtime class.
        switch (msgType) {
            case -2147465630:
                return easechatpkt.rspeaschatgetuserinfo;
            case -2147465624:
                return easechatpkt.rspeasechatlogin;
            case -2147465626:
                return easechatpkt.rspeasechatregister;
            case -2147465646:
                return easechatpkt.rspeasechatconnsvr;
            case -2147465582:
                return easechatpkt.rspeasechatdownloadpic;
            case -2147465633:
                // The data request the server sent is wrapped with its sequence id so that
                // getEasechatMsgByType can echo that id in the reply. intValue() keeps only the
                // low 32 bits of the BigInteger seq.
                TransChatDataPacket _self0 = new TransChatDataPacket();
                _self0.setSeq_id(msg.seq.intValue());
                _self0.setReq_trans_data(easechatpkt.reqtranschatdata);
                return _self0;
            case -2147465645:
                // Heartbeat requests are wrapped the same way, keeping seq for the reply.
                ChatHeartBeatPacket packet = new ChatHeartBeatPacket();
                packet.setSeq_id(msg.seq.intValue());
                packet.setReq_heart_beat(easechatpkt.reqeasechatheartbeat);
                return packet;
            case -2147465460:
                return easechatpkt.rspdownloadheadpic;
            case -2147465462:
                return easechatpkt.rspuploadheadpic;
            case -2147465610:
                return easechatpkt.rspchangpasswd;
            case -2147465484:
                return easechatpkt.rspisexistuser;
            case -2147465510:
                return easechatpkt.rspgetscenelist;
            case -2147465578:
                return easechatpkt.rspgetscatterinfo;
            case -2147465488:
                return easechatpkt.rspgetusertopiclistv3;
            case -2147465564:
                return easechatpkt.rspgetusertopiclistv2;
            case -2147465572:
                return easechatpkt.rspreleasetopic;
            case -2147465560:
                return easechatpkt.rspaddtopicv4;
            case -2147465600:
                return easechatpkt.rspcatchtopic;
            case -2147465524:
                return easechatpkt.rspgettopicdetailv2;
            case -2147465490:
                return easechatpkt.rspgettopicdetailv3;
            case -2147465594:
                return easechatpkt.rspgettopicdetail;
            case -2147465558:
                return easechatpkt.rspgettopiccounterv2;
            case -2147465486:
                return easechatpkt.rspgettopiccounterbatch;
            case -2147465562:
                return easechatpkt.rspappreciatetopic;
            case -2147465536:
                return easechatpkt.rspaddreply;
            case -2147465546:
                return easechatpkt.rspaddcommentv2;
            case -2147465500:
                return easechatpkt.rspaddcommentv3;
            case -2147465534:
                return easechatpkt.rspdelreply;
            case -2147465556:
                return easechatpkt.rspdelcomment;
            case -2147465530:
                return easechatpkt.rspupdowncomment;
            case -2147465636:
                return easechatpkt.rspgetfriendlist;
            case -2147465622:
                return easechatpkt.rspupdateuserinfo;
            case -2147465614:
                return easechatpkt.rspdelfriend;
            case -2147465532:
                return easechatpkt.rspreportappinfov2;
            case -2147465550:
                return easechatpkt.rspaddfavv2;
            case -2147465548:
                return easechatpkt.rspdelfavv2;
            case -2147465528:
                return easechatpkt.rspsetuserbit;
            case -2147465494:
                return easechatpkt.rspapplychat;
            case -2147465504:
                return easechatpkt.rspgetspecifyleveltopiclist;
            case -2147465454:
                return easechatpkt.rspgetspecifyleveltopiclistv2;
            case -2147465518:
                return easechatpkt.rspgethottopiclist;
            case -2147465498:
                return easechatpkt.rspforbitcommentintopic;
            case -2147465598:
                return easechatpkt.rspregisphone;
            case -2147465526:
                return easechatpkt.rspcatchtopicv2;

            case -2147465492:
                return easechatpkt.rspcatchtopicv3;
            case -2147465520:
                // Wraps rspchatv2 together with its sequence id, storing the payload through
                // setReq_trans_data.
                RstChatPacket _self2 = new RstChatPacket();
                _self2.setSeq_id(msg.seq.intValue());
                _self2.setReq_trans_data(easechatpkt.rspchatv2);
                return _self2;

            case -2147465608:
                return easechatpkt.rspeasechataddsuggestion;

            case -2147465482:
                return easechatpkt.rspgetfeedinfolist;
            case -2147465480:
                return easechatpkt.rspdelfeedinfo;
            case -2147465478:
                return easechatpkt.rspthirdpartylogin;
            case -2147465476:
                return easechatpkt.rsploginout;
            case -2147465508:
                return easechatpkt.rspgetscenepic;
            case -2147465474:
                return easechatpkt.rspaddtopicv5;
            case -2147465472:
                return easechatpkt.rspgettopicvoice;
            case -2147465506:
                return easechatpkt.rspgettopicidxwithtype;
            case -2147465470:
                return easechatpkt.rspresetpasswd;
            case -2147465468:
                return easechatpkt.rspmodtopiccounter;
            case -2147465466:
                return easechatpkt.rsptransusertopic;
            case -2147465464:
                return easechatpkt.rspgetcitytopictypelist;
            case -2147465456:
                return easechatpkt.rspeasechatconnsvrv2;
            case -2147465458:
                return easechatpkt.rspgetscenelistv2;
            case -2147465442:
                return easechatpkt.rspgetscenelistv3;
            case -2147465452:
                return easechatpkt.rspaddnotice;
            case -2147465446:
                return easechatpkt.rspgetsinglecomment;
            case -2147465440:
                return easechatpkt.rspgetdailyrecommendtopic;
            case -2147465438:
                return easechatpkt.rspdelallfeed;
            default:
                // Unknown types are only logged and then fall through to return null.
                WhisperLog.d("jackey_log", "msgType:" + msgType);
                break;
        }
        return obj;
    }

    /**
     * Decodes a buffer that holds a bare CommentInfoList rather than a YdmxMsg envelope. It
     * returns null if decoding fails and is typed as Object.
     */
    public static Object analysisCommentInfoList(byte[] buffer) {
        CommentInfoList msg = new CommentInfoList();
        BERDecoder dec = new BERDecoder(buffer);

        try {
            msg.decode(dec);
        } catch (ASN1Exception e) {
            e.printStackTrace();
            return null;
        }
        return msg;
    }

    /**
     * Works like analysisCommentInfoList for a bare ChatFromInfoV2, but its return type is
     * ChatFromInfoV2, so callers need no cast.
     */
    public static ChatFromInfoV2 analysisChatFromInfoV2(byte[] buffer) {
        ChatFromInfoV2 msg = new ChatFromInfoV2();
        BERDecoder dec = new BERDecoder(buffer);

        try {
            msg.decode(dec);
        } catch (ASN1Exception e) {
            e.printStackTrace();
            return null;
        }
        return msg;
    }
}

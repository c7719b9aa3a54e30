package me.dalmero.ydmx.network.protocol.easechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

/**
 * One packet of this protocol, decoded as an ASN.1 CHOICE: each alternative is a request or
 * response message type, and decoding fills exactly one of the public fields below.
 */
public class EaseChatPkt implements ASN1Type
{
  /**
   * Every alternative field starts out null. After one decode on a fresh object, only the field
   * whose tag matched is non-null, so callers find the message kind by testing which field is set.
   */
  public me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatConnSvr reqeasechatconnsvr = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspEaseChatConnSvr rspeasechatconnsvr = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatHeartBeat reqeasechatheartbeat = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspEaseChatHeartBeat rspeasechatheartbeat = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqMatchUser reqmatchuser = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspMatchUser rspmatchuser = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqGetOnlineUser reqgetonlineuser = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspGetOnlineUser rspgetonlineuser = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqAddFriend reqaddfriend = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspAddFriend rspaddfriend = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqGetFriendList reqgetfriendlist = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspGetFriendList rspgetfriendlist = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqChat reqchat = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspChat rspchat = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqTransChatData reqtranschatdata = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspTransChatData rsptranschatdata = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqEasChatGetUserInfo reqeaschatgetuserinfo = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspEasChatGetUserInfo rspeaschatgetuserinfo = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatRegister reqeasechatregister = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspEaseChatRegister rspeasechatregister = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatLogin reqeasechatlogin = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspEaseChatLogin rspeasechatlogin = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqUpdateUserInfo requpdateuserinfo = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspUpdateUserInfo rspupdateuserinfo = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqTouchFriend reqtouchfriend = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspTouchFriend rsptouchfriend = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqAddPersonalSign reqaddpersonalsign = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspAddPersonalSign rspaddpersonalsign = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqGetPersonalSign reqgetpersonalsign = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspGetPersonalSign rspgetpersonalsign = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqDelFriend reqdelfriend = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspDelFriend rspdelfriend = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatCloseConn reqeasechatcloseconn = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspEaseChatCloseConn rspeasechatcloseconn = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqChangPasswd reqchangpasswd = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspChangPasswd rspchangpasswd = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatAddSuggestion reqeasechataddsuggestion = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspEaseChatAddSuggestion rspeasechataddsuggestion = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqAddTopic reqaddtopic = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspAddTopic rspaddtopic = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqExamineTopic reqexaminetopic = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspExamineTopic rspexaminetopic = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicIdxByRandom reqgettopicidxbyrandom = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspGetTopicIdxByRandom rspgettopicidxbyrandom = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqCatchTopic reqcatchtopic = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspCatchTopic rspcatchtopic = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqRegisPhone reqregisphone = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspRegisPhone rspregisphone = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqAddComment reqaddcomment = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspAddComment rspaddcomment = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicDetail reqgettopicdetail = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspGetTopicDetail rspgettopicdetail = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqGetFreshTopicList reqgetfreshtopiclist = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspGetFreshTopicList rspgetfreshtopiclist = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqGetApproveTopicAbstList reqgetapprovetopicabstlist = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspGetApproveTopicAbstList rspgetapprovetopicabstlist = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqGetUserTopicList reqgetusertopiclist = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspGetUserTopicList rspgetusertopiclist = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqAddFav reqaddfav = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspAddFav rspaddfav = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqDelFav reqdelfav = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspDelFav rspdelfav = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatDownloadPic reqeasechatdownloadpic = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspEaseChatDownloadPic rspeasechatdownloadpic = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicCounter reqgettopiccounter = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspGetTopicCounter rspgettopiccounter = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqGetScatterInfo reqgetscatterinfo = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspGetScatterInfo rspgetscatterinfo = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqAddTopicV2 reqaddtopicv2 = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspAddTopicV2 rspaddtopicv2 = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqDeleteTopic reqdeletetopic = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspDeleteTopic rspdeletetopic = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqReleaseTopic reqreleasetopic = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspReleaseTopic rspreleasetopic = null;
  /**
   * ReqAddComment2 (18077) and ReqAddTopicV3 (18079) have no response field beside them. Tags
   * 18078 and 18080 therefore have no alternative in this list.
   */
  public me.dalmero.ydmx.network.protocol.easechat.ReqAddComment2 reqaddcomment2 = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqAddTopicV3 reqaddtopicv3 = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatGetSuggestion reqeasechatgetsuggestion = null;
  public me.dalmero.ydmx.network.protocol.easechat.RspEaseChatGetSuggestion rspeasechatgetsuggestion = null;
  public me.dalmero.ydmx.network.protocol.easechat.ReqDelComment reqdelcomment = null;

  /**
   * Reads one CHOICE from the decoder and assigns the matching field; the other fields keep the
   * values they already had. If the same instance is decoded twice, a field set by the first call
   * stays non-null after the second, so reuse can leave two fields set.
   */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    // The returned id selects the switch case below. Each case label and the tag number in its
    // makeTag call must describe the same alternative; if one is changed without the other, the
    // branch will unwrap a tag it was not chosen for.
    choiceId = dec.decodeChoice(tag_list);
    // choice ids are the context tag numbers with the high bit set
    switch (choiceId)
    {
      // Worked example: Integer.MIN_VALUE is -2147483648, and -2147483648 + 18001 = -2147465647,
      // which is 0x80004651. Each case label is the same sum with its own tag number.
      case -2147465647:
        // The field is assigned before its contents are decoded. If the inner decode throws
        // ASN1Exception, the field is left holding a partly filled object, and the exception
        // propagates out of this method.
        reqeasechatconnsvr = new me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatConnSvr();
        // Class 2 is the ASN.1 context-specific class, and the tag number matches the case label,
        // here 18001. Each alternative is wrapped in an explicit context tag that has to be opened
        // before its body can be read.
        int ex_id_reqeasechatconnsvr1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18001));
        // The inner message decodes itself from the current decoder position, which is inside the
        // explicit wrapper opened on the previous line.
        reqeasechatconnsvr.decode(dec);
        // The id returned by decodeExplicit is passed back to endOf to close that same wrapper.
        // The order open, decode body, close must be kept, and each branch has to use its own id.
        dec.endOf(ex_id_reqeasechatconnsvr1);
        // Each case ends with break so that only one alternative is decoded per call. A
        // fall-through would construct the next type and try to open a tag that is not present.
        break;
      case -2147465646:
        rspeasechatconnsvr = new me.dalmero.ydmx.network.protocol.easechat.RspEaseChatConnSvr();
        int ex_id_rspeasechatconnsvr1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18002));
        rspeasechatconnsvr.decode(dec);
        dec.endOf(ex_id_rspeasechatconnsvr1);
        break;
      case -2147465645:
        reqeasechatheartbeat = new me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatHeartBeat();
        int ex_id_reqeasechatheartbeat1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18003));
        reqeasechatheartbeat.decode(dec);
        dec.endOf(ex_id_reqeasechatheartbeat1);
        break;
      case -2147465644:
        rspeasechatheartbeat = new me.dalmero.ydmx.network.protocol.easechat.RspEaseChatHeartBeat();
        int ex_id_rspeasechatheartbeat1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18004));
        rspeasechatheartbeat.decode(dec);
        dec.endOf(ex_id_rspeasechatheartbeat1);
        break;
      case -2147465643:
        reqmatchuser = new me.dalmero.ydmx.network.protocol.easechat.ReqMatchUser();
        int ex_id_reqmatchuser1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18005));
        reqmatchuser.decode(dec);
        dec.endOf(ex_id_reqmatchuser1);
        break;
      case -2147465642:
        rspmatchuser = new me.dalmero.ydmx.network.protocol.easechat.RspMatchUser();
        int ex_id_rspmatchuser1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18006));
        rspmatchuser.decode(dec);
        dec.endOf(ex_id_rspmatchuser1);
        break;
      case -2147465641:
        reqgetonlineuser = new me.dalmero.ydmx.network.protocol.easechat.ReqGetOnlineUser();
        int ex_id_reqgetonlineuser1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18007));
        reqgetonlineuser.decode(dec);
        dec.endOf(ex_id_reqgetonlineuser1);
        break;
      case -2147465640:
        rspgetonlineuser = new me.dalmero.ydmx.network.protocol.easechat.RspGetOnlineUser();
        int ex_id_rspgetonlineuser1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18008));
        rspgetonlineuser.decode(dec);
        dec.endOf(ex_id_rspgetonlineuser1);
        break;
      case -2147465639:
        reqaddfriend = new me.dalmero.ydmx.network.protocol.easechat.ReqAddFriend();
        int ex_id_reqaddfriend1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18009));
        reqaddfriend.decode(dec);
        dec.endOf(ex_id_reqaddfriend1);
        break;
      case -2147465638:
        rspaddfriend = new me.dalmero.ydmx.network.protocol.easechat.RspAddFriend();
        int ex_id_rspaddfriend1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18010));
        rspaddfriend.decode(dec);
        dec.endOf(ex_id_rspaddfriend1);
        break;
      case -2147465637:
        reqgetfriendlist = new me.dalmero.ydmx.network.protocol.easechat.ReqGetFriendList();
        int ex_id_reqgetfriendlist1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18011));
        reqgetfriendlist.decode(dec);
        dec.endOf(ex_id_reqgetfriendlist1);
        break;
      case -2147465636:
        rspgetfriendlist = new me.dalmero.ydmx.network.protocol.easechat.RspGetFriendList();
        int ex_id_rspgetfriendlist1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18012));
        rspgetfriendlist.decode(dec);
        dec.endOf(ex_id_rspgetfriendlist1);
        break;
      case -2147465635:
        reqchat = new me.dalmero.ydmx.network.protocol.easechat.ReqChat();
        int ex_id_reqchat1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18013));
        reqchat.decode(dec);
        dec.endOf(ex_id_reqchat1);
        break;
      case -2147465634:
        rspchat = new me.dalmero.ydmx.network.protocol.easechat.RspChat();
        int ex_id_rspchat1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18014));
        rspchat.decode(dec);
        dec.endOf(ex_id_rspchat1);
        break;
      case -2147465633:
        reqtranschatdata = new me.dalmero.ydmx.network.protocol.easechat.ReqTransChatData();
        int ex_id_reqtranschatdata1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18015));
        reqtranschatdata.decode(dec);
        dec.endOf(ex_id_reqtranschatdata1);
        break;
      case -2147465632:
        rsptranschatdata = new me.dalmero.ydmx.network.protocol.easechat.RspTransChatData();
        int ex_id_rsptranschatdata1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18016));
        rsptranschatdata.decode(dec);
        dec.endOf(ex_id_rsptranschatdata1);
        break;
      case -2147465631:
        reqeaschatgetuserinfo = new me.dalmero.ydmx.network.protocol.easechat.ReqEasChatGetUserInfo();
        int ex_id_reqeaschatgetuserinfo1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18017));
        reqeaschatgetuserinfo.decode(dec);
        dec.endOf(ex_id_reqeaschatgetuserinfo1);
        break;
      case -2147465630:
        rspeaschatgetuserinfo = new me.dalmero.ydmx.network.protocol.easechat.RspEasChatGetUserInfo();
        int ex_id_rspeaschatgetuserinfo1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18018));
        rspeaschatgetuserinfo.decode(dec);
        dec.endOf(ex_id_rspeaschatgetuserinfo1);
        break;
      // The numbering skips from 18018 to 18021, so choice ids MIN_VALUE + 18019 and MIN_VALUE +
      // 18020 have no case here and end up in default.
      case -2147465627:
        reqeasechatregister = new me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatRegister();
        int ex_id_reqeasechatregister1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18021));
        reqeasechatregister.decode(dec);
        dec.endOf(ex_id_reqeasechatregister1);
        break;
      case -2147465626:
        rspeasechatregister = new me.dalmero.ydmx.network.protocol.easechat.RspEaseChatRegister();
        int ex_id_rspeasechatregister1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18022));
        rspeasechatregister.decode(dec);
        dec.endOf(ex_id_rspeasechatregister1);
        break;
      case -2147465625:
        reqeasechatlogin = new me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatLogin();
        int ex_id_reqeasechatlogin1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18023));
        reqeasechatlogin.decode(dec);
        dec.endOf(ex_id_reqeasechatlogin1);
        break;
      case -2147465624:
        rspeasechatlogin = new me.dalmero.ydmx.network.protocol.easechat.RspEaseChatLogin();
        int ex_id_rspeasechatlogin1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18024));
        rspeasechatlogin.decode(dec);
        dec.endOf(ex_id_rspeasechatlogin1);
        break;
      case -2147465623:
        requpdateuserinfo = new me.dalmero.ydmx.network.protocol.easechat.ReqUpdateUserInfo();
        int ex_id_requpdateuserinfo1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18025));
        requpdateuserinfo.decode(dec);
        dec.endOf(ex_id_requpdateuserinfo1);
        break;
      case -2147465622:
        rspupdateuserinfo = new me.dalmero.ydmx.network.protocol.easechat.RspUpdateUserInfo();
        int ex_id_rspupdateuserinfo1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18026));
        rspupdateuserinfo.decode(dec);
        dec.endOf(ex_id_rspupdateuserinfo1);
        break;
      case -2147465621:
        reqtouchfriend = new me.dalmero.ydmx.network.protocol.easechat.ReqTouchFriend();
        int ex_id_reqtouchfriend1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18027));
        reqtouchfriend.decode(dec);
        dec.endOf(ex_id_reqtouchfriend1);
        break;
      case -2147465620:
        rsptouchfriend = new me.dalmero.ydmx.network.protocol.easechat.RspTouchFriend();
        int ex_id_rsptouchfriend1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18028));
        rsptouchfriend.decode(dec);
        dec.endOf(ex_id_rsptouchfriend1);
        break;
      case -2147465619:
        reqaddpersonalsign = new me.dalmero.ydmx.network.protocol.easechat.ReqAddPersonalSign();
        int ex_id_reqaddpersonalsign1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18029));
        reqaddpersonalsign.decode(dec);
        dec.endOf(ex_id_reqaddpersonalsign1);
        break;
      case -2147465618:
        rspaddpersonalsign = new me.dalmero.ydmx.network.protocol.easechat.RspAddPersonalSign();
        int ex_id_rspaddpersonalsign1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18030));
        rspaddpersonalsign.decode(dec);
        dec.endOf(ex_id_rspaddpersonalsign1);
        break;
      case -2147465617:
        reqgetpersonalsign = new me.dalmero.ydmx.network.protocol.easechat.ReqGetPersonalSign();
        int ex_id_reqgetpersonalsign1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18031));
        reqgetpersonalsign.decode(dec);
        dec.endOf(ex_id_reqgetpersonalsign1);
        break;
      case -2147465616:
        rspgetpersonalsign = new me.dalmero.ydmx.network.protocol.easechat.RspGetPersonalSign();
        int ex_id_rspgetpersonalsign1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18032));
        rspgetpersonalsign.decode(dec);
        dec.endOf(ex_id_rspgetpersonalsign1);
        break;
      case -2147465615:
        reqdelfriend = new me.dalmero.ydmx.network.protocol.easechat.ReqDelFriend();
        int ex_id_reqdelfriend1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18033));
        reqdelfriend.decode(dec);
        dec.endOf(ex_id_reqdelfriend1);
        break;
      case -2147465614:
        rspdelfriend = new me.dalmero.ydmx.network.protocol.easechat.RspDelFriend();
        int ex_id_rspdelfriend1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18034));
        rspdelfriend.decode(dec);
        dec.endOf(ex_id_rspdelfriend1);
        break;
      case -2147465613:
        reqeasechatcloseconn = new me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatCloseConn();
        int ex_id_reqeasechatcloseconn1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18035));
        reqeasechatcloseconn.decode(dec);
        dec.endOf(ex_id_reqeasechatcloseconn1);
        break;
      case -2147465612:
        rspeasechatcloseconn = new me.dalmero.ydmx.network.protocol.easechat.RspEaseChatCloseConn();
        int ex_id_rspeasechatcloseconn1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18036));
        rspeasechatcloseconn.decode(dec);
        dec.endOf(ex_id_rspeasechatcloseconn1);
        break;
      case -2147465611:
        reqchangpasswd = new me.dalmero.ydmx.network.protocol.easechat.ReqChangPasswd();
        int ex_id_reqchangpasswd1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18037));
        reqchangpasswd.decode(dec);
        dec.endOf(ex_id_reqchangpasswd1);
        break;
      case -2147465610:
        rspchangpasswd = new me.dalmero.ydmx.network.protocol.easechat.RspChangPasswd();
        int ex_id_rspchangpasswd1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18038));
        rspchangpasswd.decode(dec);
        dec.endOf(ex_id_rspchangpasswd1);
        break;
      case -2147465609:
        reqeasechataddsuggestion = new me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatAddSuggestion();
        int ex_id_reqeasechataddsuggestion1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18039));
        reqeasechataddsuggestion.decode(dec);
        dec.endOf(ex_id_reqeasechataddsuggestion1);
        break;
      case -2147465608:
        rspeasechataddsuggestion = new me.dalmero.ydmx.network.protocol.easechat.RspEaseChatAddSuggestion();
        int ex_id_rspeasechataddsuggestion1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18040));
        rspeasechataddsuggestion.decode(dec);
        dec.endOf(ex_id_rspeasechataddsuggestion1);
        break;
      case -2147465607:
        reqaddtopic = new me.dalmero.ydmx.network.protocol.easechat.ReqAddTopic();
        int ex_id_reqaddtopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18041));
        reqaddtopic.decode(dec);
        dec.endOf(ex_id_reqaddtopic1);
        break;
      case -2147465606:
        rspaddtopic = new me.dalmero.ydmx.network.protocol.easechat.RspAddTopic();
        int ex_id_rspaddtopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18042));
        rspaddtopic.decode(dec);
        dec.endOf(ex_id_rspaddtopic1);
        break;
      case -2147465605:
        reqexaminetopic = new me.dalmero.ydmx.network.protocol.easechat.ReqExamineTopic();
        int ex_id_reqexaminetopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18043));
        reqexaminetopic.decode(dec);
        dec.endOf(ex_id_reqexaminetopic1);
        break;
      case -2147465604:
        rspexaminetopic = new me.dalmero.ydmx.network.protocol.easechat.RspExamineTopic();
        int ex_id_rspexaminetopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18044));
        rspexaminetopic.decode(dec);
        dec.endOf(ex_id_rspexaminetopic1);
        break;
      case -2147465603:
        reqgettopicidxbyrandom = new me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicIdxByRandom();
        int ex_id_reqgettopicidxbyrandom1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18045));
        reqgettopicidxbyrandom.decode(dec);
        dec.endOf(ex_id_reqgettopicidxbyrandom1);
        break;
      case -2147465602:
        rspgettopicidxbyrandom = new me.dalmero.ydmx.network.protocol.easechat.RspGetTopicIdxByRandom();
        int ex_id_rspgettopicidxbyrandom1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18046));
        rspgettopicidxbyrandom.decode(dec);
        dec.endOf(ex_id_rspgettopicidxbyrandom1);
        break;
      case -2147465601:
        reqcatchtopic = new me.dalmero.ydmx.network.protocol.easechat.ReqCatchTopic();
        int ex_id_reqcatchtopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18047));
        reqcatchtopic.decode(dec);
        dec.endOf(ex_id_reqcatchtopic1);
        break;
      case -2147465600:
        rspcatchtopic = new me.dalmero.ydmx.network.protocol.easechat.RspCatchTopic();
        int ex_id_rspcatchtopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18048));
        rspcatchtopic.decode(dec);
        dec.endOf(ex_id_rspcatchtopic1);
        break;
      case -2147465599:
        reqregisphone = new me.dalmero.ydmx.network.protocol.easechat.ReqRegisPhone();
        int ex_id_reqregisphone1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18049));
        reqregisphone.decode(dec);
        dec.endOf(ex_id_reqregisphone1);
        break;
      case -2147465598:
        rspregisphone = new me.dalmero.ydmx.network.protocol.easechat.RspRegisPhone();
        int ex_id_rspregisphone1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18050));
        rspregisphone.decode(dec);
        dec.endOf(ex_id_rspregisphone1);
        break;
      case -2147465597:
        reqaddcomment = new me.dalmero.ydmx.network.protocol.easechat.ReqAddComment();
        int ex_id_reqaddcomment1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18051));
        reqaddcomment.decode(dec);
        dec.endOf(ex_id_reqaddcomment1);
        break;
      case -2147465596:
        rspaddcomment = new me.dalmero.ydmx.network.protocol.easechat.RspAddComment();
        int ex_id_rspaddcomment1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18052));
        rspaddcomment.decode(dec);
        dec.endOf(ex_id_rspaddcomment1);
        break;
      case -2147465595:
        reqgettopicdetail = new me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicDetail();
        int ex_id_reqgettopicdetail1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18053));
        reqgettopicdetail.decode(dec);
        dec.endOf(ex_id_reqgettopicdetail1);
        break;
      case -2147465594:
        rspgettopicdetail = new me.dalmero.ydmx.network.protocol.easechat.RspGetTopicDetail();
        int ex_id_rspgettopicdetail1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18054));
        rspgettopicdetail.decode(dec);
        dec.endOf(ex_id_rspgettopicdetail1);
        break;
      case -2147465593:
        reqgetfreshtopiclist = new me.dalmero.ydmx.network.protocol.easechat.ReqGetFreshTopicList();
        int ex_id_reqgetfreshtopiclist1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18055));
        reqgetfreshtopiclist.decode(dec);
        dec.endOf(ex_id_reqgetfreshtopiclist1);
        break;
      case -2147465592:
        rspgetfreshtopiclist = new me.dalmero.ydmx.network.protocol.easechat.RspGetFreshTopicList();
        int ex_id_rspgetfreshtopiclist1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18056));
        rspgetfreshtopiclist.decode(dec);
        dec.endOf(ex_id_rspgetfreshtopiclist1);
        break;
      case -2147465591:
        reqgetapprovetopicabstlist = new me.dalmero.ydmx.network.protocol.easechat.ReqGetApproveTopicAbstList();
        int ex_id_reqgetapprovetopicabstlist1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18057));
        reqgetapprovetopicabstlist.decode(dec);
        dec.endOf(ex_id_reqgetapprovetopicabstlist1);
        break;
      case -2147465590:
        rspgetapprovetopicabstlist = new me.dalmero.ydmx.network.protocol.easechat.RspGetApproveTopicAbstList();
        int ex_id_rspgetapprovetopicabstlist1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18058));
        rspgetapprovetopicabstlist.decode(dec);
        dec.endOf(ex_id_rspgetapprovetopicabstlist1);
        break;
      case -2147465589:
        reqgetusertopiclist = new me.dalmero.ydmx.network.protocol.easechat.ReqGetUserTopicList();
        int ex_id_reqgetusertopiclist1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18059));
        reqgetusertopiclist.decode(dec);
        dec.endOf(ex_id_reqgetusertopiclist1);
        break;
      case -2147465588:
        rspgetusertopiclist = new me.dalmero.ydmx.network.protocol.easechat.RspGetUserTopicList();
        int ex_id_rspgetusertopiclist1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18060));
        rspgetusertopiclist.decode(dec);
        dec.endOf(ex_id_rspgetusertopiclist1);
        break;
      case -2147465587:
        reqaddfav = new me.dalmero.ydmx.network.protocol.easechat.ReqAddFav();
        int ex_id_reqaddfav1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18061));
        reqaddfav.decode(dec);
        dec.endOf(ex_id_reqaddfav1);
        break;
      case -2147465586:
        rspaddfav = new me.dalmero.ydmx.network.protocol.easechat.RspAddFav();
        int ex_id_rspaddfav1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18062));
        rspaddfav.decode(dec);
        dec.endOf(ex_id_rspaddfav1);
        break;
      case -2147465585:
        reqdelfav = new me.dalmero.ydmx.network.protocol.easechat.ReqDelFav();
        int ex_id_reqdelfav1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18063));
        reqdelfav.decode(dec);
        dec.endOf(ex_id_reqdelfav1);
        break;
      case -2147465584:
        rspdelfav = new me.dalmero.ydmx.network.protocol.easechat.RspDelFav();
        int ex_id_rspdelfav1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18064));
        rspdelfav.decode(dec);
        dec.endOf(ex_id_rspdelfav1);
        break;
      case -2147465583:
        reqeasechatdownloadpic = new me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatDownloadPic();
        int ex_id_reqeasechatdownloadpic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18065));
        reqeasechatdownloadpic.decode(dec);
        dec.endOf(ex_id_reqeasechatdownloadpic1);
        break;
      case -2147465582:
        rspeasechatdownloadpic = new me.dalmero.ydmx.network.protocol.easechat.RspEaseChatDownloadPic();
        int ex_id_rspeasechatdownloadpic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18066));
        rspeasechatdownloadpic.decode(dec);
        dec.endOf(ex_id_rspeasechatdownloadpic1);
        break;
      case -2147465581:
        reqgettopiccounter = new me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicCounter();
        int ex_id_reqgettopiccounter1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18067));
        reqgettopiccounter.decode(dec);
        dec.endOf(ex_id_reqgettopiccounter1);
        break;
      case -2147465580:
        rspgettopiccounter = new me.dalmero.ydmx.network.protocol.easechat.RspGetTopicCounter();
        int ex_id_rspgettopiccounter1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18068));
        rspgettopiccounter.decode(dec);
        dec.endOf(ex_id_rspgettopiccounter1);
        break;
      case -2147465579:
        reqgetscatterinfo = new me.dalmero.ydmx.network.protocol.easechat.ReqGetScatterInfo();
        int ex_id_reqgetscatterinfo1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18069));
        reqgetscatterinfo.decode(dec);
        dec.endOf(ex_id_reqgetscatterinfo1);
        break;
      case -2147465578:
        rspgetscatterinfo = new me.dalmero.ydmx.network.protocol.easechat.RspGetScatterInfo();
        int ex_id_rspgetscatterinfo1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18070));
        rspgetscatterinfo.decode(dec);
        dec.endOf(ex_id_rspgetscatterinfo1);
        break;
      case -2147465577:
        reqaddtopicv2 = new me.dalmero.ydmx.network.protocol.easechat.ReqAddTopicV2();
        int ex_id_reqaddtopicv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18071));
        reqaddtopicv2.decode(dec);
        dec.endOf(ex_id_reqaddtopicv21);
        break;
      case -2147465576:
        rspaddtopicv2 = new me.dalmero.ydmx.network.protocol.easechat.RspAddTopicV2();
        int ex_id_rspaddtopicv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18072));
        rspaddtopicv2.decode(dec);
        dec.endOf(ex_id_rspaddtopicv21);
        break;
      case -2147465575:
        reqdeletetopic = new me.dalmero.ydmx.network.protocol.easechat.ReqDeleteTopic();
        int ex_id_reqdeletetopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18073));
        reqdeletetopic.decode(dec);
        dec.endOf(ex_id_reqdeletetopic1);
        break;
      case -2147465574:
        rspdeletetopic = new me.dalmero.ydmx.network.protocol.easechat.RspDeleteTopic();
        int ex_id_rspdeletetopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18074));
        rspdeletetopic.decode(dec);
        dec.endOf(ex_id_rspdeletetopic1);
        break;
      case -2147465573:
        reqreleasetopic = new me.dalmero.ydmx.network.protocol.easechat.ReqReleaseTopic();
        int ex_id_reqreleasetopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18075));
        reqreleasetopic.decode(dec);
        dec.endOf(ex_id_reqreleasetopic1);
        break;
      case -2147465572:
        rspreleasetopic = new me.dalmero.ydmx.network.protocol.easechat.RspReleaseTopic();
        int ex_id_rspreleasetopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18076));
        rspreleasetopic.decode(dec);
        dec.endOf(ex_id_rspreleasetopic1);
        break;
      // This request has no matching response case; the next case jumps from 18077 to 18079.
      case -2147465571:
        reqaddcomment2 = new me.dalmero.ydmx.network.protocol.easechat.ReqAddComment2();
        int ex_id_reqaddcomment21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18077));
        reqaddcomment2.decode(dec);
        dec.endOf(ex_id_reqaddcomment21);
        break;
      // This request also has no response case, and the next case is 18081. Tags 18078 and 18080
      // would therefore go to default.
      case -2147465569:
        reqaddtopicv3 = new me.dalmero.ydmx.network.protocol.easechat.ReqAddTopicV3();
        int ex_id_reqaddtopicv31 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18079));
        reqaddtopicv3.decode(dec);
        dec.endOf(ex_id_reqaddtopicv31);
        break;
      // From here on, the cases again run in unbroken request/response pairs, odd then even, up to
      // 18210.
      case -2147465567:
        reqeasechatgetsuggestion = new me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatGetSuggestion();
        int ex_id_reqeasechatgetsuggestion1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18081));
        reqeasechatgetsuggestion.decode(dec);
        dec.endOf(ex_id_reqeasechatgetsuggestion1);
        break;
      case -2147465566:
        rspeasechatgetsuggestion = new me.dalmero.ydmx.network.protocol.easechat.RspEaseChatGetSuggestion();
        int ex_id_rspeasechatgetsuggestion1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18082));
        rspeasechatgetsuggestion.decode(dec);
        dec.endOf(ex_id_rspeasechatgetsuggestion1);
        break;
      // The V2, V3, V4 and V5 variants have their own tag numbers and their own fields. A packet
      // carries either the older or the newer form of a message, never both, and each form is
      // decoded only through its own case.
      case -2147465565:
        reqgetusertopiclistv2 = new me.dalmero.ydmx.network.protocol.easechat.ReqGetUserTopicListV2();
        int ex_id_reqgetusertopiclistv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18083));
        reqgetusertopiclistv2.decode(dec);
        dec.endOf(ex_id_reqgetusertopiclistv21);
        break;
      case -2147465564:
        rspgetusertopiclistv2 = new me.dalmero.ydmx.network.protocol.easechat.RspGetUserTopicListV2();
        int ex_id_rspgetusertopiclistv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18084));
        rspgetusertopiclistv2.decode(dec);
        dec.endOf(ex_id_rspgetusertopiclistv21);
        break;
      case -2147465563:
        reqappreciatetopic = new me.dalmero.ydmx.network.protocol.easechat.ReqAppreciateTopic();
        int ex_id_reqappreciatetopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18085));
        reqappreciatetopic.decode(dec);
        dec.endOf(ex_id_reqappreciatetopic1);
        break;
      case -2147465562:
        rspappreciatetopic = new me.dalmero.ydmx.network.protocol.easechat.RspAppreciateTopic();
        int ex_id_rspappreciatetopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18086));
        rspappreciatetopic.decode(dec);
        dec.endOf(ex_id_rspappreciatetopic1);
        break;
      case -2147465561:
        reqaddtopicv4 = new me.dalmero.ydmx.network.protocol.easechat.ReqAddTopicV4();
        int ex_id_reqaddtopicv41 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18087));
        reqaddtopicv4.decode(dec);
        dec.endOf(ex_id_reqaddtopicv41);
        break;
      case -2147465560:
        rspaddtopicv4 = new me.dalmero.ydmx.network.protocol.easechat.RspAddTopicV4();
        int ex_id_rspaddtopicv41 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18088));
        rspaddtopicv4.decode(dec);
        dec.endOf(ex_id_rspaddtopicv41);
        break;
      case -2147465559:
        reqgettopiccounterv2 = new me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicCounterV2();
        int ex_id_reqgettopiccounterv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18089));
        reqgettopiccounterv2.decode(dec);
        dec.endOf(ex_id_reqgettopiccounterv21);
        break;
      case -2147465558:
        rspgettopiccounterv2 = new me.dalmero.ydmx.network.protocol.easechat.RspGetTopicCounterV2();
        int ex_id_rspgettopiccounterv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18090));
        rspgettopiccounterv2.decode(dec);
        dec.endOf(ex_id_rspgettopiccounterv21);
        break;
      case -2147465557:
        reqdelcomment = new me.dalmero.ydmx.network.protocol.easechat.ReqDelComment();
        int ex_id_reqdelcomment1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18091));
        reqdelcomment.decode(dec);
        dec.endOf(ex_id_reqdelcomment1);
        break;
      case -2147465556:
        rspdelcomment = new me.dalmero.ydmx.network.protocol.easechat.RspDelComment();
        int ex_id_rspdelcomment1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18092));
        rspdelcomment.decode(dec);
        dec.endOf(ex_id_rspdelcomment1);
        break;
      case -2147465555:
        reqdelatetopic = new me.dalmero.ydmx.network.protocol.easechat.ReqDelateTopic();
        int ex_id_reqdelatetopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18093));
        reqdelatetopic.decode(dec);
        dec.endOf(ex_id_reqdelatetopic1);
        break;
      case -2147465554:
        rspdelatetopic = new me.dalmero.ydmx.network.protocol.easechat.RspDelateTopic();
        int ex_id_rspdelatetopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18094));
        rspdelatetopic.decode(dec);
        dec.endOf(ex_id_rspdelatetopic1);
        break;
      case -2147465553:
        reqregisphonev2 = new me.dalmero.ydmx.network.protocol.easechat.ReqRegisPhoneV2();
        int ex_id_reqregisphonev21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18095));
        reqregisphonev2.decode(dec);
        dec.endOf(ex_id_reqregisphonev21);
        break;
      case -2147465552:
        rspregisphonev2 = new me.dalmero.ydmx.network.protocol.easechat.RspRegisPhoneV2();
        int ex_id_rspregisphonev21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18096));
        rspregisphonev2.decode(dec);
        dec.endOf(ex_id_rspregisphonev21);
        break;
      case -2147465551:
        reqaddfavv2 = new me.dalmero.ydmx.network.protocol.easechat.ReqAddFavV2();
        int ex_id_reqaddfavv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18097));
        reqaddfavv2.decode(dec);
        dec.endOf(ex_id_reqaddfavv21);
        break;
      case -2147465550:
        rspaddfavv2 = new me.dalmero.ydmx.network.protocol.easechat.RspAddFavV2();
        int ex_id_rspaddfavv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18098));
        rspaddfavv2.decode(dec);
        dec.endOf(ex_id_rspaddfavv21);
        break;
      case -2147465549:
        reqdelfavv2 = new me.dalmero.ydmx.network.protocol.easechat.ReqDelFavV2();
        int ex_id_reqdelfavv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18099));
        reqdelfavv2.decode(dec);
        dec.endOf(ex_id_reqdelfavv21);
        break;
      case -2147465548:
        rspdelfavv2 = new me.dalmero.ydmx.network.protocol.easechat.RspDelFavV2();
        int ex_id_rspdelfavv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18100));
        rspdelfavv2.decode(dec);
        dec.endOf(ex_id_rspdelfavv21);
        break;
      case -2147465547:
        reqaddcommentv2 = new me.dalmero.ydmx.network.protocol.easechat.ReqAddCommentV2();
        int ex_id_reqaddcommentv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18101));
        reqaddcommentv2.decode(dec);
        dec.endOf(ex_id_reqaddcommentv21);
        break;
      case -2147465546:
        rspaddcommentv2 = new me.dalmero.ydmx.network.protocol.easechat.RspAddCommentV2();
        int ex_id_rspaddcommentv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18102));
        rspaddcommentv2.decode(dec);
        dec.endOf(ex_id_rspaddcommentv21);
        break;
      case -2147465545:
        reqexaminetopicv2 = new me.dalmero.ydmx.network.protocol.easechat.ReqExamineTopicV2();
        int ex_id_reqexaminetopicv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18103));
        reqexaminetopicv2.decode(dec);
        dec.endOf(ex_id_reqexaminetopicv21);
        break;
      case -2147465544:
        rspexaminetopicv2 = new me.dalmero.ydmx.network.protocol.easechat.RspExamineTopicV2();
        int ex_id_rspexaminetopicv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18104));
        rspexaminetopicv2.decode(dec);
        dec.endOf(ex_id_rspexaminetopicv21);
        break;
      case -2147465543:
        reqreportappinfo = new me.dalmero.ydmx.network.protocol.easechat.ReqReportAppInfo();
        int ex_id_reqreportappinfo1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18105));
        reqreportappinfo.decode(dec);
        dec.endOf(ex_id_reqreportappinfo1);
        break;
      case -2147465542:
        rspreportappinfo = new me.dalmero.ydmx.network.protocol.easechat.RspReportAppInfo();
        int ex_id_rspreportappinfo1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18106));
        rspreportappinfo.decode(dec);
        dec.endOf(ex_id_rspreportappinfo1);
        break;
      case -2147465541:
        reqchangetopiclevel = new me.dalmero.ydmx.network.protocol.easechat.ReqChangeTopicLevel();
        int ex_id_reqchangetopiclevel1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18107));
        reqchangetopiclevel.decode(dec);
        dec.endOf(ex_id_reqchangetopiclevel1);
        break;
      case -2147465540:
        rspchangetopiclevel = new me.dalmero.ydmx.network.protocol.easechat.RspChangeTopicLevel();
        int ex_id_rspchangetopiclevel1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18108));
        rspchangetopiclevel.decode(dec);
        dec.endOf(ex_id_rspchangetopiclevel1);
        break;
      case -2147465539:
        reqgetapprovetopicabstlistv2 = new me.dalmero.ydmx.network.protocol.easechat.ReqGetApproveTopicAbstListV2();
        int ex_id_reqgetapprovetopicabstlistv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18109));
        reqgetapprovetopicabstlistv2.decode(dec);
        dec.endOf(ex_id_reqgetapprovetopicabstlistv21);
        break;
      case -2147465538:
        rspgetapprovetopicabstlistv2 = new me.dalmero.ydmx.network.protocol.easechat.RspGetApproveTopicAbstListV2();
        int ex_id_rspgetapprovetopicabstlistv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18110));
        rspgetapprovetopicabstlistv2.decode(dec);
        dec.endOf(ex_id_rspgetapprovetopicabstlistv21);
        break;
      case -2147465537:
        reqaddreply = new me.dalmero.ydmx.network.protocol.easechat.ReqAddReply();
        int ex_id_reqaddreply1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18111));
        reqaddreply.decode(dec);
        dec.endOf(ex_id_reqaddreply1);
        break;
      case -2147465536:
        rspaddreply = new me.dalmero.ydmx.network.protocol.easechat.RspAddReply();
        int ex_id_rspaddreply1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18112));
        rspaddreply.decode(dec);
        dec.endOf(ex_id_rspaddreply1);
        break;
      case -2147465535:
        reqdelreply = new me.dalmero.ydmx.network.protocol.easechat.ReqDelReply();
        int ex_id_reqdelreply1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18113));
        reqdelreply.decode(dec);
        dec.endOf(ex_id_reqdelreply1);
        break;
      case -2147465534:
        rspdelreply = new me.dalmero.ydmx.network.protocol.easechat.RspDelReply();
        int ex_id_rspdelreply1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18114));
        rspdelreply.decode(dec);
        dec.endOf(ex_id_rspdelreply1);
        break;
      case -2147465533:
        reqreportappinfov2 = new me.dalmero.ydmx.network.protocol.easechat.ReqReportAppInfoV2();
        int ex_id_reqreportappinfov21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18115));
        reqreportappinfov2.decode(dec);
        dec.endOf(ex_id_reqreportappinfov21);
        break;
      case -2147465532:
        rspreportappinfov2 = new me.dalmero.ydmx.network.protocol.easechat.RspReportAppInfoV2();
        int ex_id_rspreportappinfov21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18116));
        rspreportappinfov2.decode(dec);
        dec.endOf(ex_id_rspreportappinfov21);
        break;
      case -2147465531:
        requpdowncomment = new me.dalmero.ydmx.network.protocol.easechat.ReqUpDownComment();
        int ex_id_requpdowncomment1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18117));
        requpdowncomment.decode(dec);
        dec.endOf(ex_id_requpdowncomment1);
        break;
      case -2147465530:
        rspupdowncomment = new me.dalmero.ydmx.network.protocol.easechat.RspUpDownComment();
        int ex_id_rspupdowncomment1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18118));
        rspupdowncomment.decode(dec);
        dec.endOf(ex_id_rspupdowncomment1);
        break;
      case -2147465529:
        reqsetuserbit = new me.dalmero.ydmx.network.protocol.easechat.ReqSetUserBit();
        int ex_id_reqsetuserbit1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18119));
        reqsetuserbit.decode(dec);
        dec.endOf(ex_id_reqsetuserbit1);
        break;
      case -2147465528:
        rspsetuserbit = new me.dalmero.ydmx.network.protocol.easechat.RspSetUserBit();
        int ex_id_rspsetuserbit1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18120));
        rspsetuserbit.decode(dec);
        dec.endOf(ex_id_rspsetuserbit1);
        break;
      case -2147465527:
        reqcatchtopicv2 = new me.dalmero.ydmx.network.protocol.easechat.ReqCatchTopicV2();
        int ex_id_reqcatchtopicv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18121));
        reqcatchtopicv2.decode(dec);
        dec.endOf(ex_id_reqcatchtopicv21);
        break;
      case -2147465526:
        rspcatchtopicv2 = new me.dalmero.ydmx.network.protocol.easechat.RspCatchTopicV2();
        int ex_id_rspcatchtopicv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18122));
        rspcatchtopicv2.decode(dec);
        dec.endOf(ex_id_rspcatchtopicv21);
        break;
      case -2147465525:
        reqgettopicdetailv2 = new me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicDetailV2();
        int ex_id_reqgettopicdetailv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18123));
        reqgettopicdetailv2.decode(dec);
        dec.endOf(ex_id_reqgettopicdetailv21);
        break;
      case -2147465524:
        rspgettopicdetailv2 = new me.dalmero.ydmx.network.protocol.easechat.RspGetTopicDetailV2();
        int ex_id_rspgettopicdetailv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18124));
        rspgettopicdetailv2.decode(dec);
        dec.endOf(ex_id_rspgettopicdetailv21);
        break;
      case -2147465523:
        reqtranschatdatav2 = new me.dalmero.ydmx.network.protocol.easechat.ReqTransChatDataV2();
        int ex_id_reqtranschatdatav21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18125));
        reqtranschatdatav2.decode(dec);
        dec.endOf(ex_id_reqtranschatdatav21);
        break;
      case -2147465522:
        rsptranschatdatav2 = new me.dalmero.ydmx.network.protocol.easechat.RspTransChatDataV2();
        int ex_id_rsptranschatdatav21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18126));
        rsptranschatdatav2.decode(dec);
        dec.endOf(ex_id_rsptranschatdatav21);
        break;
      case -2147465521:
        reqchatv2 = new me.dalmero.ydmx.network.protocol.easechat.ReqChatV2();
        int ex_id_reqchatv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18127));
        reqchatv2.decode(dec);
        dec.endOf(ex_id_reqchatv21);
        break;
      case -2147465520:
        rspchatv2 = new me.dalmero.ydmx.network.protocol.easechat.RspChatV2();
        int ex_id_rspchatv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18128));
        rspchatv2.decode(dec);
        dec.endOf(ex_id_rspchatv21);
        break;
      case -2147465519:
        reqgethottopiclist = new me.dalmero.ydmx.network.protocol.easechat.ReqGetHotTopicList();
        int ex_id_reqgethottopiclist1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18129));
        reqgethottopiclist.decode(dec);
        dec.endOf(ex_id_reqgethottopiclist1);
        break;
      case -2147465518:
        rspgethottopiclist = new me.dalmero.ydmx.network.protocol.easechat.RspGetHotTopicList();
        int ex_id_rspgethottopiclist1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18130));
        rspgethottopiclist.decode(dec);
        dec.endOf(ex_id_rspgethottopiclist1);
        break;
      case -2147465517:
        reqgetsharedata = new me.dalmero.ydmx.network.protocol.easechat.ReqGetShareData();
        int ex_id_reqgetsharedata1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18131));
        reqgetsharedata.decode(dec);
        dec.endOf(ex_id_reqgetsharedata1);
        break;
      case -2147465516:
        rspgetsharedata = new me.dalmero.ydmx.network.protocol.easechat.RspGetShareData();
        int ex_id_rspgetsharedata1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18132));
        rspgetsharedata.decode(dec);
        dec.endOf(ex_id_rspgetsharedata1);
        break;
      case -2147465515:
        reqoptopiclevel = new me.dalmero.ydmx.network.protocol.easechat.ReqOpTopicLevel();
        int ex_id_reqoptopiclevel1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18133));
        reqoptopiclevel.decode(dec);
        dec.endOf(ex_id_reqoptopiclevel1);
        break;
      case -2147465514:
        rspoptopiclevel = new me.dalmero.ydmx.network.protocol.easechat.RspOpTopicLevel();
        int ex_id_rspoptopiclevel1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18134));
        rspoptopiclevel.decode(dec);
        dec.endOf(ex_id_rspoptopiclevel1);
        break;
      case -2147465513:
        reqaddscene = new me.dalmero.ydmx.network.protocol.easechat.ReqAddScene();
        int ex_id_reqaddscene1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18135));
        reqaddscene.decode(dec);
        dec.endOf(ex_id_reqaddscene1);
        break;
      case -2147465512:
        rspaddscene = new me.dalmero.ydmx.network.protocol.easechat.RspAddScene();
        int ex_id_rspaddscene1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18136));
        rspaddscene.decode(dec);
        dec.endOf(ex_id_rspaddscene1);
        break;
      case -2147465511:
        reqgetscenelist = new me.dalmero.ydmx.network.protocol.easechat.ReqGetSceneList();
        int ex_id_reqgetscenelist1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18137));
        reqgetscenelist.decode(dec);
        dec.endOf(ex_id_reqgetscenelist1);
        break;
      case -2147465510:
        rspgetscenelist = new me.dalmero.ydmx.network.protocol.easechat.RspGetSceneList();
        int ex_id_rspgetscenelist1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18138));
        rspgetscenelist.decode(dec);
        dec.endOf(ex_id_rspgetscenelist1);
        break;
      case -2147465509:
        reqgetscenepic = new me.dalmero.ydmx.network.protocol.easechat.ReqGetScenePic();
        int ex_id_reqgetscenepic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18139));
        reqgetscenepic.decode(dec);
        dec.endOf(ex_id_reqgetscenepic1);
        break;
      case -2147465508:
        rspgetscenepic = new me.dalmero.ydmx.network.protocol.easechat.RspGetScenePic();
        int ex_id_rspgetscenepic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18140));
        rspgetscenepic.decode(dec);
        dec.endOf(ex_id_rspgetscenepic1);
        break;
      case -2147465507:
        reqgettopicidxwithtype = new me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicIdxWithType();
        int ex_id_reqgettopicidxwithtype1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18141));
        reqgettopicidxwithtype.decode(dec);
        dec.endOf(ex_id_reqgettopicidxwithtype1);
        break;
      case -2147465506:
        rspgettopicidxwithtype = new me.dalmero.ydmx.network.protocol.easechat.RspGetTopicIdxWithType();
        int ex_id_rspgettopicidxwithtype1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18142));
        rspgettopicidxwithtype.decode(dec);
        dec.endOf(ex_id_rspgettopicidxwithtype1);
        break;
      case -2147465505:
        reqgetspecifyleveltopiclist = new me.dalmero.ydmx.network.protocol.easechat.ReqGetSpecifyLevelTopicList();
        int ex_id_reqgetspecifyleveltopiclist1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18143));
        reqgetspecifyleveltopiclist.decode(dec);
        dec.endOf(ex_id_reqgetspecifyleveltopiclist1);
        break;
      case -2147465504:
        rspgetspecifyleveltopiclist = new me.dalmero.ydmx.network.protocol.easechat.RspGetSpecifyLevelTopicList();
        int ex_id_rspgetspecifyleveltopiclist1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18144));
        rspgetspecifyleveltopiclist.decode(dec);
        dec.endOf(ex_id_rspgetspecifyleveltopiclist1);
        break;
      case -2147465503:
        reqsetcommentstatus = new me.dalmero.ydmx.network.protocol.easechat.ReqSetCommentStatus();
        int ex_id_reqsetcommentstatus1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18145));
        reqsetcommentstatus.decode(dec);
        dec.endOf(ex_id_reqsetcommentstatus1);
        break;
      case -2147465502:
        rspsetcommentstatus = new me.dalmero.ydmx.network.protocol.easechat.RspSetCommentStatus();
        int ex_id_rspsetcommentstatus1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18146));
        rspsetcommentstatus.decode(dec);
        dec.endOf(ex_id_rspsetcommentstatus1);
        break;
      case -2147465501:
        reqaddcommentv3 = new me.dalmero.ydmx.network.protocol.easechat.ReqAddCommentV3();
        int ex_id_reqaddcommentv31 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18147));
        reqaddcommentv3.decode(dec);
        dec.endOf(ex_id_reqaddcommentv31);
        break;
      case -2147465500:
        rspaddcommentv3 = new me.dalmero.ydmx.network.protocol.easechat.RspAddCommentV3();
        int ex_id_rspaddcommentv31 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18148));
        rspaddcommentv3.decode(dec);
        dec.endOf(ex_id_rspaddcommentv31);
        break;
      case -2147465499:
        reqforbitcommentintopic = new me.dalmero.ydmx.network.protocol.easechat.ReqForbitCommentInTopic();
        int ex_id_reqforbitcommentintopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18149));
        reqforbitcommentintopic.decode(dec);
        dec.endOf(ex_id_reqforbitcommentintopic1);
        break;
      case -2147465498:
        rspforbitcommentintopic = new me.dalmero.ydmx.network.protocol.easechat.RspForbitCommentInTopic();
        int ex_id_rspforbitcommentintopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18150));
        rspforbitcommentintopic.decode(dec);
        dec.endOf(ex_id_rspforbitcommentintopic1);
        break;
      case -2147465497:
        reqaddreplyv2 = new me.dalmero.ydmx.network.protocol.easechat.ReqAddReplyV2();
        int ex_id_reqaddreplyv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18151));
        reqaddreplyv2.decode(dec);
        dec.endOf(ex_id_reqaddreplyv21);
        break;
      case -2147465496:
        rspaddreplyv2 = new me.dalmero.ydmx.network.protocol.easechat.RspAddReplyV2();
        int ex_id_rspaddreplyv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18152));
        rspaddreplyv2.decode(dec);
        dec.endOf(ex_id_rspaddreplyv21);
        break;
      case -2147465495:
        reqapplychat = new me.dalmero.ydmx.network.protocol.easechat.ReqApplyChat();
        int ex_id_reqapplychat1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18153));
        reqapplychat.decode(dec);
        dec.endOf(ex_id_reqapplychat1);
        break;
      case -2147465494:
        rspapplychat = new me.dalmero.ydmx.network.protocol.easechat.RspApplyChat();
        int ex_id_rspapplychat1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18154));
        rspapplychat.decode(dec);
        dec.endOf(ex_id_rspapplychat1);
        break;
      case -2147465493:
        reqcatchtopicv3 = new me.dalmero.ydmx.network.protocol.easechat.ReqCatchTopicV3();
        int ex_id_reqcatchtopicv31 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18155));
        reqcatchtopicv3.decode(dec);
        dec.endOf(ex_id_reqcatchtopicv31);
        break;
      case -2147465492:
        rspcatchtopicv3 = new me.dalmero.ydmx.network.protocol.easechat.RspCatchTopicV3();
        int ex_id_rspcatchtopicv31 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18156));
        rspcatchtopicv3.decode(dec);
        dec.endOf(ex_id_rspcatchtopicv31);
        break;
      case -2147465491:
        reqgettopicdetailv3 = new me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicDetailV3();
        int ex_id_reqgettopicdetailv31 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18157));
        reqgettopicdetailv3.decode(dec);
        dec.endOf(ex_id_reqgettopicdetailv31);
        break;
      case -2147465490:
        rspgettopicdetailv3 = new me.dalmero.ydmx.network.protocol.easechat.RspGetTopicDetailV3();
        int ex_id_rspgettopicdetailv31 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18158));
        rspgettopicdetailv3.decode(dec);
        dec.endOf(ex_id_rspgettopicdetailv31);
        break;
      case -2147465489:
        reqgetusertopiclistv3 = new me.dalmero.ydmx.network.protocol.easechat.ReqGetUserTopicListV3();
        int ex_id_reqgetusertopiclistv31 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18159));
        reqgetusertopiclistv3.decode(dec);
        dec.endOf(ex_id_reqgetusertopiclistv31);
        break;
      case -2147465488:
        rspgetusertopiclistv3 = new me.dalmero.ydmx.network.protocol.easechat.RspGetUserTopicListV3();
        int ex_id_rspgetusertopiclistv31 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18160));
        rspgetusertopiclistv3.decode(dec);
        dec.endOf(ex_id_rspgetusertopiclistv31);
        break;
      case -2147465487:
        reqgettopiccounterbatch = new me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicCounterBatch();
        int ex_id_reqgettopiccounterbatch1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18161));
        reqgettopiccounterbatch.decode(dec);
        dec.endOf(ex_id_reqgettopiccounterbatch1);
        break;
      case -2147465486:
        rspgettopiccounterbatch = new me.dalmero.ydmx.network.protocol.easechat.RspGetTopicCounterBatch();
        int ex_id_rspgettopiccounterbatch1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18162));
        rspgettopiccounterbatch.decode(dec);
        dec.endOf(ex_id_rspgettopiccounterbatch1);
        break;
      case -2147465485:
        reqisexistuser = new me.dalmero.ydmx.network.protocol.easechat.ReqIsExistUser();
        int ex_id_reqisexistuser1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18163));
        reqisexistuser.decode(dec);
        dec.endOf(ex_id_reqisexistuser1);
        break;
      case -2147465484:
        rspisexistuser = new me.dalmero.ydmx.network.protocol.easechat.RspIsExistUser();
        int ex_id_rspisexistuser1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18164));
        rspisexistuser.decode(dec);
        dec.endOf(ex_id_rspisexistuser1);
        break;
      case -2147465483:
        reqgetfeedinfolist = new me.dalmero.ydmx.network.protocol.easechat.ReqGetFeedInfoList();
        int ex_id_reqgetfeedinfolist1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18165));
        reqgetfeedinfolist.decode(dec);
        dec.endOf(ex_id_reqgetfeedinfolist1);
        break;
      case -2147465482:
        rspgetfeedinfolist = new me.dalmero.ydmx.network.protocol.easechat.RspGetFeedInfoList();
        int ex_id_rspgetfeedinfolist1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18166));
        rspgetfeedinfolist.decode(dec);
        dec.endOf(ex_id_rspgetfeedinfolist1);
        break;
      case -2147465481:
        reqdelfeedinfo = new me.dalmero.ydmx.network.protocol.easechat.ReqDelFeedInfo();
        int ex_id_reqdelfeedinfo1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18167));
        reqdelfeedinfo.decode(dec);
        dec.endOf(ex_id_reqdelfeedinfo1);
        break;
      case -2147465480:
        rspdelfeedinfo = new me.dalmero.ydmx.network.protocol.easechat.RspDelFeedInfo();
        int ex_id_rspdelfeedinfo1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18168));
        rspdelfeedinfo.decode(dec);
        dec.endOf(ex_id_rspdelfeedinfo1);
        break;
      case -2147465479:
        reqthirdpartylogin = new me.dalmero.ydmx.network.protocol.easechat.ReqThirdPartyLogin();
        int ex_id_reqthirdpartylogin1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18169));
        reqthirdpartylogin.decode(dec);
        dec.endOf(ex_id_reqthirdpartylogin1);
        break;
      case -2147465478:
        rspthirdpartylogin = new me.dalmero.ydmx.network.protocol.easechat.RspThirdPartyLogin();
        int ex_id_rspthirdpartylogin1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18170));
        rspthirdpartylogin.decode(dec);
        dec.endOf(ex_id_rspthirdpartylogin1);
        break;
      case -2147465477:
        reqloginout = new me.dalmero.ydmx.network.protocol.easechat.ReqLoginOut();
        int ex_id_reqloginout1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18171));
        reqloginout.decode(dec);
        dec.endOf(ex_id_reqloginout1);
        break;
      case -2147465476:
        rsploginout = new me.dalmero.ydmx.network.protocol.easechat.RspLoginOut();
        int ex_id_rsploginout1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18172));
        rsploginout.decode(dec);
        dec.endOf(ex_id_rsploginout1);
        break;
      case -2147465475:
        reqaddtopicv5 = new me.dalmero.ydmx.network.protocol.easechat.ReqAddTopicV5();
        int ex_id_reqaddtopicv51 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18173));
        reqaddtopicv5.decode(dec);
        dec.endOf(ex_id_reqaddtopicv51);
        break;
      case -2147465474:
        rspaddtopicv5 = new me.dalmero.ydmx.network.protocol.easechat.RspAddTopicV5();
        int ex_id_rspaddtopicv51 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18174));
        rspaddtopicv5.decode(dec);
        dec.endOf(ex_id_rspaddtopicv51);
        break;
      case -2147465473:
        reqgettopicvoice = new me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicVoice();
        int ex_id_reqgettopicvoice1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18175));
        reqgettopicvoice.decode(dec);
        dec.endOf(ex_id_reqgettopicvoice1);
        break;
      case -2147465472:
        rspgettopicvoice = new me.dalmero.ydmx.network.protocol.easechat.RspGetTopicVoice();
        int ex_id_rspgettopicvoice1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18176));
        rspgettopicvoice.decode(dec);
        dec.endOf(ex_id_rspgettopicvoice1);
        break;
      case -2147465471:
        reqresetpasswd = new me.dalmero.ydmx.network.protocol.easechat.ReqReSetPasswd();
        int ex_id_reqresetpasswd1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18177));
        reqresetpasswd.decode(dec);
        dec.endOf(ex_id_reqresetpasswd1);
        break;
      case -2147465470:
        rspresetpasswd = new me.dalmero.ydmx.network.protocol.easechat.RspReSetPasswd();
        int ex_id_rspresetpasswd1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18178));
        rspresetpasswd.decode(dec);
        dec.endOf(ex_id_rspresetpasswd1);
        break;
      case -2147465469:
        reqmodtopiccounter = new me.dalmero.ydmx.network.protocol.easechat.ReqModTopicCounter();
        int ex_id_reqmodtopiccounter1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18179));
        reqmodtopiccounter.decode(dec);
        dec.endOf(ex_id_reqmodtopiccounter1);
        break;
      case -2147465468:
        rspmodtopiccounter = new me.dalmero.ydmx.network.protocol.easechat.RspModTopicCounter();
        int ex_id_rspmodtopiccounter1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18180));
        rspmodtopiccounter.decode(dec);
        dec.endOf(ex_id_rspmodtopiccounter1);
        break;
      case -2147465467:
        reqtransusertopic = new me.dalmero.ydmx.network.protocol.easechat.ReqTransUserTopic();
        int ex_id_reqtransusertopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18181));
        reqtransusertopic.decode(dec);
        dec.endOf(ex_id_reqtransusertopic1);
        break;
      case -2147465466:
        rsptransusertopic = new me.dalmero.ydmx.network.protocol.easechat.RspTransUserTopic();
        int ex_id_rsptransusertopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18182));
        rsptransusertopic.decode(dec);
        dec.endOf(ex_id_rsptransusertopic1);
        break;
      case -2147465465:
        reqgetcitytopictypelist = new me.dalmero.ydmx.network.protocol.easechat.ReqGetCityTopicTypeList();
        int ex_id_reqgetcitytopictypelist1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18183));
        reqgetcitytopictypelist.decode(dec);
        dec.endOf(ex_id_reqgetcitytopictypelist1);
        break;
      case -2147465464:
        rspgetcitytopictypelist = new me.dalmero.ydmx.network.protocol.easechat.RspGetCityTopicTypeList();
        int ex_id_rspgetcitytopictypelist1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18184));
        rspgetcitytopictypelist.decode(dec);
        dec.endOf(ex_id_rspgetcitytopictypelist1);
        break;
      case -2147465463:
        requploadheadpic = new me.dalmero.ydmx.network.protocol.easechat.ReqUploadHeadPic();
        int ex_id_requploadheadpic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18185));
        requploadheadpic.decode(dec);
        dec.endOf(ex_id_requploadheadpic1);
        break;
      case -2147465462:
        rspuploadheadpic = new me.dalmero.ydmx.network.protocol.easechat.RspUploadHeadPic();
        int ex_id_rspuploadheadpic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18186));
        rspuploadheadpic.decode(dec);
        dec.endOf(ex_id_rspuploadheadpic1);
        break;
      case -2147465461:
        reqdownloadheadpic = new me.dalmero.ydmx.network.protocol.easechat.ReqDownloadHeadPic();
        int ex_id_reqdownloadheadpic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18187));
        reqdownloadheadpic.decode(dec);
        dec.endOf(ex_id_reqdownloadheadpic1);
        break;
      case -2147465460:
        rspdownloadheadpic = new me.dalmero.ydmx.network.protocol.easechat.RspDownloadHeadPic();
        int ex_id_rspdownloadheadpic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18188));
        rspdownloadheadpic.decode(dec);
        dec.endOf(ex_id_rspdownloadheadpic1);
        break;
      case -2147465459:
        reqgetscenelistv2 = new me.dalmero.ydmx.network.protocol.easechat.ReqGetSceneListV2();
        int ex_id_reqgetscenelistv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18189));
        reqgetscenelistv2.decode(dec);
        dec.endOf(ex_id_reqgetscenelistv21);
        break;
      case -2147465458:
        rspgetscenelistv2 = new me.dalmero.ydmx.network.protocol.easechat.RspGetSceneListV2();
        int ex_id_rspgetscenelistv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18190));
        rspgetscenelistv2.decode(dec);
        dec.endOf(ex_id_rspgetscenelistv21);
        break;
      case -2147465457:
        reqeasechatconnsvrv2 = new me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatConnSvrV2();
        int ex_id_reqeasechatconnsvrv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18191));
        reqeasechatconnsvrv2.decode(dec);
        dec.endOf(ex_id_reqeasechatconnsvrv21);
        break;
      case -2147465456:
        rspeasechatconnsvrv2 = new me.dalmero.ydmx.network.protocol.easechat.RspEaseChatConnSvrV2();
        int ex_id_rspeasechatconnsvrv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18192));
        rspeasechatconnsvrv2.decode(dec);
        dec.endOf(ex_id_rspeasechatconnsvrv21);
        break;
      case -2147465455:
        reqgetspecifyleveltopiclistv2 = new me.dalmero.ydmx.network.protocol.easechat.ReqGetSpecifyLevelTopicListV2();
        int ex_id_reqgetspecifyleveltopiclistv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18193));
        reqgetspecifyleveltopiclistv2.decode(dec);
        dec.endOf(ex_id_reqgetspecifyleveltopiclistv21);
        break;
      case -2147465454:
        rspgetspecifyleveltopiclistv2 = new me.dalmero.ydmx.network.protocol.easechat.RspGetSpecifyLevelTopicListV2();
        int ex_id_rspgetspecifyleveltopiclistv21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18194));
        rspgetspecifyleveltopiclistv2.decode(dec);
        dec.endOf(ex_id_rspgetspecifyleveltopiclistv21);
        break;
      case -2147465453:
        reqaddnotice = new me.dalmero.ydmx.network.protocol.easechat.ReqAddNotice();
        int ex_id_reqaddnotice1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18195));
        reqaddnotice.decode(dec);
        dec.endOf(ex_id_reqaddnotice1);
        break;
      case -2147465452:
        rspaddnotice = new me.dalmero.ydmx.network.protocol.easechat.RspAddNotice();
        int ex_id_rspaddnotice1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18196));
        rspaddnotice.decode(dec);
        dec.endOf(ex_id_rspaddnotice1);
        break;
      case -2147465451:
        reqforbidspeak = new me.dalmero.ydmx.network.protocol.easechat.ReqForbidSpeak();
        int ex_id_reqforbidspeak1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18197));
        reqforbidspeak.decode(dec);
        dec.endOf(ex_id_reqforbidspeak1);
        break;
      case -2147465450:
        rspforbidspeak = new me.dalmero.ydmx.network.protocol.easechat.RspForbidSpeak();
        int ex_id_rspforbidspeak1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18198));
        rspforbidspeak.decode(dec);
        dec.endOf(ex_id_rspforbidspeak1);
        break;
      case -2147465449:
        reqaddscenev2 = new me.dalmero.ydmx.network.protocol.easechat.ReqAddSceneV2();
        int ex_id_reqaddscenev21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18199));
        reqaddscenev2.decode(dec);
        dec.endOf(ex_id_reqaddscenev21);
        break;
      case -2147465448:
        rspaddscenev2 = new me.dalmero.ydmx.network.protocol.easechat.RspAddSceneV2();
        int ex_id_rspaddscenev21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18200));
        rspaddscenev2.decode(dec);
        dec.endOf(ex_id_rspaddscenev21);
        break;
      case -2147465447:
        reqgetsinglecomment = new me.dalmero.ydmx.network.protocol.easechat.ReqGetSingleComment();
        int ex_id_reqgetsinglecomment1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18201));
        reqgetsinglecomment.decode(dec);
        dec.endOf(ex_id_reqgetsinglecomment1);
        break;
      case -2147465446:
        rspgetsinglecomment = new me.dalmero.ydmx.network.protocol.easechat.RspGetSingleComment();
        int ex_id_rspgetsinglecomment1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18202));
        rspgetsinglecomment.decode(dec);
        dec.endOf(ex_id_rspgetsinglecomment1);
        break;
      case -2147465445:
        reqdelscene = new me.dalmero.ydmx.network.protocol.easechat.ReqDelScene();
        int ex_id_reqdelscene1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18203));
        reqdelscene.decode(dec);
        dec.endOf(ex_id_reqdelscene1);
        break;
      case -2147465444:
        rspdelscene = new me.dalmero.ydmx.network.protocol.easechat.RspDelScene();
        int ex_id_rspdelscene1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18204));
        rspdelscene.decode(dec);
        dec.endOf(ex_id_rspdelscene1);
        break;
      case -2147465443:
        reqgetscenelistv3 = new me.dalmero.ydmx.network.protocol.easechat.ReqGetSceneListV3();
        int ex_id_reqgetscenelistv31 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18205));
        reqgetscenelistv3.decode(dec);
        dec.endOf(ex_id_reqgetscenelistv31);
        break;
      case -2147465442:
        rspgetscenelistv3 = new me.dalmero.ydmx.network.protocol.easechat.RspGetSceneListV3();
        int ex_id_rspgetscenelistv31 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18206));
        rspgetscenelistv3.decode(dec);
        dec.endOf(ex_id_rspgetscenelistv31);
        break;
      case -2147465441:
        reqgetdailyrecommendtopic = new me.dalmero.ydmx.network.protocol.easechat.ReqGetDailyRecommendTopic();
        int ex_id_reqgetdailyrecommendtopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18207));
        reqgetdailyrecommendtopic.decode(dec);
        dec.endOf(ex_id_reqgetdailyrecommendtopic1);
        break;
      case -2147465440:
        rspgetdailyrecommendtopic = new me.dalmero.ydmx.network.protocol.easechat.RspGetDailyRecommendTopic();
        int ex_id_rspgetdailyrecommendtopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18208));
        rspgetdailyrecommendtopic.decode(dec);
        dec.endOf(ex_id_rspgetdailyrecommendtopic1);
        break;
      // Last pair in the table: ReqDelAllFeed at 18209 and RspDelAllFeed at 18210. The response's
      // choice id is -2147483648 + 18210 = -2147465438.
      case -2147465439:
        reqdelallfeed = new me.dalmero.ydmx.network.protocol.easechat.ReqDelAllFeed();
        int ex_id_reqdelallfeed1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18209));
        reqdelallfeed.decode(dec);
        dec.endOf(ex_id_reqdelallfeed1);
        break;
      case -2147465438:
        rspdelallfeed = new me.dalmero.ydmx.network.protocol.easechat.RspDelAllFeed();
        int ex_id_rspdelallfeed1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18210));
        rspdelallfeed.decode(dec);
        dec.endOf(ex_id_rspdelallfeed1);
        break;
      // Any choice id without a case lands here. No field is assigned, no explicit wrapper is
      // opened or closed, and no exception is raised, so on a fresh object every field stays null
      // and the caller sees a packet with no message set.
      default:
        break;
    }
  }

}

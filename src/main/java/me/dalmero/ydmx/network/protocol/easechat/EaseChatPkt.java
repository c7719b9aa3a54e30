/*
 * Carries one of many message objects in an ASN.1 CHOICE and moves it through the com.ibm.asn1
 * encoder and decoder. The public int choiceId picks which of the public fields is live. The copy
 * constructor, encode, decode and print each switch on that id, and each branch touches only its
 * own field. Encode writes the id against tag_list and then wraps the chosen field in an explicit
 * tag built by makeTag(2, N), where N rises in step with the id. Decode reads the id back, creates
 * a fresh object for that branch and reads it inside the same explicit tag. The print methods and
 * toString render the chosen branch as indented text.
 */
package me.dalmero.ydmx.network.protocol.easechat;
import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/*
 * Holds the table of tag values, the optional request and response message fields
 * and the choice selector.
 */
public class EaseChatPkt implements ASN1Type {
	/**
	 * Ordered list of every id choiceId can take, passed whole to encodeChoice and decodeChoice on
	 * each call, so sender and receiver must hold the same list. It has 206 entries rising by one,
	 * except that it skips -2147465629, -2147465628, -2147465570 and -2147465568. No switch in
	 * this class has a case for those four ids, so tag numbers 18019, 18020, 18078 and 18080 are
	 * never used here. Each value equals Integer.MIN_VALUE plus its tag number, e.g. -2147483648 +
	 * 18001 = -2147465647. The array is an instance field, so every packet builds its own copy.
	 */
	int[] tag_list={
-2147465647,
-2147465646,
-2147465645,
-2147465644,
-2147465643,
-2147465642,
-2147465641,
-2147465640,
-2147465639,
-2147465638,
-2147465637,
-2147465636,
-2147465635,
-2147465634,
-2147465633,
-2147465632,
-2147465631,
-2147465630,
-2147465627,
-2147465626,
-2147465625,
-2147465624,
-2147465623,
-2147465622,
-2147465621,
-2147465620,
-2147465619,
-2147465618,
-2147465617,
-2147465616,
-2147465615,
-2147465614,
-2147465613,
-2147465612,
-2147465611,
-2147465610,
-2147465609,
-2147465608,
-2147465607,
-2147465606,
-2147465605,
-2147465604,
-2147465603,
-2147465602,
-2147465601,
-2147465600,
-2147465599,
-2147465598,
-2147465597,
-2147465596,
-2147465595,
-2147465594,
-2147465593,
-2147465592,
-2147465591,
-2147465590,
-2147465589,
-2147465588,
-2147465587,
-2147465586,
-2147465585,
-2147465584,
-2147465583,
-2147465582,
-2147465581,
-2147465580,
-2147465579,
-2147465578,
-2147465577,
-2147465576,
-2147465575,
-2147465574,
-2147465573,
-2147465572,
-2147465571,
-2147465569,
-2147465567,
-2147465566,
-2147465565,
-2147465564,
-2147465563,
-2147465562,
-2147465561,
-2147465560,
-2147465559,
-2147465558,
-2147465557,
-2147465556,
-2147465555,
-2147465554,
-2147465553,
-2147465552,
-2147465551,
-2147465550,
-2147465549,
-2147465548,
-2147465547,
-2147465546,
-2147465545,
-2147465544,
-2147465543,
-2147465542,
-2147465541,
-2147465540,
-2147465539,
-2147465538,
-2147465537,
-2147465536,
-2147465535,
-2147465534,
-2147465533,
-2147465532,
-2147465531,
-2147465530,
-2147465529,
-2147465528,
-2147465527,
-2147465526,
-2147465525,
-2147465524,
-2147465523,
-2147465522,
-2147465521,
-2147465520,
-2147465519,
-2147465518,
-2147465517,
-2147465516,
-2147465515,
-2147465514,
-2147465513,
-2147465512,
-2147465511,
-2147465510,
-2147465509,
-2147465508,
-2147465507,
-2147465506,
-2147465505,
-2147465504,
-2147465503,
-2147465502,
-2147465501,
-2147465500,
-2147465499,
-2147465498,
-2147465497,
-2147465496,
-2147465495,
-2147465494,
-2147465493,
-2147465492,
-2147465491,
-2147465490,
-2147465489,
-2147465488,
-2147465487,
-2147465486,
-2147465485,
-2147465484,
-2147465483,
-2147465482,
-2147465481,
-2147465480,
-2147465479,
-2147465478,
-2147465477,
-2147465476,
-2147465475,
-2147465474,
-2147465473,
-2147465472,
-2147465471,
-2147465470,
-2147465469,
-2147465468,
-2147465467,
-2147465466,
-2147465465,
-2147465464,
-2147465463,
-2147465462,
-2147465461,
-2147465460,
-2147465459,
-2147465458,
-2147465457,
-2147465456,
-2147465455,
-2147465454,
-2147465453,
-2147465452,
-2147465451,
-2147465450,
-2147465449,
-2147465448,
-2147465447,
-2147465446,
-2147465445,
-2147465444,
-2147465443,
-2147465442,
-2147465441,
-2147465440,
-2147465439,
-2147465438,
	};
        	
    /**
     * Live only when choiceId is -2147465647, the entry at tag_list index 0, and carried inside
     * makeTag(2, 18001). The field on the next line pairs with -2147465646 and 18002. Every field
     * here starts null and is assigned only by the branch for its own id in the copy constructor
     * or decode, or directly by a caller.
     */
    public ReqEaseChatConnSvr reqeasechatconnsvr=null;    
    public RspEaseChatConnSvr rspeasechatconnsvr=null;    
    /**
     * Ids -2147465645 and -2147465644 select this field and the one below, with tag numbers 18003
     * and 18004.
     */
    public ReqEaseChatHeartBeat reqeasechatheartbeat=null;    
    public RspEaseChatHeartBeat rspeasechatheartbeat=null;    
    /**
     * Used under choiceId -2147465643 with tag 18005; the next field uses -2147465642 with tag
     * 18006.
     */
    public ReqMatchUser reqmatchuser=null;    
    public RspMatchUser rspmatchuser=null;    
    /**
     * Selected by -2147465641 (tag 18007); the field below by -2147465640 (tag 18008).
     */
    public ReqGetOnlineUser reqgetonlineuser=null;    
    public RspGetOnlineUser rspgetonlineuser=null;    
    /**
     * Ids -2147465639 and -2147465638 pick this field and the next, under tags 18009 and 18010.
     */
    public ReqAddFriend reqaddfriend=null;    
    public RspAddFriend rspaddfriend=null;    
    /**
     * Ids -2147465637 and -2147465636 pick this field and the next, under tags 18011 and 18012.
     */
    public ReqGetFriendList reqgetfriendlist=null;    
    public RspGetFriendList rspgetfriendlist=null;    
    /**
     * Selected by -2147465635 with tag 18013; the field below uses -2147465634 with tag 18014.
     */
    public ReqChat reqchat=null;    
    public RspChat rspchat=null;    
    /**
     * Ids -2147465633 and -2147465632 map to tags 18015 and 18016 for this field and the next.
     */
    public ReqTransChatData reqtranschatdata=null;    
    public RspTransChatData rsptranschatdata=null;    
    /**
     * -2147465631 and -2147465630 select this field and the next, under tags 18017 and 18018.
     * These two come just before the first skip in tag_list, so no field here answers to
     * -2147465629 or -2147465628.
     */
    public ReqEasChatGetUserInfo reqeaschatgetuserinfo=null;    
    public RspEasChatGetUserInfo rspeaschatgetuserinfo=null;    
    /**
     * Numbering resumes after the skip: -2147465627 and -2147465626 pick this field and the next,
     * with tags 18021 and 18022, at tag_list indices 18 and 19.
     */
    public ReqEaseChatRegister reqeasechatregister=null;    
    public RspEaseChatRegister rspeasechatregister=null;    
    /**
     * Ids -2147465625 and -2147465624 give tags 18023 and 18024 for this field and the one below.
     */
    public ReqEaseChatLogin reqeasechatlogin=null;    
    public RspEaseChatLogin rspeasechatlogin=null;    
    /**
     * Selected by -2147465623 (tag 18025); the next field by -2147465622 (tag 18026).
     */
    public ReqUpdateUserInfo requpdateuserinfo=null;    
    public RspUpdateUserInfo rspupdateuserinfo=null;    
    /**
     * Ids -2147465621 and -2147465620 map to tags 18027 and 18028.
     */
    public ReqTouchFriend reqtouchfriend=null;    
    public RspTouchFriend rsptouchfriend=null;    
    /**
     * Ids -2147465619 and -2147465618 select this field and the next, under tags 18029 and 18030.
     */
    public ReqAddPersonalSign reqaddpersonalsign=null;    
    public RspAddPersonalSign rspaddpersonalsign=null;    
    /**
     * Selected by -2147465617 with tag 18031; the field below by -2147465616 with tag 18032.
     */
    public ReqGetPersonalSign reqgetpersonalsign=null;    
    public RspGetPersonalSign rspgetpersonalsign=null;    
    /**
     * Ids -2147465615 and -2147465614 give tags 18033 and 18034.
     */
    public ReqDelFriend reqdelfriend=null;    
    public RspDelFriend rspdelfriend=null;    
    /**
     * Ids -2147465613 and -2147465612 pick this field and the next, under tags 18035 and 18036.
     */
    public ReqEaseChatCloseConn reqeasechatcloseconn=null;    
    public RspEaseChatCloseConn rspeasechatcloseconn=null;    
    /**
     * Selected by -2147465611 (tag 18037); the next field by -2147465610 (tag 18038).
     */
    public ReqChangPasswd reqchangpasswd=null;    
    public RspChangPasswd rspchangpasswd=null;    
    /**
     * Ids -2147465609 and -2147465608 map to tags 18039 and 18040.
     */
    public ReqEaseChatAddSuggestion reqeasechataddsuggestion=null;    
    public RspEaseChatAddSuggestion rspeasechataddsuggestion=null;    
    /**
     * Ids -2147465607 and -2147465606 give tags 18041 and 18042, at tag_list indices 38 and 39.
     */
    public ReqAddTopic reqaddtopic=null;    
    public RspAddTopic rspaddtopic=null;    
    /**
     * Selected by -2147465605 with tag 18043; the next field by -2147465604 with tag 18044.
     */
    public ReqExamineTopic reqexaminetopic=null;    
    public RspExamineTopic rspexaminetopic=null;    
    /**
     * Ids -2147465603 and -2147465602 map to tags 18045 and 18046; as a check, -2147483648 + 18045
     * = -2147465603.
     */
    public ReqGetTopicIdxByRandom reqgettopicidxbyrandom=null;    
    public RspGetTopicIdxByRandom rspgettopicidxbyrandom=null;    
    /**
     * Ids -2147465601 and -2147465600 select this field and the next, under tags 18047 and 18048.
     */
    public ReqCatchTopic reqcatchtopic=null;    
    public RspCatchTopic rspcatchtopic=null;    
    /**
     * Selected by -2147465599 (tag 18049); the field below by -2147465598 (tag 18050).
     */
    public ReqRegisPhone reqregisphone=null;    
    public RspRegisPhone rspregisphone=null;    
    /**
     * Ids -2147465597 and -2147465596 give tags 18051 and 18052.
     */
    public ReqAddComment reqaddcomment=null;    
    public RspAddComment rspaddcomment=null;    
    /**
     * Ids -2147465595 and -2147465594 map to tags 18053 and 18054.
     */
    public ReqGetTopicDetail reqgettopicdetail=null;    
    public RspGetTopicDetail rspgettopicdetail=null;    
    /**
     * Selected by -2147465593 with tag 18055; the next field by -2147465592 with tag 18056.
     */
    public ReqGetFreshTopicList reqgetfreshtopiclist=null;    
    public RspGetFreshTopicList rspgetfreshtopiclist=null;    
    /**
     * Ids -2147465591 and -2147465590 give tags 18057 and 18058.
     */
    public ReqGetApproveTopicAbstList reqgetapprovetopicabstlist=null;    
    public RspGetApproveTopicAbstList rspgetapprovetopicabstlist=null;    
    /**
     * Ids -2147465589 and -2147465588 select this field and the next, under tags 18059 and 18060.
     */
    public ReqGetUserTopicList reqgetusertopiclist=null;    
    public RspGetUserTopicList rspgetusertopiclist=null;    
    /**
     * Selected by -2147465587 (tag 18061); the field below by -2147465586 (tag 18062).
     */
    public ReqAddFav reqaddfav=null;    
    public RspAddFav rspaddfav=null;    
    /**
     * Ids -2147465585 and -2147465584 map to tags 18063 and 18064.
     */
    public ReqDelFav reqdelfav=null;    
    public RspDelFav rspdelfav=null;    
    /**
     * Ids -2147465583 and -2147465582 give tags 18065 and 18066.
     */
    public ReqEaseChatDownloadPic reqeasechatdownloadpic=null;    
    public RspEaseChatDownloadPic rspeasechatdownloadpic=null;    
    /**
     * Selected by -2147465581 with tag 18067; the next field by -2147465580 with tag 18068.
     */
    public ReqGetTopicCounter reqgettopiccounter=null;    
    public RspGetTopicCounter rspgettopiccounter=null;    
    /**
     * Ids -2147465579 and -2147465578 map to tags 18069 and 18070.
     */
    public ReqGetScatterInfo reqgetscatterinfo=null;    
    public RspGetScatterInfo rspgetscatterinfo=null;    
    /**
     * Ids -2147465577 and -2147465576 select this field and the next, under tags 18071 and 18072.
     */
    public ReqAddTopicV2 reqaddtopicv2=null;    
    public RspAddTopicV2 rspaddtopicv2=null;    
    /**
     * Selected by -2147465575 (tag 18073); the field below by -2147465574 (tag 18074).
     */
    public ReqDeleteTopic reqdeletetopic=null;    
    public RspDeleteTopic rspdeletetopic=null;    
    /**
     * Ids -2147465573 and -2147465572 give tags 18075 and 18076.
     */
    public ReqReleaseTopic reqreleasetopic=null;    
    public RspReleaseTopic rspreleasetopic=null;    
    /**
     * Selected by -2147465571 with tag 18077. Unlike its neighbours it has no Rsp partner on the
     * next line, and tag_list skips -2147465570, so no field answers to that id.
     */
    public ReqAddComment2 reqaddcomment2=null;    
    /**
     * Selected by -2147465569 with tag 18079, again with no Rsp partner. tag_list skips
     * -2147465568, so the next field answers to -2147465567.
     */
    public ReqAddTopicV3 reqaddtopicv3=null;    
    /**
     * Ids -2147465567 and -2147465566 pick this field and the next, under tags 18081 and 18082, at
     * tag_list indices 76 and 77. From here to the last field, ids step by one with no further
     * skips.
     */
    public ReqEaseChatGetSuggestion reqeasechatgetsuggestion=null;    
    public RspEaseChatGetSuggestion rspeasechatgetsuggestion=null;    
    /**
     * Ids -2147465565 and -2147465564 map to tags 18083 and 18084.
     */
    public ReqGetUserTopicListV2 reqgetusertopiclistv2=null;    
    public RspGetUserTopicListV2 rspgetusertopiclistv2=null;    
    /**
     * Selected by -2147465563 (tag 18085); the field below by -2147465562 (tag 18086).
     */
    public ReqAppreciateTopic reqappreciatetopic=null;    
    public RspAppreciateTopic rspappreciatetopic=null;    
    /**
     * Ids -2147465561 and -2147465560 give tags 18087 and 18088.
     */
    public ReqAddTopicV4 reqaddtopicv4=null;    
    public RspAddTopicV4 rspaddtopicv4=null;    
    /**
     * Ids -2147465559 and -2147465558 select this field and the next, under tags 18089 and 18090.
     */
    public ReqGetTopicCounterV2 reqgettopiccounterv2=null;    
    public RspGetTopicCounterV2 rspgettopiccounterv2=null;    
    /**
     * Selected by -2147465557 with tag 18091; the next field by -2147465556 with tag 18092.
     */
    public ReqDelComment reqdelcomment=null;    
    public RspDelComment rspdelcomment=null;    
    /**
     * Ids -2147465555 and -2147465554 map to tags 18093 and 18094.
     */
    public ReqDelateTopic reqdelatetopic=null;    
    public RspDelateTopic rspdelatetopic=null;    
    /**
     * Ids -2147465553 and -2147465552 give tags 18095 and 18096.
     */
    public ReqRegisPhoneV2 reqregisphonev2=null;    
    public RspRegisPhoneV2 rspregisphonev2=null;    
    /**
     * Selected by -2147465551 (tag 18097); the field below by -2147465550 (tag 18098).
     */
    public ReqAddFavV2 reqaddfavv2=null;    
    public RspAddFavV2 rspaddfavv2=null;    
    /**
     * Ids -2147465549 and -2147465548 map to tags 18099 and 18100.
     */
    public ReqDelFavV2 reqdelfavv2=null;    
    public RspDelFavV2 rspdelfavv2=null;    
    /**
     * Ids -2147465547 and -2147465546 select this field and the next, under tags 18101 and 18102.
     */
    public ReqAddCommentV2 reqaddcommentv2=null;    
    public RspAddCommentV2 rspaddcommentv2=null;    
    /**
     * Selected by -2147465545 with tag 18103; the next field by -2147465544 with tag 18104.
     */
    public ReqExamineTopicV2 reqexaminetopicv2=null;    
    public RspExamineTopicV2 rspexaminetopicv2=null;    
    /**
     * Ids -2147465543 and -2147465542 give tags 18105 and 18106.
     */
    public ReqReportAppInfo reqreportappinfo=null;    
    public RspReportAppInfo rspreportappinfo=null;    
    /**
     * Ids -2147465541 and -2147465540 map to tags 18107 and 18108.
     */
    public ReqChangeTopicLevel reqchangetopiclevel=null;    
    public RspChangeTopicLevel rspchangetopiclevel=null;    
    /**
     * Selected by -2147465539 (tag 18109); the field below by -2147465538 (tag 18110).
     */
    public ReqGetApproveTopicAbstListV2 reqgetapprovetopicabstlistv2=null;    
    public RspGetApproveTopicAbstListV2 rspgetapprovetopicabstlistv2=null;    
    /**
     * Ids -2147465537 and -2147465536 select this field and the next, under tags 18111 and 18112.
     */
    public ReqAddReply reqaddreply=null;    
    public RspAddReply rspaddreply=null;    
    /**
     * Ids -2147465535 and -2147465534 give tags 18113 and 18114.
     */
    public ReqDelReply reqdelreply=null;    
    public RspDelReply rspdelreply=null;    
    /**
     * Selected by -2147465533 with tag 18115; the next field by -2147465532 with tag 18116.
     */
    public ReqReportAppInfoV2 reqreportappinfov2=null;    
    public RspReportAppInfoV2 rspreportappinfov2=null;    
    /**
     * Ids -2147465531 and -2147465530 map to tags 18117 and 18118.
     */
    public ReqUpDownComment requpdowncomment=null;    
    public RspUpDownComment rspupdowncomment=null;    
    /**
     * Ids -2147465529 and -2147465528 give tags 18119 and 18120.
     */
    public ReqSetUserBit reqsetuserbit=null;    
    public RspSetUserBit rspsetuserbit=null;    
    /**
     * Selected by -2147465527 (tag 18121); the field below by -2147465526 (tag 18122).
     */
    public ReqCatchTopicV2 reqcatchtopicv2=null;    
    public RspCatchTopicV2 rspcatchtopicv2=null;    
    /**
     * Ids -2147465525 and -2147465524 select this field and the next, under tags 18123 and 18124.
     */
    public ReqGetTopicDetailV2 reqgettopicdetailv2=null;    
    public RspGetTopicDetailV2 rspgettopicdetailv2=null;    
    /**
     * Ids -2147465523 and -2147465522 map to tags 18125 and 18126.
     */
    public ReqTransChatDataV2 reqtranschatdatav2=null;    
    public RspTransChatDataV2 rsptranschatdatav2=null;    
    /**
     * Selected by -2147465521 with tag 18127; the next field by -2147465520 with tag 18128.
     */
    public ReqChatV2 reqchatv2=null;    
    public RspChatV2 rspchatv2=null;    
    /**
     * Ids -2147465519 and -2147465518 give tags 18129 and 18130.
     */
    public ReqGetHotTopicList reqgethottopiclist=null;    
    public RspGetHotTopicList rspgethottopiclist=null;    
    /**
     * Ids -2147465517 and -2147465516 map to tags 18131 and 18132.
     */
    public ReqGetShareData reqgetsharedata=null;    
    public RspGetShareData rspgetsharedata=null;    
    /**
     * Selected by -2147465515 (tag 18133); the field below by -2147465514 (tag 18134).
     */
    public ReqOpTopicLevel reqoptopiclevel=null;    
    public RspOpTopicLevel rspoptopiclevel=null;    
    /**
     * Ids -2147465513 and -2147465512 select this field and the next, under tags 18135 and 18136.
     */
    public ReqAddScene reqaddscene=null;    
    public RspAddScene rspaddscene=null;    
    /**
     * Ids -2147465511 and -2147465510 give tags 18137 and 18138.
     */
    public ReqGetSceneList reqgetscenelist=null;    
    public RspGetSceneList rspgetscenelist=null;    
    /**
     * Selected by -2147465509 with tag 18139; the next field by -2147465508 with tag 18140.
     */
    public ReqGetScenePic reqgetscenepic=null;    
    public RspGetScenePic rspgetscenepic=null;    
    /**
     * Ids -2147465507 and -2147465506 map to tags 18141 and 18142.
     */
    public ReqGetTopicIdxWithType reqgettopicidxwithtype=null;    
    public RspGetTopicIdxWithType rspgettopicidxwithtype=null;    
    /**
     * Ids -2147465505 and -2147465504 give tags 18143 and 18144.
     */
    public ReqGetSpecifyLevelTopicList reqgetspecifyleveltopiclist=null;    
    public RspGetSpecifyLevelTopicList rspgetspecifyleveltopiclist=null;    
    /**
     * Selected by -2147465503 (tag 18145); the field below by -2147465502 (tag 18146).
     */
    public ReqSetCommentStatus reqsetcommentstatus=null;    
    public RspSetCommentStatus rspsetcommentstatus=null;    
    /**
     * Ids -2147465501 and -2147465500 select this field and the next, under tags 18147 and 18148.
     */
    public ReqAddCommentV3 reqaddcommentv3=null;    
    public RspAddCommentV3 rspaddcommentv3=null;    
    /**
     * Ids -2147465499 and -2147465498 map to tags 18149 and 18150.
     */
    public ReqForbitCommentInTopic reqforbitcommentintopic=null;    
    public RspForbitCommentInTopic rspforbitcommentintopic=null;    
    /**
     * Selected by -2147465497 with tag 18151; the next field by -2147465496 with tag 18152.
     */
    public ReqAddReplyV2 reqaddreplyv2=null;    
    public RspAddReplyV2 rspaddreplyv2=null;    
    /**
     * Ids -2147465495 and -2147465494 give tags 18153 and 18154.
     */
    public ReqApplyChat reqapplychat=null;    
    public RspApplyChat rspapplychat=null;    
    /**
     * Ids -2147465493 and -2147465492 map to tags 18155 and 18156.
     */
    public ReqCatchTopicV3 reqcatchtopicv3=null;    
    public RspCatchTopicV3 rspcatchtopicv3=null;    
    /**
     * Selected by -2147465491 (tag 18157); the field below by -2147465490 (tag 18158).
     */
    public ReqGetTopicDetailV3 reqgettopicdetailv3=null;    
    public RspGetTopicDetailV3 rspgettopicdetailv3=null;    
    /**
     * Ids -2147465489 and -2147465488 select this field and the next, under tags 18159 and 18160.
     */
    public ReqGetUserTopicListV3 reqgetusertopiclistv3=null;    
    public RspGetUserTopicListV3 rspgetusertopiclistv3=null;    
    /**
     * Ids -2147465487 and -2147465486 give tags 18161 and 18162.
     */
    public ReqGetTopicCounterBatch reqgettopiccounterbatch=null;    
    public RspGetTopicCounterBatch rspgettopiccounterbatch=null;    
    /**
     * Selected by -2147465485 with tag 18163; the next field by -2147465484 with tag 18164.
     */
    public ReqIsExistUser reqisexistuser=null;    
    public RspIsExistUser rspisexistuser=null;    
    /**
     * Ids -2147465483 and -2147465482 map to tags 18165 and 18166.
     */
    public ReqGetFeedInfoList reqgetfeedinfolist=null;    
    public RspGetFeedInfoList rspgetfeedinfolist=null;    
    /**
     * Ids -2147465481 and -2147465480 give tags 18167 and 18168.
     */
    public ReqDelFeedInfo reqdelfeedinfo=null;    
    public RspDelFeedInfo rspdelfeedinfo=null;    
    /**
     * Selected by -2147465479 (tag 18169); the field below by -2147465478 (tag 18170).
     */
    public ReqThirdPartyLogin reqthirdpartylogin=null;    
    public RspThirdPartyLogin rspthirdpartylogin=null;    
    /**
     * Ids -2147465477 and -2147465476 select this field and the next, under tags 18171 and 18172.
     */
    public ReqLoginOut reqloginout=null;    
    public RspLoginOut rsploginout=null;    
    /**
     * Ids -2147465475 and -2147465474 map to tags 18173 and 18174.
     */
    public ReqAddTopicV5 reqaddtopicv5=null;    
    public RspAddTopicV5 rspaddtopicv5=null;    
    /**
     * Selected by -2147465473 with tag 18175; the next field by -2147465472 with tag 18176.
     */
    public ReqGetTopicVoice reqgettopicvoice=null;    
    public RspGetTopicVoice rspgettopicvoice=null;    
    /**
     * Ids -2147465471 and -2147465470 give tags 18177 and 18178.
     */
    public ReqReSetPasswd reqresetpasswd=null;    
    public RspReSetPasswd rspresetpasswd=null;    
    /**
     * Ids -2147465469 and -2147465468 map to tags 18179 and 18180.
     */
    public ReqModTopicCounter reqmodtopiccounter=null;    
    public RspModTopicCounter rspmodtopiccounter=null;    
    /**
     * Selected by -2147465467 (tag 18181); the field below by -2147465466 (tag 18182).
     */
    public ReqTransUserTopic reqtransusertopic=null;    
    public RspTransUserTopic rsptransusertopic=null;    
    /**
     * Ids -2147465465 and -2147465464 select this field and the next, under tags 18183 and 18184.
     */
    public ReqGetCityTopicTypeList reqgetcitytopictypelist=null;    
    public RspGetCityTopicTypeList rspgetcitytopictypelist=null;    
    /**
     * Ids -2147465463 and -2147465462 give tags 18185 and 18186.
     */
    public ReqUploadHeadPic requploadheadpic=null;    
    public RspUploadHeadPic rspuploadheadpic=null;    
    /**
     * Selected by -2147465461 with tag 18187; the next field by -2147465460 with tag 18188.
     */
    public ReqDownloadHeadPic reqdownloadheadpic=null;    
    public RspDownloadHeadPic rspdownloadheadpic=null;    
    /**
     * Ids -2147465459 and -2147465458 map to tags 18189 and 18190.
     */
    public ReqGetSceneListV2 reqgetscenelistv2=null;    
    public RspGetSceneListV2 rspgetscenelistv2=null;    
    /**
     * Ids -2147465457 and -2147465456 give tags 18191 and 18192.
     */
    public ReqEaseChatConnSvrV2 reqeasechatconnsvrv2=null;    
    public RspEaseChatConnSvrV2 rspeasechatconnsvrv2=null;    
    /**
     * Selected by -2147465455 (tag 18193); the field below by -2147465454 (tag 18194).
     */
    public ReqGetSpecifyLevelTopicListV2 reqgetspecifyleveltopiclistv2=null;    
    public RspGetSpecifyLevelTopicListV2 rspgetspecifyleveltopiclistv2=null;    
    /**
     * Ids -2147465453 and -2147465452 select this field and the next, under tags 18195 and 18196.
     */
    public ReqAddNotice reqaddnotice=null;    
    public RspAddNotice rspaddnotice=null;    
    /**
     * Ids -2147465451 and -2147465450 map to tags 18197 and 18198.
     */
    public ReqForbidSpeak reqforbidspeak=null;    
    public RspForbidSpeak rspforbidspeak=null;    
    /**
     * Selected by -2147465449 with tag 18199; the next field by -2147465448 with tag 18200.
     */
    public ReqAddSceneV2 reqaddscenev2=null;    
    public RspAddSceneV2 rspaddscenev2=null;    
    /**
     * Ids -2147465447 and -2147465446 give tags 18201 and 18202.
     */
    public ReqGetSingleComment reqgetsinglecomment=null;    
    public RspGetSingleComment rspgetsinglecomment=null;    
    /**
     * Ids -2147465445 and -2147465444 map to tags 18203 and 18204.
     */
    public ReqDelScene reqdelscene=null;    
    public RspDelScene rspdelscene=null;    
    /**
     * Selected by -2147465443 (tag 18205); the field below by -2147465442 (tag 18206).
     */
    public ReqGetSceneListV3 reqgetscenelistv3=null;    
    public RspGetSceneListV3 rspgetscenelistv3=null;    
    /**
     * Ids -2147465441 and -2147465440 select this field and the next, under tags 18207 and 18208.
     */
    public ReqGetDailyRecommendTopic reqgetdailyrecommendtopic=null;    
    public RspGetDailyRecommendTopic rspgetdailyrecommendtopic=null;    
    /**
     * The last pair: -2147465439 and -2147465438 give tags 18209 and 18210, at tag_list indices
     * 204 and 205, the final entries of the array.
     */
    public ReqDelAllFeed reqdelallfeed=null;    
    public RspDelAllFeed rspdelallfeed=null;    
    
	/**
	 * The discriminator read by every switch in this class. A branch runs only when it equals one
	 * of the tag_list values. It is public and is set apart from the fields, so a caller has to
	 * set the id and the matching field together. If the id names a field that is still null,
	 * encode and print call a method on null and throw NullPointerException.
	 */
	public int choiceId;

	/**
	 * Leaves choiceId at 0, which matches no case, and every field null. A caller sets one field
	 * and its id before encode or print, while decode sets both itself.
	 */
	public EaseChatPkt() {}

    // Copy constructor: duplicates whichever message the choice id selects.
    public EaseChatPkt(EaseChatPkt arg)
    {
        // The id is copied first because the switch below reads this.choiceId, not arg.choiceId.
        // With the id still 0, no case would match and nothing would be copied.
        this.choiceId = arg.choiceId;
        // Only the field named by the id is copied, by passing the source field to that type's
        // one-argument constructor. Every other field of the new packet stays null, even if the
        // source had other fields set. An id outside the cases copies only the id itself.
        switch(choiceId)
        {
            // -2147465647 equals -2147483648 + 18001, the tag number the encode and decode
            // branches use for this field. Each case assigns one field and breaks, so the new
            // packet never holds more than one non-null field.
            case -2147465647:
            // The source field goes to the constructor as it stands; this class makes no null
            // check on it.
            this.reqeasechatconnsvr = new ReqEaseChatConnSvr(arg.reqeasechatconnsvr);
            break;

            case -2147465646:
            this.rspeasechatconnsvr = new RspEaseChatConnSvr(arg.rspeasechatconnsvr);
            break;

            case -2147465645:
            this.reqeasechatheartbeat = new ReqEaseChatHeartBeat(arg.reqeasechatheartbeat);
            break;

            case -2147465644:
            this.rspeasechatheartbeat = new RspEaseChatHeartBeat(arg.rspeasechatheartbeat);
            break;

            case -2147465643:
            this.reqmatchuser = new ReqMatchUser(arg.reqmatchuser);
            break;

            case -2147465642:
            this.rspmatchuser = new RspMatchUser(arg.rspmatchuser);
            break;

            case -2147465641:
            this.reqgetonlineuser = new ReqGetOnlineUser(arg.reqgetonlineuser);
            break;

            // -2147465640 + 2147483648 = 18008, the tag number encode uses for rspgetonlineuser.
            // Copying this id leaves reqgetonlineuser, the field for the neighbouring id, null in
            // the new packet.
            case -2147465640:
            this.rspgetonlineuser = new RspGetOnlineUser(arg.rspgetonlineuser);
            break;

            case -2147465639:
            this.reqaddfriend = new ReqAddFriend(arg.reqaddfriend);
            break;

            case -2147465638:
            this.rspaddfriend = new RspAddFriend(arg.rspaddfriend);
            break;

            case -2147465637:
            this.reqgetfriendlist = new ReqGetFriendList(arg.reqgetfriendlist);
            break;

            case -2147465636:
            this.rspgetfriendlist = new RspGetFriendList(arg.rspgetfriendlist);
            break;

            case -2147465635:
            this.reqchat = new ReqChat(arg.reqchat);
            break;

            case -2147465634:
            this.rspchat = new RspChat(arg.rspchat);
            break;

            case -2147465633:
            this.reqtranschatdata = new ReqTransChatData(arg.reqtranschatdata);
            break;

            case -2147465632:
            this.rsptranschatdata = new RspTransChatData(arg.rsptranschatdata);
            break;

            case -2147465631:
            this.reqeaschatgetuserinfo = new ReqEasChatGetUserInfo(arg.reqeaschatgetuserinfo);
            break;

            // The last id before the first skip: -2147465630 maps to tag 18018. Ids -2147465629
            // and -2147465628 have no case, so copying a packet that holds either yields that id
            // with no field set.
            case -2147465630:
            this.rspeaschatgetuserinfo = new RspEasChatGetUserInfo(arg.rspeaschatgetuserinfo);
            break;

            // The first id after the skip sits at tag_list index 18: -2147465627 + 2147483648 =
            // 18021. The index trails the tag number by 18003 from here up to the next skip.
            case -2147465627:
            this.reqeasechatregister = new ReqEaseChatRegister(arg.reqeasechatregister);
            break;

            case -2147465626:
            this.rspeasechatregister = new RspEaseChatRegister(arg.rspeasechatregister);
            break;

            case -2147465625:
            this.reqeasechatlogin = new ReqEaseChatLogin(arg.reqeasechatlogin);
            break;

            case -2147465624:
            this.rspeasechatlogin = new RspEaseChatLogin(arg.rspeasechatlogin);
            break;

            case -2147465623:
            this.requpdateuserinfo = new ReqUpdateUserInfo(arg.requpdateuserinfo);
            break;

            case -2147465622:
            this.rspupdateuserinfo = new RspUpdateUserInfo(arg.rspupdateuserinfo);
            break;

            case -2147465621:
            this.reqtouchfriend = new ReqTouchFriend(arg.reqtouchfriend);
            break;

            case -2147465620:
            this.rsptouchfriend = new RspTouchFriend(arg.rsptouchfriend);
            break;

            case -2147465619:
            this.reqaddpersonalsign = new ReqAddPersonalSign(arg.reqaddpersonalsign);
            break;

            case -2147465618:
            this.rspaddpersonalsign = new RspAddPersonalSign(arg.rspaddpersonalsign);
            break;

            case -2147465617:
            this.reqgetpersonalsign = new ReqGetPersonalSign(arg.reqgetpersonalsign);
            break;

            // -2147465616 gives tag 18032 and tag_list index 29. Nothing runs after break, so no
            // second field is touched.
            case -2147465616:
            this.rspgetpersonalsign = new RspGetPersonalSign(arg.rspgetpersonalsign);
            break;

            case -2147465615:
            this.reqdelfriend = new ReqDelFriend(arg.reqdelfriend);
            break;

            case -2147465614:
            this.rspdelfriend = new RspDelFriend(arg.rspdelfriend);
            break;

            case -2147465613:
            this.reqeasechatcloseconn = new ReqEaseChatCloseConn(arg.reqeasechatcloseconn);
            break;

            case -2147465612:
            this.rspeasechatcloseconn = new RspEaseChatCloseConn(arg.rspeasechatcloseconn);
            break;

            case -2147465611:
            this.reqchangpasswd = new ReqChangPasswd(arg.reqchangpasswd);
            break;

            case -2147465610:
            this.rspchangpasswd = new RspChangPasswd(arg.rspchangpasswd);
            break;

            case -2147465609:
            this.reqeasechataddsuggestion = new ReqEaseChatAddSuggestion(arg.reqeasechataddsuggestion);
            break;

            case -2147465608:
            this.rspeasechataddsuggestion = new RspEaseChatAddSuggestion(arg.rspeasechataddsuggestion);
            break;

            // -2147465607 maps to tag 18041 and index 38, which is 18041 minus 18003 because two
            // ids before it are skipped.
            case -2147465607:
            this.reqaddtopic = new ReqAddTopic(arg.reqaddtopic);
            break;

            case -2147465606:
            this.rspaddtopic = new RspAddTopic(arg.rspaddtopic);
            break;

            case -2147465605:
            this.reqexaminetopic = new ReqExamineTopic(arg.reqexaminetopic);
            break;

            case -2147465604:
            this.rspexaminetopic = new RspExamineTopic(arg.rspexaminetopic);
            break;

            case -2147465603:
            this.reqgettopicidxbyrandom = new ReqGetTopicIdxByRandom(arg.reqgettopicidxbyrandom);
            break;

            case -2147465602:
            this.rspgettopicidxbyrandom = new RspGetTopicIdxByRandom(arg.rspgettopicidxbyrandom);
            break;

            case -2147465601:
            this.reqcatchtopic = new ReqCatchTopic(arg.reqcatchtopic);
            break;

            case -2147465600:
            this.rspcatchtopic = new RspCatchTopic(arg.rspcatchtopic);
            break;

            // -2147465599 maps to tag 18049 and index 46; the copy keeps the same id, so encode on
            // the copy writes the same branch as the source.
            case -2147465599:
            this.reqregisphone = new ReqRegisPhone(arg.reqregisphone);
            break;

            case -2147465598:
            this.rspregisphone = new RspRegisPhone(arg.rspregisphone);
            break;

            case -2147465597:
            this.reqaddcomment = new ReqAddComment(arg.reqaddcomment);
            break;

            case -2147465596:
            this.rspaddcomment = new RspAddComment(arg.rspaddcomment);
            break;

            case -2147465595:
            this.reqgettopicdetail = new ReqGetTopicDetail(arg.reqgettopicdetail);
            break;

            case -2147465594:
            this.rspgettopicdetail = new RspGetTopicDetail(arg.rspgettopicdetail);
            break;

            case -2147465593:
            this.reqgetfreshtopiclist = new ReqGetFreshTopicList(arg.reqgetfreshtopiclist);
            break;

            case -2147465592:
            this.rspgetfreshtopiclist = new RspGetFreshTopicList(arg.rspgetfreshtopiclist);
            break;

            case -2147465591:
            this.reqgetapprovetopicabstlist = new ReqGetApproveTopicAbstList(arg.reqgetapprovetopicabstlist);
            break;

            case -2147465590:
            this.rspgetapprovetopicabstlist = new RspGetApproveTopicAbstList(arg.rspgetapprovetopicabstlist);
            break;

            // -2147465589 maps to tag 18059 and index 56.
            case -2147465589:
            this.reqgetusertopiclist = new ReqGetUserTopicList(arg.reqgetusertopiclist);
            break;

            case -2147465588:
            this.rspgetusertopiclist = new RspGetUserTopicList(arg.rspgetusertopiclist);
            break;

            case -2147465587:
            this.reqaddfav = new ReqAddFav(arg.reqaddfav);
            break;

            case -2147465586:
            this.rspaddfav = new RspAddFav(arg.rspaddfav);
            break;

            case -2147465585:
            this.reqdelfav = new ReqDelFav(arg.reqdelfav);
            break;

            case -2147465584:
            this.rspdelfav = new RspDelFav(arg.rspdelfav);
            break;

            case -2147465583:
            this.reqeasechatdownloadpic = new ReqEaseChatDownloadPic(arg.reqeasechatdownloadpic);
            break;

            case -2147465582:
            this.rspeasechatdownloadpic = new RspEaseChatDownloadPic(arg.rspeasechatdownloadpic);
            break;

            case -2147465581:
            this.reqgettopiccounter = new ReqGetTopicCounter(arg.reqgettopiccounter);
            break;

            case -2147465580:
            this.rspgettopiccounter = new RspGetTopicCounter(arg.rspgettopiccounter);
            break;

            // -2147465579 maps to tag 18069 and index 66.
            case -2147465579:
            this.reqgetscatterinfo = new ReqGetScatterInfo(arg.reqgetscatterinfo);
            break;

            case -2147465578:
            this.rspgetscatterinfo = new RspGetScatterInfo(arg.rspgetscatterinfo);
            break;

            case -2147465577:
            this.reqaddtopicv2 = new ReqAddTopicV2(arg.reqaddtopicv2);
            break;

            case -2147465576:
            this.rspaddtopicv2 = new RspAddTopicV2(arg.rspaddtopicv2);
            break;

            case -2147465575:
            this.reqdeletetopic = new ReqDeleteTopic(arg.reqdeletetopic);
            break;

            case -2147465574:
            this.rspdeletetopic = new RspDeleteTopic(arg.rspdeletetopic);
            break;

            case -2147465573:
            this.reqreleasetopic = new ReqReleaseTopic(arg.reqreleasetopic);
            break;

            case -2147465572:
            this.rspreleasetopic = new RspReleaseTopic(arg.rspreleasetopic);
            break;

            // -2147465571 maps to tag 18077 and index 74. This field has no Rsp partner, and
            // -2147465570 has no case, so a packet with that id copies no field.
            case -2147465571:
            this.reqaddcomment2 = new ReqAddComment2(arg.reqaddcomment2);
            break;

            // -2147465569 maps to tag 18079 and index 75. It is the only entry between the two
            // skipped ids, -2147465570 and -2147465568.
            case -2147465569:
            this.reqaddtopicv3 = new ReqAddTopicV3(arg.reqaddtopicv3);
            break;

            // -2147465567 maps to tag 18081 and index 76. From here to the end of the switch, ids
            // step by one with no skips, so index equals tag number minus 18005.
            case -2147465567:
            this.reqeasechatgetsuggestion = new ReqEaseChatGetSuggestion(arg.reqeasechatgetsuggestion);
            break;

            case -2147465566:
            this.rspeasechatgetsuggestion = new RspEaseChatGetSuggestion(arg.rspeasechatgetsuggestion);
            break;

            case -2147465565:
            this.reqgetusertopiclistv2 = new ReqGetUserTopicListV2(arg.reqgetusertopiclistv2);
            break;

            case -2147465564:
            this.rspgetusertopiclistv2 = new RspGetUserTopicListV2(arg.rspgetusertopiclistv2);
            break;

            case -2147465563:
            this.reqappreciatetopic = new ReqAppreciateTopic(arg.reqappreciatetopic);
            break;

            case -2147465562:
            this.rspappreciatetopic = new RspAppreciateTopic(arg.rspappreciatetopic);
            break;

            case -2147465561:
            this.reqaddtopicv4 = new ReqAddTopicV4(arg.reqaddtopicv4);
            break;

            case -2147465560:
            this.rspaddtopicv4 = new RspAddTopicV4(arg.rspaddtopicv4);
            break;

            case -2147465559:
            this.reqgettopiccounterv2 = new ReqGetTopicCounterV2(arg.reqgettopiccounterv2);
            break;

            case -2147465558:
            this.rspgettopiccounterv2 = new RspGetTopicCounterV2(arg.rspgettopiccounterv2);
            break;

            // -2147465557 maps to tag 18091 and index 86, that is 18091 - 18005.
            case -2147465557:
            this.reqdelcomment = new ReqDelComment(arg.reqdelcomment);
            break;

            case -2147465556:
            this.rspdelcomment = new RspDelComment(arg.rspdelcomment);
            break;

            case -2147465555:
            this.reqdelatetopic = new ReqDelateTopic(arg.reqdelatetopic);
            break;

            case -2147465554:
            this.rspdelatetopic = new RspDelateTopic(arg.rspdelatetopic);
            break;

            case -2147465553:
            this.reqregisphonev2 = new ReqRegisPhoneV2(arg.reqregisphonev2);
            break;

            case -2147465552:
            this.rspregisphonev2 = new RspRegisPhoneV2(arg.rspregisphonev2);
            break;

            case -2147465551:
            this.reqaddfavv2 = new ReqAddFavV2(arg.reqaddfavv2);
            break;

            case -2147465550:
            this.rspaddfavv2 = new RspAddFavV2(arg.rspaddfavv2);
            break;

            case -2147465549:
            this.reqdelfavv2 = new ReqDelFavV2(arg.reqdelfavv2);
            break;

            case -2147465548:
            this.rspdelfavv2 = new RspDelFavV2(arg.rspdelfavv2);
            break;

            // -2147465547 maps to tag 18101 and index 96.
            case -2147465547:
            this.reqaddcommentv2 = new ReqAddCommentV2(arg.reqaddcommentv2);
            break;

            case -2147465546:
            this.rspaddcommentv2 = new RspAddCommentV2(arg.rspaddcommentv2);
            break;

            case -2147465545:
            this.reqexaminetopicv2 = new ReqExamineTopicV2(arg.reqexaminetopicv2);
            break;

            case -2147465544:
            this.rspexaminetopicv2 = new RspExamineTopicV2(arg.rspexaminetopicv2);
            break;

            case -2147465543:
            this.reqreportappinfo = new ReqReportAppInfo(arg.reqreportappinfo);
            break;

            case -2147465542:
            this.rspreportappinfo = new RspReportAppInfo(arg.rspreportappinfo);
            break;

            case -2147465541:
            this.reqchangetopiclevel = new ReqChangeTopicLevel(arg.reqchangetopiclevel);
            break;

            case -2147465540:
            this.rspchangetopiclevel = new RspChangeTopicLevel(arg.rspchangetopiclevel);
            break;

            case -2147465539:
            this.reqgetapprovetopicabstlistv2 = new ReqGetApproveTopicAbstListV2(arg.reqgetapprovetopicabstlistv2);
            break;

            case -2147465538:
            this.rspgetapprovetopicabstlistv2 = new RspGetApproveTopicAbstListV2(arg.rspgetapprovetopicabstlistv2);
            break;

            // -2147465537 maps to tag 18111 and index 106; only reqaddreply is filled, and
            // rspaddreply stays null in the copy.
            case -2147465537:
            this.reqaddreply = new ReqAddReply(arg.reqaddreply);
            break;

            case -2147465536:
            this.rspaddreply = new RspAddReply(arg.rspaddreply);
            break;

            case -2147465535:
            this.reqdelreply = new ReqDelReply(arg.reqdelreply);
            break;

            case -2147465534:
            this.rspdelreply = new RspDelReply(arg.rspdelreply);
            break;

            case -2147465533:
            this.reqreportappinfov2 = new ReqReportAppInfoV2(arg.reqreportappinfov2);
            break;

            case -2147465532:
            this.rspreportappinfov2 = new RspReportAppInfoV2(arg.rspreportappinfov2);
            break;

            case -2147465531:
            this.requpdowncomment = new ReqUpDownComment(arg.requpdowncomment);
            break;

            case -2147465530:
            this.rspupdowncomment = new RspUpDownComment(arg.rspupdowncomment);
            break;

            case -2147465529:
            this.reqsetuserbit = new ReqSetUserBit(arg.reqsetuserbit);
            break;

            case -2147465528:
            this.rspsetuserbit = new RspSetUserBit(arg.rspsetuserbit);
            break;

            // -2147465527 maps to tag 18121 and index 116.
            case -2147465527:
            this.reqcatchtopicv2 = new ReqCatchTopicV2(arg.reqcatchtopicv2);
            break;

            case -2147465526:
            this.rspcatchtopicv2 = new RspCatchTopicV2(arg.rspcatchtopicv2);
            break;

            case -2147465525:
            this.reqgettopicdetailv2 = new ReqGetTopicDetailV2(arg.reqgettopicdetailv2);
            break;

            case -2147465524:
            this.rspgettopicdetailv2 = new RspGetTopicDetailV2(arg.rspgettopicdetailv2);
            break;

            case -2147465523:
            this.reqtranschatdatav2 = new ReqTransChatDataV2(arg.reqtranschatdatav2);
            break;

            case -2147465522:
            this.rsptranschatdatav2 = new RspTransChatDataV2(arg.rsptranschatdatav2);
            break;

            case -2147465521:
            this.reqchatv2 = new ReqChatV2(arg.reqchatv2);
            break;

            case -2147465520:
            this.rspchatv2 = new RspChatV2(arg.rspchatv2);
            break;

            case -2147465519:
            this.reqgethottopiclist = new ReqGetHotTopicList(arg.reqgethottopiclist);
            break;

            case -2147465518:
            this.rspgethottopiclist = new RspGetHotTopicList(arg.rspgethottopiclist);
            break;

            // -2147465517 maps to tag 18131 and index 126.
            case -2147465517:
            this.reqgetsharedata = new ReqGetShareData(arg.reqgetsharedata);
            break;

            case -2147465516:
            this.rspgetsharedata = new RspGetShareData(arg.rspgetsharedata);
            break;

            case -2147465515:
            this.reqoptopiclevel = new ReqOpTopicLevel(arg.reqoptopiclevel);
            break;

            case -2147465514:
            this.rspoptopiclevel = new RspOpTopicLevel(arg.rspoptopiclevel);
            break;

            case -2147465513:
            this.reqaddscene = new ReqAddScene(arg.reqaddscene);
            break;

            case -2147465512:
            this.rspaddscene = new RspAddScene(arg.rspaddscene);
            break;

            case -2147465511:
            this.reqgetscenelist = new ReqGetSceneList(arg.reqgetscenelist);
            break;

            case -2147465510:
            this.rspgetscenelist = new RspGetSceneList(arg.rspgetscenelist);
            break;

            case -2147465509:
            this.reqgetscenepic = new ReqGetScenePic(arg.reqgetscenepic);
            break;

            case -2147465508:
            this.rspgetscenepic = new RspGetScenePic(arg.rspgetscenepic);
            break;

            // -2147465507 maps to tag 18141 and index 136.
            case -2147465507:
            this.reqgettopicidxwithtype = new ReqGetTopicIdxWithType(arg.reqgettopicidxwithtype);
            break;

            case -2147465506:
            this.rspgettopicidxwithtype = new RspGetTopicIdxWithType(arg.rspgettopicidxwithtype);
            break;

            case -2147465505:
            this.reqgetspecifyleveltopiclist = new ReqGetSpecifyLevelTopicList(arg.reqgetspecifyleveltopiclist);
            break;

            case -2147465504:
            this.rspgetspecifyleveltopiclist = new RspGetSpecifyLevelTopicList(arg.rspgetspecifyleveltopiclist);
            break;

            case -2147465503:
            this.reqsetcommentstatus = new ReqSetCommentStatus(arg.reqsetcommentstatus);
            break;

            case -2147465502:
            this.rspsetcommentstatus = new RspSetCommentStatus(arg.rspsetcommentstatus);
            break;

            case -2147465501:
            this.reqaddcommentv3 = new ReqAddCommentV3(arg.reqaddcommentv3);
            break;

            case -2147465500:
            this.rspaddcommentv3 = new RspAddCommentV3(arg.rspaddcommentv3);
            break;

            case -2147465499:
            this.reqforbitcommentintopic = new ReqForbitCommentInTopic(arg.reqforbitcommentintopic);
            break;

            case -2147465498:
            this.rspforbitcommentintopic = new RspForbitCommentInTopic(arg.rspforbitcommentintopic);
            break;

            // -2147465497 maps to tag 18151 and index 146.
            case -2147465497:
            this.reqaddreplyv2 = new ReqAddReplyV2(arg.reqaddreplyv2);
            break;

            case -2147465496:
            this.rspaddreplyv2 = new RspAddReplyV2(arg.rspaddreplyv2);
            break;

            case -2147465495:
            this.reqapplychat = new ReqApplyChat(arg.reqapplychat);
            break;

            case -2147465494:
            this.rspapplychat = new RspApplyChat(arg.rspapplychat);
            break;

            case -2147465493:
            this.reqcatchtopicv3 = new ReqCatchTopicV3(arg.reqcatchtopicv3);
            break;

            case -2147465492:
            this.rspcatchtopicv3 = new RspCatchTopicV3(arg.rspcatchtopicv3);
            break;

            case -2147465491:
            this.reqgettopicdetailv3 = new ReqGetTopicDetailV3(arg.reqgettopicdetailv3);
            break;

            case -2147465490:
            this.rspgettopicdetailv3 = new RspGetTopicDetailV3(arg.rspgettopicdetailv3);
            break;

            case -2147465489:
            this.reqgetusertopiclistv3 = new ReqGetUserTopicListV3(arg.reqgetusertopiclistv3);
            break;

            case -2147465488:
            this.rspgetusertopiclistv3 = new RspGetUserTopicListV3(arg.rspgetusertopiclistv3);
            break;

            // -2147465487 maps to tag 18161 and index 156.
            case -2147465487:
            this.reqgettopiccounterbatch = new ReqGetTopicCounterBatch(arg.reqgettopiccounterbatch);
            break;

            case -2147465486:
            this.rspgettopiccounterbatch = new RspGetTopicCounterBatch(arg.rspgettopiccounterbatch);
            break;

            case -2147465485:
            this.reqisexistuser = new ReqIsExistUser(arg.reqisexistuser);
            break;

            case -2147465484:
            this.rspisexistuser = new RspIsExistUser(arg.rspisexistuser);
            break;

            case -2147465483:
            this.reqgetfeedinfolist = new ReqGetFeedInfoList(arg.reqgetfeedinfolist);
            break;

            case -2147465482:
            this.rspgetfeedinfolist = new RspGetFeedInfoList(arg.rspgetfeedinfolist);
            break;

            case -2147465481:
            this.reqdelfeedinfo = new ReqDelFeedInfo(arg.reqdelfeedinfo);
            break;

            case -2147465480:
            this.rspdelfeedinfo = new RspDelFeedInfo(arg.rspdelfeedinfo);
            break;

            case -2147465479:
            this.reqthirdpartylogin = new ReqThirdPartyLogin(arg.reqthirdpartylogin);
            break;

            case -2147465478:
            this.rspthirdpartylogin = new RspThirdPartyLogin(arg.rspthirdpartylogin);
            break;

            // -2147465477 maps to tag 18171 and index 166.
            case -2147465477:
            this.reqloginout = new ReqLoginOut(arg.reqloginout);
            break;

            case -2147465476:
            this.rsploginout = new RspLoginOut(arg.rsploginout);
            break;

            case -2147465475:
            this.reqaddtopicv5 = new ReqAddTopicV5(arg.reqaddtopicv5);
            break;

            case -2147465474:
            this.rspaddtopicv5 = new RspAddTopicV5(arg.rspaddtopicv5);
            break;

            case -2147465473:
            this.reqgettopicvoice = new ReqGetTopicVoice(arg.reqgettopicvoice);
            break;

            case -2147465472:
            this.rspgettopicvoice = new RspGetTopicVoice(arg.rspgettopicvoice);
            break;

            case -2147465471:
            this.reqresetpasswd = new ReqReSetPasswd(arg.reqresetpasswd);
            break;

            case -2147465470:
            this.rspresetpasswd = new RspReSetPasswd(arg.rspresetpasswd);
            break;

            case -2147465469:
            this.reqmodtopiccounter = new ReqModTopicCounter(arg.reqmodtopiccounter);
            break;

            case -2147465468:
            this.rspmodtopiccounter = new RspModTopicCounter(arg.rspmodtopiccounter);
            break;

            // -2147465467 maps to tag 18181 and index 176.
            case -2147465467:
            this.reqtransusertopic = new ReqTransUserTopic(arg.reqtransusertopic);
            break;

            case -2147465466:
            this.rsptransusertopic = new RspTransUserTopic(arg.rsptransusertopic);
            break;

            case -2147465465:
            this.reqgetcitytopictypelist = new ReqGetCityTopicTypeList(arg.reqgetcitytopictypelist);
            break;

            case -2147465464:
            this.rspgetcitytopictypelist = new RspGetCityTopicTypeList(arg.rspgetcitytopictypelist);
            break;

            case -2147465463:
            this.requploadheadpic = new ReqUploadHeadPic(arg.requploadheadpic);
            break;

            case -2147465462:
            this.rspuploadheadpic = new RspUploadHeadPic(arg.rspuploadheadpic);
            break;

            case -2147465461:
            this.reqdownloadheadpic = new ReqDownloadHeadPic(arg.reqdownloadheadpic);
            break;

            case -2147465460:
            this.rspdownloadheadpic = new RspDownloadHeadPic(arg.rspdownloadheadpic);
            break;

            case -2147465459:
            this.reqgetscenelistv2 = new ReqGetSceneListV2(arg.reqgetscenelistv2);
            break;

            case -2147465458:
            this.rspgetscenelistv2 = new RspGetSceneListV2(arg.rspgetscenelistv2);
            break;

            // -2147465457 maps to tag 18191 and index 186; its field is a separate type from the
            // one under -2147465647, so the two ids are copied by different constructors.
            case -2147465457:
            this.reqeasechatconnsvrv2 = new ReqEaseChatConnSvrV2(arg.reqeasechatconnsvrv2);
            break;

            case -2147465456:
            this.rspeasechatconnsvrv2 = new RspEaseChatConnSvrV2(arg.rspeasechatconnsvrv2);
            break;

            case -2147465455:
            this.reqgetspecifyleveltopiclistv2 = new ReqGetSpecifyLevelTopicListV2(arg.reqgetspecifyleveltopiclistv2);
            break;

            case -2147465454:
            this.rspgetspecifyleveltopiclistv2 = new RspGetSpecifyLevelTopicListV2(arg.rspgetspecifyleveltopiclistv2);
            break;

            case -2147465453:
            this.reqaddnotice = new ReqAddNotice(arg.reqaddnotice);
            break;

            case -2147465452:
            this.rspaddnotice = new RspAddNotice(arg.rspaddnotice);
            break;

            case -2147465451:
            this.reqforbidspeak = new ReqForbidSpeak(arg.reqforbidspeak);
            break;

            case -2147465450:
            this.rspforbidspeak = new RspForbidSpeak(arg.rspforbidspeak);
            break;

            case -2147465449:
            this.reqaddscenev2 = new ReqAddSceneV2(arg.reqaddscenev2);
            break;

            case -2147465448:
            this.rspaddscenev2 = new RspAddSceneV2(arg.rspaddscenev2);
            break;

            // -2147465447 maps to tag 18201 and index 196.
            case -2147465447:
            this.reqgetsinglecomment = new ReqGetSingleComment(arg.reqgetsinglecomment);
            break;

            case -2147465446:
            this.rspgetsinglecomment = new RspGetSingleComment(arg.rspgetsinglecomment);
            break;

            case -2147465445:
            this.reqdelscene = new ReqDelScene(arg.reqdelscene);
            break;

            case -2147465444:
            this.rspdelscene = new RspDelScene(arg.rspdelscene);
            break;

            case -2147465443:
            this.reqgetscenelistv3 = new ReqGetSceneListV3(arg.reqgetscenelistv3);
            break;

            case -2147465442:
            this.rspgetscenelistv3 = new RspGetSceneListV3(arg.rspgetscenelistv3);
            break;

            case -2147465441:
            this.reqgetdailyrecommendtopic = new ReqGetDailyRecommendTopic(arg.reqgetdailyrecommendtopic);
            break;

            case -2147465440:
            this.rspgetdailyrecommendtopic = new RspGetDailyRecommendTopic(arg.rspgetdailyrecommendtopic);
            break;

            // -2147465439 maps to tag 18209 and index 204.
            case -2147465439:
            this.reqdelallfeed = new ReqDelAllFeed(arg.reqdelallfeed);
            break;

            // -2147465438 maps to tag 18210 and index 205, the last of the 206 tag_list values. A
            // message added after it needs a case here as well as in encode, decode and print,
            // plus an entry in tag_list.
            case -2147465438:
            this.rspdelallfeed = new RspDelAllFeed(arg.rspdelallfeed);
            break;

        }
    }

	/**
	 * Writes the chosen branch: first the id against tag_list, then the field's own encoding
	 * inside an explicit tag from makeTag(2, N). The field for choiceId must be non-null, or its
	 * encode call throws NullPointerException. If choiceId matches no case, only encodeChoice
	 * runs. ASN1Exception from the encoder or from the inner encode passes to the caller
	 * unchanged.
	 */
	@Override
	public void encode(com.ibm.asn1.ASN1Encoder enc)
			throws com.ibm.asn1.ASN1Exception {

		// The id is written before any explicit wrapper because decode reads in the same order,
		// decodeChoice first and then decodeExplicit. Both sides pass tag_list, so both need the
		// same list.
		enc.encodeChoice(choiceId, tag_list);

		// Each case opens an explicit tag, encodes the field inside it, and closes it with the
		// handle encodeExplicit returned. The tag number is the case id minus Integer.MIN_VALUE;
		// for -2147465647 that is -2147465647 + 2147483648 = 18001.
		switch (choiceId) {
		case -2147465647:
			// The returned int is kept so that endOf can be given the same handle once the inner
			// value is written. Every case follows this open, write, close order.
			int ex_id_reqeasechatconnsvr1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18001));
			// Throws NullPointerException if a caller set choiceId to -2147465647 without
			// assigning this field.
			reqeasechatconnsvr.encode(enc);
			// Closing here, before break, keeps the inner value between the tag opened above and
			// its end. The decode case for this id calls decodeExplicit and endOf around the same
			// field in the same order.
			enc.endOf(ex_id_reqeasechatconnsvr1);
			break;
		// -2147465646 + 2147483648 = 18002, and the decode case for this id opens makeTag(2,
		// 18002) as well. Changing the number on only one side would make decode look for a tag
		// that encode never wrote.
		case -2147465646:
			int ex_id_rspeasechatconnsvr1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18002));
			rspeasechatconnsvr.encode(enc);
			enc.endOf(ex_id_rspeasechatconnsvr1);
			break;
		case -2147465645:
			int ex_id_reqeasechatheartbeat1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18003));
			reqeasechatheartbeat.encode(enc);
			enc.endOf(ex_id_reqeasechatheartbeat1);
			break;
		case -2147465644:
			int ex_id_rspeasechatheartbeat1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18004));
			rspeasechatheartbeat.encode(enc);
			enc.endOf(ex_id_rspeasechatheartbeat1);
			break;
		case -2147465643:
			int ex_id_reqmatchuser1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18005));
			reqmatchuser.encode(enc);
			enc.endOf(ex_id_reqmatchuser1);
			break;
		case -2147465642:
			int ex_id_rspmatchuser1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18006));
			rspmatchuser.encode(enc);
			enc.endOf(ex_id_rspmatchuser1);
			break;
		// -2147465641 gives tag 18007; as in each case, the handle variable is local to this case,
		// so no handle crosses between branches.
		case -2147465641:
			int ex_id_reqgetonlineuser1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18007));
			reqgetonlineuser.encode(enc);
			enc.endOf(ex_id_reqgetonlineuser1);
			break;
		case -2147465640:
			int ex_id_rspgetonlineuser1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18008));
			rspgetonlineuser.encode(enc);
			enc.endOf(ex_id_rspgetonlineuser1);
			break;
		case -2147465639:
			int ex_id_reqaddfriend1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18009));
			reqaddfriend.encode(enc);
			enc.endOf(ex_id_reqaddfriend1);
			break;
		case -2147465638:
			int ex_id_rspaddfriend1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18010));
			rspaddfriend.encode(enc);
			enc.endOf(ex_id_rspaddfriend1);
			break;
		case -2147465637:
			int ex_id_reqgetfriendlist1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18011));
			reqgetfriendlist.encode(enc);
			enc.endOf(ex_id_reqgetfriendlist1);
			break;
		// -2147465636 gives tag 18012; rspgetfriendlist must be set whenever choiceId holds this
		// value.
		case -2147465636:
			int ex_id_rspgetfriendlist1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18012));
			rspgetfriendlist.encode(enc);
			enc.endOf(ex_id_rspgetfriendlist1);
			break;
		case -2147465635:
			int ex_id_reqchat1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18013));
			reqchat.encode(enc);
			enc.endOf(ex_id_reqchat1);
			break;
		case -2147465634:
			int ex_id_rspchat1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18014));
			rspchat.encode(enc);
			enc.endOf(ex_id_rspchat1);
			break;
		case -2147465633:
			int ex_id_reqtranschatdata1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18015));
			reqtranschatdata.encode(enc);
			enc.endOf(ex_id_reqtranschatdata1);
			break;
		case -2147465632:
			int ex_id_rsptranschatdata1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18016));
			rsptranschatdata.encode(enc);
			enc.endOf(ex_id_rsptranschatdata1);
			break;
		// -2147465631 gives tag 18017.
		case -2147465631:
			int ex_id_reqeaschatgetuserinfo1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18017));
			reqeaschatgetuserinfo.encode(enc);
			enc.endOf(ex_id_reqeaschatgetuserinfo1);
			break;
		// -2147465630 gives tag 18018, the last number before the skip. Nothing in this switch
		// writes tags 18019 or 18020.
		case -2147465630:
			int ex_id_rspeaschatgetuserinfo1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18018));
			rspeaschatgetuserinfo.encode(enc);
			enc.endOf(ex_id_rspeaschatgetuserinfo1);
			break;
		// The first case after the skip. Ids -2147465629 and -2147465628 have no branch, so a
		// choiceId holding either falls to default and writes nothing after encodeChoice. This id,
		// -2147465627, gives tag 18021.
		case -2147465627:
			int ex_id_reqeasechatregister1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18021));
			reqeasechatregister.encode(enc);
			enc.endOf(ex_id_reqeasechatregister1);
			break;
		case -2147465626:
			int ex_id_rspeasechatregister1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18022));
			rspeasechatregister.encode(enc);
			enc.endOf(ex_id_rspeasechatregister1);
			break;
		case -2147465625:
			int ex_id_reqeasechatlogin1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18023));
			reqeasechatlogin.encode(enc);
			enc.endOf(ex_id_reqeasechatlogin1);
			break;
		case -2147465624:
			int ex_id_rspeasechatlogin1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18024));
			rspeasechatlogin.encode(enc);
			enc.endOf(ex_id_rspeasechatlogin1);
			break;
		case -2147465623:
			int ex_id_requpdateuserinfo1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18025));
			requpdateuserinfo.encode(enc);
			enc.endOf(ex_id_requpdateuserinfo1);
			break;
		// -2147465622 gives tag 18026; the tag number rises by one with each id, so the case order
		// here matches tag order.
		case -2147465622:
			int ex_id_rspupdateuserinfo1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18026));
			rspupdateuserinfo.encode(enc);
			enc.endOf(ex_id_rspupdateuserinfo1);
			break;
		case -2147465621:
			int ex_id_reqtouchfriend1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18027));
			reqtouchfriend.encode(enc);
			enc.endOf(ex_id_reqtouchfriend1);
			break;
		case -2147465620:
			int ex_id_rsptouchfriend1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18028));
			rsptouchfriend.encode(enc);
			enc.endOf(ex_id_rsptouchfriend1);
			break;
		case -2147465619:
			int ex_id_reqaddpersonalsign1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18029));
			reqaddpersonalsign.encode(enc);
			enc.endOf(ex_id_reqaddpersonalsign1);
			break;
		case -2147465618:
			int ex_id_rspaddpersonalsign1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18030));
			rspaddpersonalsign.encode(enc);
			enc.endOf(ex_id_rspaddpersonalsign1);
			break;
		// -2147465617 gives tag 18031.
		case -2147465617:
			int ex_id_reqgetpersonalsign1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18031));
			reqgetpersonalsign.encode(enc);
			enc.endOf(ex_id_reqgetpersonalsign1);
			break;
		case -2147465616:
			int ex_id_rspgetpersonalsign1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18032));
			rspgetpersonalsign.encode(enc);
			enc.endOf(ex_id_rspgetpersonalsign1);
			break;
		case -2147465615:
			int ex_id_reqdelfriend1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18033));
			reqdelfriend.encode(enc);
			enc.endOf(ex_id_reqdelfriend1);
			break;
		case -2147465614:
			int ex_id_rspdelfriend1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18034));
			rspdelfriend.encode(enc);
			enc.endOf(ex_id_rspdelfriend1);
			break;
		case -2147465613:
			int ex_id_reqeasechatcloseconn1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18035));
			reqeasechatcloseconn.encode(enc);
			enc.endOf(ex_id_reqeasechatcloseconn1);
			break;
		// -2147465612 gives tag 18036.
		case -2147465612:
			int ex_id_rspeasechatcloseconn1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18036));
			rspeasechatcloseconn.encode(enc);
			enc.endOf(ex_id_rspeasechatcloseconn1);
			break;
		case -2147465611:
			int ex_id_reqchangpasswd1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18037));
			reqchangpasswd.encode(enc);
			enc.endOf(ex_id_reqchangpasswd1);
			break;
		case -2147465610:
			int ex_id_rspchangpasswd1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18038));
			rspchangpasswd.encode(enc);
			enc.endOf(ex_id_rspchangpasswd1);
			break;
		case -2147465609:
			int ex_id_reqeasechataddsuggestion1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18039));
			reqeasechataddsuggestion.encode(enc);
			enc.endOf(ex_id_reqeasechataddsuggestion1);
			break;
		case -2147465608:
			int ex_id_rspeasechataddsuggestion1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18040));
			rspeasechataddsuggestion.encode(enc);
			enc.endOf(ex_id_rspeasechataddsuggestion1);
			break;
		// -2147465607 gives tag 18041; reqaddtopic is only one of several topic-adding fields, and
		// each has its own id and tag, so they never share a branch.
		case -2147465607:
			int ex_id_reqaddtopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18041));
			reqaddtopic.encode(enc);
			enc.endOf(ex_id_reqaddtopic1);
			break;
		case -2147465606:
			int ex_id_rspaddtopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18042));
			rspaddtopic.encode(enc);
			enc.endOf(ex_id_rspaddtopic1);
			break;
		case -2147465605:
			int ex_id_reqexaminetopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18043));
			reqexaminetopic.encode(enc);
			enc.endOf(ex_id_reqexaminetopic1);
			break;
		case -2147465604:
			int ex_id_rspexaminetopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18044));
			rspexaminetopic.encode(enc);
			enc.endOf(ex_id_rspexaminetopic1);
			break;
		case -2147465603:
			int ex_id_reqgettopicidxbyrandom1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18045));
			reqgettopicidxbyrandom.encode(enc);
			enc.endOf(ex_id_reqgettopicidxbyrandom1);
			break;
		// -2147465602 gives tag 18046.
		case -2147465602:
			int ex_id_rspgettopicidxbyrandom1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18046));
			rspgettopicidxbyrandom.encode(enc);
			enc.endOf(ex_id_rspgettopicidxbyrandom1);
			break;
		case -2147465601:
			int ex_id_reqcatchtopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18047));
			reqcatchtopic.encode(enc);
			enc.endOf(ex_id_reqcatchtopic1);
			break;
		case -2147465600:
			int ex_id_rspcatchtopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18048));
			rspcatchtopic.encode(enc);
			enc.endOf(ex_id_rspcatchtopic1);
			break;
		case -2147465599:
			int ex_id_reqregisphone1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18049));
			reqregisphone.encode(enc);
			enc.endOf(ex_id_reqregisphone1);
			break;
		case -2147465598:
			int ex_id_rspregisphone1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18050));
			rspregisphone.encode(enc);
			enc.endOf(ex_id_rspregisphone1);
			break;
		// -2147465597 gives tag 18051.
		case -2147465597:
			int ex_id_reqaddcomment1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18051));
			reqaddcomment.encode(enc);
			enc.endOf(ex_id_reqaddcomment1);
			break;
		case -2147465596:
			int ex_id_rspaddcomment1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18052));
			rspaddcomment.encode(enc);
			enc.endOf(ex_id_rspaddcomment1);
			break;
		case -2147465595:
			int ex_id_reqgettopicdetail1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18053));
			reqgettopicdetail.encode(enc);
			enc.endOf(ex_id_reqgettopicdetail1);
			break;
		case -2147465594:
			int ex_id_rspgettopicdetail1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18054));
			rspgettopicdetail.encode(enc);
			enc.endOf(ex_id_rspgettopicdetail1);
			break;
		case -2147465593:
			int ex_id_reqgetfreshtopiclist1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18055));
			reqgetfreshtopiclist.encode(enc);
			enc.endOf(ex_id_reqgetfreshtopiclist1);
			break;
		// -2147465592 gives tag 18056.
		case -2147465592:
			int ex_id_rspgetfreshtopiclist1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18056));
			rspgetfreshtopiclist.encode(enc);
			enc.endOf(ex_id_rspgetfreshtopiclist1);
			break;
		case -2147465591:
			int ex_id_reqgetapprovetopicabstlist1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18057));
			reqgetapprovetopicabstlist.encode(enc);
			enc.endOf(ex_id_reqgetapprovetopicabstlist1);
			break;
		case -2147465590:
			int ex_id_rspgetapprovetopicabstlist1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18058));
			rspgetapprovetopicabstlist.encode(enc);
			enc.endOf(ex_id_rspgetapprovetopicabstlist1);
			break;
		case -2147465589:
			int ex_id_reqgetusertopiclist1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18059));
			reqgetusertopiclist.encode(enc);
			enc.endOf(ex_id_reqgetusertopiclist1);
			break;
		case -2147465588:
			int ex_id_rspgetusertopiclist1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18060));
			rspgetusertopiclist.encode(enc);
			enc.endOf(ex_id_rspgetusertopiclist1);
			break;
		// -2147465587 gives tag 18061; reqaddfavv2 later uses a different id and tag, 18097, so
		// the two are written differently.
		case -2147465587:
			int ex_id_reqaddfav1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18061));
			reqaddfav.encode(enc);
			enc.endOf(ex_id_reqaddfav1);
			break;
		case -2147465586:
			int ex_id_rspaddfav1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18062));
			rspaddfav.encode(enc);
			enc.endOf(ex_id_rspaddfav1);
			break;
		case -2147465585:
			int ex_id_reqdelfav1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18063));
			reqdelfav.encode(enc);
			enc.endOf(ex_id_reqdelfav1);
			break;
		case -2147465584:
			int ex_id_rspdelfav1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18064));
			rspdelfav.encode(enc);
			enc.endOf(ex_id_rspdelfav1);
			break;
		case -2147465583:
			int ex_id_reqeasechatdownloadpic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18065));
			reqeasechatdownloadpic.encode(enc);
			enc.endOf(ex_id_reqeasechatdownloadpic1);
			break;
		// -2147465582 gives tag 18066.
		case -2147465582:
			int ex_id_rspeasechatdownloadpic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18066));
			rspeasechatdownloadpic.encode(enc);
			enc.endOf(ex_id_rspeasechatdownloadpic1);
			break;
		case -2147465581:
			int ex_id_reqgettopiccounter1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18067));
			reqgettopiccounter.encode(enc);
			enc.endOf(ex_id_reqgettopiccounter1);
			break;
		case -2147465580:
			int ex_id_rspgettopiccounter1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18068));
			rspgettopiccounter.encode(enc);
			enc.endOf(ex_id_rspgettopiccounter1);
			break;
		case -2147465579:
			int ex_id_reqgetscatterinfo1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18069));
			reqgetscatterinfo.encode(enc);
			enc.endOf(ex_id_reqgetscatterinfo1);
			break;
		case -2147465578:
			int ex_id_rspgetscatterinfo1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18070));
			rspgetscatterinfo.encode(enc);
			enc.endOf(ex_id_rspgetscatterinfo1);
			break;
		// -2147465577 gives tag 18071.
		case -2147465577:
			int ex_id_reqaddtopicv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18071));
			reqaddtopicv2.encode(enc);
			enc.endOf(ex_id_reqaddtopicv21);
			break;
		case -2147465576:
			int ex_id_rspaddtopicv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18072));
			rspaddtopicv2.encode(enc);
			enc.endOf(ex_id_rspaddtopicv21);
			break;
		case -2147465575:
			int ex_id_reqdeletetopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18073));
			reqdeletetopic.encode(enc);
			enc.endOf(ex_id_reqdeletetopic1);
			break;
		case -2147465574:
			int ex_id_rspdeletetopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18074));
			rspdeletetopic.encode(enc);
			enc.endOf(ex_id_rspdeletetopic1);
			break;
		case -2147465573:
			int ex_id_reqreleasetopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18075));
			reqreleasetopic.encode(enc);
			enc.endOf(ex_id_reqreleasetopic1);
			break;
		// -2147465572 gives tag 18076, the last of the regular pairs before the second stretch of
		// skips.
		case -2147465572:
			int ex_id_rspreleasetopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18076));
			rspreleasetopic.encode(enc);
			enc.endOf(ex_id_rspreleasetopic1);
			break;
		// -2147465571 gives tag 18077. No case follows for -2147465570, so tag 18078 is never
		// written.
		case -2147465571:
			int ex_id_reqaddcomment21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18077));
			reqaddcomment2.encode(enc);
			enc.endOf(ex_id_reqaddcomment21);
			break;
		// -2147465569 gives tag 18079, and -2147465568 has no case, so tag 18080 is never written
		// either.
		case -2147465569:
			int ex_id_reqaddtopicv31 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18079));
			reqaddtopicv3.encode(enc);
			enc.endOf(ex_id_reqaddtopicv31);
			break;
		// -2147465567 gives tag 18081. From here to the last case, ids and tags rise together by
		// one with no further skips.
		case -2147465567:
			int ex_id_reqeasechatgetsuggestion1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18081));
			reqeasechatgetsuggestion.encode(enc);
			enc.endOf(ex_id_reqeasechatgetsuggestion1);
			break;
		case -2147465566:
			int ex_id_rspeasechatgetsuggestion1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18082));
			rspeasechatgetsuggestion.encode(enc);
			enc.endOf(ex_id_rspeasechatgetsuggestion1);
			break;
		case -2147465565:
			int ex_id_reqgetusertopiclistv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18083));
			reqgetusertopiclistv2.encode(enc);
			enc.endOf(ex_id_reqgetusertopiclistv21);
			break;
		case -2147465564:
			int ex_id_rspgetusertopiclistv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18084));
			rspgetusertopiclistv2.encode(enc);
			enc.endOf(ex_id_rspgetusertopiclistv21);
			break;
		case -2147465563:
			int ex_id_reqappreciatetopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18085));
			reqappreciatetopic.encode(enc);
			enc.endOf(ex_id_reqappreciatetopic1);
			break;
		// -2147465562 gives tag 18086.
		case -2147465562:
			int ex_id_rspappreciatetopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18086));
			rspappreciatetopic.encode(enc);
			enc.endOf(ex_id_rspappreciatetopic1);
			break;
		case -2147465561:
			int ex_id_reqaddtopicv41 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18087));
			reqaddtopicv4.encode(enc);
			enc.endOf(ex_id_reqaddtopicv41);
			break;
		case -2147465560:
			int ex_id_rspaddtopicv41 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18088));
			rspaddtopicv4.encode(enc);
			enc.endOf(ex_id_rspaddtopicv41);
			break;
		case -2147465559:
			int ex_id_reqgettopiccounterv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18089));
			reqgettopiccounterv2.encode(enc);
			enc.endOf(ex_id_reqgettopiccounterv21);
			break;
		case -2147465558:
			int ex_id_rspgettopiccounterv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18090));
			rspgettopiccounterv2.encode(enc);
			enc.endOf(ex_id_rspgettopiccounterv21);
			break;
		// -2147465557 gives tag 18091.
		case -2147465557:
			int ex_id_reqdelcomment1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18091));
			reqdelcomment.encode(enc);
			enc.endOf(ex_id_reqdelcomment1);
			break;
		case -2147465556:
			int ex_id_rspdelcomment1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18092));
			rspdelcomment.encode(enc);
			enc.endOf(ex_id_rspdelcomment1);
			break;
		case -2147465555:
			int ex_id_reqdelatetopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18093));
			reqdelatetopic.encode(enc);
			enc.endOf(ex_id_reqdelatetopic1);
			break;
		case -2147465554:
			int ex_id_rspdelatetopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18094));
			rspdelatetopic.encode(enc);
			enc.endOf(ex_id_rspdelatetopic1);
			break;
		case -2147465553:
			int ex_id_reqregisphonev21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18095));
			reqregisphonev2.encode(enc);
			enc.endOf(ex_id_reqregisphonev21);
			break;
		// -2147465552 gives tag 18096; the field must be non-null under this id, as in all
		// branches.
		case -2147465552:
			int ex_id_rspregisphonev21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18096));
			rspregisphonev2.encode(enc);
			enc.endOf(ex_id_rspregisphonev21);
			break;
		case -2147465551:
			int ex_id_reqaddfavv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18097));
			reqaddfavv2.encode(enc);
			enc.endOf(ex_id_reqaddfavv21);
			break;
		case -2147465550:
			int ex_id_rspaddfavv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18098));
			rspaddfavv2.encode(enc);
			enc.endOf(ex_id_rspaddfavv21);
			break;
		case -2147465549:
			int ex_id_reqdelfavv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18099));
			reqdelfavv2.encode(enc);
			enc.endOf(ex_id_reqdelfavv21);
			break;
		case -2147465548:
			int ex_id_rspdelfavv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18100));
			rspdelfavv2.encode(enc);
			enc.endOf(ex_id_rspdelfavv21);
			break;
		// -2147465547 gives tag 18101.
		case -2147465547:
			int ex_id_reqaddcommentv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18101));
			reqaddcommentv2.encode(enc);
			enc.endOf(ex_id_reqaddcommentv21);
			break;
		case -2147465546:
			int ex_id_rspaddcommentv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18102));
			rspaddcommentv2.encode(enc);
			enc.endOf(ex_id_rspaddcommentv21);
			break;
		case -2147465545:
			int ex_id_reqexaminetopicv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18103));
			reqexaminetopicv2.encode(enc);
			enc.endOf(ex_id_reqexaminetopicv21);
			break;
		case -2147465544:
			int ex_id_rspexaminetopicv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18104));
			rspexaminetopicv2.encode(enc);
			enc.endOf(ex_id_rspexaminetopicv21);
			break;
		case -2147465543:
			int ex_id_reqreportappinfo1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18105));
			reqreportappinfo.encode(enc);
			enc.endOf(ex_id_reqreportappinfo1);
			break;
		// -2147465542 gives tag 18106.
		case -2147465542:
			int ex_id_rspreportappinfo1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18106));
			rspreportappinfo.encode(enc);
			enc.endOf(ex_id_rspreportappinfo1);
			break;
		case -2147465541:
			int ex_id_reqchangetopiclevel1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18107));
			reqchangetopiclevel.encode(enc);
			enc.endOf(ex_id_reqchangetopiclevel1);
			break;
		case -2147465540:
			int ex_id_rspchangetopiclevel1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18108));
			rspchangetopiclevel.encode(enc);
			enc.endOf(ex_id_rspchangetopiclevel1);
			break;
		case -2147465539:
			int ex_id_reqgetapprovetopicabstlistv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18109));
			reqgetapprovetopicabstlistv2.encode(enc);
			enc.endOf(ex_id_reqgetapprovetopicabstlistv21);
			break;
		case -2147465538:
			int ex_id_rspgetapprovetopicabstlistv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18110));
			rspgetapprovetopicabstlistv2.encode(enc);
			enc.endOf(ex_id_rspgetapprovetopicabstlistv21);
			break;
		// -2147465537 gives tag 18111.
		case -2147465537:
			int ex_id_reqaddreply1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18111));
			reqaddreply.encode(enc);
			enc.endOf(ex_id_reqaddreply1);
			break;
		case -2147465536:
			int ex_id_rspaddreply1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18112));
			rspaddreply.encode(enc);
			enc.endOf(ex_id_rspaddreply1);
			break;
		case -2147465535:
			int ex_id_reqdelreply1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18113));
			reqdelreply.encode(enc);
			enc.endOf(ex_id_reqdelreply1);
			break;
		case -2147465534:
			int ex_id_rspdelreply1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18114));
			rspdelreply.encode(enc);
			enc.endOf(ex_id_rspdelreply1);
			break;
		case -2147465533:
			int ex_id_reqreportappinfov21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18115));
			reqreportappinfov2.encode(enc);
			enc.endOf(ex_id_reqreportappinfov21);
			break;
		// -2147465532 gives tag 18116.
		case -2147465532:
			int ex_id_rspreportappinfov21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18116));
			rspreportappinfov2.encode(enc);
			enc.endOf(ex_id_rspreportappinfov21);
			break;
		case -2147465531:
			int ex_id_requpdowncomment1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18117));
			requpdowncomment.encode(enc);
			enc.endOf(ex_id_requpdowncomment1);
			break;
		case -2147465530:
			int ex_id_rspupdowncomment1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18118));
			rspupdowncomment.encode(enc);
			enc.endOf(ex_id_rspupdowncomment1);
			break;
		case -2147465529:
			int ex_id_reqsetuserbit1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18119));
			reqsetuserbit.encode(enc);
			enc.endOf(ex_id_reqsetuserbit1);
			break;
		case -2147465528:
			int ex_id_rspsetuserbit1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18120));
			rspsetuserbit.encode(enc);
			enc.endOf(ex_id_rspsetuserbit1);
			break;
		// -2147465527 gives tag 18121.
		case -2147465527:
			int ex_id_reqcatchtopicv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18121));
			reqcatchtopicv2.encode(enc);
			enc.endOf(ex_id_reqcatchtopicv21);
			break;
		case -2147465526:
			int ex_id_rspcatchtopicv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18122));
			rspcatchtopicv2.encode(enc);
			enc.endOf(ex_id_rspcatchtopicv21);
			break;
		case -2147465525:
			int ex_id_reqgettopicdetailv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18123));
			reqgettopicdetailv2.encode(enc);
			enc.endOf(ex_id_reqgettopicdetailv21);
			break;
		case -2147465524:
			int ex_id_rspgettopicdetailv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18124));
			rspgettopicdetailv2.encode(enc);
			enc.endOf(ex_id_rspgettopicdetailv21);
			break;
		case -2147465523:
			int ex_id_reqtranschatdatav21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18125));
			reqtranschatdatav2.encode(enc);
			enc.endOf(ex_id_reqtranschatdatav21);
			break;
		// -2147465522 gives tag 18126.
		case -2147465522:
			int ex_id_rsptranschatdatav21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18126));
			rsptranschatdatav2.encode(enc);
			enc.endOf(ex_id_rsptranschatdatav21);
			break;
		case -2147465521:
			int ex_id_reqchatv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18127));
			reqchatv2.encode(enc);
			enc.endOf(ex_id_reqchatv21);
			break;
		case -2147465520:
			int ex_id_rspchatv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18128));
			rspchatv2.encode(enc);
			enc.endOf(ex_id_rspchatv21);
			break;
		case -2147465519:
			int ex_id_reqgethottopiclist1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18129));
			reqgethottopiclist.encode(enc);
			enc.endOf(ex_id_reqgethottopiclist1);
			break;
		case -2147465518:
			int ex_id_rspgethottopiclist1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18130));
			rspgethottopiclist.encode(enc);
			enc.endOf(ex_id_rspgethottopiclist1);
			break;
		// -2147465517 gives tag 18131.
		case -2147465517:
			int ex_id_reqgetsharedata1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18131));
			reqgetsharedata.encode(enc);
			enc.endOf(ex_id_reqgetsharedata1);
			break;
		case -2147465516:
			int ex_id_rspgetsharedata1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18132));
			rspgetsharedata.encode(enc);
			enc.endOf(ex_id_rspgetsharedata1);
			break;
		case -2147465515:
			int ex_id_reqoptopiclevel1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18133));
			reqoptopiclevel.encode(enc);
			enc.endOf(ex_id_reqoptopiclevel1);
			break;
		case -2147465514:
			int ex_id_rspoptopiclevel1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18134));
			rspoptopiclevel.encode(enc);
			enc.endOf(ex_id_rspoptopiclevel1);
			break;
		case -2147465513:
			int ex_id_reqaddscene1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18135));
			reqaddscene.encode(enc);
			enc.endOf(ex_id_reqaddscene1);
			break;
		// -2147465512 gives tag 18136.
		case -2147465512:
			int ex_id_rspaddscene1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18136));
			rspaddscene.encode(enc);
			enc.endOf(ex_id_rspaddscene1);
			break;
		case -2147465511:
			int ex_id_reqgetscenelist1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18137));
			reqgetscenelist.encode(enc);
			enc.endOf(ex_id_reqgetscenelist1);
			break;
		case -2147465510:
			int ex_id_rspgetscenelist1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18138));
			rspgetscenelist.encode(enc);
			enc.endOf(ex_id_rspgetscenelist1);
			break;
		case -2147465509:
			int ex_id_reqgetscenepic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18139));
			reqgetscenepic.encode(enc);
			enc.endOf(ex_id_reqgetscenepic1);
			break;
		case -2147465508:
			int ex_id_rspgetscenepic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18140));
			rspgetscenepic.encode(enc);
			enc.endOf(ex_id_rspgetscenepic1);
			break;
		// -2147465507 gives tag 18141.
		case -2147465507:
			int ex_id_reqgettopicidxwithtype1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18141));
			reqgettopicidxwithtype.encode(enc);
			enc.endOf(ex_id_reqgettopicidxwithtype1);
			break;
		case -2147465506:
			int ex_id_rspgettopicidxwithtype1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18142));
			rspgettopicidxwithtype.encode(enc);
			enc.endOf(ex_id_rspgettopicidxwithtype1);
			break;
		case -2147465505:
			int ex_id_reqgetspecifyleveltopiclist1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18143));
			reqgetspecifyleveltopiclist.encode(enc);
			enc.endOf(ex_id_reqgetspecifyleveltopiclist1);
			break;
		case -2147465504:
			int ex_id_rspgetspecifyleveltopiclist1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18144));
			rspgetspecifyleveltopiclist.encode(enc);
			enc.endOf(ex_id_rspgetspecifyleveltopiclist1);
			break;
		case -2147465503:
			int ex_id_reqsetcommentstatus1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18145));
			reqsetcommentstatus.encode(enc);
			enc.endOf(ex_id_reqsetcommentstatus1);
			break;
		// -2147465502 gives tag 18146.
		case -2147465502:
			int ex_id_rspsetcommentstatus1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18146));
			rspsetcommentstatus.encode(enc);
			enc.endOf(ex_id_rspsetcommentstatus1);
			break;
		case -2147465501:
			int ex_id_reqaddcommentv31 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18147));
			reqaddcommentv3.encode(enc);
			enc.endOf(ex_id_reqaddcommentv31);
			break;
		case -2147465500:
			int ex_id_rspaddcommentv31 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18148));
			rspaddcommentv3.encode(enc);
			enc.endOf(ex_id_rspaddcommentv31);
			break;
		case -2147465499:
			int ex_id_reqforbitcommentintopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18149));
			reqforbitcommentintopic.encode(enc);
			enc.endOf(ex_id_reqforbitcommentintopic1);
			break;
		case -2147465498:
			int ex_id_rspforbitcommentintopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18150));
			rspforbitcommentintopic.encode(enc);
			enc.endOf(ex_id_rspforbitcommentintopic1);
			break;
		// -2147465497 gives tag 18151.
		case -2147465497:
			int ex_id_reqaddreplyv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18151));
			reqaddreplyv2.encode(enc);
			enc.endOf(ex_id_reqaddreplyv21);
			break;
		case -2147465496:
			int ex_id_rspaddreplyv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18152));
			rspaddreplyv2.encode(enc);
			enc.endOf(ex_id_rspaddreplyv21);
			break;
		case -2147465495:
			int ex_id_reqapplychat1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18153));
			reqapplychat.encode(enc);
			enc.endOf(ex_id_reqapplychat1);
			break;
		case -2147465494:
			int ex_id_rspapplychat1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(
					2, 18154));
			rspapplychat.encode(enc);
			enc.endOf(ex_id_rspapplychat1);
			break;
		case -2147465493:
			int ex_id_reqcatchtopicv31 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18155));
			reqcatchtopicv3.encode(enc);
			enc.endOf(ex_id_reqcatchtopicv31);
			break;
		// -2147465492 gives tag 18156.
		case -2147465492:
			int ex_id_rspcatchtopicv31 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18156));
			rspcatchtopicv3.encode(enc);
			enc.endOf(ex_id_rspcatchtopicv31);
			break;
		case -2147465491:
			int ex_id_reqgettopicdetailv31 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18157));
			reqgettopicdetailv3.encode(enc);
			enc.endOf(ex_id_reqgettopicdetailv31);
			break;
		case -2147465490:
			int ex_id_rspgettopicdetailv31 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18158));
			rspgettopicdetailv3.encode(enc);
			enc.endOf(ex_id_rspgettopicdetailv31);
			break;
		case -2147465489:
			int ex_id_reqgetusertopiclistv31 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18159));
			reqgetusertopiclistv3.encode(enc);
			enc.endOf(ex_id_reqgetusertopiclistv31);
			break;
		case -2147465488:
			int ex_id_rspgetusertopiclistv31 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18160));
			rspgetusertopiclistv3.encode(enc);
			enc.endOf(ex_id_rspgetusertopiclistv31);
			break;
		// -2147465487 gives tag 18161.
		case -2147465487:
			int ex_id_reqgettopiccounterbatch1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18161));
			reqgettopiccounterbatch.encode(enc);
			enc.endOf(ex_id_reqgettopiccounterbatch1);
			break;
		case -2147465486:
			int ex_id_rspgettopiccounterbatch1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18162));
			rspgettopiccounterbatch.encode(enc);
			enc.endOf(ex_id_rspgettopiccounterbatch1);
			break;
		case -2147465485:
			int ex_id_reqisexistuser1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18163));
			reqisexistuser.encode(enc);
			enc.endOf(ex_id_reqisexistuser1);
			break;
		case -2147465484:
			int ex_id_rspisexistuser1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18164));
			rspisexistuser.encode(enc);
			enc.endOf(ex_id_rspisexistuser1);
			break;
		case -2147465483:
			int ex_id_reqgetfeedinfolist1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18165));
			reqgetfeedinfolist.encode(enc);
			enc.endOf(ex_id_reqgetfeedinfolist1);
			break;
		// -2147465482 gives tag 18166.
		case -2147465482:
			int ex_id_rspgetfeedinfolist1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18166));
			rspgetfeedinfolist.encode(enc);
			enc.endOf(ex_id_rspgetfeedinfolist1);
			break;
		case -2147465481:
			int ex_id_reqdelfeedinfo1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18167));
			reqdelfeedinfo.encode(enc);
			enc.endOf(ex_id_reqdelfeedinfo1);
			break;
		case -2147465480:
			int ex_id_rspdelfeedinfo1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18168));
			rspdelfeedinfo.encode(enc);
			enc.endOf(ex_id_rspdelfeedinfo1);
			break;
		case -2147465479:
			int ex_id_reqthirdpartylogin1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18169));
			reqthirdpartylogin.encode(enc);
			enc.endOf(ex_id_reqthirdpartylogin1);
			break;
		case -2147465478:
			int ex_id_rspthirdpartylogin1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18170));
			rspthirdpartylogin.encode(enc);
			enc.endOf(ex_id_rspthirdpartylogin1);
			break;
		// -2147465477 gives tag 18171.
		case -2147465477:
			int ex_id_reqloginout1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18171));
			reqloginout.encode(enc);
			enc.endOf(ex_id_reqloginout1);
			break;
		case -2147465476:
			int ex_id_rsploginout1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18172));
			rsploginout.encode(enc);
			enc.endOf(ex_id_rsploginout1);
			break;
		case -2147465475:
			int ex_id_reqaddtopicv51 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18173));
			reqaddtopicv5.encode(enc);
			enc.endOf(ex_id_reqaddtopicv51);
			break;
		case -2147465474:
			int ex_id_rspaddtopicv51 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18174));
			rspaddtopicv5.encode(enc);
			enc.endOf(ex_id_rspaddtopicv51);
			break;
		case -2147465473:
			int ex_id_reqgettopicvoice1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18175));
			reqgettopicvoice.encode(enc);
			enc.endOf(ex_id_reqgettopicvoice1);
			break;
		// -2147465472 gives tag 18176.
		case -2147465472:
			int ex_id_rspgettopicvoice1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18176));
			rspgettopicvoice.encode(enc);
			enc.endOf(ex_id_rspgettopicvoice1);
			break;
		case -2147465471:
			int ex_id_reqresetpasswd1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18177));
			reqresetpasswd.encode(enc);
			enc.endOf(ex_id_reqresetpasswd1);
			break;
		case -2147465470:
			int ex_id_rspresetpasswd1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18178));
			rspresetpasswd.encode(enc);
			enc.endOf(ex_id_rspresetpasswd1);
			break;
		case -2147465469:
			int ex_id_reqmodtopiccounter1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18179));
			reqmodtopiccounter.encode(enc);
			enc.endOf(ex_id_reqmodtopiccounter1);
			break;
		case -2147465468:
			int ex_id_rspmodtopiccounter1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18180));
			rspmodtopiccounter.encode(enc);
			enc.endOf(ex_id_rspmodtopiccounter1);
			break;
		// -2147465467 gives tag 18181.
		case -2147465467:
			int ex_id_reqtransusertopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18181));
			reqtransusertopic.encode(enc);
			enc.endOf(ex_id_reqtransusertopic1);
			break;
		case -2147465466:
			int ex_id_rsptransusertopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18182));
			rsptransusertopic.encode(enc);
			enc.endOf(ex_id_rsptransusertopic1);
			break;
		case -2147465465:
			int ex_id_reqgetcitytopictypelist1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18183));
			reqgetcitytopictypelist.encode(enc);
			enc.endOf(ex_id_reqgetcitytopictypelist1);
			break;
		case -2147465464:
			int ex_id_rspgetcitytopictypelist1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18184));
			rspgetcitytopictypelist.encode(enc);
			enc.endOf(ex_id_rspgetcitytopictypelist1);
			break;
		case -2147465463:
			int ex_id_requploadheadpic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18185));
			requploadheadpic.encode(enc);
			enc.endOf(ex_id_requploadheadpic1);
			break;
		// -2147465462 gives tag 18186.
		case -2147465462:
			int ex_id_rspuploadheadpic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18186));
			rspuploadheadpic.encode(enc);
			enc.endOf(ex_id_rspuploadheadpic1);
			break;
		case -2147465461:
			int ex_id_reqdownloadheadpic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18187));
			reqdownloadheadpic.encode(enc);
			enc.endOf(ex_id_reqdownloadheadpic1);
			break;
		case -2147465460:
			int ex_id_rspdownloadheadpic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18188));
			rspdownloadheadpic.encode(enc);
			enc.endOf(ex_id_rspdownloadheadpic1);
			break;
		case -2147465459:
			int ex_id_reqgetscenelistv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18189));
			reqgetscenelistv2.encode(enc);
			enc.endOf(ex_id_reqgetscenelistv21);
			break;
		case -2147465458:
			int ex_id_rspgetscenelistv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18190));
			rspgetscenelistv2.encode(enc);
			enc.endOf(ex_id_rspgetscenelistv21);
			break;
		// -2147465457 gives tag 18191, well away from 18001, the tag for the field of similar name
		// under -2147465647.
		case -2147465457:
			int ex_id_reqeasechatconnsvrv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18191));
			reqeasechatconnsvrv2.encode(enc);
			enc.endOf(ex_id_reqeasechatconnsvrv21);
			break;
		case -2147465456:
			int ex_id_rspeasechatconnsvrv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18192));
			rspeasechatconnsvrv2.encode(enc);
			enc.endOf(ex_id_rspeasechatconnsvrv21);
			break;
		case -2147465455:
			int ex_id_reqgetspecifyleveltopiclistv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18193));
			reqgetspecifyleveltopiclistv2.encode(enc);
			enc.endOf(ex_id_reqgetspecifyleveltopiclistv21);
			break;
		case -2147465454:
			int ex_id_rspgetspecifyleveltopiclistv21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18194));
			rspgetspecifyleveltopiclistv2.encode(enc);
			enc.endOf(ex_id_rspgetspecifyleveltopiclistv21);
			break;
		case -2147465453:
			int ex_id_reqaddnotice1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18195));
			reqaddnotice.encode(enc);
			enc.endOf(ex_id_reqaddnotice1);
			break;
		// -2147465452 gives tag 18196.
		case -2147465452:
			int ex_id_rspaddnotice1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18196));
			rspaddnotice.encode(enc);
			enc.endOf(ex_id_rspaddnotice1);
			break;
		case -2147465451:
			int ex_id_reqforbidspeak1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18197));
			reqforbidspeak.encode(enc);
			enc.endOf(ex_id_reqforbidspeak1);
			break;
		case -2147465450:
			int ex_id_rspforbidspeak1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18198));
			rspforbidspeak.encode(enc);
			enc.endOf(ex_id_rspforbidspeak1);
			break;
		case -2147465449:
			int ex_id_reqaddscenev21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18199));
			reqaddscenev2.encode(enc);
			enc.endOf(ex_id_reqaddscenev21);
			break;
		case -2147465448:
			int ex_id_rspaddscenev21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18200));
			rspaddscenev2.encode(enc);
			enc.endOf(ex_id_rspaddscenev21);
			break;
		// -2147465447 gives tag 18201.
		case -2147465447:
			int ex_id_reqgetsinglecomment1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18201));
			reqgetsinglecomment.encode(enc);
			enc.endOf(ex_id_reqgetsinglecomment1);
			break;
		case -2147465446:
			int ex_id_rspgetsinglecomment1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18202));
			rspgetsinglecomment.encode(enc);
			enc.endOf(ex_id_rspgetsinglecomment1);
			break;
		case -2147465445:
			int ex_id_reqdelscene1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18203));
			reqdelscene.encode(enc);
			enc.endOf(ex_id_reqdelscene1);
			break;
		case -2147465444:
			int ex_id_rspdelscene1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18204));
			rspdelscene.encode(enc);
			enc.endOf(ex_id_rspdelscene1);
			break;
		case -2147465443:
			int ex_id_reqgetscenelistv31 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18205));
			reqgetscenelistv3.encode(enc);
			enc.endOf(ex_id_reqgetscenelistv31);
			break;
		// -2147465442 gives tag 18206.
		case -2147465442:
			int ex_id_rspgetscenelistv31 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18206));
			rspgetscenelistv3.encode(enc);
			enc.endOf(ex_id_rspgetscenelistv31);
			break;
		case -2147465441:
			int ex_id_reqgetdailyrecommendtopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18207));
			reqgetdailyrecommendtopic.encode(enc);
			enc.endOf(ex_id_reqgetdailyrecommendtopic1);
			break;
		case -2147465440:
			int ex_id_rspgetdailyrecommendtopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18208));
			rspgetdailyrecommendtopic.encode(enc);
			enc.endOf(ex_id_rspgetdailyrecommendtopic1);
			break;
		case -2147465439:
			int ex_id_reqdelallfeed1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18209));
			reqdelallfeed.encode(enc);
			enc.endOf(ex_id_reqdelallfeed1);
			break;
		// The last case: -2147465438 + 2147483648 = 18210. A new branch added after it should use
		// the next id with the next tag number, and it needs matching entries in tag_list and in
		// the decode, copy and print switches.
		case -2147465438:
			int ex_id_rspdelallfeed1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18210));
			rspdelallfeed.encode(enc);
			// The same open, write, close bracket as every case; the decode case for -2147465438
			// reads it back with makeTag(2, 18210).
			enc.endOf(ex_id_rspdelallfeed1);
			break;
		// An id with no case, including 0 from the no-argument constructor or one of the four
		// skipped values, writes nothing after encodeChoice and raises nothing in this switch.
		default:
			break;
		}
	}

  /**
   * Reads a choice back. decodeChoice yields the id, and the matching case creates a fresh empty
   * object, opens the same explicit tag encode used, lets the object decode itself, then closes
   * the tag. Only choiceId and the one field for that id are assigned; fields from an earlier
   * decode or set by a caller keep their values, so readers should go by choiceId. Any
   * ASN1Exception propagates.
   */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    // choiceId is overwritten before the switch runs, so the switch reads the new value even if a
    // later step throws. The tag_list passed here must be the list the sender encoded with.
    choiceId = dec.decodeChoice(tag_list);
    // choice ids are the context tag numbers with the high bit set
    switch (choiceId)
    {
      // -2147465647 + 2147483648 = 18001, the tag number on the decodeExplicit call in this case
      // and in the encode case for the same id.
      case -2147465647:
        // The new object is assigned before decodeExplicit runs. If that call or the inner decode
        // throws, this field is left holding a new, partly filled object and choiceId already
        // names it.
        reqeasechatconnsvr = new me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatConnSvr();
        // Class 2 and number 18001 must match the encode case for -2147465647; changing one side
        // alone breaks the round trip for this message.
        int ex_id_reqeasechatconnsvr1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18001));
        // The object reads its own content while the explicit tag is open, so its data ends up
        // inside the wrapper opened above.
        reqeasechatconnsvr.decode(dec);
        // Closes with the handle decodeExplicit returned, keeping the same open, read, close order
        // as encode.
        dec.endOf(ex_id_reqeasechatconnsvr1);
        break;
      // -2147465646 maps to tag 18002. A fresh object is built here even if rspeasechatconnsvr
      // already held one, so nothing from an earlier decode carries into this read.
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
      // -2147465641 maps to tag 18007.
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
      // -2147465636 maps to tag 18012.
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
      // -2147465631 maps to tag 18017.
      case -2147465631:
        reqeaschatgetuserinfo = new me.dalmero.ydmx.network.protocol.easechat.ReqEasChatGetUserInfo();
        int ex_id_reqeaschatgetuserinfo1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18017));
        reqeaschatgetuserinfo.decode(dec);
        dec.endOf(ex_id_reqeaschatgetuserinfo1);
        break;
      // -2147465630 maps to tag 18018, the last before the first skip. A decoded id of -2147465629
      // or -2147465628 would find no case and reach default.
      case -2147465630:
        rspeaschatgetuserinfo = new me.dalmero.ydmx.network.protocol.easechat.RspEasChatGetUserInfo();
        int ex_id_rspeaschatgetuserinfo1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18018));
        rspeaschatgetuserinfo.decode(dec);
        dec.endOf(ex_id_rspeaschatgetuserinfo1);
        break;
      // -2147465627 maps to tag 18021, the first after the skip.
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
      // -2147465622 maps to tag 18026.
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
      // -2147465617 maps to tag 18031.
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
      // -2147465612 maps to tag 18036.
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
      // -2147465607 maps to tag 18041.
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
      // -2147465602 maps to tag 18046.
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
      // -2147465597 maps to tag 18051.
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
      // -2147465592 maps to tag 18056.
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
      // -2147465587 maps to tag 18061.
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
      // -2147465582 maps to tag 18066.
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
      // -2147465577 maps to tag 18071.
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
      // -2147465572 maps to tag 18076.
      case -2147465572:
        rspreleasetopic = new me.dalmero.ydmx.network.protocol.easechat.RspReleaseTopic();
        int ex_id_rspreleasetopic1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18076));
        rspreleasetopic.decode(dec);
        dec.endOf(ex_id_rspreleasetopic1);
        break;
      // -2147465571 maps to tag 18077. This field has no Rsp partner, and -2147465570 has no case.
      case -2147465571:
        reqaddcomment2 = new me.dalmero.ydmx.network.protocol.easechat.ReqAddComment2();
        int ex_id_reqaddcomment21 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18077));
        reqaddcomment2.decode(dec);
        dec.endOf(ex_id_reqaddcomment21);
        break;
      // -2147465569 maps to tag 18079; -2147465568 has no case, so the next branch is for
      // -2147465567.
      case -2147465569:
        reqaddtopicv3 = new me.dalmero.ydmx.network.protocol.easechat.ReqAddTopicV3();
        int ex_id_reqaddtopicv31 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18079));
        reqaddtopicv3.decode(dec);
        dec.endOf(ex_id_reqaddtopicv31);
        break;
      // -2147465567 maps to tag 18081. From here on, ids and tags rise together by one with no
      // skips.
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
      // -2147465562 maps to tag 18086.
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
      // -2147465557 maps to tag 18091.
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
      // -2147465552 maps to tag 18096.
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
      // -2147465547 maps to tag 18101.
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
      // -2147465542 maps to tag 18106.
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
      // -2147465537 maps to tag 18111.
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
      // -2147465532 maps to tag 18116.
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
      // -2147465527 maps to tag 18121.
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
      // -2147465522 maps to tag 18126.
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
      // -2147465517 maps to tag 18131.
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
      // -2147465512 maps to tag 18136.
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
      // -2147465507 maps to tag 18141.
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
      // -2147465502 maps to tag 18146.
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
      // -2147465497 maps to tag 18151.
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
      // -2147465492 maps to tag 18156.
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
      // -2147465487 maps to tag 18161.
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
      // -2147465482 maps to tag 18166.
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
      // -2147465477 maps to tag 18171.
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
      // -2147465472 maps to tag 18176.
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
      // -2147465467 maps to tag 18181.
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
      // -2147465462 maps to tag 18186.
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
      // -2147465457 maps to tag 18191.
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
      // -2147465452 maps to tag 18196.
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
      // -2147465447 maps to tag 18201.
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
      // -2147465442 maps to tag 18206.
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
      case -2147465439:
        reqdelallfeed = new me.dalmero.ydmx.network.protocol.easechat.ReqDelAllFeed();
        int ex_id_reqdelallfeed1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18209));
        reqdelallfeed.decode(dec);
        dec.endOf(ex_id_reqdelallfeed1);
        break;
      // The last case: -2147465438 maps to tag 18210, matching the final encode case and the final
      // tag_list entry.
      case -2147465438:
        rspdelallfeed = new me.dalmero.ydmx.network.protocol.easechat.RspDelAllFeed();
        int ex_id_rspdelallfeed1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 18210));
        rspdelallfeed.decode(dec);
        // Closes the tag for the last branch; as in every case, the handle comes from the
        // decodeExplicit call two lines up.
        dec.endOf(ex_id_rspdelallfeed1);
        break;
      // An id with no case changes only choiceId. Every field keeps whatever it held before.
      default:
        break;
    }
  }

    /**
     * Writes a text dump: an opening line, then the chosen field printed after indent + 2 leading
     * spaces, then indent spaces and a closing brace with no newline after it. The chosen field
     * must be non-null, as in encode. For indent 4, the field gets 6 leading spaces and the brace
     * 4.
     */
    public void print(PrintStream os, int indent) {
        // println ends the opening line so the field starts on a new line; this is the only
        // newline the method writes itself.
        os.println("{ -- CHOICE --");
        // One counter serves both the padding loop in the chosen case and the closing loop after
        // the switch; each loop sets it to 0 before counting.
        int ii;
        // Branches on this.choiceId just as encode does. An id with no case prints no field, so
        // the output is only the opening line and the padded closing brace.
        switch (this.choiceId) {
            case -2147465647:
                // Pads by indent + 2 spaces, so each level of nesting adds two. The child is also
                // passed indent + 2, so its own nested lines sit further in.
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                // Throws NullPointerException when choiceId is -2147465647 but this field was
                // never set.
                this.reqeasechatconnsvr.print(os, indent + 2);
                break;
            case -2147465646:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspeasechatconnsvr.print(os, indent + 2);
                break;
            case -2147465645:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqeasechatheartbeat.print(os, indent + 2);
                break;
            case -2147465644:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspeasechatheartbeat.print(os, indent + 2);
                break;
            case -2147465643:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqmatchuser.print(os, indent + 2);
                break;
            // Prints rspmatchuser, the field for -2147465642 (tag 18006). With indent 0 it gets 2
            // leading spaces.
            case -2147465642:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspmatchuser.print(os, indent + 2);
                break;
            case -2147465641:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetonlineuser.print(os, indent + 2);
                break;
            case -2147465640:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetonlineuser.print(os, indent + 2);
                break;
            case -2147465639:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddfriend.print(os, indent + 2);
                break;
            case -2147465638:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspaddfriend.print(os, indent + 2);
                break;
            // Prints reqgetfriendlist for -2147465637 (tag 18011).
            case -2147465637:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetfriendlist.print(os, indent + 2);
                break;
            case -2147465636:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetfriendlist.print(os, indent + 2);
                break;
            case -2147465635:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqchat.print(os, indent + 2);
                break;
            case -2147465634:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspchat.print(os, indent + 2);
                break;
            case -2147465633:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqtranschatdata.print(os, indent + 2);
                break;
            case -2147465632:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rsptranschatdata.print(os, indent + 2);
                break;
            // Prints reqeaschatgetuserinfo for -2147465631 (tag 18017).
            case -2147465631:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqeaschatgetuserinfo.print(os, indent + 2);
                break;
            // Prints rspeaschatgetuserinfo for -2147465630. The next case jumps to -2147465627, so
            // a packet holding one of the two skipped ids prints only braces.
            case -2147465630:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspeaschatgetuserinfo.print(os, indent + 2);
                break;
            // First case after the skip: -2147465627 (tag 18021), field reqeasechatregister.
            case -2147465627:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqeasechatregister.print(os, indent + 2);
                break;
            case -2147465626:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspeasechatregister.print(os, indent + 2);
                break;
            case -2147465625:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqeasechatlogin.print(os, indent + 2);
                break;
            case -2147465624:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspeasechatlogin.print(os, indent + 2);
                break;
            case -2147465623:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.requpdateuserinfo.print(os, indent + 2);
                break;
            // Prints rspupdateuserinfo for -2147465622 (tag 18026).
            case -2147465622:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspupdateuserinfo.print(os, indent + 2);
                break;
            case -2147465621:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqtouchfriend.print(os, indent + 2);
                break;
            case -2147465620:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rsptouchfriend.print(os, indent + 2);
                break;
            case -2147465619:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddpersonalsign.print(os, indent + 2);
                break;
            case -2147465618:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspaddpersonalsign.print(os, indent + 2);
                break;
            // Prints reqgetpersonalsign for -2147465617 (tag 18031).
            case -2147465617:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetpersonalsign.print(os, indent + 2);
                break;
            case -2147465616:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetpersonalsign.print(os, indent + 2);
                break;
            case -2147465615:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqdelfriend.print(os, indent + 2);
                break;
            case -2147465614:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspdelfriend.print(os, indent + 2);
                break;
            case -2147465613:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqeasechatcloseconn.print(os, indent + 2);
                break;
            // Prints rspeasechatcloseconn for -2147465612 (tag 18036).
            case -2147465612:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspeasechatcloseconn.print(os, indent + 2);
                break;
            case -2147465611:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqchangpasswd.print(os, indent + 2);
                break;
            case -2147465610:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspchangpasswd.print(os, indent + 2);
                break;
            case -2147465609:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqeasechataddsuggestion.print(os, indent + 2);
                break;
            case -2147465608:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspeasechataddsuggestion.print(os, indent + 2);
                break;
            // Prints reqaddtopic for -2147465607 (tag 18041); with indent 2 it gets 4 leading
            // spaces.
            case -2147465607:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddtopic.print(os, indent + 2);
                break;
            case -2147465606:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspaddtopic.print(os, indent + 2);
                break;
            case -2147465605:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqexaminetopic.print(os, indent + 2);
                break;
            case -2147465604:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspexaminetopic.print(os, indent + 2);
                break;
            case -2147465603:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgettopicidxbyrandom.print(os, indent + 2);
                break;
            // Prints rspgettopicidxbyrandom for -2147465602 (tag 18046).
            case -2147465602:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgettopicidxbyrandom.print(os, indent + 2);
                break;
            case -2147465601:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqcatchtopic.print(os, indent + 2);
                break;
            case -2147465600:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspcatchtopic.print(os, indent + 2);
                break;
            case -2147465599:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqregisphone.print(os, indent + 2);
                break;
            case -2147465598:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspregisphone.print(os, indent + 2);
                break;
            // Prints reqaddcomment for -2147465597 (tag 18051).
            case -2147465597:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddcomment.print(os, indent + 2);
                break;
            case -2147465596:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspaddcomment.print(os, indent + 2);
                break;
            case -2147465595:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgettopicdetail.print(os, indent + 2);
                break;
            case -2147465594:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgettopicdetail.print(os, indent + 2);
                break;
            case -2147465593:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetfreshtopiclist.print(os, indent + 2);
                break;
            // Prints rspgetfreshtopiclist for -2147465592 (tag 18056).
            case -2147465592:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetfreshtopiclist.print(os, indent + 2);
                break;
            case -2147465591:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetapprovetopicabstlist.print(os, indent + 2);
                break;
            case -2147465590:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetapprovetopicabstlist.print(os, indent + 2);
                break;
            case -2147465589:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetusertopiclist.print(os, indent + 2);
                break;
            case -2147465588:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetusertopiclist.print(os, indent + 2);
                break;
            // Prints reqaddfav for -2147465587 (tag 18061).
            case -2147465587:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddfav.print(os, indent + 2);
                break;
            case -2147465586:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspaddfav.print(os, indent + 2);
                break;
            case -2147465585:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqdelfav.print(os, indent + 2);
                break;
            case -2147465584:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspdelfav.print(os, indent + 2);
                break;
            case -2147465583:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqeasechatdownloadpic.print(os, indent + 2);
                break;
            // Prints rspeasechatdownloadpic for -2147465582 (tag 18066).
            case -2147465582:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspeasechatdownloadpic.print(os, indent + 2);
                break;
            case -2147465581:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgettopiccounter.print(os, indent + 2);
                break;
            case -2147465580:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgettopiccounter.print(os, indent + 2);
                break;
            case -2147465579:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetscatterinfo.print(os, indent + 2);
                break;
            case -2147465578:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetscatterinfo.print(os, indent + 2);
                break;
            // Prints reqaddtopicv2 for -2147465577 (tag 18071).
            case -2147465577:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddtopicv2.print(os, indent + 2);
                break;
            case -2147465576:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspaddtopicv2.print(os, indent + 2);
                break;
            case -2147465575:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqdeletetopic.print(os, indent + 2);
                break;
            case -2147465574:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspdeletetopic.print(os, indent + 2);
                break;
            case -2147465573:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqreleasetopic.print(os, indent + 2);
                break;
            // Prints rspreleasetopic for -2147465572 (tag 18076).
            case -2147465572:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspreleasetopic.print(os, indent + 2);
                break;
            // Prints reqaddcomment2 for -2147465571 (tag 18077). No case follows for -2147465570.
            case -2147465571:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddcomment2.print(os, indent + 2);
                break;
            // Prints reqaddtopicv3 for -2147465569 (tag 18079). No case follows for -2147465568.
            case -2147465569:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddtopicv3.print(os, indent + 2);
                break;
            // Prints reqeasechatgetsuggestion for -2147465567 (tag 18081). From here, the cases
            // rise by one to the end.
            case -2147465567:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqeasechatgetsuggestion.print(os, indent + 2);
                break;
            case -2147465566:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspeasechatgetsuggestion.print(os, indent + 2);
                break;
            case -2147465565:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetusertopiclistv2.print(os, indent + 2);
                break;
            case -2147465564:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetusertopiclistv2.print(os, indent + 2);
                break;
            case -2147465563:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqappreciatetopic.print(os, indent + 2);
                break;
            // Prints rspappreciatetopic for -2147465562 (tag 18086).
            case -2147465562:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspappreciatetopic.print(os, indent + 2);
                break;
            case -2147465561:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddtopicv4.print(os, indent + 2);
                break;
            case -2147465560:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspaddtopicv4.print(os, indent + 2);
                break;
            case -2147465559:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgettopiccounterv2.print(os, indent + 2);
                break;
            case -2147465558:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgettopiccounterv2.print(os, indent + 2);
                break;
            // Prints reqdelcomment for -2147465557 (tag 18091).
            case -2147465557:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqdelcomment.print(os, indent + 2);
                break;
            case -2147465556:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspdelcomment.print(os, indent + 2);
                break;
            case -2147465555:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqdelatetopic.print(os, indent + 2);
                break;
            case -2147465554:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspdelatetopic.print(os, indent + 2);
                break;
            case -2147465553:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqregisphonev2.print(os, indent + 2);
                break;
            // Prints rspregisphonev2 for -2147465552 (tag 18096).
            case -2147465552:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspregisphonev2.print(os, indent + 2);
                break;
            case -2147465551:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddfavv2.print(os, indent + 2);
                break;
            case -2147465550:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspaddfavv2.print(os, indent + 2);
                break;
            case -2147465549:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqdelfavv2.print(os, indent + 2);
                break;
            case -2147465548:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspdelfavv2.print(os, indent + 2);
                break;
            // Prints reqaddcommentv2 for -2147465547 (tag 18101).
            case -2147465547:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddcommentv2.print(os, indent + 2);
                break;
            case -2147465546:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspaddcommentv2.print(os, indent + 2);
                break;
            case -2147465545:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqexaminetopicv2.print(os, indent + 2);
                break;
            case -2147465544:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspexaminetopicv2.print(os, indent + 2);
                break;
            case -2147465543:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqreportappinfo.print(os, indent + 2);
                break;
            // Prints rspreportappinfo for -2147465542 (tag 18106).
            case -2147465542:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspreportappinfo.print(os, indent + 2);
                break;
            case -2147465541:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqchangetopiclevel.print(os, indent + 2);
                break;
            case -2147465540:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspchangetopiclevel.print(os, indent + 2);
                break;
            case -2147465539:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetapprovetopicabstlistv2.print(os, indent + 2);
                break;
            case -2147465538:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetapprovetopicabstlistv2.print(os, indent + 2);
                break;
            // Prints reqaddreply for -2147465537 (tag 18111).
            case -2147465537:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddreply.print(os, indent + 2);
                break;
            case -2147465536:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspaddreply.print(os, indent + 2);
                break;
            case -2147465535:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqdelreply.print(os, indent + 2);
                break;
            case -2147465534:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspdelreply.print(os, indent + 2);
                break;
            case -2147465533:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqreportappinfov2.print(os, indent + 2);
                break;
            // Prints rspreportappinfov2 for -2147465532 (tag 18116).
            case -2147465532:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspreportappinfov2.print(os, indent + 2);
                break;
            case -2147465531:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.requpdowncomment.print(os, indent + 2);
                break;
            case -2147465530:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspupdowncomment.print(os, indent + 2);
                break;
            case -2147465529:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqsetuserbit.print(os, indent + 2);
                break;
            case -2147465528:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspsetuserbit.print(os, indent + 2);
                break;
            // Prints reqcatchtopicv2 for -2147465527 (tag 18121).
            case -2147465527:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqcatchtopicv2.print(os, indent + 2);
                break;
            case -2147465526:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspcatchtopicv2.print(os, indent + 2);
                break;
            case -2147465525:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgettopicdetailv2.print(os, indent + 2);
                break;
            case -2147465524:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgettopicdetailv2.print(os, indent + 2);
                break;
            case -2147465523:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqtranschatdatav2.print(os, indent + 2);
                break;
            // Prints rsptranschatdatav2 for -2147465522 (tag 18126).
            case -2147465522:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rsptranschatdatav2.print(os, indent + 2);
                break;
            case -2147465521:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqchatv2.print(os, indent + 2);
                break;
            case -2147465520:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspchatv2.print(os, indent + 2);
                break;
            case -2147465519:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgethottopiclist.print(os, indent + 2);
                break;
            case -2147465518:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgethottopiclist.print(os, indent + 2);
                break;
            // Prints reqgetsharedata for -2147465517 (tag 18131).
            case -2147465517:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetsharedata.print(os, indent + 2);
                break;
            case -2147465516:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetsharedata.print(os, indent + 2);
                break;
            case -2147465515:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqoptopiclevel.print(os, indent + 2);
                break;
            case -2147465514:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspoptopiclevel.print(os, indent + 2);
                break;
            case -2147465513:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddscene.print(os, indent + 2);
                break;
            // Prints rspaddscene for -2147465512 (tag 18136).
            case -2147465512:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspaddscene.print(os, indent + 2);
                break;
            case -2147465511:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetscenelist.print(os, indent + 2);
                break;
            case -2147465510:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetscenelist.print(os, indent + 2);
                break;
            case -2147465509:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetscenepic.print(os, indent + 2);
                break;
            case -2147465508:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetscenepic.print(os, indent + 2);
                break;
            // Prints reqgettopicidxwithtype for -2147465507 (tag 18141).
            case -2147465507:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgettopicidxwithtype.print(os, indent + 2);
                break;
            case -2147465506:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgettopicidxwithtype.print(os, indent + 2);
                break;
            case -2147465505:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetspecifyleveltopiclist.print(os, indent + 2);
                break;
            case -2147465504:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetspecifyleveltopiclist.print(os, indent + 2);
                break;
            case -2147465503:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqsetcommentstatus.print(os, indent + 2);
                break;
            // Prints rspsetcommentstatus for -2147465502 (tag 18146).
            case -2147465502:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspsetcommentstatus.print(os, indent + 2);
                break;
            case -2147465501:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddcommentv3.print(os, indent + 2);
                break;
            case -2147465500:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspaddcommentv3.print(os, indent + 2);
                break;
            case -2147465499:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqforbitcommentintopic.print(os, indent + 2);
                break;
            case -2147465498:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspforbitcommentintopic.print(os, indent + 2);
                break;
            // Prints reqaddreplyv2 for -2147465497 (tag 18151).
            case -2147465497:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddreplyv2.print(os, indent + 2);
                break;
            case -2147465496:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspaddreplyv2.print(os, indent + 2);
                break;
            case -2147465495:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqapplychat.print(os, indent + 2);
                break;
            case -2147465494:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspapplychat.print(os, indent + 2);
                break;
            case -2147465493:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqcatchtopicv3.print(os, indent + 2);
                break;
            // Prints rspcatchtopicv3 for -2147465492 (tag 18156).
            case -2147465492:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspcatchtopicv3.print(os, indent + 2);
                break;
            case -2147465491:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgettopicdetailv3.print(os, indent + 2);
                break;
            case -2147465490:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgettopicdetailv3.print(os, indent + 2);
                break;
            case -2147465489:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetusertopiclistv3.print(os, indent + 2);
                break;
            case -2147465488:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetusertopiclistv3.print(os, indent + 2);
                break;
            // Prints reqgettopiccounterbatch for -2147465487 (tag 18161).
            case -2147465487:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgettopiccounterbatch.print(os, indent + 2);
                break;
            case -2147465486:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgettopiccounterbatch.print(os, indent + 2);
                break;
            case -2147465485:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqisexistuser.print(os, indent + 2);
                break;
            case -2147465484:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspisexistuser.print(os, indent + 2);
                break;
            case -2147465483:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetfeedinfolist.print(os, indent + 2);
                break;
            // Prints rspgetfeedinfolist for -2147465482 (tag 18166).
            case -2147465482:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetfeedinfolist.print(os, indent + 2);
                break;
            case -2147465481:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqdelfeedinfo.print(os, indent + 2);
                break;
            case -2147465480:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspdelfeedinfo.print(os, indent + 2);
                break;
            case -2147465479:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqthirdpartylogin.print(os, indent + 2);
                break;
            case -2147465478:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspthirdpartylogin.print(os, indent + 2);
                break;
            // Prints reqloginout for -2147465477 (tag 18171).
            case -2147465477:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqloginout.print(os, indent + 2);
                break;
            case -2147465476:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rsploginout.print(os, indent + 2);
                break;
            case -2147465475:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddtopicv5.print(os, indent + 2);
                break;
            case -2147465474:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspaddtopicv5.print(os, indent + 2);
                break;
            case -2147465473:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgettopicvoice.print(os, indent + 2);
                break;
            // Prints rspgettopicvoice for -2147465472 (tag 18176).
            case -2147465472:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgettopicvoice.print(os, indent + 2);
                break;
            case -2147465471:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqresetpasswd.print(os, indent + 2);
                break;
            case -2147465470:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspresetpasswd.print(os, indent + 2);
                break;
            case -2147465469:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqmodtopiccounter.print(os, indent + 2);
                break;
            case -2147465468:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspmodtopiccounter.print(os, indent + 2);
                break;
            // Prints reqtransusertopic for -2147465467 (tag 18181).
            case -2147465467:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqtransusertopic.print(os, indent + 2);
                break;
            case -2147465466:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rsptransusertopic.print(os, indent + 2);
                break;
            case -2147465465:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetcitytopictypelist.print(os, indent + 2);
                break;
            case -2147465464:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetcitytopictypelist.print(os, indent + 2);
                break;
            case -2147465463:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.requploadheadpic.print(os, indent + 2);
                break;
            // Prints rspuploadheadpic for -2147465462 (tag 18186).
            case -2147465462:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspuploadheadpic.print(os, indent + 2);
                break;
            case -2147465461:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqdownloadheadpic.print(os, indent + 2);
                break;
            case -2147465460:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspdownloadheadpic.print(os, indent + 2);
                break;
            case -2147465459:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetscenelistv2.print(os, indent + 2);
                break;
            case -2147465458:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetscenelistv2.print(os, indent + 2);
                break;
            // Prints reqeasechatconnsvrv2 for -2147465457 (tag 18191).
            case -2147465457:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqeasechatconnsvrv2.print(os, indent + 2);
                break;
            case -2147465456:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspeasechatconnsvrv2.print(os, indent + 2);
                break;
            case -2147465455:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetspecifyleveltopiclistv2.print(os, indent + 2);
                break;
            case -2147465454:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetspecifyleveltopiclistv2.print(os, indent + 2);
                break;
            case -2147465453:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddnotice.print(os, indent + 2);
                break;
            // Prints rspaddnotice for -2147465452 (tag 18196).
            case -2147465452:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspaddnotice.print(os, indent + 2);
                break;
            case -2147465451:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqforbidspeak.print(os, indent + 2);
                break;
            case -2147465450:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspforbidspeak.print(os, indent + 2);
                break;
            case -2147465449:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddscenev2.print(os, indent + 2);
                break;
            case -2147465448:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspaddscenev2.print(os, indent + 2);
                break;
            // Prints reqgetsinglecomment for -2147465447 (tag 18201).
            case -2147465447:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetsinglecomment.print(os, indent + 2);
                break;
            case -2147465446:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetsinglecomment.print(os, indent + 2);
                break;
            case -2147465445:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqdelscene.print(os, indent + 2);
                break;
            case -2147465444:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspdelscene.print(os, indent + 2);
                break;
            case -2147465443:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetscenelistv3.print(os, indent + 2);
                break;
            // Prints rspgetscenelistv3 for -2147465442 (tag 18206).
            case -2147465442:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetscenelistv3.print(os, indent + 2);
                break;
            case -2147465441:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqgetdailyrecommendtopic.print(os, indent + 2);
                break;
            case -2147465440:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspgetdailyrecommendtopic.print(os, indent + 2);
                break;
            case -2147465439:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqdelallfeed.print(os, indent + 2);
                break;
            // The last case, -2147465438 (tag 18210). A new message needs a case here too, or its
            // packets print only braces.
            case -2147465438:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                // Like every branch, this throws NullPointerException if the id is set but
                // rspdelallfeed is null.
                this.rspdelallfeed.print(os, indent + 2);
                break;
            // For 0, one of the four skipped ids, or any other unlisted value, nothing is printed
            // between the opening line and the brace.
            default:
                break;
        }
        // Pads the closing brace by the caller's indent rather than indent + 2, so it lines up
        // with the level that printed the opening line; for indent 4 that is 4 spaces.
        for (ii = 0; ii < indent; ii++) {
            os.print(' ');
        }
        // No newline follows the brace; a caller that wants one after the dump must print it
        // itself.
        os.print("}");
    }

    /**
     * Starts at indent 0, so the chosen field gets two leading spaces and the closing brace none.
     */
    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Returns the print output as a String by printing into an in-memory buffer. It inherits
     * print's rule that the chosen field must be non-null under its id.
     */
    @Override
    public String toString() {
        // The buffer grows as print writes, so no size needs to be known ahead of time.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Built without autoflush, so bytes may stay inside the PrintStream until it is flushed or
        // closed.
        PrintStream ps = new PrintStream(baos);
        // Uses indent 0, so the result starts with "{ -- CHOICE --" and ends with "}" and no
        // newline.
        print(ps);
        // Closing flushes the PrintStream, so the buffer holds every byte print wrote before it is
        // read below.
        ps.close();
        // ByteArrayOutputStream.toString() decodes with the platform default charset, so non-ASCII
        // text written by nested print calls can come out differently on hosts with different
        // defaults.
        return baos.toString();
    }
}

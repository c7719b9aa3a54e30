package me.dalmero.ydmx.network.protocol.easechat;
import com.ibm.asn1.ASN1Type;

/*
 * Holds the table of tag values, the optional request and response message fields
 * and the choice selector.
 */
public class EaseChatPkt implements ASN1Type {
	/**
	 * The table holds 206 values, the same count as the message fields below. Values rise by one
	 * from first to last, except that four are skipped: two between the 18th and 19th entries, and
	 * one each between the 75th and 76th and between the 76th and 77th. Because the array is
	 * neither static nor final, every new EaseChatPkt builds its own 206-int copy, and any caller
	 * can replace or alter it on one object without touching others.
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
     * Every message field starts null, and one object carries a slot for each of them side by
     * side. The fields are public with no accessors, so callers assign them directly. Each field
     * is declared with its own type, so a value cannot go into the wrong slot without a cast. The
     * list runs mostly in request/response pairs, a Req line followed by its Rsp line, with the
     * request at an even position when counting from zero at this line.
     */
    public ReqEaseChatConnSvr reqeasechatconnsvr=null;    
    public RspEaseChatConnSvr rspeasechatconnsvr=null;    
    public ReqEaseChatHeartBeat reqeasechatheartbeat=null;    
    public RspEaseChatHeartBeat rspeasechatheartbeat=null;    
    public ReqMatchUser reqmatchuser=null;    
    public RspMatchUser rspmatchuser=null;    
    public ReqGetOnlineUser reqgetonlineuser=null;    
    public RspGetOnlineUser rspgetonlineuser=null;    
    public ReqAddFriend reqaddfriend=null;    
    public RspAddFriend rspaddfriend=null;    
    public ReqGetFriendList reqgetfriendlist=null;    
    public RspGetFriendList rspgetfriendlist=null;    
    public ReqChat reqchat=null;    
    public RspChat rspchat=null;    
    public ReqTransChatData reqtranschatdata=null;    
    public RspTransChatData rsptranschatdata=null;    
    public ReqEasChatGetUserInfo reqeaschatgetuserinfo=null;    
    public RspEasChatGetUserInfo rspeaschatgetuserinfo=null;    
    public ReqEaseChatRegister reqeasechatregister=null;    
    public RspEaseChatRegister rspeasechatregister=null;    
    public ReqEaseChatLogin reqeasechatlogin=null;    
    public RspEaseChatLogin rspeasechatlogin=null;    
    public ReqUpdateUserInfo requpdateuserinfo=null;    
    public RspUpdateUserInfo rspupdateuserinfo=null;    
    public ReqTouchFriend reqtouchfriend=null;    
    public RspTouchFriend rsptouchfriend=null;    
    public ReqAddPersonalSign reqaddpersonalsign=null;    
    public RspAddPersonalSign rspaddpersonalsign=null;    
    public ReqGetPersonalSign reqgetpersonalsign=null;    
    public RspGetPersonalSign rspgetpersonalsign=null;    
    public ReqDelFriend reqdelfriend=null;    
    public RspDelFriend rspdelfriend=null;    
    public ReqEaseChatCloseConn reqeasechatcloseconn=null;    
    public RspEaseChatCloseConn rspeasechatcloseconn=null;    
    public ReqChangPasswd reqchangpasswd=null;    
    public RspChangPasswd rspchangpasswd=null;    
    public ReqEaseChatAddSuggestion reqeasechataddsuggestion=null;    
    public RspEaseChatAddSuggestion rspeasechataddsuggestion=null;    
    public ReqAddTopic reqaddtopic=null;    
    public RspAddTopic rspaddtopic=null;    
    public ReqExamineTopic reqexaminetopic=null;    
    public RspExamineTopic rspexaminetopic=null;    
    public ReqGetTopicIdxByRandom reqgettopicidxbyrandom=null;    
    public RspGetTopicIdxByRandom rspgettopicidxbyrandom=null;    
    public ReqCatchTopic reqcatchtopic=null;    
    public RspCatchTopic rspcatchtopic=null;    
    public ReqRegisPhone reqregisphone=null;    
    public RspRegisPhone rspregisphone=null;    
    public ReqAddComment reqaddcomment=null;    
    public RspAddComment rspaddcomment=null;    
    public ReqGetTopicDetail reqgettopicdetail=null;    
    public RspGetTopicDetail rspgettopicdetail=null;    
    public ReqGetFreshTopicList reqgetfreshtopiclist=null;    
    public RspGetFreshTopicList rspgetfreshtopiclist=null;    
    public ReqGetApproveTopicAbstList reqgetapprovetopicabstlist=null;    
    public RspGetApproveTopicAbstList rspgetapprovetopicabstlist=null;    
    public ReqGetUserTopicList reqgetusertopiclist=null;    
    public RspGetUserTopicList rspgetusertopiclist=null;    
    public ReqAddFav reqaddfav=null;    
    public RspAddFav rspaddfav=null;    
    public ReqDelFav reqdelfav=null;    
    public RspDelFav rspdelfav=null;    
    public ReqEaseChatDownloadPic reqeasechatdownloadpic=null;    
    public RspEaseChatDownloadPic rspeasechatdownloadpic=null;    
    public ReqGetTopicCounter reqgettopiccounter=null;    
    public RspGetTopicCounter rspgettopiccounter=null;    
    public ReqGetScatterInfo reqgetscatterinfo=null;    
    public RspGetScatterInfo rspgetscatterinfo=null;    
    public ReqAddTopicV2 reqaddtopicv2=null;    
    public RspAddTopicV2 rspaddtopicv2=null;    
    public ReqDeleteTopic reqdeletetopic=null;    
    public RspDeleteTopic rspdeletetopic=null;    
    public ReqReleaseTopic reqreleasetopic=null;    
    public RspReleaseTopic rspreleasetopic=null;    
    /**
     * ReqAddComment2 and the ReqAddTopicV3 below it are the only requests here with no Rsp
     * partner. Because there are two of them, the pairing resumes right after, with
     * ReqEaseChatGetSuggestion back at an even position. Adding or removing a lone field anywhere
     * shifts every later pair by one.
     */
    public ReqAddComment2 reqaddcomment2=null;    
    public ReqAddTopicV3 reqaddtopicv3=null;    
    /**
     * From here to the end, every request is again directly followed by its matching response.
     */
    public ReqEaseChatGetSuggestion reqeasechatgetsuggestion=null;    
    public RspEaseChatGetSuggestion rspeasechatgetsuggestion=null;    
    public ReqGetUserTopicListV2 reqgetusertopiclistv2=null;    
    public RspGetUserTopicListV2 rspgetusertopiclistv2=null;    
    public ReqAppreciateTopic reqappreciatetopic=null;    
    public RspAppreciateTopic rspappreciatetopic=null;    
    public ReqAddTopicV4 reqaddtopicv4=null;    
    public RspAddTopicV4 rspaddtopicv4=null;    
    public ReqGetTopicCounterV2 reqgettopiccounterv2=null;    
    public RspGetTopicCounterV2 rspgettopiccounterv2=null;    
    public ReqDelComment reqdelcomment=null;    
    public RspDelComment rspdelcomment=null;    
    public ReqDelateTopic reqdelatetopic=null;    
    public RspDelateTopic rspdelatetopic=null;    
    public ReqRegisPhoneV2 reqregisphonev2=null;    
    public RspRegisPhoneV2 rspregisphonev2=null;    
    public ReqAddFavV2 reqaddfavv2=null;    
    public RspAddFavV2 rspaddfavv2=null;    
    public ReqDelFavV2 reqdelfavv2=null;    
    public RspDelFavV2 rspdelfavv2=null;    
    public ReqAddCommentV2 reqaddcommentv2=null;    
    public RspAddCommentV2 rspaddcommentv2=null;    
    public ReqExamineTopicV2 reqexaminetopicv2=null;    
    public RspExamineTopicV2 rspexaminetopicv2=null;    
    public ReqReportAppInfo reqreportappinfo=null;    
    public RspReportAppInfo rspreportappinfo=null;    
    public ReqChangeTopicLevel reqchangetopiclevel=null;    
    public RspChangeTopicLevel rspchangetopiclevel=null;    
    public ReqGetApproveTopicAbstListV2 reqgetapprovetopicabstlistv2=null;    
    public RspGetApproveTopicAbstListV2 rspgetapprovetopicabstlistv2=null;    
    public ReqAddReply reqaddreply=null;    
    public RspAddReply rspaddreply=null;    
    public ReqDelReply reqdelreply=null;    
    public RspDelReply rspdelreply=null;    
    public ReqReportAppInfoV2 reqreportappinfov2=null;    
    public RspReportAppInfoV2 rspreportappinfov2=null;    
    public ReqUpDownComment requpdowncomment=null;    
    public RspUpDownComment rspupdowncomment=null;    
    public ReqSetUserBit reqsetuserbit=null;    
    public RspSetUserBit rspsetuserbit=null;    
    public ReqCatchTopicV2 reqcatchtopicv2=null;    
    public RspCatchTopicV2 rspcatchtopicv2=null;    
    public ReqGetTopicDetailV2 reqgettopicdetailv2=null;    
    public RspGetTopicDetailV2 rspgettopicdetailv2=null;    
    public ReqTransChatDataV2 reqtranschatdatav2=null;    
    public RspTransChatDataV2 rsptranschatdatav2=null;    
    public ReqChatV2 reqchatv2=null;    
    public RspChatV2 rspchatv2=null;    
    public ReqGetHotTopicList reqgethottopiclist=null;    
    public RspGetHotTopicList rspgethottopiclist=null;    
    public ReqGetShareData reqgetsharedata=null;    
    public RspGetShareData rspgetsharedata=null;    
    public ReqOpTopicLevel reqoptopiclevel=null;    
    public RspOpTopicLevel rspoptopiclevel=null;    
    public ReqAddScene reqaddscene=null;    
    public RspAddScene rspaddscene=null;    
    public ReqGetSceneList reqgetscenelist=null;    
    public RspGetSceneList rspgetscenelist=null;    
    public ReqGetScenePic reqgetscenepic=null;    
    public RspGetScenePic rspgetscenepic=null;    
    public ReqGetTopicIdxWithType reqgettopicidxwithtype=null;    
    public RspGetTopicIdxWithType rspgettopicidxwithtype=null;    
    public ReqGetSpecifyLevelTopicList reqgetspecifyleveltopiclist=null;    
    public RspGetSpecifyLevelTopicList rspgetspecifyleveltopiclist=null;    
    public ReqSetCommentStatus reqsetcommentstatus=null;    
    public RspSetCommentStatus rspsetcommentstatus=null;    
    public ReqAddCommentV3 reqaddcommentv3=null;    
    public RspAddCommentV3 rspaddcommentv3=null;    
    public ReqForbitCommentInTopic reqforbitcommentintopic=null;    
    public RspForbitCommentInTopic rspforbitcommentintopic=null;    
    public ReqAddReplyV2 reqaddreplyv2=null;    
    public RspAddReplyV2 rspaddreplyv2=null;    
    public ReqApplyChat reqapplychat=null;    
    public RspApplyChat rspapplychat=null;    
    public ReqCatchTopicV3 reqcatchtopicv3=null;    
    public RspCatchTopicV3 rspcatchtopicv3=null;    
    public ReqGetTopicDetailV3 reqgettopicdetailv3=null;    
    public RspGetTopicDetailV3 rspgettopicdetailv3=null;    
    public ReqGetUserTopicListV3 reqgetusertopiclistv3=null;    
    public RspGetUserTopicListV3 rspgetusertopiclistv3=null;    
    public ReqGetTopicCounterBatch reqgettopiccounterbatch=null;    
    public RspGetTopicCounterBatch rspgettopiccounterbatch=null;    
    public ReqIsExistUser reqisexistuser=null;    
    public RspIsExistUser rspisexistuser=null;    
    public ReqGetFeedInfoList reqgetfeedinfolist=null;    
    public RspGetFeedInfoList rspgetfeedinfolist=null;    
    public ReqDelFeedInfo reqdelfeedinfo=null;    
    public RspDelFeedInfo rspdelfeedinfo=null;    
    public ReqThirdPartyLogin reqthirdpartylogin=null;    
    public RspThirdPartyLogin rspthirdpartylogin=null;    
    public ReqLoginOut reqloginout=null;    
    public RspLoginOut rsploginout=null;    
    public ReqAddTopicV5 reqaddtopicv5=null;    
    public RspAddTopicV5 rspaddtopicv5=null;    
    public ReqGetTopicVoice reqgettopicvoice=null;    
    public RspGetTopicVoice rspgettopicvoice=null;    
    public ReqReSetPasswd reqresetpasswd=null;    
    public RspReSetPasswd rspresetpasswd=null;    
    public ReqModTopicCounter reqmodtopiccounter=null;    
    public RspModTopicCounter rspmodtopiccounter=null;    
    public ReqTransUserTopic reqtransusertopic=null;    
    public RspTransUserTopic rsptransusertopic=null;    
    public ReqGetCityTopicTypeList reqgetcitytopictypelist=null;    
    public RspGetCityTopicTypeList rspgetcitytopictypelist=null;    
    public ReqUploadHeadPic requploadheadpic=null;    
    public RspUploadHeadPic rspuploadheadpic=null;    
    public ReqDownloadHeadPic reqdownloadheadpic=null;    
    public RspDownloadHeadPic rspdownloadheadpic=null;    
    public ReqGetSceneListV2 reqgetscenelistv2=null;    
    public RspGetSceneListV2 rspgetscenelistv2=null;    
    public ReqEaseChatConnSvrV2 reqeasechatconnsvrv2=null;    
    public RspEaseChatConnSvrV2 rspeasechatconnsvrv2=null;    
    public ReqGetSpecifyLevelTopicListV2 reqgetspecifyleveltopiclistv2=null;    
    public RspGetSpecifyLevelTopicListV2 rspgetspecifyleveltopiclistv2=null;    
    public ReqAddNotice reqaddnotice=null;    
    public RspAddNotice rspaddnotice=null;    
    public ReqForbidSpeak reqforbidspeak=null;    
    public RspForbidSpeak rspforbidspeak=null;    
    public ReqAddSceneV2 reqaddscenev2=null;    
    public RspAddSceneV2 rspaddscenev2=null;    
    public ReqGetSingleComment reqgetsinglecomment=null;    
    public RspGetSingleComment rspgetsinglecomment=null;    
    public ReqDelScene reqdelscene=null;    
    public RspDelScene rspdelscene=null;    
    public ReqGetSceneListV3 reqgetscenelistv3=null;    
    public RspGetSceneListV3 rspgetscenelistv3=null;    
    public ReqGetDailyRecommendTopic reqgetdailyrecommendtopic=null;    
    public RspGetDailyRecommendTopic rspgetdailyrecommendtopic=null;    
    public ReqDelAllFeed reqdelallfeed=null;    
    public RspDelAllFeed rspdelallfeed=null;    
    
	/**
	 * A plain int, so a new object starts with 0. Nothing in this class updates it when a message
	 * field is assigned, and nothing checks that it agrees with which field is non-null. Whoever
	 * fills a field sets this separately.
	 */
	public int choiceId;

	/**
	 * Leaves every message field null and choiceId at 0. The tag table is still filled, because
	 * field initializers run before the constructor body.
	 */
	public EaseChatPkt() {}
}

package me.dalmero.ydmx.network.protocol.easechat;
import com.ibm.asn1.ASN1Type;

// Holds the message fields for the request and response pairs.
public class EaseChatPkt implements ASN1Type {
    /**
     * The copy constructor fills at most one of these fields, the one that choiceId selects. Every
     * other field keeps this null initializer, so a copied packet holds exactly one non-null
     * message, or none.
     */
    public ReqEaseChatConnSvr reqeasechatconnsvr = null;
    public RspEaseChatConnSvr rspeasechatconnsvr = null;
    public ReqEaseChatHeartBeat reqeasechatheartbeat = null;
    public RspEaseChatHeartBeat rspeasechatheartbeat = null;
    public ReqMatchUser reqmatchuser = null;
    public RspMatchUser rspmatchuser = null;
    public ReqGetOnlineUser reqgetonlineuser = null;
    public RspGetOnlineUser rspgetonlineuser = null;
    public ReqAddFriend reqaddfriend = null;
    public RspAddFriend rspaddfriend = null;
    public ReqGetFriendList reqgetfriendlist = null;
    public RspGetFriendList rspgetfriendlist = null;
    public ReqChat reqchat = null;
    public RspChat rspchat = null;
    public ReqTransChatData reqtranschatdata = null;
    public RspTransChatData rsptranschatdata = null;
    public ReqEasChatGetUserInfo reqeaschatgetuserinfo = null;
    public RspEasChatGetUserInfo rspeaschatgetuserinfo = null;
    public ReqEaseChatRegister reqeasechatregister = null;
    public RspEaseChatRegister rspeasechatregister = null;
    public ReqEaseChatLogin reqeasechatlogin = null;
    public RspEaseChatLogin rspeasechatlogin = null;
    public ReqUpdateUserInfo requpdateuserinfo = null;
    public RspUpdateUserInfo rspupdateuserinfo = null;
    public ReqTouchFriend reqtouchfriend = null;
    public RspTouchFriend rsptouchfriend = null;
    public ReqAddPersonalSign reqaddpersonalsign = null;
    public RspAddPersonalSign rspaddpersonalsign = null;
    public ReqGetPersonalSign reqgetpersonalsign = null;
    public RspGetPersonalSign rspgetpersonalsign = null;
    public ReqDelFriend reqdelfriend = null;
    public RspDelFriend rspdelfriend = null;
    public ReqEaseChatCloseConn reqeasechatcloseconn = null;
    public RspEaseChatCloseConn rspeasechatcloseconn = null;
    public ReqChangPasswd reqchangpasswd = null;
    public RspChangPasswd rspchangpasswd = null;
    public ReqEaseChatAddSuggestion reqeasechataddsuggestion = null;
    public RspEaseChatAddSuggestion rspeasechataddsuggestion = null;
    public ReqAddTopic reqaddtopic = null;
    public RspAddTopic rspaddtopic = null;
    public ReqExamineTopic reqexaminetopic = null;
    public RspExamineTopic rspexaminetopic = null;
    public ReqGetTopicIdxByRandom reqgettopicidxbyrandom = null;
    public RspGetTopicIdxByRandom rspgettopicidxbyrandom = null;
    public ReqCatchTopic reqcatchtopic = null;
    public RspCatchTopic rspcatchtopic = null;
    public ReqRegisPhone reqregisphone = null;
    public RspRegisPhone rspregisphone = null;
    public ReqAddComment reqaddcomment = null;
    public RspAddComment rspaddcomment = null;
    public ReqGetTopicDetail reqgettopicdetail = null;
    public RspGetTopicDetail rspgettopicdetail = null;
    public ReqGetFreshTopicList reqgetfreshtopiclist = null;
    public RspGetFreshTopicList rspgetfreshtopiclist = null;
    public ReqGetApproveTopicAbstList reqgetapprovetopicabstlist = null;
    public RspGetApproveTopicAbstList rspgetapprovetopicabstlist = null;
    public ReqGetUserTopicList reqgetusertopiclist = null;
    public RspGetUserTopicList rspgetusertopiclist = null;
    public ReqAddFav reqaddfav = null;
    public RspAddFav rspaddfav = null;
    public ReqDelFav reqdelfav = null;
    public RspDelFav rspdelfav = null;
    public ReqEaseChatDownloadPic reqeasechatdownloadpic = null;
    public RspEaseChatDownloadPic rspeasechatdownloadpic = null;
    public ReqGetTopicCounter reqgettopiccounter = null;
    public RspGetTopicCounter rspgettopiccounter = null;
    public ReqGetScatterInfo reqgetscatterinfo = null;
    public RspGetScatterInfo rspgetscatterinfo = null;
    public ReqAddTopicV2 reqaddtopicv2 = null;
    public RspAddTopicV2 rspaddtopicv2 = null;
    public ReqDeleteTopic reqdeletetopic = null;
    public RspDeleteTopic rspdeletetopic = null;
    public ReqReleaseTopic reqreleasetopic = null;
    public RspReleaseTopic rspreleasetopic = null;
    /**
     * ReqAddComment2 and ReqAddTopicV3 are declared without a response field beside them. The copy
     * constructor also has no response case for either one.
     */
    public ReqAddComment2 reqaddcomment2 = null;
    public ReqAddTopicV3 reqaddtopicv3 = null;
    /**
     * The get-suggestion pair goes back to the usual layout of a request followed by its response,
     * both here and in the switch below.
     */
    public ReqEaseChatGetSuggestion reqeasechatgetsuggestion = null;
    public RspEaseChatGetSuggestion rspeasechatgetsuggestion = null;
    public ReqDelComment reqdelcomment = null;

    // Copy constructor: duplicates whichever message the choice id selects.
    public EaseChatPkt(EaseChatPkt arg)
    {
        // This assignment has to come before the switch because the switch reads this.choiceId,
        // not arg.choiceId. Moving it later would always branch on the field's default value
        // instead. arg must not be null, or reading arg.choiceId throws NullPointerException.
        this.choiceId = arg.choiceId;
        // There is no default branch. An id that matches no case leaves the copy with choiceId set
        // and every message field null, and nothing is thrown. Each case reads only the arg field
        // that matches the id. If arg's populated field does not match its choiceId, the value
        // passed to the message constructor is that other field, which may be null.
        switch(choiceId)
        {
            // Each request id is followed by its response id, which is one greater. For example,
            // ReqEaseChatConnSvr is -2147465647 and RspEaseChatConnSvr is -2147465646. A new
            // request/response pair added here should take the next two consecutive values.
            case -2147465647:
            // The copy gets a newly constructed message object rather than arg's reference. What
            // that message constructor copies inside is decided by the message class.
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

            // The get-user-info pair uses the "EasChat" spelling in its type and field names,
            // unlike the "EaseChat" names around it. Keep the spelling exactly as it is when
            // referring to these members.
            case -2147465631:
            this.reqeaschatgetuserinfo = new ReqEasChatGetUserInfo(arg.reqeaschatgetuserinfo);
            break;

            case -2147465630:
            this.rspeaschatgetuserinfo = new RspEasChatGetUserInfo(arg.rspeaschatgetuserinfo);
            break;

            // The ids -2147465629 and -2147465628 have no case, so the numbering jumps from the
            // get-user-info pair to the register pair. A packet carrying either id copies with all
            // message fields null.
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

            // ReqAddComment2 (-2147465571) and ReqAddTopicV3 (-2147465569) are requests with no
            // response case. The skipped ids -2147465570 and -2147465568 match nothing, and a copy
            // of either has all message fields null.
            case -2147465571:
            this.reqaddcomment2 = new ReqAddComment2(arg.reqaddcomment2);
            break;

            case -2147465569:
            this.reqaddtopicv3 = new ReqAddTopicV3(arg.reqaddtopicv3);
            break;

            // Pairing resumes here: -2147465567 is the request and -2147465566 its response. From
            // here to the end the ids run without gaps.
            case -2147465567:
            this.reqeasechatgetsuggestion = new ReqEaseChatGetSuggestion(arg.reqeasechatgetsuggestion);
            break;

            case -2147465566:
            this.rspeasechatgetsuggestion = new RspEaseChatGetSuggestion(arg.rspeasechatgetsuggestion);
            break;

            // The cases from here on use message fields that are not in the declaration list
            // above. The request-then-response step of one still holds; for example,
            // ReqGetUserTopicListV2 is -2147465565 and RspGetUserTopicListV2 is -2147465564.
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

            // ReqDelComment is declared next to the early topic fields, but its id, -2147465557,
            // sits among the later pairs. Field order in the class does not follow id order.
            case -2147465557:
            this.reqdelcomment = new ReqDelComment(arg.reqdelcomment);
            break;

            case -2147465556:
            this.rspdelcomment = new RspDelComment(arg.rspdelcomment);
            break;

            // ReqDelateTopic and ReqDeleteTopic are separate messages with separate ids,
            // -2147465555 and -2147465575, so the two names must not be swapped.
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

            // ReqReportAppInfoV2 takes the pair after ReqDelReply, not the pair after
            // ReqReportAppInfo. Versioned messages get whichever ids are free next, so a version
            // suffix says nothing about where the id falls.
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

            // ReqEaseChatConnSvrV2 is -2147465457, far from the original connect pair at
            // -2147465647. Both stay valid cases, so a copy keeps whichever connect version
            // choiceId names.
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

            // This is the last pair. The ids listed run from -2147465647 up to -2147465438, a span
            // of 210 values (-2147465438 minus -2147465647 is 209, plus one), and only the gaps
            // noted above have no case.
            case -2147465439:
            this.reqdelallfeed = new ReqDelAllFeed(arg.reqdelallfeed);
            break;

            case -2147465438:
            this.rspdelallfeed = new RspDelAllFeed(arg.rspdelallfeed);
            break;

        }
    }

}

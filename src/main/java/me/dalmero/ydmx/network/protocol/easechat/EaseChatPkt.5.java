package me.dalmero.ydmx.network.protocol.easechat;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Holds one field per alternative of an ASN.1 CHOICE, with requests and responses side by side.
 * The choice is held in choiceId. Only the field that matches choiceId is ever read here, so the
 * other fields can stay null.
 */
public class EaseChatPkt implements ASN1Type {
    /**
     * All alternatives start as null. Before print or toString runs, whoever sets choiceId must
     * also set the matching field. print calls that field's own print method without a null check,
     * so a missing value throws NullPointerException.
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
     * This request field and the next one have no response field in this class. They have no
     * response case in print either.
     */
    public ReqAddComment2 reqaddcomment2 = null;
    public ReqAddTopicV3 reqaddtopicv3 = null;
    public ReqEaseChatGetSuggestion reqeasechatgetsuggestion = null;
    public RspEaseChatGetSuggestion rspeasechatgetsuggestion = null;
    public ReqDelComment reqdelcomment = null;

    /**
     * Writes a readable tree of the selected alternative to os. indent is the column where the
     * closing brace goes. Every line nested inside is shifted two spaces further right. For
     * example, with indent 4 the alternative starts after 6 spaces and gets indent 6 for its own
     * nested lines, and the closing brace follows 4 spaces.
     */
    public void print(PrintStream os, int indent) {
        // The opening line gets no leading spaces. The caller has already placed the cursor,
        // either at the start of a line or after a field label, so adding spaces here would shift
        // the brace off its column. The line ends with a newline, so the alternative starts on the
        // next line.
        os.println("{ -- CHOICE --");
        int ii;
        // Each id selects exactly one field. Requests and responses take consecutive ids, request
        // first. For example, -2147465647 selects reqeasechatconnsvr and -2147465646 selects
        // rspeasechatconnsvr. If you add an alternative, you need both a new case here and a field
        // of the right type. Otherwise the new id falls through to default and prints as an empty
        // choice.
        switch (this.choiceId) {
            case -2147465647:
                // These spaces indent the alternative's first line. The nested print only indents
                // its own inner lines from the value it is given, so without this loop the first
                // line would sit at column 0 while the rest were indented.
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                // Passing indent + 2 keeps the nested closing brace lined up with the spaces
                // printed just above it. Every case below repeats this step with only the field
                // changed.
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
            case -2147465631:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqeaschatgetuserinfo.print(os, indent + 2);
                break;
            case -2147465630:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspeaschatgetuserinfo.print(os, indent + 2);
                break;
            // This id follows -2147465630 with two values skipped. Neither -2147465629 nor
            // -2147465628 has a case, so a packet carrying either one prints only the outer braces
            // with nothing between them.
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
            case -2147465572:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspreleasetopic.print(os, indent + 2);
                break;
            case -2147465571:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                // reqaddcomment2 has a case, but -2147465570, the id after it, does not. That id
                // reaches default.
                this.reqaddcomment2.print(os, indent + 2);
                break;
            // -2147465568 is also skipped between this case and the next. Like -2147465570, it
            // prints as an empty choice.
            case -2147465569:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.reqaddtopicv3.print(os, indent + 2);
                break;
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
                // From this case on, the ids read fields that are not listed with the others
                // above. The same rule still applies: the field for the current id must be
                // non-null when print runs.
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
            case -2147465438:
                for (ii = 0; ii < indent + 2; ii++) {
                    os.print(' ');
                }
                this.rspdelallfeed.print(os, indent + 2);
                break;
            // Any id without a case, including an unset or zero choiceId, prints nothing between
            // the header line and the closing brace, and no exception is thrown. The output is
            // then only the opening line, the indent and "}". The header's newline is followed
            // directly by the closing indent.
            default:
                break;
        }
        // The closing brace goes at the caller's indent, lined up with the spot where the
        // enclosing structure began. No newline is printed after it, so a parent printer can add a
        // comma or line break before its next field. A top-level call leaves the stream without a
        // trailing newline.
        for (ii = 0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print("}");
    }

    /**
     * Top-level form. It starts at indent 0, so the alternative is indented by two spaces and the
     * closing brace sits at column 0.
     */
    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Renders the same text that print(PrintStream) produces, as a String. PrintStream and
     * ByteArrayOutputStream.toString both use the platform default charset, so the bytes written
     * and the characters read back agree.
     */
    @Override
    public String toString() {
        // Output is buffered in memory instead of written to a console or log, so the result can
        // be embedded in other messages.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        // Carries the precondition of print. A set choiceId whose field is null makes toString
        // throw too, so calling it while logging a half-built packet can fail.
        print(ps);
        // Closing the PrintStream flushes anything it still holds into baos before the bytes are
        // read. The close also passes to the ByteArrayOutputStream, but that close has no effect,
        // so baos can still be read after it.
        ps.close();
        // The string ends at the closing brace with no trailing newline, matching what print
        // writes at indent 0.
        return baos.toString();
    }
}

package me.dalmero.ydmx.network.protocol.easechat;

/**
 * One ASN.1 CHOICE covering the request and response messages of this protocol. Each public field
 * holds one alternative. encode writes only the alternative selected by choiceId, so an instance
 * carries a single message at a time.
 */
public class EaseChatPkt implements com.ibm.asn1.ASN1Type {

	/**
	 * Every alternative starts as null. The caller fills in the one it wants to send and sets
	 * choiceId to the matching value. encode never reads the other fields, so they may stay null.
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
	public ReqAddComment2 reqaddcomment2 = null;
	public ReqAddTopicV3 reqaddtopicv3 = null;
	public ReqEaseChatGetSuggestion reqeasechatgetsuggestion = null;
	public RspEaseChatGetSuggestion rspeasechatgetsuggestion = null;
	public ReqDelComment reqdelcomment = null;

	/**
	 * Preconditions: choiceId must equal one of the case labels below, and the field named in that
	 * case must be non-null. A null field there throws NullPointerException after encodeChoice and
	 * encodeExplicit have already written to enc. An ASN1Exception from the encoder or from the
	 * member propagates directly. In that situation endOf for the open wrapper is not called.
	 */
	@Override
	public void encode(com.ibm.asn1.ASN1Encoder enc)
			throws com.ibm.asn1.ASN1Exception {

		// The choice header goes out first, before any alternative, and it is written for every
		// choiceId. That includes values that fall to the default branch and so add nothing after
		// it.
		enc.encodeChoice(choiceId, tag_list);

		// Each case label is Integer.MIN_VALUE plus the tag number passed to makeTag in that case.
		// For example, -2147483648 + 18001 = -2147465647, and -2147483648 + 18210 = -2147465438.
		// When you add or move an alternative, the label and the makeTag number must change
		// together. If they disagree, the choiceId selects one message but the output is tagged as
		// another.
		switch (choiceId) {
		// Tag 18001, with tag class 2. In every case here, an odd tag is a request (req...) and
		// the even tag after it is the matching response (rsp...).
		case -2147465647:
			// All cases share the switch's single scope because none of them has braces. That is
			// why each ex_id_ local has its own name. A copied case must rename the variable, or
			// it will not compile.
			int ex_id_reqeasechatconnsvr1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18001));
			// The member is encoded between encodeExplicit and endOf, so its output sits inside
			// the explicit wrapper opened just above.
			reqeasechatconnsvr.encode(enc);
			// endOf takes the id returned by this case's encodeExplicit. That pairs the close with
			// the wrapper opened for this alternative.
			enc.endOf(ex_id_reqeasechatconnsvr1);
			// Without break, control would fall into the next case. That would write a second
			// wrapper and encode another field that may well be null.
			break;
		// Tag 18002 is the response paired with request tag 18001. The label is -2147483648 +
		// 18002 = -2147465646.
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
		case -2147465631:
			int ex_id_reqeaschatgetuserinfo1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18017));
			reqeaschatgetuserinfo.encode(enc);
			enc.endOf(ex_id_reqeaschatgetuserinfo1);
			break;
		case -2147465630:
			int ex_id_rspeaschatgetuserinfo1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18018));
			rspeaschatgetuserinfo.encode(enc);
			enc.endOf(ex_id_rspeaschatgetuserinfo1);
			break;
		// This case follows tag 18018 directly. No case here uses 18019 or 18020, so a choiceId
		// for either goes to default.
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
		case -2147465572:
			int ex_id_rspreleasetopic1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18076));
			rspreleasetopic.encode(enc);
			enc.endOf(ex_id_rspreleasetopic1);
			break;
		// Tag 18077 has a request only. No case here uses 18078, so the next label jumps to 18079.
		case -2147465571:
			int ex_id_reqaddcomment21 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18077));
			reqaddcomment2.encode(enc);
			enc.endOf(ex_id_reqaddcomment21);
			break;
		// Tag 18079 is also a request without a paired case. 18080 is absent, and the next case is
		// 18081.
		case -2147465569:
			int ex_id_reqaddtopicv31 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18079));
			reqaddtopicv3.encode(enc);
			enc.endOf(ex_id_reqaddtopicv31);
			break;
		// From tag 18081 on, the pairing of odd request and even response resumes without gaps up
		// to 18210.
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
		// The label is -2147483648 + 18083 = -2147465565, still in step with the makeTag argument.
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
		case -2147465557:
			int ex_id_reqdelcomment1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18091));
			reqdelcomment.encode(enc);
			enc.endOf(ex_id_reqdelcomment1);
			break;
		// The label is -2147483648 + 18092 = -2147465556, the response paired with request tag
		// 18091.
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
		// Tag 18210 is the highest tag handled here. Its label is -2147483648 + 18210 =
		// -2147465438.
		case -2147465438:
			int ex_id_rspdelallfeed1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder
					.makeTag(2, 18210));
			rspdelallfeed.encode(enc);
			enc.endOf(ex_id_rspdelallfeed1);
			break;
		// A choiceId matching no case writes nothing beyond the encodeChoice call above. No
		// exception is raised here, and no member field is read.
		default:
			break;
		}
	}
}

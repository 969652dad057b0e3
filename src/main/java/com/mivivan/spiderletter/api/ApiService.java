/*
 * Declares the HTTP endpoints the client calls, as a Retrofit service interface in which every
 * method returns an RxJava Flowable wrapping a BaseModel of the expected payload type. Each method
 * pairs one HTTP verb and one path template with its arguments. @Path values fill the braces in
 * the path, @Query and @QueryMap values go into the query string, and @Body objects are serialized
 * by whatever converter the Retrofit instance is built with. Every path is absolute and starts
 * with one of three top-level segments, for member, circle and pay calls; because of the leading
 * slash, each resolves from the host root of the base URL. The interface keeps no state, and a
 * request goes out only when the returned Flowable is subscribed.
 */
package com.mivivan.spiderletter.api;

import com.mivivan.spiderletter.model.AccountBookListModel;
import com.mivivan.spiderletter.model.AccountBookModel;
import com.mivivan.spiderletter.model.AccountInfoModel;
import com.mivivan.spiderletter.model.ApplyRecordModel;
import com.mivivan.spiderletter.model.ArticleCommentModel;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.ArticleRewardModel;
import com.mivivan.spiderletter.model.ArtistInfoModel;
import com.mivivan.spiderletter.model.AttendanceApprovalModel;
import com.mivivan.spiderletter.model.BankCardModel;
import com.mivivan.spiderletter.model.Base64Model;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.BlackModel;
import com.mivivan.spiderletter.model.CertificationModel;
import com.mivivan.spiderletter.model.CertificationResultModel;
import com.mivivan.spiderletter.model.ChangeBookListModel;
import com.mivivan.spiderletter.model.ChangeDetailModel;
import com.mivivan.spiderletter.model.ChannelModel;
import com.mivivan.spiderletter.model.CircleGroupModel;
import com.mivivan.spiderletter.model.CircleInfoModel;
import com.mivivan.spiderletter.model.CircleMemberModel;
import com.mivivan.spiderletter.model.CirclePraiseModel;
import com.mivivan.spiderletter.model.ContactModel;
import com.mivivan.spiderletter.model.EducationModel;
import com.mivivan.spiderletter.model.ExpressionModel;
import com.mivivan.spiderletter.model.FamousPeopleModel;
import com.mivivan.spiderletter.model.FriendApplyRecordModel;
import com.mivivan.spiderletter.model.FriendModel;
import com.mivivan.spiderletter.model.GroupDetailModel;
import com.mivivan.spiderletter.model.GroupModel;
import com.mivivan.spiderletter.model.HeadLinesModel;
import com.mivivan.spiderletter.model.HomeModel;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.model.MineConfigModel;
import com.mivivan.spiderletter.model.MusicLibraryModel;
import com.mivivan.spiderletter.model.MyContacts;
import com.mivivan.spiderletter.model.NameCardModel;
import com.mivivan.spiderletter.model.NewOrAddFriendModel;
import com.mivivan.spiderletter.model.NoteMemberModel;
import com.mivivan.spiderletter.model.NoteMessageModel;
import com.mivivan.spiderletter.model.PayPasswordModel;
import com.mivivan.spiderletter.model.PendingVerifyModel;
import com.mivivan.spiderletter.model.PolicyModel;
import com.mivivan.spiderletter.model.ProfessionModel;
import com.mivivan.spiderletter.model.QuotationModel;
import com.mivivan.spiderletter.model.QuotationPraiseModel;
import com.mivivan.spiderletter.model.QuotationRankModel;
import com.mivivan.spiderletter.model.QuotationSpaceModel;
import com.mivivan.spiderletter.model.RechangeModel;
import com.mivivan.spiderletter.model.RegisterModel;
import com.mivivan.spiderletter.model.SecretaryMessageModel;
import com.mivivan.spiderletter.model.SpeechCollectModel;
import com.mivivan.spiderletter.model.SpeechCommentModel;
import com.mivivan.spiderletter.model.SpeechModel;
import com.mivivan.spiderletter.model.SpiderBlogModel;
import com.mivivan.spiderletter.model.SpiderGuestSpaceModel;
import com.mivivan.spiderletter.model.SpiderGuestSpaceUserModel;
import com.mivivan.spiderletter.model.SpiderGuestTypeModel;
import com.mivivan.spiderletter.model.SpiderMovieDetailModel;
import com.mivivan.spiderletter.model.SpiderShadowCollectModel;
import com.mivivan.spiderletter.model.SpiderShadowCommentModel;
import com.mivivan.spiderletter.model.SpiderShadowDetailModel;
import com.mivivan.spiderletter.model.SpiderShadowModel;
import com.mivivan.spiderletter.model.SpiderShadowSpaceModel;
import com.mivivan.spiderletter.model.SpiderShadowSpaceUserModel;
import com.mivivan.spiderletter.model.SpiderTypeModel;
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.model.UnReadCountModel;
import com.mivivan.spiderletter.model.UnReadMessageModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.model.VersionModel;
import com.mivivan.spiderletter.model.VisitorModel;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * The interface fixes no keys for the body map. Whatever entries the caller puts in are
     * serialized as the request body, so the server's expected field names must be supplied by the
     * caller.
     */
    @POST("/jeecg-member/api/z/login")
    Flowable<BaseModel<UserInfoModel>> login(@Body Map<String, Object> params);

    /**
     * This first registration call expects a typed RegisterModel back. registerTwo below leaves
     * its payload as Object, so its caller gets no typed data from the second call.
     */
    @POST("/jeecg-member/api/z/register/one")
    Flowable<BaseModel<RegisterModel>> registerOne(@Body Map<String, Object> params);

    @POST("/jeecg-member/api/z/register/two")
    Flowable<BaseModel<Object>> registerTwo(@Body Map<String, Object> params);

    @POST("/jeecg-member/api/z/forgotPassword")
    Flowable<BaseModel<Object>> forgotPassword(@Body Map<String, Object> params);

    /**
     * The payload is left untyped here. The two password checks that follow declare Boolean
     * payloads, so their callers can read a true or false result directly.
     */
    @POST("/jeecg-member/member/memberInfo/loginPasswordValidation")
    Flowable<BaseModel<Object>> loginPasswordValidation(@Body Map<String, Object> params);

    /**
     * The Java name says "Verify" but the path ends in loginPasswordInspect. Retrofit sends only
     * the annotated path, so renaming the method does not change the request.
     */
    @POST("/jeecg-member/member/memberInfo/loginPasswordInspect")
    Flowable<BaseModel<Boolean>> loginPasswordVerify(@Body Map<String, Object> params);

    @POST("/jeecg-member/member/memberInfo/passwordValidation")
    Flowable<BaseModel<Boolean>> passwordValidation(@Body Map<String, Object> params);

    /**
     * Retrofit drops a null uuid from the query string, but it always sends the primitive type.
     * For example, uuid "abc" with type 1 produces ?uuid=abc&type=1.
     */
    @GET("/jeecg-member/member/memberInfo/pcScanCodeToLogIn")
    Flowable<BaseModel<UserInfoModel>> pcScanCodeToLogIn(@Query("uuid") String uuid, @Query("type") int type);

    /**
     * Each map entry becomes one query parameter. If the map has a null key or a null value,
     * Retrofit throws an IllegalArgumentException instead of skipping the entry, so callers must
     * leave absent fields out of the map rather than mapping them to null.
     */
    @GET("/jeecg-member/api/z/sms/checkValidCode")
    Flowable<BaseModel<Object>> checkValidCode(@QueryMap Map<String, Object> params);

    @GET("/jeecg-member/api/z/sms/getSms")
    Flowable<BaseModel<Object>> getSms(@QueryMap Map<String, Object> params);

    /**
     * A null type is left out of the URL, so the request then reaches the endpoint with no query
     * string at all.
     */
    @GET("/jeecg-member/api/z/version/appVersionNumber/getNewestVersion")
    Flowable<BaseModel<VersionModel>> version(@Query("type") String type);

    /**
     * pageNo and pageSize are primitives, so both are always sent. For example, (1, 20, "x")
     * produces ?pageNo=1&pageSize=20&type=x. The page of results comes back wrapped in
     * BasePageModel.
     */
    @GET("/jeecg-member/api/z/version/appVersionNumber/getVersionList")
    Flowable<BaseModel<BasePageModel<VersionModel>>> versionList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("type") String type);

    /**
     * The long id is written into the {id} segment in decimal, so 42 produces .../getContent/42.
     */
    @GET("/jeecg-member/api/z/version/appVersionNumber/getContent/{id}")
    Flowable<BaseModel<VersionModel>> versionDetail(@Path("id") long id);

    @GET("/jeecg-member/home/mobileHome")
    Flowable<BaseModel<HomeModel>> homeData();

    /**
     * Unlike userInfo just below, this call puts no member id in the path or query, so the request
     * itself names no member.
     */
    @GET("/jeecg-member/member/memberInfo")
    Flowable<BaseModel<UserInfoModel>> userInfoByToken();

    @GET("/jeecg-member/member/memberInfo/{id}")
    Flowable<BaseModel<UserInfoModel>> userInfo(@Path("id") long id);

    @POST("/jeecg-member/member/memberInfo/editMember")
    Flowable<BaseModel<Object>> updateUserInfo(@Body Map<String, Object> params);

    @POST("/jeecg-member/member/memberInfo/editPhone")
    Flowable<BaseModel<Object>> editPhone(@Body Map<String, Object> params);

    /**
     * This search returns a plain List rather than a BasePageModel, so there are no pageNo or
     * pageSize parameters to page through results.
     */
    @GET("/jeecg-member/member/memberInfo/getMemberByBasicInfo")
    Flowable<BaseModel<List<UserInfoModel>>> searchFriend(@QueryMap Map<String, Object> params);

    @GET("/jeecg-member/member/memberInfo/getMemberByBasicInfoDetails/{memberId}")
    Flowable<BaseModel<UserInfoModel>> friendInfo(@Path("memberId") long memberId);

    @POST("/jeecg-member/file/audioVideoRecord/add")
    Flowable<BaseModel<Object>> speechAdd(@Body Map<String, Object> params);

    @GET("/jeecg-member/file/audioVideoRecord/videoDetail/{videoId}")
    Flowable<BaseModel<SpeechModel>> videoSpeechDetail(@Path("videoId") long videoId);

    @PUT("/jeecg-member/video/memberVideo/videoLike/{videoId}")
    Flowable<BaseModel<Object>> speechPraise(@Path("videoId") long videoId);

    /**
     * This has the same shape as speechPraise: a PUT with an empty body. It is keyed by a comment
     * id instead of a video id.
     */
    @PUT("/jeecg-member/video/memberVideo/videoCommentLike/{commentId}")
    Flowable<BaseModel<Object>> speechCommentPraise(@Path("commentId") long commentId);

    @POST("/jeecg-member/collect/collectRecord/add")
    Flowable<BaseModel<Object>> addCollection(@Body Map<String, Object> params);

    /**
     * The path takes a collect-record id. It is a different kind of id from the video and music
     * ids used elsewhere in this interface.
     */
    @DELETE("/jeecg-member/collect/collectRecord/deleteById/{collectId}")
    Flowable<BaseModel<Object>> deleteCollection(@Path("collectId") long collectId);

    @GET("/jeecg-member/file/audioVideoRecord/queryCollectPageList")
    Flowable<BaseModel<BasePageModel<SpeechCollectModel>>> speechCollectList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("type") int type);

    /**
     * All ids travel as one String in a single path segment, and the interface does no joining, so
     * the caller must build that string. Retrofit percent-encodes characters such as '/' or '?' in
     * the value, so the ids cannot add path segments. type is appended as a query parameter.
     */
    @DELETE("/jeecg-member/file/audioVideoRecord/batchDeletion/{ids}")
    Flowable<BaseModel<Object>> deleteCollectSpeech(@Path("ids") String ids, @Query("type") int type);

    @DELETE("/jeecg-member/file/audioVideoRecord/delete/{id}")
    Flowable<BaseModel<Object>> deleteSpeech(@Path("id") long id);

    /**
     * This call uses both a path id and a body. The path names the video, and the map carries the
     * comment content.
     */
    @POST("/jeecg-member/video/memberVideo/videoComment/{videoId}")
    Flowable<BaseModel<Object>> videoSpeechComment(@Path("videoId") long videoId, @Body Map<String, Object> params);

    /**
     * This is the paged comment list for one video. The id goes in the path, and the paging values
     * go in the query.
     */
    @GET("/jeecg-member/video/memberVideo/queryCommentPageList/{videoId}")
    Flowable<BaseModel<BasePageModel<SpeechCommentModel>>> speechCommentList(@Path("videoId") long videoId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("/jeecg-member/member/memberMineConfig/mineConfigDetails")
    Flowable<BaseModel<MineConfigModel>> getMineConfigDetails();

    /**
     * This is a PUT that carries both an id in the path and a body map of settings.
     */
    @PUT("/jeecg-member/member/memberMineConfig/edit/{id}")
    Flowable<BaseModel<Object>> putMineConfig(@Path("id") long id, @Body Map<String, Object> params);

    @GET("/jeecg-member/group/groupGroupInfo/queryMemberListById/{groupId}")
    Flowable<BaseModel<List<MemberModel>>> groupMemberList(@Path("groupId") long groupId);

    /**
     * This call returns the same MemberModel list type as groupMemberList but reaches a different
     * path. Which members it includes is decided by the server.
     */
    @GET("/jeecg-member/group/groupGroupInfo/canMoveOutMember/{groupId}")
    Flowable<BaseModel<List<MemberModel>>> commonGroupMemberList(@Path("groupId") long groupId);

    @GET("/jeecg-member/group/groupGroupInfo/queryById/{groupId}")
    Flowable<BaseModel<GroupDetailModel>> groupDetail(@Path("groupId") long groupId);

    /**
     * This is a DELETE keyed only by the group id, and it has no body. dismissGroup below has the
     * same shape on a different path.
     */
    @DELETE("/jeecg-member/group/groupGroupInfo/quitGroup/{id}")
    Flowable<BaseModel<Object>> quitGroup(@Path("id") long id);

    @DELETE("/jeecg-member/group/groupGroupInfo/disbandGroup/{id}")
    Flowable<BaseModel<Object>> dismissGroup(@Path("id") long id);

    /**
     * editGroup uses POST with the group id in the path and the changes in the body.
     */
    @POST("/jeecg-member/group/groupGroupInfo/edit/{groupId}")
    Flowable<BaseModel<Object>> editGroup(@Path("groupId") long groupId, @Body Map<String, Object> params);

    /**
     * The call is a PUT with no body argument, so Retrofit sends an empty body and the group id
     * alone selects the target.
     */
    @PUT("/jeecg-member/group/groupGroupInfo/clearRedDots/{groupId}")
    Flowable<BaseModel<Object>> clearSecretaryDeskUnReadCount(@Path("groupId") long groupId);

    /**
     * This is one of the calls under the circle prefix, although the methods around it are under
     * the member prefix.
     */
    @GET("/jeecg-circle/circle/memberSpiderBlog/getSpderBlogInfo")
    Flowable<BaseModel<SpiderBlogModel>> spiderBlogInfo();

    @GET("/jeecg-member/friend/friendMemberInfo/blacks")
    Flowable<BaseModel<List<BlackModel>>> blackList();

    /**
     * The primitive type is always sent together with the paging values. For example, (2, 10, 1)
     * produces ?pageNo=2&pageSize=10&type=1.
     */
    @GET("/jeecg-member/music/musicInfo/queryMusicPageList")
    Flowable<BaseModel<BasePageModel<MusicLibraryModel>>> musicList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("type") int type);

    @GET("/jeecg-member/music/musicInfo/queryCollectPageList")
    Flowable<BaseModel<BasePageModel<MusicLibraryModel>>> musicCollectList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Two music deletions exist. This one is keyed by a music id on the delete/ path.
     * cancelCollectMusic is keyed by a collect id on the deleteById/ path, so passing the wrong
     * kind of id reaches the wrong endpoint.
     */
    @DELETE("/jeecg-member/music/musicInfo/delete/{musicId}")
    Flowable<BaseModel<Object>> deleteMusic(@Path("musicId") long musicId);

    @POST("/jeecg-member/music/musicInfo/add")
    Flowable<BaseModel<Object>> collectMusic(@Body Map<String, Object> params);

    @DELETE("/jeecg-member/music/musicInfo/deleteById/{collectId}")
    Flowable<BaseModel<Object>> cancelCollectMusic(@Path("collectId") long collectId);

    @GET("/jeecg-member/music/musicInfo/queryMyMusicPageList")
    Flowable<BaseModel<BasePageModel<MusicLibraryModel>>> myMusicList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Arguments fill the placeholders in template order. For example, (7, 9) produces
     * .../changeCommon/7/9, and swapping the arguments swaps the two segments.
     */
    @GET("/jeecg-member/friend/friendMemberInfo/changeCommon/{memberIdA}/{memberIdB}")
    Flowable<BaseModel<Object>> friendChangeCommon(@Path("memberIdA") long memberIdA, @Path("memberIdB") long memberIdB);

    /**
     * In this store listing the third query name is shopType, not type.
     */
    @GET("/jeecg-member/expression/expressionInfo/queryStorePageList")
    Flowable<BaseModel<BasePageModel<ExpressionModel>>> expressionShopList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("shopType") int shopType);

    @GET("/jeecg-member/expression/expressionInfo/expressionDetail/{expressionId}")
    Flowable<BaseModel<ExpressionModel>> expressionDetail(@Path("expressionId") long expressionId);

    /**
     * The price setting travels in a PUT body, with no id in the path.
     */
    @PUT("/jeecg-member/expression/expressionInfo/updatePrice")
    Flowable<BaseModel<Object>> settingExpressionPrice(@Body Map<String, Object> params);

    /**
     * This is a POST with no body argument, so Retrofit sends an empty body and the expression id
     * in the path is the only input.
     */
    @POST("/jeecg-member/expression/expressionInfo/expressionSuggest/{expressionId}")
    Flowable<BaseModel<Object>> expressionSuggest(@Path("expressionId") long expressionId);

    @DELETE("/jeecg-member/expression/expressionInfo/expression/{expressionId}")
    Flowable<BaseModel<Object>> deleteExpression(@Path("expressionId") long expressionId);

    @GET("/jeecg-member/expression/expressionInfo/queryPageList")
    Flowable<BaseModel<BasePageModel<ExpressionModel>>> expressionSpaceList(@QueryMap Map<String, Object> params);

    /**
     * This call shares its path with userDeleteExpression. Only the verb differs: POST here,
     * DELETE there.
     */
    @POST("/jeecg-member/expression/expressionInfo/memberExpression/{expressionId}")
    Flowable<BaseModel<Object>> userAddExpression(@Path("expressionId") long expressionId);

    @DELETE("/jeecg-member/expression/expressionInfo/memberExpression/{expressionId}")
    Flowable<BaseModel<Object>> userDeleteExpression(@Path("expressionId") long expressionId);

    /**
     * This call has two inputs. The member id fills the path, and templateType is always appended
     * as a query parameter.
     */
    @GET("/jeecg-member/member/memberTemplateImage/{memberId}")
    Flowable<BaseModel<TemplateModel>> templateInfo(@Path("memberId") long memberId, @Query("templateType") int templateType);

    @GET("/jeecg-member/config/templateImage/list")
    Flowable<BaseModel<List<TemplateModel>>> templateList(@Query("templateType") int templateType);

    /**
     * The template id goes in the path and the remaining choices go in the body.
     */
    @PUT("/jeecg-member/member/memberTemplateImage/selectTemplateImage/{templateId}")
    Flowable<BaseModel<Object>> selectTemplate(@Path("templateId") long templateId, @Body Map<String, Object> params);

    @GET("/jeecg-member/card/memberBusinessCard/queryByMemberId/{memberId}")
    Flowable<BaseModel<NameCardModel>> nameCardInfo(@Path("memberId") long memberId);

    @POST("/jeecg-member/card/memberBusinessCard/editBusinessCard")
    Flowable<BaseModel<Object>> editNameCard(@Body Map<String, Object> params);

    @GET("/jeecg-member/card/memberBusinessCard/queryCollectPageList")
    Flowable<BaseModel<BasePageModel<NameCardModel>>> collectionNameCardList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * This is a paged collection list under the circle prefix, shaped like collectionNameCardList
     * above.
     */
    @GET("/jeecg-circle/circle/articleInfo/queryCollectPageList")
    Flowable<BaseModel<BasePageModel<ArticleModel>>> articleCollectionList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * One PUT covers both saving and updating. The body alone carries the data.
     */
    @PUT("/jeecg-member/member/memberMemberRealInfo/saveOrUpdate")
    Flowable<BaseModel<Object>> saveOrUpdate(@Body Map<String, Object> params);

    @GET("/jeecg-member/member/memberMemberRealInfo/queryByMemberId/{memberId}")
    Flowable<BaseModel<CertificationModel>> queryByMemberId(@Path("memberId") long memberId);

    /**
     * This is the first of the calls under the pay prefix. It takes no arguments.
     */
    @GET("/jeecg-pay/pay/account/V2/getMemberAccountInfo")
    Flowable<BaseModel<AccountInfoModel>> getMemberAccountInfo();

    /**
     * changeAppPassword is overloaded. This version sends the body map and expects an untyped
     * payload. The no-argument version below uses the same PUT path with an empty body and expects
     * a PayPasswordModel. Java chooses between them by argument count.
     */
    @PUT("/jeecg-pay/pay/account/changeAppPassword")
    Flowable<BaseModel<Object>> changeAppPassword(@Body Map<String, Object> params);

    /**
     * This is a PUT with no body argument, so an empty body is sent. It expects a
     * PayPasswordModel, like the no-argument changeAppPassword.
     */
    @PUT("/jeecg-pay/pay/account/modifyAppPassword")
    Flowable<BaseModel<PayPasswordModel>> modifyAppPassword();

    @PUT("/jeecg-pay/pay/account/changeAppPassword")
    Flowable<BaseModel<PayPasswordModel>> changeAppPassword();

    @GET("/jeecg-pay/pay/memberBillDetail/memberBillDetailById/{MemberBillDetailId}")
    Flowable<BaseModel<AccountBookModel>> memberBillDetailById(@Path("MemberBillDetailId") long memberBillDetailId);

    /**
     * Retrofit omits a null payTime, while pageNo and pageSize are always present. The result is
     * an AccountBookListModel, not a BasePageModel.
     */
    @GET("/jeecg-pay/pay/memberBillDetail/memberBillDetailList")
    Flowable<BaseModel<AccountBookListModel>> memberBillList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("payTime") String payTime);

    /**
     * The path runs under memberAccountDetail, even though its last segment is the same as
     * memberBillList's. The result type is ChangeBookListModel.
     */
    @GET("/jeecg-pay/pay/memberAccountDetail/memberBillDetailList")
    Flowable<BaseModel<ChangeBookListModel>> memberBillDetailList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("/jeecg-pay/pay/memberAccountDetail/selectAccountDetailById/{memberAccountDetailId}")
    Flowable<BaseModel<ChangeDetailModel>> selectAccountDetailById(@Path("memberAccountDetailId") long memberAccountDetailId);

    /**
     * recharge, withdraw and transfer each post a body map and all three expect a RechangeModel
     * back.
     */
    @POST("/jeecg-pay/account/memberWithdrawApply/recharge")
    Flowable<BaseModel<RechangeModel>> recharge(@Body Map<String, Object> params);

    @POST("/jeecg-pay/account/memberWithdrawApply/withdraw")
    Flowable<BaseModel<RechangeModel>> withdraw(@Body Map<String, Object> params);

    @POST("/jeecg-pay/account/memberTransferAccountRecord/transfer")
    Flowable<BaseModel<RechangeModel>> transfer(@Body Map<String, Object> params);

    /**
     * This is a GET whose only input is the int type, written into the path. For example, 1
     * produces .../setTransferTime/1.
     */
    @GET("/jeecg-pay/pay/account/setTransferTime/{type}")
    Flowable<BaseModel<Object>> setTransferTime(@Path("type") int type);

    @GET("/jeecg-pay/bank/memberBankRecord/list")
    Flowable<BaseModel<List<BankCardModel>>> memberBankRecord();

    /**
     * This call has the same result type as memberBankRecord above but uses the nested bank/list
     * path.
     */
    @GET("/jeecg-pay/bank/memberBankRecord/bank/list")
    Flowable<BaseModel<List<BankCardModel>>> getBankCodeList();

    /**
     * addBankCard and bindCard both post a body map and both expect a CertificationResultModel.
     */
    @POST("/jeecg-pay/bank/memberBankRecord/add")
    Flowable<BaseModel<CertificationResultModel>> addBankCard(@Body Map<String, Object> params);

    @POST("/jeecg-pay/bank/memberBankRecord/bindCard")
    Flowable<BaseModel<CertificationResultModel>> bindCard(@Body Map<String, Object> params);

    /**
     * Several ids are sent as one String path segment, which the caller must build. Retrofit
     * percent-encodes any '/' in the string, so the ids stay within one segment.
     */
    @DELETE("/jeecg-pay/bank/memberBankRecord/deleteBatch/{ids}")
    Flowable<BaseModel<Object>> deleteBatch(@Path("ids") String ids);

    /**
     * The payload type is Base64Model, while paymentBarcode below leaves its payload untyped.
     */
    @POST("/jeecg-pay/pay/qrCode/receivingCode")
    Flowable<BaseModel<Base64Model>> receivingCode(@Body Map<String, Object> params);

    @GET("/jeecg-pay/pay/qrCode/paymentBarcode")
    Flowable<BaseModel<Object>> paymentBarcode();

    @GET("/jeecg-member/secretary/memberCustomerSecretary/list")
    Flowable<BaseModel<BasePageModel<SecretaryMessageModel>>> secretaryMessageList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * This is a POST with no body argument, so it sends an empty body. The result type is
     * UnReadCountModel, whereas secretaryDeskUnReadCount below returns a bare Integer.
     */
    @POST("/jeecg-member/secretary/memberCustomerSecretary/countUnRead")
    Flowable<BaseModel<UnReadCountModel>> secretaryUnReadCount();

    @GET("/jeecg-member/group/groupGroupInfo/numberOfMessagesFromSecretaryDesk")
    Flowable<BaseModel<Integer>> secretaryDeskUnReadCount();

    /**
     * businessType is a boxed Integer, so a null leaves it out. For example, (2, null) produces
     * ?type=2 only, while (2, 5) produces ?type=2&businessType=5.
     */
    @GET("/jeecg-member/member/memberMessageRecord/list")
    Flowable<BaseModel<List<UnReadMessageModel>>> unReadMessageList(@Query("type") int type, @Query("businessType") Integer businessType);

    /**
     * The call is a PUT with only query inputs, so the body is empty. businessType is a primitive
     * and is always sent. objectId is a boxed Long, and Retrofit drops it when it is null.
     */
    @PUT("/jeecg-member/member/memberMessageRecord/memberMessageHaveRead")
    Flowable<BaseModel<Object>> readMessage(@Query("type") int type, @Query("businessType") int businessType, @Query("objectId") Long objectId);

    @GET("/jeecg-member/member/memberVisitorRecord/list")
    Flowable<BaseModel<List<VisitorModel>>> visitorRecordList(@Query("type") int type);

    @GET("/jeecg-member/group/groupGroupInfo/list")
    Flowable<BaseModel<List<GroupModel>>> groupList();

    /**
     * Creation returns the new GroupModel, unlike most write calls here, which leave the payload
     * as Object.
     */
    @POST("/jeecg-member/group/groupGroupInfo/create")
    Flowable<BaseModel<GroupModel>> createGroup(@Body Map<String, Object> params);

    /**
     * This is a GET, so the group id in the path is the only input.
     */
    @GET("/jeecg-member/group/groupGroupInfo/signIn/{groupId}")
    Flowable<BaseModel<Object>> groupSign(@Path("groupId") long groupId);


    @GET("/jeecg-member/friend/friendMemberInfo/memberList")
    Flowable<BaseModel<List<ContactModel>>> contactList(@QueryMap Map<String, Object> params);

    @GET("/jeecg-member/member/memMemberNote/totalUnReadNum")
    Flowable<BaseModel<Integer>> noteUnReadCount();

    @GET("/jeecg-member/member/memMemberNote/list")
    Flowable<BaseModel<BasePageModel<NoteMemberModel>>> noteMemberList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Retrofit binds by the annotation value, not the Java parameter name. The placeholder is
     * noteMemberId while the parameter is called noteMessageId, and the value lands in
     * {noteMemberId}.
     */
    @GET("/jeecg-member/member/memMemberNote/noteDetail/{noteMemberId}")
    Flowable<BaseModel<BasePageModel<NoteMessageModel>>> noteMessageList(@Path("noteMemberId") long noteMessageId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * The note content travels entirely in the body.
     */
    @POST("/jeecg-member/member/memMemberNote/sendNote")
    Flowable<BaseModel<Object>> sendNoteMessage(@Body Map<String, Object> params);

    @DELETE("/jeecg-member/member/memMemberNote/delNote/{noteMemberId}")
    Flowable<BaseModel<Object>> deleteNoteMember(@Path("noteMemberId") long noteMemberId);

    /**
     * This DELETE takes two path values: the group id, then one String holding the member ids. The
     * caller joins the member ids, and Retrofit percent-encodes any '/' within them.
     */
    @DELETE("/jeecg-member/group/groupGroupInfo/moveOutGroup/{id}/{memberIds}")
    Flowable<BaseModel<Object>> groupRemoveMember(@Path("id") long id, @Path("memberIds") String memberIds);

    /**
     * The group id goes in the path and the invitees go in the body.
     */
    @POST("/jeecg-member/group/groupGroupInfo/inviteMember/{groupId}")
    Flowable<BaseModel<Object>> inviteMemberIntoGroup(@Path("groupId") long groupId, @Body Map<String, Object> params);

    /**
     * This is a paged list for one group. The group id goes in the path and the paging values go
     * in the query.
     */
    @GET("/jeecg-member/group/groupGroupInfo/signInMember/{groupId}")
    Flowable<BaseModel<BasePageModel<MemberModel>>> groupSignMemberList(@Path("groupId") long groupId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Only the member id is sent, in the path of a GET. No argument selects a direction.
     */
    @GET("/jeecg-member/friend/friendMemberInfo/blackOrReductionFriend/{memberId}")
    Flowable<BaseModel<Object>> handleBlack(@Path("memberId") long memberId);

    /**
     * The int type is written as a path segment, not a query parameter.
     */
    @GET("/jeecg-member/friend/friendApplyRecord/newFriend/{type}")
    Flowable<BaseModel<NewOrAddFriendModel>> newOrAddFriendList(@Path("type") int type);

    @GET("/jeecg-member/friend/friendApplyRecord/isNews")
    Flowable<BaseModel<Boolean>> hasNewMessage();

    /**
     * applyPassDetail and applyVerifyDetail reach different paths but both decode into
     * PendingVerifyModel.
     */
    @GET("/jeecg-member/friend/friendApplyRecord/recentlyPassedFriendDetails/{applyRecordId}")
    Flowable<BaseModel<PendingVerifyModel>> applyPassDetail(@Path("applyRecordId") long applyRecordId);

    @GET("/jeecg-member/friend/friendApplyRecord/pendingVerificationFriendDetails/{applyRecordId}")
    Flowable<BaseModel<PendingVerifyModel>> applyVerifyDetail(@Path("applyRecordId")long applyRecordId);

    /**
     * This call and applyAddRecord further down both take an apply-record id and return
     * ApplyRecordModel, but from different paths.
     */
    @GET("/jeecg-member/friend/friendApplyRecord/pendingFriendDetails/{applyRecordId}")
    Flowable<BaseModel<ApplyRecordModel>> applyHandleRecord(@Path("applyRecordId")long applyRecordId);

    /**
     * The record id goes in the path and the decision goes in the body.
     */
    @POST("/jeecg-member/friend/friendApplyRecord/auditVerification/{applyRecordId}")
    Flowable<BaseModel<Object>> handleApplyVerification(@Path("applyRecordId") long applyRecordId, @Body Map<String, Object> params);

    @POST("/jeecg-member/friend/friendMemberInfo/addFriend")
    Flowable<BaseModel<Object>> addFriend(@Body Map<String, Object> params);

    /**
     * This is a PUT with no body argument, so an empty body is sent. Unlike most PUTs here, it
     * expects a typed payload, FriendApplyRecordModel.
     */
    @PUT("/jeecg-member/friend/friendMemberInfo/getUpdateRemarksAndSettingsPage/{id}")
    Flowable<BaseModel<FriendApplyRecordModel>> friendApplyRecord(@Path("id") long id);

    /**
     * This call takes the same kind of path id as friendApplyRecord, with the new settings in the
     * body.
     */
    @PUT("/jeecg-member/friend/friendMemberInfo/updateRemarksAndSettings/{id}")
    Flowable<BaseModel<Object>> updateFriendSetting(@Path("id") long id, @Body Map<String, Object> params);

    @DELETE("/jeecg-member/friend/friendMemberInfo/delFriend/{memberId}")
    Flowable<BaseModel<Object>> deleteFriend(@Path("memberId") long memberId);

    @GET("/jeecg-member/friend/friendApplyRecord/pendingSaveFriendDetails/{applyRecordId}")
    Flowable<BaseModel<ApplyRecordModel>> applyAddRecord(@Path("applyRecordId") long applyRecordId);

    /**
     * The path segment is named applyRecordId, and the new remark travels in the body.
     */
    @PUT("/jeecg-member/friend/friendMemberInfo/updateRemarks/{applyRecordId}")
    Flowable<BaseModel<Object>> updateFriendRemark(@Path("applyRecordId") long applyRecordId, @Body Map<String, Object> params);

    @GET("/jeecg-member/member/memberArtistInfo/memberArtistStatus")
    Flowable<BaseModel<ArtistInfoModel>> artistStatus();

    /**
     * The artist details travel only in the body.
     */
    @POST("/jeecg-member/member/memberArtistInfo/add")
    Flowable<BaseModel<Object>> openArtist(@Body Map<String, Object> params);

    /**
     * This is a paged audit list for one group. attendanceApprovalNum below returns just the count
     * as an Integer.
     */
    @GET("/jeecg-member/group/groupGroupInfo/groupAuditList/{groupId}")
    Flowable<BaseModel<BasePageModel<AttendanceApprovalModel>>> attendanceApprovalList(@Path("groupId") long groupId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("/jeecg-member/group/groupGroupInfo/pendingAuditNum/{groupId}")
    Flowable<BaseModel<Integer>> attendanceApprovalNum(@Path("groupId") long groupId);

    /**
     * This is a GET, so the decision goes in the auditStatus query parameter, which is always sent
     * because it is a primitive. For example, (8, 1) produces .../editGroupAudit/8?auditStatus=1.
     */
    @GET("/jeecg-member/group/groupGroupInfo/editGroupAudit/{id}")
    Flowable<BaseModel<Object>> handleAttendanceApproval(@Path("id") long id, @Query("auditStatus") int auditStatus);

    /**
     * This call takes no arguments and returns a PolicyModel.
     */
    @GET("/jeecg-member/public/oss/policy")
    Flowable<BaseModel<PolicyModel>> policy();

    @GET("/jeecg-member/member/memberArtistInfo/artist/{memberId}")
    Flowable<BaseModel<ArtistInfoModel>> artistBasic(@Path("memberId") long memberId);

    @GET("/jeecg-member/member/customer/service/list")
    Flowable<BaseModel<List<FriendModel>>> serviceList();

    /**
     * This is a POST with no body argument, so it sends an empty body.
     */
    @POST("/jeecg-member/member/memberInfo/logOut")
    Flowable<BaseModel<Object>> logOutAccount();

    /**
     * This articleList is overloaded with the one taking a leading long typeId further down. A
     * call with three int arguments, such as articleList(1, 20, 0), binds here because (int, int,
     * int) is the more specific match. A long first argument selects the path-based version.
     */
    @GET("/jeecg-circle/circle/articleInfo/articleList")
    Flowable<BaseModel<BasePageModel<ArticleModel>>> articleList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("status") int status);

    @GET("/jeecg-circle/circle/articleInfo/getTypes")
    Flowable<BaseModel<List<SpiderGuestTypeModel>>> spiderGuestTypeList();

    @GET("/jeecg-circle/circle/articleMemberChannel/getChannel")
    Flowable<BaseModel<List<ChannelModel>>> allChannel();

    @GET("/jeecg-circle/circle/articleMemberChannel/famousPeople")
    Flowable<BaseModel<List<FamousPeopleModel>>> famousPeople();

    @POST("/jeecg-circle/circle/articleFamousPeople/famous")
    Flowable<BaseModel<Object>> famous(@Body Map<String, Object> params);

    /**
     * The body is a whole List of ChannelModel, serialized as a collection instead of a map.
     */
    @POST("/jeecg-circle/circle/articleMemberChannel/editChannelSort")
    Flowable<BaseModel<Object>> channelEdit(@Body List<ChannelModel> params);

    /**
     * A single POST handles both adding and deleting a channel. The body map carries the choice.
     */
    @POST("/jeecg-circle/circle/articleMemberChannel/ChannelAddOrDel")
    Flowable<BaseModel<Object>> channelOperate(@Body Map<String, Object> params);

    /**
     * A null channelCode is left out of the query, while isAreaType and the paging values are
     * always sent.
     */
    @GET("/jeecg-circle/circle/articleMemberChannel/pageList")
    Flowable<BaseModel<BasePageModel<HeadLinesModel>>> channelArticleList(@Query("channelCode") String channelCode, @Query("isAreaType") int isAreaType,
                                                                         @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("/jeecg-circle/circle/memberSpiderBlog/friendsList")
    Flowable<BaseModel<List<FriendModel>>> spiderGuestFriendList(@Query("type") int type);

    /**
     * memberId is a boxed Long in a path slot. Retrofit throws an IllegalArgumentException when
     * the request is built if it is null, because path values must not be null.
     */
    @GET("/jeecg-circle/circle/memberSpiderSpace/spaceMemberArticle/{memberId}")
    Flowable<BaseModel<BasePageModel<SpiderGuestSpaceModel>>> spiderGuestSpace(@Path("memberId") Long memberId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * This has the same boxed Long path slot as spiderGuestSpace, so a null memberId fails the
     * same way.
     */
    @GET("/jeecg-circle/circle/memberSpiderSpace/spaceMemberInfo/{memberId}")
    Flowable<BaseModel<SpiderGuestSpaceUserModel>> spiderGuestSpaceUser(@Path("memberId") Long memberId);

    /**
     * This is a POST with no body, so the member id in the path is the only input.
     */
    @POST("/jeecg-circle/circle/memberSpiderSpace/userAttention/{memberId}")
    Flowable<BaseModel<Object>> handleFocusSpiderGuest(@Path("memberId") long memberId);

    /**
     * articleDetail is overloaded. A long puts the id into the path of articleDetails. A String
     * selects the overload below, which queries getRichText by articleCode.
     */
    @GET("/jeecg-circle/circle/articleInfo/articleDetails/{articleId}")
    Flowable<BaseModel<ArticleModel>> articleDetail(@Path("articleId") long articleId);

    @GET("/jeecg-circle/circle/articleInfo/getRichText")
    Flowable<BaseModel<ArticleModel>> articleDetail(@Query("articleCode") String articleCode);

    /**
     * A null keyWord is dropped. count, articleId and typeId are primitives and are always sent.
     */
    @GET("/jeecg-circle/circle/articleInfo/recommendArticle")
    Flowable<BaseModel<List<HeadLinesModel>>> recommendRelateArticle(@Query("count") int count, @Query("articleId") long articleId, @Query("keyWord") String keyWord, @Query("typeId") long typeId);

    @GET("/jeecg-circle/circle/articleInfo/recommendAuthor")
    Flowable<BaseModel<List<FriendModel>>> recommendRelateAuthor(@Query("count") int count, @Query("areaCode") String areaCode, @Query("channelCode") String channelCode);

    /**
     * The article id goes in the path, and count is always appended as a query parameter.
     */
    @GET("/jeecg-circle/circle/articleInfo/getArticleReward/{articleId}")
    Flowable<BaseModel<ArticleRewardModel>> articleRewardPeople(@Path("articleId") long articleId, @Query("count") int count);

    @POST("/jeecg-circle/circle/articleInfo/articleReport/{articleId}")
    Flowable<BaseModel<Object>> articleReport(@Path("articleId") long articleId, @Body Map<String, Object> params);

    /**
     * articlePraise and handleArticleCommentPraise are POSTs with empty bodies. One is keyed by
     * article id, the other by comment id.
     */
    @POST("/jeecg-circle/circle/articleInfo/articleLike/{articleId}")
    Flowable<BaseModel<Object>> articlePraise(@Path("articleId") long articleId);

    @POST("/jeecg-circle/circle/articleInfo/articleCommentLike/{commentId}")
    Flowable<BaseModel<Object>> handleArticleCommentPraise(@Path("commentId") long commentId);

    @GET("/jeecg-circle/circle/articleInfo/getCommentRecord/{articleId}")
    Flowable<BaseModel<BasePageModel<ArticleCommentModel>>> articleCommentList(@Path("articleId") long articleId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * This call adds a parentId segment to the articleCommentList path. For example, article 10
     * with parent 3 produces .../getCommentRecord/10/3.
     */
    @GET("/jeecg-circle/circle/articleInfo/getCommentRecord/{articleId}/{parentId}")
    Flowable<BaseModel<BasePageModel<ArticleCommentModel>>> articleReplyList(@Path("articleId") long articleId, @Path("parentId") long parentId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * The article id goes in the path and the comment goes in the body.
     */
    @POST("/jeecg-circle/circle/articleInfo/saveRecord/{articleId}")
    Flowable<BaseModel<Object>> articleComment(@Path("articleId") long articleId, @Body Map<String, Object> params);

    /**
     * This is paged, unlike spiderGuestFriendList, which returns a whole List.
     */
    @GET("/jeecg-circle/circle/memberFilmsSpaceInfo/attentionList")
    Flowable<BaseModel<BasePageModel<FriendModel>>> spiderShadowFriendList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @POST("/jeecg-circle/circle/memberFilmsSpaceInfo/userAttention/{memberId}")
    Flowable<BaseModel<Object>> handleFocusSpiderShadow(@Path("memberId") long memberId);

    @GET("/jeecg-circle/circle/filmsFilmsInfo/queryListPage")
    Flowable<BaseModel<BasePageModel<SpiderShadowModel>>> spiderShadowList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * This is a POST with no body argument, so it sends an empty body.
     */
    @POST("/jeecg-circle/circle/filmsFilmsInfo/likeRecord/{filmsId}")
    Flowable<BaseModel<Object>> handlePraiseSpiderShadow(@Path("filmsId") long filmsId);

    /**
     * This call's path ends in getInfo and its result is SpiderMovieDetailModel.
     * spiderShadowDetail, further down, reads getSpiderShadow into SpiderShadowDetailModel.
     */
    @GET("/jeecg-circle/circle/filmsFilmsInfo/getInfo/{id}")
    Flowable<BaseModel<SpiderMovieDetailModel>> spiderMovieDetail(@Path("id") long id);


    /**
     * The films id goes in the path and the score goes in the body.
     */
    @POST("/jeecg-circle/circle/filmsFilmsInfo/score/{filmsId}")
    Flowable<BaseModel<Object>> spiderMovieScore(@Path("filmsId") long filmsId, @Body Map<String, Object> params);

    @POST("/jeecg-circle/circle/filmsFilmsComment/likeRecord/{filmsCommentId}")
    Flowable<BaseModel<Object>> handleSpiderShadowCommentPraise(@Path("filmsCommentId") long filmsCommentId);

    @POST("/jeecg-circle/circle/filmsFilmsComment/add/{filmsId}")
    Flowable<BaseModel<Object>> spiderShadowComment(@Path("filmsId") long filmsId, @Body Map<String, Object> params);

    /**
     * This returns the full comment List without paging parameters.
     */
    @GET("/jeecg-circle/circle/filmsFilmsComment/getList/{filmsId}")
    Flowable<BaseModel<List<SpiderShadowCommentModel>>> spiderShadowCommentList(@Path("filmsId") long filmsId);


    @POST("/jeecg-circle/circle/filmsFilmsInfo/shareSpider/{id}")
    Flowable<BaseModel<Object>> spiderShadowShareCircle(@Path("id") long id, @Body Map<String, Object> params);

    @POST("/jeecg-circle/circle/filmsFilmsInfo/recommend/{id}")
    Flowable<BaseModel<Object>> spiderShadowRecommend(@Path("id") long id);

    /**
     * This call lives under the films path and takes an id with an empty POST body.
     */
    @POST("/jeecg-circle/circle/filmsFilmsInfo/shield/{id}")
    Flowable<BaseModel<Object>> newsShield(@Path("id") long id);

    @POST("/jeecg-circle/circle/filmsFilmsInfo/report/{filmsId}")
    Flowable<BaseModel<Object>> spiderShadowReport(@Path("filmsId") long filmsId, @Body Map<String, Object> params);

    /**
     * The detail id goes in the path and the play data goes in the body.
     */
    @POST("/jeecg-circle/circle/filmsFilmsInfo/recordPlay/{detailId}")
    Flowable<BaseModel<Object>> recordSpiderShadow(@Path("detailId") long detailId, @Body Map<String, Object> params);

    /**
     * A null keyWord is omitted from the query. Retrofit percent-encodes any other keyword before
     * it is added to the URL.
     */
    @GET("/jeecg-circle/circle/articleMemberChannel/searchArticles")
    Flowable<BaseModel<BasePageModel<HeadLinesModel>>> searchArticleList(@Query("keyWord") String keyWord,
                                                                         @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * A null title is omitted, while the primitive type and the paging values are always sent.
     */
    @GET("/jeecg-circle/circle/articleMemberChannel/searchFilms")
    Flowable<BaseModel<BasePageModel<SpiderShadowModel>>> searchSpiderShadowList(@Query("title") String title, @Query("type") int type,
                                                                                @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @DELETE("/jeecg-circle/circle/articleInfo/articleDelete/{articleId}")
    Flowable<BaseModel<Object>> deleteArticle(@Path("articleId") long articleId);

    /**
     * The article id goes in the path and the edits go in the body.
     */
    @POST("/jeecg-circle/circle/articleInfo/editArticle/{articleId}")
    Flowable<BaseModel<Object>> editArticle(@Path("articleId") long articleId, @Body Map<String, Object> params);

    @POST("/jeecg-circle/circle/memberSpiderBlog/add")
    Flowable<BaseModel<Object>> openSpiderBlog(@Body Map<String, Object> params);

    @POST("/jeecg-circle/circle/memberSpiderBlog/edit")
    Flowable<BaseModel<Object>> editSpiderBlog(@Body Map<String, Object> params);

    @GET("/jeecg-circle/circle/memberSpiderBlog/getSpiderType")
    Flowable<BaseModel<List<SpiderTypeModel>>> spiderTypeList();

    @GET("/jeecg-circle/circle/memberSpiderBlog/getEducation")
    Flowable<BaseModel<List<EducationModel>>> educationList();

    @GET("/jeecg-circle/circle/memberSpiderBlog/getProfession")
    Flowable<BaseModel<List<ProfessionModel>>> professionList();

    @POST("/jeecg-circle/circle/articleInfo/release")
    Flowable<BaseModel<Object>> publishSpiderGuest(@Body Map<String, Object> params);

    @POST("/jeecg-circle/circle/filmsFilmsInfo/addInfo")
    Flowable<BaseModel<Object>> publishSpiderShadow(@Body Map<String, Object> params);

    @PUT("/jeecg-circle/circle/memberFilmsSpaceInfo/editFilmsSpace")
    Flowable<BaseModel<Object>> editSpiderShadowBrief(@Body Map<String, Object> params);


    @DELETE("/jeecg-circle/circle/memberFilmsSpaceInfo/delFilmsInfo/{filmsId}")
    Flowable<BaseModel<Object>> deleteSpiderShadow(@Path("filmsId") long filmsId);

    /**
     * This is the other articleList overload. Its leading long fills the {typeId} segment, so a
     * call whose first argument is a long variable binds here.
     */
    @GET("/jeecg-circle/circle/articleInfo/articleList/{typeId}")
    Flowable<BaseModel<BasePageModel<ArticleModel>>> articleList(@Path("typeId") long typeId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Both type calls take the type id first and the article id second, matching the template.
     * This one uses PUT and articleAddType uses POST.
     */
    @PUT("/jeecg-circle/circle/articleInfo/typeEdit/{articleTypeId}/{articleId}")
    Flowable<BaseModel<Object>> articleUpdateType(@Path("articleTypeId") long articleTypeId, @Path("articleId") long articleId);

    @POST("/jeecg-circle/circle/articleInfo/typeInsert/{articleTypeId}/{articleId}")
    Flowable<BaseModel<Object>> articleAddType(@Path("articleTypeId") long articleTypeId, @Path("articleId") long articleId);

    @POST("/jeecg-member/member/memberSuggestionRecord/add")
    Flowable<BaseModel<Object>> submitSuggestion(@Body Map<String, Object> params);

    @GET("/jeecg-circle/circle/filmsFilmsInfo/getSpiderShadow/{id}")
    Flowable<BaseModel<SpiderShadowDetailModel>> spiderShadowDetail(@Path("id") long id);

    @GET("/jeecg-circle/circle/filmsFilmsInfo/queryCollectPageList")
    Flowable<BaseModel<BasePageModel<SpiderShadowCollectModel>>> spiderShadowCollectList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * This is a POST, but the name travels as a query parameter, so the body is empty. A null
     * typeName would drop the parameter.
     */
    @POST("/jeecg-circle/circle/articleInfo/saveType")
    Flowable<BaseModel<Object>> addSpiderGuestType(@Query("typeName") String typeName);

    @GET("/jeecg-circle/circle/circleCircleInfo/circleDetail/{circleId}")
    Flowable<BaseModel<CircleInfoModel>> circleDetail(@Path("circleId") long circleId);

    /**
     * articleTop and cancelArticleTop are PUTs with empty bodies, keyed only by the article id.
     */
    @PUT("/jeecg-circle/circle/articleInfo/articleTop/{articleId}")
    Flowable<BaseModel<Object>> articleTop(@Path("articleId") long articleId);

    @PUT("/jeecg-circle/circle/articleInfo/cancelArticleTop/{articleId}")
    Flowable<BaseModel<Object>> cancelArticleTop(@Path("articleId") long articleId);

    /**
     * The body is the List of contacts as a whole.
     */
    @POST("/jeecg-member/friend/friendApplyRecord/phoneImport")
    Flowable<BaseModel<Object>> contactsImport(@Body List<MyContacts> list);

    /**
     * The group id comes before the member id, matching the template order.
     */
    @GET("/jeecg-member/group/groupGroupInfo/empowermentAdmin/{groupId}/{memberId}")
    Flowable<BaseModel<Object>> authorizedManager(@Path("groupId") long groupId, @Path("memberId") long memberId);

    /**
     * The filters go in a query map, so null keys or values make Retrofit throw.
     */
    @GET("/jeecg-circle/circle/circleCircleInfo/pageList")
    Flowable<BaseModel<BasePageModel<CircleInfoModel>>> circleInfoList(@QueryMap Map<String, Object> params);

    /**
     * This call shares its path with deleteCircleComment. Here the segment holds a circle id and
     * the verb is POST. There it holds a comment id and the verb is DELETE.
     */
    @POST("/jeecg-circle/circle/circleCircleInfo/circleComment/{circleId}")
    Flowable<BaseModel<Object>> circleComment(@Path("circleId") long circleId, @Body Map<String, Object> params);

    @DELETE("/jeecg-circle/circle/circleCircleInfo/circleComment/{commentId}")
    Flowable<BaseModel<Object>> deleteCircleComment(@Path("commentId") long commentId);

    @POST("/jeecg-circle/circle/circleCircleInfo/articleRecommend/{circleId}")
    Flowable<BaseModel<Object>> circleArticleRecommend(@Path("circleId") long circleId, @Body Map<String, Object> params);

    @DELETE("/jeecg-circle/circle/circleCircleInfo/circle/{circleId}")
    Flowable<BaseModel<Object>> deleteCircleInfo(@Path("circleId") long circleId);

    /**
     * The circle id goes in a PUT with an empty body. The call expects a List of CirclePraiseModel
     * back.
     */
    @PUT("/jeecg-circle/circle/circleCircleInfo/circleLike/{circleId}")
    Flowable<BaseModel<List<CirclePraiseModel>>> circlePraise(@Path("circleId") long circleId);

    @GET("/jeecg-member/circle/friendCircle/list")
    Flowable<BaseModel<List<CircleGroupModel>>> circleGroupList();

    /**
     * The body is the full List of CircleGroupModel.
     */
    @POST("/jeecg-member/circle/friendCircle/editSort")
    Flowable<BaseModel<Object>> circleGroupSort(@Body List<CircleGroupModel> list);

    @GET("/jeecg-member/circle/friendCircle/circleMemberList/{id}")
    Flowable<BaseModel<List<CircleMemberModel>>> circleMemberList(@Path("id") long id);

    @POST("/jeecg-member/circle/friendCircle/saveOrEdit")
    Flowable<BaseModel<Object>> editCircleGroup(@Body Map<String, Object> params);

    /**
     * Several ids go into one String path segment, which the caller must build.
     */
    @DELETE("/jeecg-member/circle/friendCircle/deleteBatch/{ids}")
    Flowable<BaseModel<Object>> deleteCircleGroup(@Path("ids") String ids);

    /**
     * A single POST serves both joining and leaving. The body map carries the choice.
     */
    @POST("/jeecg-member/circle/friendCircle/joinOrClearCircle/{circleId}")
    Flowable<BaseModel<Object>> joinOrOutCircleGroup(@Path("circleId") long circleId, @Body Map<String, Object> params);

    @GET("/jeecg-circle/ana/memberAna/list")
    Flowable<BaseModel<BasePageModel<QuotationModel>>> quotationList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("/jeecg-circle/ana/memberAna/memberSpacePageList/{memberId}")
    Flowable<BaseModel<BasePageModel<QuotationSpaceModel>>> quotationSpaceList(@Path("memberId") long memberId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("/jeecg-circle/ana/memberAna/leaderBoard")
    Flowable<BaseModel<List<QuotationRankModel>>> quotationRank();

    @GET("/jeecg-circle/circle/circleCircleInfo/circlePageList/{memberId}")
    Flowable<BaseModel<BasePageModel<CircleInfoModel>>> circleSpaceList(@Path("memberId") long memberId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * The payload is left as Object, so callers must read it without a model class.
     */
    @GET("/jeecg-circle/ana/memberAna/spaceParam/{memberId}")
    Flowable<BaseModel<Object>> quotationSpaceParam(@Path("memberId") long memberId);

    /**
     * Publishing posts to memberAna without an id. deleteQuotation targets memberAna/{memberAnaId}
     * with DELETE.
     */
    @POST("/jeecg-circle/ana/memberAna/memberAna")
    Flowable<BaseModel<Object>> publishQuotation(@Body Map<String, Object> params);

    @GET("/jeecg-circle/ana/memberAna/likeMemberList/{memberAnaId}")
    Flowable<BaseModel<List<QuotationPraiseModel>>> quotationPraiseList(@Path("memberAnaId") long memberAnaId);

    /**
     * This is a PUT with an empty body. One path serves both liking and unliking.
     */
    @PUT("/jeecg-circle/ana/memberAna/likeOrUnlike/{memberAnaId}")
    Flowable<BaseModel<Object>> quotationPraise(@Path("memberAnaId") long memberAnaId);

    @DELETE("/jeecg-circle/ana/memberAna/memberAna/{memberAnaId}")
    Flowable<BaseModel<Object>> deleteQuotation(@Path("memberAnaId") long memberAnaId);

    /**
     * This call creates under circleCircleInfo/circle. deleteCircleInfo removes at the same path
     * plus the circle id.
     */
    @POST("/jeecg-circle/circle/circleCircleInfo/circle")
    Flowable<BaseModel<Object>> publishSpiderLetter(@Body Map<String, Object> params);

    /**
     * This returns the same ChannelModel list type as allChannel, from a different path.
     */
    @GET("/jeecg-circle/circle/articleMemberChannel/getMemberChannel")
    Flowable<BaseModel<List<ChannelModel>>> userChannelList();

    /**
     * A null channelCode is omitted, and the paging values are always sent.
     */
    @GET("/jeecg-circle/circle/articleMemberChannel/spiderList")
    Flowable<BaseModel<BasePageModel<SpiderShadowModel>>> channelVideoList(@Query("channelCode") String channelCode,
                                                                           @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * This call expects the same CertificationResultModel type as addBankCard and bindCard.
     */
    @POST("/jeecg-pay/pay/baofu/openAccount")
    Flowable<BaseModel<CertificationResultModel>> openAccount(@Body Map<String, Object> params);

    @GET("/jeecg-circle/circle/memberFilmsSpaceInfo/filmsSpaceMember/{memberId}")
    Flowable<BaseModel<BasePageModel<SpiderShadowSpaceModel>>> spiderShadowSpaceList(@Path("memberId") long memberId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Unlike spiderGuestSpaceUser, the member id here is a primitive long, so a null id cannot
     * reach this path slot.
     */
    @GET("/jeecg-circle/circle/memberFilmsSpaceInfo/spaceMemberInfo/{memberId}")
    Flowable<BaseModel<SpiderShadowSpaceUserModel>> spiderShadowSpaceUser(@Path("memberId") long memberId);

}

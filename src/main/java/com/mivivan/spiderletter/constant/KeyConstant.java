/*
 * Holds only string constants and no methods, so there is no state and no call order to keep. Each
 * value is a key name: mostly camelCase field names, plus a few snake_case, upper-case or
 * header-style ones. Every field is a public static final String set to a literal, which makes it
 * a compile-time constant that the Java compiler copies into each class that reads it. A changed
 * value therefore takes effect only in code recompiled against it. Keys match only on the exact
 * string, including case.
 */
package com.mivivan.spiderletter.constant;

/**
 * 键 常量
 */
public class KeyConstant {

    /**
     * 接口相关
     */
    public static final String PAGE_SIZE = "pageSize";
    /**
     * PAGE_NO and PAGE_NUMBER are separate keys, 'pageNo' and 'pageNumber', not aliases, so a
     * value stored under one is not found under the other. The page length itself is
     * ConfigConstant.PAGE_SIZE, the number 20, while PAGE_SIZE here is only the key name
     * 'pageSize'.
     */
    public static final String PAGE_NO = "pageNo";
    public static final String PAGE_NUMBER = "pageNumber";
    public static final String REQUEST_NO = "requestNo";
    public static final String AVATAR = "avatar";
    public static final String NAME = "name";
    public static final String NICK_NAME = "nickName";
    public static final String REAL_NAME = "realName";
    public static final String ID = "id";
    /**
     * IDS differs from ID by one trailing letter, so swapping them reads or writes a different key
     * without any error.
     */
    public static final String IDS = "ids";
    public static final String TYPE = "type";
    public static final String BEGIN_TIME = "beginTime";
    public static final String USER_ID = "userId";
    public static final String USER_INFO = "userInfo";
    public static final String UUID = "uuid";
    /**
     * This shares its constant name with ConfigConstant.PLATFORM, but this one is the key
     * 'platform' and that one is the value '0'. Where both classes are imported, the qualifying
     * class name decides which is meant.
     */
    public static final String PLATFORM = "platform";
    public static final String MOBILE = "mobile";
    public static final String PASSWORD = "password";
    public static final String SMS_CODE = "smsCode";
    public static final String TELEPHONE = "telephone";
    public static final String CODE = "code";
    /**
     * REMARKS here and REMARK a few lines down hold 'remarks' and 'remark', two distinct keys, so
     * the plural and singular are not interchangeable.
     */
    public static final String REMARKS = "remarks";
    public static final String PHONE = "phone";
    public static final String CHANNEL_CODE = "channelCode";
    public static final String CIRCLE_NAME = "circleName";
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String KEY = "key";
    public static final String KEY_WORD = "keyWord";
    public static final String REMARK = "remark";
    public static final String IS_AGREEMENT = "isAgreement";
    public static final String IS_HEAD_LINE = "isHeadLine";
    public static final String URL = "url";
    public static final String ARTICLE_TYPE_ID = "articleTypeId";
    public static final String AUDIT_STATUS = "auditStatus";
    public static final String INDEX = "index";
    public static final String SHARE_TYPE = "shareType";
    public static final String ARTICLE_TITLE = "articleTitle";
    public static final String ARTICLE_CODE = "articleCode";
    public static final String PARENT_ID = "parentId";
    public static final String TYPE_ID = "typeId";
    public static final String GROUP_ID = "groupId";
    public static final String MEMBER_NICK_NAME = "memberNickName";
    public static final String MEMBER_ID = "memberId";
    public static final String VIEW_MEMBER_ID = "viewMemberId";
    public static final String IS_MULTIPLE_CHOICE = "isMultipleChoice";
    public static final String IS_AREA_TYPE = "isAreaType";
    public static final String IS_CAN_DELETE = "isCanDelete";
    public static final String AREA_CODE = "areaCode";
    /**
     * Unlike its camelCase neighbours, this value is snake_case, 'is_used'. It has to stay in this
     * exact form, because rewriting it as 'isUsed' gives a different key.
     */
    public static final String IS_USED = "is_used";
    public static final String TYPE_NAME = "typeName";
    public static final String IS_SELECT = "isSelect";
    public static final String MULTIPLE_CHOICE = "multipleChoice";
    public static final String SELECT_FRIEND = "selectFriend";
    public static final String RECEIPT_MEMBER_ID = "receiptMemberId";
    public static final String REPLY_MEMBER_ID = "replyMemberId";
    public static final String NOTE_MEMBER_ID = "noteMemberId";
    public static final String CONTACTS = "contacts";
    public static final String REPORT_CONTENT = "reportContent";
    public static final String ARTICLE_ID = "articleId";
    /**
     * MEMBER_ID_A and MEMBER_ID_B are a pair of keys ending in upper-case A and B, distinct from
     * MEMBER_ID and from each other.
     */
    public static final String MEMBER_ID_A = "memberIdA";
    public static final String MEMBER_ID_B = "memberIdB";
    public static final String ANA = "ana";
    public static final String MEMBER_ANA_ID = "memberAnaId";
    public static final String GROUP_DESCRIPTION = "groupDescription";
    public static final String CIRCLE_GROUP = "circleGroup";
    /**
     * The constant is named COMMON_USER_FLAG but its value is 'commonUseFlag', without the r. Only
     * the value counts when keys are matched, so searches for the text should use the value.
     */
    public static final String COMMON_USER_FLAG = "commonUseFlag"; //通用名称开关
    public static final String CARD_TYPE = "cardType";
    public static final String LIST = "list";
    public static final String DATA = "data";
    public static final String CHANNEL = "channel";
    public static final String USER_NAME = "userName";
    public static final String ARTIST_INTRODUCTION = "artistIntroduction";
    public static final String FAMOUS_INTRODUCTION = "famousIntroduction";
    public static final String FAMOUS_TYPE_VALUE = "famousTypeValue";
    public static final String STATUS = "status";
    public static final String PRICE = "price";
    public static final String DURATION = "duration";
    public static final String FAMOUS = "famous";
    public static final String COMMENT_CONTENT = "commentContent";
    public static final String OBJECT_ID = "objectId";
    public static final String CASH_GIFT_ID = "cashGiftId";
    public static final String RECEIVE_MEMBER_ID = "receiveMemberId";
    /**
     * ACCEPT and REJECT are two separate keys, 'accept' and 'reject', not two values of one key.
     */
    public static final String ACCEPT = "accept";
    public static final String REJECT = "reject";
    public static final String IS_CONFIG = "isConfig";
    public static final String COMMENT_ID = "commentId";
    public static final String COLLECT_ID = "collectId";
    public static final String VIDEO_URL = "videoUrl";
    public static final String MUSIC_ID = "musicId";
    public static final String EXPRESSION_ID = "expressionId";
    public static final String ADDRESS = "address";
    /**
     * The constant name says SERVER but the value is 'serviceAddress'; as with COMMON_USER_FLAG,
     * only the string is matched.
     */
    public static final String SERVER_ADDRESS = "serviceAddress";
    public static final String SORT = "sort";
    public static final String FILMS_ID = "filmsId";
    public static final String FILMS_COMMENT_ID = "filmsCommentId";
    public static final String COUNTDOWN_TIME = "countdownTime";
    /**
     * The value is written 'base64imageFront', with a lower-case i after the digits, which the
     * constant name's word breaks do not show. The back-side key on the next line follows the same
     * pattern.
     */
    public static final String BASE_64_IMAGE_FRONT = "base64imageFront";
    public static final String BASE_64_IMAGE_BACK = "base64imageBack";
    public static final String CONDITION = "condition";
    public static final String SCOPE = "scope";
    public static final String STEP = "step";
    public static final String WORD = "word";
    public static final String IS_SPIDER_LETTER_MEMBER = "isSpiderLetterMember";
    public static final String FRIEND_LOOK_ME_FLAG = "friendLookMeFlag";
    public static final String ME_LOOK_FRIEND_FLAG = "meLookFriendFlag";
    public static final String FRIEND_LOOK_MY_CARD_FLAG="friendLookMyCardFlag";
    /**
     * This is another snake_case value, 'register_key', set apart from the camelCase keys around
     * it. REGISTER further down is a different key, 'register'.
     */
    public static final String REGISTER_KEY = "register_key";
    public static final String VERIFY_CODE = "verifyCode";
    public static final String APP_PASSWORD = "appPassword";
    public static final String RECOMMEND = "recommend";
    public static final String VALID_CODE = "validCode";
    public static final String SUGGESTION = "suggestion";
    public static final String APPLY_ID = "applyId";
    /**
     * The constant name runs DETAILID together, but the value is plain camelCase,
     * 'memberAccountDetailId'.
     */
    public static final String MEMBER_ACCOUNT_DETAILID = "memberAccountDetailId";
    public static final String INTRODUCTION = "introduction";
    public static final String ID_CARD_NUMBER = "idCardNumber";
    //正式用户审核照片路径
    public static final String ID_CARD_NUMBER_FRONT_URL = "idCardNumberFrontUrl";
    public static final String ID_CARD_NUMBER_BACK_URL = "idCardNumberBackUrl";
    public static final String BANK_CODE = "bankCode";
    //支付结果参数
    public static final String ACCOUNT = "account";
    public static final String HAS_OWNER = "hasOwner";

    /**
     * bundle相关
     */

    public static final String COMPERE_MEMBER_ID = "compereMemberId";
    /**
     * 注册
     */
    public static final String REGISTER = "register";
    //全局异常结束
    public static final String EXTRA_APP_QUIT = "APP_QUIT";


    //文件路径
    public static final String FILE_URL = "fileUrl";

    //登录相关
    public static final String TOKEN = "X-Access-Token";
    /**
     * TOKEN, just above, is 'X-Access-Token', capitalised and hyphenated like an HTTP header name.
     * IM_TOKEN is the camelCase key 'imToken', so the two are not interchangeable despite the
     * shared word.
     */
    public static final String IM_TOKEN = "imToken";

    public static final String SIGNATURE = "signature";

    //专家讲课 系列名称 图片 时间
    public static final String SERIES = "series";
    //讲课 简介
    public static final String EXPLAIN = "explain";
    //讲课 播放时间
    public static final String PLAY_TIME = "playTime";
    //讲课 播放时长
    public static final String PLAY_RATE = "playRate";
    //讲课金额
    public static final String MONEY = "money";
    //讲课 文档路径
    public static final String QUOTATION_PATH = "quotationPath";
    //讲课摘要
    public static final String QUOTATION = "quotation";
    //专家讲课摘要
    public static final String MESSAGE = "message";
    public static final String COMMENT_TYPE = "commentType";

    //分享的对象的ID
    public static final String SHARE_OBJECT_ID = "shareObjectId";
    //播放量
    public static final String COUNT = "count";
    //讲课详情传递的分组的类型
    public static final String GROUP_TYPE = "groupType";
    /**
     * SCORE and ANNOUNCEMENT are plain lower-case one-word keys, 'score' and 'announcement', like
     * most single-word keys in this class.
     */
    public static final String SCORE = "score";
    public static final String ANNOUNCEMENT = "announcement";


    public static final String SOURCE_TYPE = "sourceType";

    //发布时间
    public static final String FREQUENCY_TIME = "frequencyTime";

    //支付
    public static final String PAY_TYPE = "payType";
    /**
     * PAY_TIME sits with PAY_TYPE in the payment group. Like SIGN_TIME and PLAY_TIME, it only
     * names a time field and sets no format for the value stored under it.
     */
    public static final String PAY_TIME = "payTime";
    //讲课编辑
    public static final String EDIT_TYPE = "editType";
    public static final String TXT_PRO = "txtPro";
    public static final String TXT_SIZE = "txtSize";
    //播出时间
    public static final String FREQUENCY = "frequency";
    /**
     * SIGN_COUNT and COUNT above are distinct keys, 'signCount' and 'count'.
     */
    public static final String SIGN_COUNT = "signCount";
    //签到时间
    public static final String SIGN_TIME = "signTime";

    public static final String BANK_NAME = "bankName";
    public static final String BANK_CARD_NUMBER = "bankCardNumber";
    /**
     * 图片地址
     */
    public static final String HEAD_IMAGE_URL = "headImageUrl";	//头像
    public static final String VIDEO_IMAGE_URL = "videoImageUrl";//动画封面
    public static final String VIDEO_PATH = "videoPath";//动画路径
    public static final String VIDEO_ID = "videoId";
    public static final String EXPIRY_DATE = "expiryDate";//到期时间
    public static final String POST_INFO = "postInfo";
    /**
     * Unlike the camelCase keys around it, this value starts with a capital M,
     * 'MemberBillDetailId'. Matching is case-sensitive, so it is not the same key as
     * 'memberBillDetailId'.
     */
    public static final String MEMBER_BILL_DETAIL_ID = "MemberBillDetailId";
    public static final String CIRCLE_ID = "circleId";
    public static final String SHOP_TYPE = "shopType";
    public static final String TRANSFER = "transfer";
    public static final String DELETE_FRIEND = "deleteFriend";
    public static final String APPLY_REMARK = "applyRemark";
    public static final String APPLY_RECORD_ID = "applyRecordId";//好友请求记录ID

    public static final String BUSINESS_TYPE = "businessType";//业务类型


    public static final String TEMPLATE_ID = "templateId";//模板id
    public static final String TEMPLATE_TYPE = "templateType";
    public static final String DETAIL_ID = "detailId";//明细id
    public static final String IS_OWN = "isOwn";
    public static final String LOCATION = "location";
    public static final String BLOG_ADDRESS = "blogAddress";
    public static final String COMPANY = "company";
    public static final String DEPART = "depart";
    public static final String EDUCATION = "education";
    public static final String PROFESSION = "profession";
    public static final String MAJOR = "major";
    public static final String MEMBER_IDS = "memberIds";
    public static final String GROUP_NAME = "groupName";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String IS_CHAT = "isChat";

    public static final String OLD_PASSWORD = "oldPassword";
    public static final String SPIDER_BLOG_INTRODUCTION = "spiderBlogIntroduction";

    //分享的任务
    public static final String SPIDER_TYPE = "spiderType";
    /**
     * These three values are snake_case ('spider_news', 'spider_drama', 'spider_shadow'), while
     * SPIDER_TYPE above and the SEND_SPIDER_ keys below are camelCase. For example, 'spider_news'
     * and 'sendSpiderNews' are different strings and never match each other.
     */
    public static final String SPIDER_NEWS = "spider_news";
    public static final String SPIDER_DRAMA = "spider_drama";
    public static final String SPIDER_SHADOW = "spider_shadow";
    public static final String SPIDER_BLOG_TYPE = "spiderBlogType";
    public static final String SPIDER_BLOG_NICK_NAME = "spiderBlogNickName";
    public static final String ACCOUNTING_DATE_TYPE = "accountingDateType";
    //分享对象的相关信息
    public static final String SEND_NAME_CARD = "sendNameCard";
    /**
     * Each SEND_ value is its constant name rewritten in camelCase; for example, SEND_SPIDER_NEWS
     * holds 'sendSpiderNews'. A new entry in this group follows that pattern only if it is written
     * that way by hand.
     */
    public static final String SEND_SPIDER_NEWS = "sendSpiderNews";
    public static final String SEND_SPIDER_SHADOW = "sendSpiderShadow";
    public static final String SEND_SPIDER_DRAMA = "sendSpiderDrama";
    public static final String SEND_SPIDER_ARTICLE = "sendSpiderArticle";
    public static final String SEND_GROUP_INVITE = "sendGroupInvite";
    public static final String SEND_INVITATION = "sendInvitation";
    public static final String SEND_SPIDER_CARD = "sendSpiderCard";
    public static final String SEND_VIDEO_SPEECH = "sendVideoSpeech";
    /**
     * SEND_RECORD_SPEECH and SEND_VIDEO_SPEECH are two separate keys, 'sendRecordSpeech' and
     * 'sendVideoSpeech', differing only in their middle word.
     */
    public static final String SEND_RECORD_SPEECH = "sendRecordSpeech";

}

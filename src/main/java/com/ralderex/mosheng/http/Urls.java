/*
 * Holds the server addresses the app calls, as string constants. Most are built by adding a path
 * such as "voice/voice_type" to the API_URL base, so changing that base moves every one of those
 * endpoints together. A few are complete web page addresses. Several of those end in "unid=", so
 * the caller must append the value itself. Fields of an interface are implicitly public static
 * final. Because these are compile-time constants, their values are copied into the classes that
 * use them, so a change here only takes effect once those classes are recompiled.
 */
package com.ralderex.mosheng.http;

public interface Urls {

    /**
     * The trailing slash is required: every API_URL + "x/y" constant relies on it to separate the
     * base from the path, for example API_URL + "voice/voice_type" ends in
     * ".../app/voice/voice_type".
     */
    String API_URL = "https://api3.sample-voice.example/app/";

    String HTTPAPI_URL = "http://api.sample-voice.example/app/";

    String MUSIC_TYPE = API_URL + "voice/voice_type"; // 音乐分类

    String MUSIC_PAY_TYPE = API_URL + "voice/voice_type_paytype"; // 付费音频分类

    String MUSIC_TYPE_PERSON = API_URL + "voice/classify"; // 声优分类

    String VERSION_UPDATE = API_URL + "voice/is_version"; // 版本更新检测

    String LOGIN_SMS_SEND = API_URL + "setting/send_coder"; // 发送短信验证码

    String REGISTER_BY_PHONE = API_URL + "login/userreg"; // 用户注册

    String LOGIN_BY_PHONE = API_URL + "login/userlogin"; // 用户登录

    String LOGIN_BY_WECHAT = API_URL + "login/weixinlogin"; // 微信登录

    String LOGIN_BY_QQ = API_URL + "login/qqlogin"; // QQ登录

    String MUSIC_LIST_PERSON = API_URL + "voice/voice_list"; // 音频主页列表

    String USER_UPDATE_INFO = API_URL + "user/get_userinfo"; // 用户刷新信息

    String USER_INFO_PERFECT = API_URL + "user/perfect_information"; // 用户完善信息

    String USER_ATTENTION_GET = API_URL + "friend/attent_list"; // 用户关注列表

    String USER_FANS_GET = API_URL + "friend/fans_list"; // 用户粉丝列表

    String DYNAMIC_LIST = API_URL + "dynamic/square_lists"; // 动态列表

    String HHY_TYPE = API_URL + "dynamic/hhy_type"; // 欢会塬分类

    String ZXB_LIST = API_URL + "dynamic/zxblist"; // 专修班列表

    String ZXB_JZ = API_URL + "dynamic/zxbjizhang"; // 专修班记账

    String ZXB_COMMET_LIST = API_URL + "dynamic/zxbpinglun"; // 专修班评论

    String ZXB_DETAIL = API_URL + "dynamic/zxbinfo"; // 专修班详细

    String DYNAMIC_COMMET_LIST = API_URL + "dynamic/comment_lists"; // 留言列表

    String ACHIEVEMENT_LIST = API_URL + "user/achievement"; // 获取成就

    String BANNER_LIST = API_URL + "voice/advlist"; // banner列表

    String SHARE_CONTENT = API_URL + "voice/share"; // 分享

    String COMMENT_ZAN = API_URL + "dynamic/dynamic_like"; // 留言/音频点赞

    String ZXB_COMMENT = API_URL + "dynamic/zxbaddpinglun"; //  专修班评论

    String DYNAMIC_DEL = API_URL + "dynamic/dynamic_del"; // 删除动态

    String DYNAMIC_ZAN = API_URL + "dynamic/dynamic_like"; // 点赞动态

    String DYNAMIC_COMMET_ADD = API_URL + "dynamic/comment"; // 动态评论

    String COMMENT_REPORT = API_URL + "index/report_pinglun"; // 举报

    String ZXB_COLLECT = API_URL + "dynamic/sczxb"; // 专修班收藏

    String ZXB_COLLECT_CANCEL = API_URL + "dynamic/qxsc_zxb"; // 专修班取消收藏

    String CREATE_DYNAMIC = API_URL + "index/create_dynamic"; // 创建动态

    String SYSTEM_GET = API_URL + "user/xitong_xiaoxi"; // 获取系统通知

    String DYNAMIC_SM_GET = API_URL + "user/tongzhi"; // 动态私聊通知

    String EREYDAY_LIST = API_URL + "user/today_renwu"; // 每日任务列表

    String ZXB_SMS_DETAIL = API_URL + "user/xiaoxi_info"; // 系统通知详情

    String PERSON_ATTEN_CANCEL = API_URL + "friend/del_attent"; // 取消关注

    String PERSON_ATTEN = API_URL + "friend/add_attent"; // 添加关注

    /**
     * A complete page address rather than a path under API_URL, so changing the API base does not
     * affect it.
     */
    String REGISTER = "https://api.sample-voice.example/wap/user.html"; // 注册协议

    String SKIN_LIST = API_URL + "user/pifu"; // 皮肤列表

    String SKIN_PAY = API_URL + "user/goumai_pifu"; // 购买皮肤

    /**
     * Ends with "unid=" and is used as a prefix: the caller concatenates the unid value directly
     * after it, with no further encoding added here. INPUT_MY_CODE, COIN_BILL,
     * MY_MONEY_GRADE_LEVEL and CERTIFICATION_URL follow the same form.
     */
    String MAGIC_BOX = "https://www.sample-voice.example/wap/magicBox/index.php?unid="; // 魔法盒子

    String FACE_TYPE = API_URL + "user/emoticon_type"; // 表情分类

    String FACE_LIST = API_URL + "user/emoticon"; // 表情列表

    String PAY_FACE_IMG = API_URL + "user/payemoticon_type"; // 付费表情包列表

    String INPUT_MY_CODE = "https://www.sample-voice.example/wap/magicBox/FillCodes.php?unid="; // 输入邀请码

    String PAY_MUSIC = API_URL + "voice/paymusic_type"; // 付费音频列表

    String FEEDBACK = API_URL + "voice/user_feedback"; // 意见反馈

    String COIN_BILL = "https://api.sample-voice.example/dist/index.php?unid="; // 魔法盒子—礼品

    String FAVORITE_COMMENT_LIST = API_URL + "favorite/favoritepinglun_lis"; // 我的收藏评论

    String FAVORITE_COMMENT = API_URL + "favorite/favoritepinglun"; // 收藏评论

    String FLOAT_COURSE = "https://www.sample-voice.example/wap/Strategy/Android/Floatingwindow.html"; // 后台播放说明

    String PAY_CALLBACK = API_URL + "pay/order_callback"; // 支付订单返回

    String USERINFO_GET = API_URL + "user/user_popups"; // 获取个人中心信息

    String RECHARGE_ORDER = API_URL + "pay/orderpay"; // 充值订单

    String RECHARGE_LIST = API_URL + "pay/recharge_list"; // 充值列表

    String MY_MONEY_GRADE_LEVEL = "https://www.sample-voice.example/wap/wealthLevel/index.html?unid="; // 我的等级

    String ABOUT_AGREEMENT_URL = "https://www.sample-voice.example/wap/userAgreement/collection.html"; // 关于协议/政策

    String CERTIFICATION_URL = "https://sample-voice.example/3/sf_idcarded.php?unid="; // 实名认证

    /**
     * An external page outside this app's server, used as a fixed address with no parameters
     * appended.
     */
    String BINDMOBILE = "http://www.cac.gov.cn/2017-08/25/c_1121541842.htm"; // 绑定手机

    String PUBLISH_DYNAMIC = API_URL + "dynamic/create_dynamic"; // 发布动态
}

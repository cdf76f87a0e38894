/*
 * Declares the app's HTTP endpoints for Retrofit, which turns each method into a lazy Call that
 * sends nothing until execute() or enqueue() and can run only once, so a retry needs clone(). Most
 * methods are form-encoded POSTs: each @FieldMap entry becomes one form field, so a map holding
 * k=1 and m=2 is sent as k=1&m=2 in the map's iteration order, and Retrofit rejects a null map,
 * key or value while building the request. Upload methods take a prebuilt MultipartBody instead.
 * Replies are parsed into BaseEntity of the named type, except the raw ResponseBody and QIniuInfo
 * calls.
 */
package com.ralderex.mosheng.http;

import com.ralderex.mosheng.entity.AchievementEntity;
import com.ralderex.mosheng.entity.AddSongPkgListBean;
import com.ralderex.mosheng.entity.AddVoiceResult;
import com.ralderex.mosheng.entity.AllLabelEntity;
import com.ralderex.mosheng.entity.AttenListInfo;
import com.ralderex.mosheng.entity.BuyPropBean;
import com.ralderex.mosheng.entity.CanEnterRoomBean;
import com.ralderex.mosheng.entity.ChatMemberData;
import com.ralderex.mosheng.entity.ChatRoomSwitchBean;
import com.ralderex.mosheng.entity.CircleListData;
import com.ralderex.mosheng.entity.CircleListEntity;
import com.ralderex.mosheng.entity.CircleTitleEntity;
import com.ralderex.mosheng.entity.CommentData;
import com.ralderex.mosheng.entity.CommentList;
import com.ralderex.mosheng.entity.CreateRoomBean;
import com.ralderex.mosheng.entity.DyInfo;
import com.ralderex.mosheng.entity.DynamicLabelsList;
import com.ralderex.mosheng.entity.EmojiListEntity;
import com.ralderex.mosheng.entity.EmojiPackageEntity;
import com.ralderex.mosheng.entity.EreyDay;
import com.ralderex.mosheng.entity.FavCommentList;
import com.ralderex.mosheng.entity.FavListInfo;
import com.ralderex.mosheng.entity.FavMusicInfoList;
import com.ralderex.mosheng.entity.FavMusicList;
import com.ralderex.mosheng.entity.FloatInfo;
import com.ralderex.mosheng.entity.FloatMusicListInfo;
import com.ralderex.mosheng.entity.FlowData;
import com.ralderex.mosheng.entity.GiftData;
import com.ralderex.mosheng.entity.HhyTitleList;
import com.ralderex.mosheng.entity.HomeData;
import com.ralderex.mosheng.entity.HomeEntity;
import com.ralderex.mosheng.entity.HomeRecycleBean;
import com.ralderex.mosheng.entity.LabType;
import com.ralderex.mosheng.entity.LabelDetailData;
import com.ralderex.mosheng.entity.LabelInfo;
import com.ralderex.mosheng.entity.LabelTypeEntity;
import com.ralderex.mosheng.entity.LevelEntity;
import com.ralderex.mosheng.entity.LikeList;
import com.ralderex.mosheng.entity.ListAdInfo;
import com.ralderex.mosheng.entity.ListHomeGridEntity;
import com.ralderex.mosheng.entity.ListMusicEntity;
import com.ralderex.mosheng.entity.ListMusicTypeEntity;
import com.ralderex.mosheng.entity.ListPayType;
import com.ralderex.mosheng.entity.LoginResponse;
import com.ralderex.mosheng.entity.MagicBoxAndInviteCodeBean;
import com.ralderex.mosheng.entity.MessageList;
import com.ralderex.mosheng.entity.MusicTopInfo;
import com.ralderex.mosheng.entity.MyBaseEntity;
import com.ralderex.mosheng.entity.MyGiftData;
import com.ralderex.mosheng.entity.MyVoicePackageEntity;
import com.ralderex.mosheng.entity.NewFavListInfo;
import com.ralderex.mosheng.entity.NewHomeTopEntity;
import com.ralderex.mosheng.entity.NewHomeTopEntityV2;
import com.ralderex.mosheng.entity.OrderEntity;
import com.ralderex.mosheng.entity.OtherUserInfo;
import com.ralderex.mosheng.entity.PersonGiftBean;
import com.ralderex.mosheng.entity.PraiseEntity;
import com.ralderex.mosheng.entity.PropHeadAndSitBean;
import com.ralderex.mosheng.entity.PropMineBean;
import com.ralderex.mosheng.entity.PropRecordBean;
import com.ralderex.mosheng.entity.PublishDynamicBean;
import com.ralderex.mosheng.entity.QIniuInfo;
import com.ralderex.mosheng.entity.QiniuTokenBean;
import com.ralderex.mosheng.entity.RankingRules;
import com.ralderex.mosheng.entity.RankingType;
import com.ralderex.mosheng.entity.RecommentVoiceList;
import com.ralderex.mosheng.entity.RecordMusicEntity;
import com.ralderex.mosheng.entity.RewardEntity;
import com.ralderex.mosheng.entity.RewardListInfo;
import com.ralderex.mosheng.entity.RewardRecordInfo;
import com.ralderex.mosheng.entity.RoomData;
import com.ralderex.mosheng.entity.RoomListData;
import com.ralderex.mosheng.entity.RoomMarksBean;
import com.ralderex.mosheng.entity.RoomRankData;
import com.ralderex.mosheng.entity.SaveInfoEntity;
import com.ralderex.mosheng.entity.ScriptList;
import com.ralderex.mosheng.entity.ScriptListEntity;
import com.ralderex.mosheng.entity.ScriptTypeList;
import com.ralderex.mosheng.entity.SearchRoomBean;
import com.ralderex.mosheng.entity.SearchTopic;
import com.ralderex.mosheng.entity.SeekEntityList;
import com.ralderex.mosheng.entity.SeekTypeEntity;
import com.ralderex.mosheng.entity.ShareData;
import com.ralderex.mosheng.entity.SongListDetailBean;
import com.ralderex.mosheng.entity.SongSheetList;
import com.ralderex.mosheng.entity.StrategyInfo;
import com.ralderex.mosheng.entity.SubscriptionInterestMarkBean;
import com.ralderex.mosheng.entity.SubscriptionJudgeBean;
import com.ralderex.mosheng.entity.SubscriptionListBean;
import com.ralderex.mosheng.entity.SystemMessageEntity;
import com.ralderex.mosheng.entity.UpdateInfo;
import com.ralderex.mosheng.entity.UserInfo;
import com.ralderex.mosheng.entity.UserInfoEntity;
import com.ralderex.mosheng.entity.VideoSwitch;
import com.ralderex.mosheng.entity.VivoBean;
import com.ralderex.mosheng.entity.VoiceActorList;
import com.ralderex.mosheng.entity.VoiceMainEntity;
import com.ralderex.mosheng.entity.VoicePKTopicInfo;
import com.ralderex.mosheng.entity.WalletEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit配置
 */
public interface ApiNormal {
    //------------------------登录注册，第三方登录-----------------------

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("login/userreg")
    Call<BaseEntity<UserInfo>> postReg(@FieldMap Map<String, String> params);

    /**
     * 手机登录
     */
    @FormUrlEncoded
    @POST("login/userlogin")
    Call<BaseEntity<LoginResponse>> postLogin(@FieldMap Map<String, String> params);

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("login/weixinlogin")
    Call<BaseEntity<LoginResponse>> postWXLogin(@FieldMap Map<String, String> params);

    /**
     * QQ登录
     */
    @FormUrlEncoded
    @POST("login/qqlogin")
    Call<BaseEntity<LoginResponse>> postQQLogin(@FieldMap Map<String, String> params);

    //------------------------首页-----------------------

    /**
     * 获取首页数据
     */
    @FormUrlEncoded
    @POST("index/home")
    Call<BaseEntity<HomeEntity>> getHomeData(@FieldMap Map<String, String> params);

    /**
     * 首页banner广告
     */
    @FormUrlEncoded
    @POST("voice/advlist")
    Call<BaseEntity<ListAdInfo>> getBannerList(@FieldMap Map<String, String> params);

    /**
     * 请求新首页数据
     */
    @FormUrlEncoded
    @POST("index/today_recommend")
    Call<BaseEntity<NewHomeTopEntity>> getNewHomeData(@FieldMap Map<String, String> params);

    /**
     * 请求新首页数据V2
     */
    @FormUrlEncoded
    @POST("index/home_index_new")
    Call<BaseEntity<HomeData>> getHomeDataV2(@FieldMap Map<String, String> params);

    /**
     * 首页底部数据
     */
    @FormUrlEncoded
    @POST("index/nav/list")
    Call<BaseEntity<NewHomeTopEntity>> getNewHomeBottomData(@FieldMap Map<String, String> params);

    /**
     * 首页底部数据V2
     */
    @FormUrlEncoded
    @POST("index/nav/list")
    Call<BaseEntity<NewHomeTopEntityV2>> getNewHomeBottomDataV2(@FieldMap Map<String, String> params);

    /**
     * 首页语音包更换
     */
    @FormUrlEncoded
    @POST("index/index_change_music")
    Call<BaseEntity<HomeRecycleBean>> getHomeYybChanges(@FieldMap Map<String, String> params);

    //------------------------我的语音-----------------------

    /**
     * 获取我的音包列表
     */
    @FormUrlEncoded
    @POST("script/userscript_list")
    Call<BaseEntity<MyVoicePackageEntity>> getVoicePackage(@FieldMap Map<String, String> params);

    /**
     * 草稿箱
     */
    @FormUrlEncoded
    @POST("script/drafts_list")
    Call<BaseEntity<ListMusicEntity>> getVoiceDraftBoxList(@FieldMap Map<String, String> params);

    /**
     * 作为标签
     */
    @FormUrlEncoded
    @POST("voice/voice_type_label")
    Call<BaseEntity<LabType>> getNewVoiceType(@FieldMap Map<String, String> params);

    /**
     * 创建音包
     */
    @FormUrlEncoded
    @POST("script/userscript_add")
    Call<BaseEntity<AddVoiceResult>> newVoicePackage(@FieldMap Map<String, String> params);

    /**
     * 评论
     */
    @FormUrlEncoded
    @POST("index/public_comment_add")
    Call<BaseEntity<CommentData>> postComment(@FieldMap Map<String, String> params);

    /**
     * Sends the same form request to the same index/public_comment_add path as the Map overload of
     * postComment and is read into the same CommentData reply, so the two are interchangeable for
     * callers. The multipart postComment overload also posts to this path, and Java picks between
     * the two postComment overloads by the static argument type at compile time: a Map selects the
     * form version and a MultipartBody selects the upload. Calling this name never depends on that
     * overload choice, so changing a variable's declared type cannot silently switch a comment
     * request into a multipart one.
     */
    @FormUrlEncoded
    @POST("index/public_comment_add")
    Call<BaseEntity<CommentData>> postCommentV2(@FieldMap Map<String, String> params);

    /**
     * 上传评论照片
     */
    @POST("index/public_comment_add")
    Call<BaseEntity<CommentData>> postComment(@Body MultipartBody file);

    /**
     * 道具 删除评论
     */
    @FormUrlEncoded
    @POST("index/public_comment_del")
    Call<BaseEntity> delComment(@FieldMap Map<String, String> params);

    //------------------------通知-----------------------

    /**
     * 获取通知消息
     */
    @FormUrlEncoded
    @POST("index/notification_message")
    Call<BaseEntity<MessageList>> getMessageList(@FieldMap Map<String, String> params);

    /**
     * 全部标记为已读
     */
    @FormUrlEncoded
    @POST("index/xiaoxi_all_read_pinglun")
    Call<BaseEntity> readAllMsg(@FieldMap Map<String, String> params);

    //------------------------个人中心-----------------------

    /**
     * 用户建议
     */
    @POST("voice/user_feedback")
    Call<BaseEntity> postFeedback(@Body MultipartBody file);

    /**
     * 点赞列表和新留言
     */
    @FormUrlEncoded
    @POST("index/receive_praise")
    Call<BaseEntity<PraiseEntity>> getPraiseList(@FieldMap Map<String, String> params);

    /**
     * 获取全部点赞列表
     */
    @FormUrlEncoded
    @POST("user/all_like_list")
    Call<BaseEntity<LikeList>> getAllLike(@FieldMap Map<String, String> params);

    /**
     * 获取未读消息数量
     */
    @FormUrlEncoded
    @POST("user/unread_message")
    Call<BaseEntity<UserInfoEntity>> getMsgDots(@FieldMap Map<String, String> params);

    /**
     * 成就
     */
    @FormUrlEncoded
    @POST("user/achievement")
    Call<BaseEntity<EreyDay>> achievement(@FieldMap Map<String, String> params);

    /**
     * 每日任务
     */
    @FormUrlEncoded
    @POST("user/today_renwu")
    Call<BaseEntity<EreyDay>> ereytask(@FieldMap Map<String, String> params);

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("user/setting_password")
    Call<BaseEntity<String>> setPassWord(@FieldMap Map<String, String> params);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("user/change_password")
    Call<BaseEntity<String>> editPassWord(@FieldMap Map<String, String> params);

    /**
     * 请求策略
     */
    @FormUrlEncoded
    @POST("help/strategy")
    Call<BaseEntity<StrategyInfo>> getStrategy(@FieldMap HashMap<String, String> params);

    //------------------------账户设置-----------------------

    /**
     * 更改手机号码
     */
    @FormUrlEncoded
    @POST("setting/bang_phone")
    Call<BaseEntity> bindPhone(@FieldMap Map<String, String> params);

    //------------------------等级-----------------------

    /**
     * 获取等级
     */
    @FormUrlEncoded
    @POST("user/level")
    Call<BaseEntity<LevelEntity>> getUserLevel(@FieldMap Map<String, String> params);

    //------------------------我的钱包-----------------------

    /**
     * 我的钱包
     */
    @FormUrlEncoded
    @POST("pay/my_wallet")
    Call<BaseEntity<WalletEntity>> getWalletData(@FieldMap Map<String, String> params);

    /**
     * 支付结果回调
     */
    @FormUrlEncoded
    @POST(" pay/order_callback")
    Call<BaseEntity<UserInfoEntity>> getPayBackInfo(@FieldMap() Map<String, String> params);

    /**
     * 奖励
     */
    @FormUrlEncoded
    @POST("script/reward_voice_packet")
    Call<BaseEntity<UserInfoEntity>> reward(@FieldMap Map<String, String> params);

    //------------------------语音布置-----------------------

    /**
     * 语音选择
     */
    @FormUrlEncoded
    @POST("index/sound_optimization")
    Call<BaseEntity<VoiceActorList>> getActorList(@FieldMap Map<String, String> params);

    /**
     * 获取布置类型
     */
    @FormUrlEncoded
    @POST("index/musiclist_info")
    Call<BaseEntity<FavMusicInfoList>> getMusicInfo(@FieldMap Map<String, String> params);

    //------------------------修改个人信息-----------------------

    /**
     * 上传用户头像
     */
    @POST("user/perfect_information")
    Call<BaseEntity<UserInfoEntity>> updateUserInfo(@Body MultipartBody body);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("user/perfect_information")
    Call<BaseEntity<String>> updateUserInfo(@FieldMap Map<String, String> params);

    //------------------------修改个人信息-----------------------

    /**
     * 请求验证码
     */
    @FormUrlEncoded
    @POST("setting/send_coder")
    Call<BaseEntity> postSmssend(@FieldMap Map<String, String> params);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("setting/send_coder")
    Call<BaseEntity> getMsgCode(@FieldMap Map<String, String> params);

    /**
     * 整个音包更新保存
     */
    @POST("favorite/update_favorite")
    Call<BaseEntity> update_fav(@Body MultipartBody body);


    //----------------------新版-------------------------------

    /**
     * 整个音包更新保存
     */
    @POST("script/perfect_voice_packet")
    Call<BaseEntity> update_voice(@Body MultipartBody body);

    //------------------------设置-----------------------

    /**
     * 获取视频权限
     */
    @FormUrlEncoded
    @POST("index/video_switch")
    Call<BaseEntity<VideoSwitch>> getSwitch(@FieldMap Map<String, String> params);

    //------------------------添加收藏-----------------------

    /**
     * 获取收藏分类
     */
    @FormUrlEncoded
    @POST("favorite/user_favorite_list_new")
    Call<BaseEntity<NewFavListInfo>> getNewFavList(@FieldMap Map<String, String> params);

    /**
     * 获取收藏评论列表
     */
    @FormUrlEncoded
    @POST("favorite/favoritepinglun_list")
    Call<BaseEntity<FavCommentList>> getFavCommentList(@FieldMap Map<String, String> params);

    /**
     * 语音评论收藏
     */
    @POST("favorite/favoritepinglun")
    Call<BaseEntity<CommentData>> commentFavorite(@Body MultipartBody body);

    //------------------------广播电台-----------------------

    /**
     * 请求悬浮窗数据
     */
    @FormUrlEncoded
    @POST("index/suspension_window_list")
    Call<BaseEntity<FloatInfo>> getFloatList(@FieldMap Map<String, String> params);

    /**
     * 收藏的语音列表
     */
    @FormUrlEncoded
    @POST("favorite/musicList")
    Call<BaseEntity<FavMusicList>> getMusicList(@FieldMap Map<String, String> params);

    /**
     * 已经创建的收藏列表
     */
    @FormUrlEncoded
    @POST("favorite/favList")
    Call<BaseEntity<FavListInfo>> getFavList(@FieldMap Map<String, String> params);

    /**
     * 全部列表
     */
    @FormUrlEncoded
    @POST("favorite/musicList_all")
    Call<BaseEntity<FavMusicList>> getAllFavList(@FieldMap Map<String, String> params);

    /**
     * 获取歌单
     */
    @FormUrlEncoded
    @POST("favorite/song_sheet")
    Call<BaseEntity<SongSheetList>> getSongSheet(@FieldMap Map<String, String> params);

    /**
     * 添加收藏夹
     */
    @FormUrlEncoded
    @POST("favorite/add")
    Call<BaseEntity<List<String>>> AddFavorite(@FieldMap Map<String, String> params);

    /**
     * 删除收藏的语音
     */
    @FormUrlEncoded
    @POST("favorite/musicDel")
    Call<BaseEntity<CircleListEntity>> DelMusic(@FieldMap Map<String, String> params);

    /**
     * 删除收藏夹
     */
    @FormUrlEncoded
    @POST("favorite/del")
    Call<BaseEntity<String>> DelFav(@FieldMap Map<String, String> params);

    /**
     * 添加收藏到收藏夹
     */
    @FormUrlEncoded
    @POST("favorite/addMusic")
    Call<BaseEntity<String>> AddMusicToFavorite(@FieldMap Map<String, String> params);

    /**
     * 初始化收藏夹名
     */
    @FormUrlEncoded
    @POST("favorite/addInit")
    Call<BaseEntity<String>> initFavorite(@FieldMap Map<String, String> params);

    /**
     * 修改收藏夹名
     */
    @FormUrlEncoded
    @POST("favorite/checkInit")
    Call<BaseEntity> CheckinitFavorite(@FieldMap Map<String, String> params);

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("favorite/favorite_sc")
    Call<BaseEntity> postCollect(@FieldMap Map<String, String> params);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("favorite/favorite_qxsc")
    Call<BaseEntity> cancelCollect(@FieldMap Map<String, String> params);

    /**
     * Posts its form fields to dynamic/set_additional_praise, which is a different path from the
     * dynamic/dynamic_like used by thumbUp and dotlike, so moving a caller from one of those
     * methods to this one changes which server action runs, not just how the reply is typed. The
     * reply's data is typed as String, the same as thumbUp, while dotlike reads only the bare
     * BaseEntity. As with every Call here, a reply with a non-2xx HTTP status arrives with a null
     * body(), so a caller should check isSuccessful() before reading the String.
     */
    @FormUrlEncoded
    @POST("dynamic/set_additional_praise")
    Call<BaseEntity<String>> Addpraise(@FieldMap Map<String, String> params);

    /**
     * ----------------------------------------------------音包----------------------------------------
     */
    /**
     * 获取主页音包
     */
    @FormUrlEncoded
    @POST("script/script_home")
    Call<BaseEntity<VoiceMainEntity>> getVoiceMainDate(@FieldMap Map<String, String> params);

    /**
     * 类型列表
     */
    @FormUrlEncoded
    @POST("label/music_type_list")
    Call<BaseEntity<ListHomeGridEntity>> getPackageList(@FieldMap Map<String, String> params);

    /**
     * 我要寻声
     */
    @FormUrlEncoded
    @POST("script/preview_script")
    Call<BaseEntity<ScriptListEntity>> getScriptList(@FieldMap Map<String, String> params);

    /**
     * 精选音包
     */
    @FormUrlEncoded
    @POST("script/music_list_all")
    Call<BaseEntity<ListMusicEntity>> getAllVoice(@FieldMap Map<String, String> params);

    /**
     * 获取语音包头部信息
     */
    @FormUrlEncoded
    @POST("script/voice_packet_info")
    Call<BaseEntity<MusicTopInfo>> getMusicTopInfo(@FieldMap Map<String, String> params);

    /**
     * 取消收藏音包
     */
    @FormUrlEncoded
    @POST("script/yuyinbao_qxsc")
    Call<BaseEntity> cancelCollectVoice(@FieldMap Map<String, String> params);

    /**
     * 收藏音包
     */
    @FormUrlEncoded
    @POST("script/yuyinbao_sc")
    Call<BaseEntity> postCollectVoice(@FieldMap Map<String, String> params);

    /**
     * 提交添加语音数据
     */
    @POST("script/voice_packet_save")
    Call<BaseEntity<SaveInfoEntity>> saveVoice(@Body MultipartBody file);

    /**
     * 提交修改语音包数据
     */
    @POST("script/voice_packet_upload")
    Call<BaseEntity<SaveInfoEntity>> commitVoice(@Body MultipartBody file);

    /**
     * 音包上传 提交审核
     */
    @FormUrlEncoded
    @POST("script/voice_packet_upload")
    Call<BaseEntity> submitAudit(@FieldMap Map<String, String> params);

    /**
     * 音包上传 取消审核
     */
    @FormUrlEncoded
    @POST("script/voice_packet_upload_qx")
    Call<BaseEntity> cancelAudit(@FieldMap Map<String, String> params);

    /**
     * 录制语音获取样本
     */
    @FormUrlEncoded
    @POST("script/recording_script")
    Call<BaseEntity<RecordMusicEntity>> getRecordMusicList(@FieldMap Map<String, String> params);

    /**
     * 批量删除语音（包）
     */
    @FormUrlEncoded
    @POST("script/voice_del")
    Call<BaseEntity> bathDelMusic(@FieldMap Map<String, String> params);

    /**
     * 修改语音包名字
     */
    @FormUrlEncoded
    @POST("script/update_music_name")
    Call<BaseEntity> updataVoiceName(@FieldMap Map<String, String> params);

    /**
     * 删除语音包
     */
    @FormUrlEncoded
    @POST("script/voice_packet_del")
    Call<BaseEntity> DelMusicPackage(@FieldMap Map<String, String> params);

    /**
     * 一键收藏语音包
     */
    @FormUrlEncoded
    @POST("script/yyb_auto_collection")
    Call<BaseEntity> postyjsc(@FieldMap Map<String, String> params);

    /**
     * 语音评论
     */
    @POST("script/yyb_pinglun_add")
    Call<BaseEntity<CommentData>> commentVoice(@Body MultipartBody body);

    /**
     * 语音评论列表
     */
    @FormUrlEncoded
    @POST("script/yyb_pinglun_list")
    Call<BaseEntity<FavCommentList>> getVoiceCommentList(@FieldMap Map<String, String> params);

    /**
     * 获取打赏语音包列表
     */
    @FormUrlEncoded
    @POST("script/reward_the_list")
    Call<BaseEntity<RewardListInfo>> getRewardList(@FieldMap Map<String, String> params);

    /**
     * 打赏语音包记录列表
     */
    @FormUrlEncoded
    @POST("script/reward_the_record")
    Call<BaseEntity<RewardRecordInfo>> getRewardRecordList(@FieldMap Map<String, String> params);

    /**
     * 获取打赏套餐列表
     */
    @FormUrlEncoded
    @POST("script/reward_money_list")
    Call<BaseEntity<RewardEntity>> getRewardData(@FieldMap Map<String, String> params);

    /**
     * 获取剧本
     */
    @FormUrlEncoded
    @POST("script/script_list")
    Call<BaseEntity<ScriptList>> getSPList(@FieldMap Map<String, String> params);

    /**
     * 获取剧本类型列表
     */
    @FormUrlEncoded
    @POST("script/script_type_list")
    Call<BaseEntity<ScriptTypeList>> getScriptTypeList(@FieldMap Map<String, String> params);

    /**
     * 后台扫码登录
     */
    @FormUrlEncoded
    @POST("login/scanning_login")
    Call<BaseEntity> scanOrcoed(@FieldMap Map<String, String> params);

    /**
     * 搜索
     */
    @FormUrlEncoded
    @POST("search/search_all")
    Call<BaseEntity<SeekEntityList>> getSearchData(@FieldMap Map<String, String> params);

    /**
     * Posts to search/everybody_search and reads the reply as FlowData; it shares neither path nor
     * result type with getSearchData, which posts to search/search_all and reads SeekEntityList,
     * so one reply cannot stand in for the other. Because the fields come from a Map, their order
     * on the wire follows that map's iteration order; a HashMap gives no fixed order, which
     * matters only if the server reads fields positionally. A network or conversion failure
     * reaches the callback's onFailure, not onResponse, so an empty search result and a failed
     * request take different paths.
     */
    @FormUrlEncoded
    @POST("search/everybody_search")
    Call<BaseEntity<FlowData>> getFlowData(@FieldMap Map<String, String> params);

    /**
     * 搜索类型
     */
    @FormUrlEncoded
    @POST("search/search_type")
    Call<BaseEntity<SeekTypeEntity>> getSeekType(@FieldMap Map<String, String> params);

    /**
     * Posts to voice/voice_list and decodes the reply as ListMusicEntity, the same result type
     * that getVoiceDraftBoxList (script/drafts_list) and getAllVoice (script/music_list_all) use.
     * Code that renders one of these lists can therefore take the other two replies unchanged, but
     * any change to ListMusicEntity alters how all three replies are parsed, so a field added for
     * this endpoint must not break the other two. Despite the similar name it is unrelated to
     * getMusicType, which posts to voice/classify and reads ListMusicTypeEntity; the two differ in
     * both path and reply shape.
     */
    @FormUrlEncoded
    @POST("voice/voice_list")
    Call<BaseEntity<ListMusicEntity>> getMusicTypeList(@FieldMap Map<String, String> params);

    /**
     * Posts to voice/classify and reads the reply as ListMusicTypeEntity, the only method in this
     * interface with that result type. The returned Call can be executed once: calling execute()
     * or enqueue() a second time on the same object throws IllegalStateException, so a screen that
     * reloads the classification must ask this method for a fresh Call or clone() the old one.
     * Cancelling a Call in flight delivers an IOException to onFailure rather than a response, so
     * cancellation and a real network error arrive on the same callback.
     */
    @FormUrlEncoded
    @POST("voice/classify")
    Call<BaseEntity<ListMusicTypeEntity>> getMusicType(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("voice/voice_type_paytype")
    Call<BaseEntity<ListPayType>> getVoiceType(@FieldMap Map<String, String> params);

    /**
     * Posts to voice/voice_type and reads ListHomeGridEntity, the same reply type that
     * getPackageList (label/music_type_list) and getLabelDetailList (label/label_music_type) use,
     * so one grid of types can be filled from any of the three endpoints. Any change to
     * ListHomeGridEntity affects how all three replies are parsed. The path has no leading slash,
     * so Retrofit resolves it relative to the configured base URL; with a base URL ending in a
     * slash the path is appended after it, while a base URL without the trailing slash is refused
     * when Retrofit is built.
     */
    @FormUrlEncoded
    @POST("voice/voice_type")
    Call<BaseEntity<ListHomeGridEntity>> getVoiceTypeList(@FieldMap Map<String, String> params);
    //---------------------------------------聊天室------------------------------------

    /**
     * 加入聊天室
     */
    @FormUrlEncoded
    @POST("chat/inRoom")
    Call<BaseEntity<RoomData>> getInRoom(@FieldMap Map<String, String> params);

    /**
     * 退出聊天室
     */
    @FormUrlEncoded
    @POST("chat/outRoom")
    Call<BaseEntity> getOutRoom(@FieldMap Map<String, String> params);

    /**
     * 获取我的聊天室
     */
    @FormUrlEncoded
    @POST("chat/myroom")
    Call<BaseEntity<RoomData>> getMyRoom(@FieldMap Map<String, String> params);

    /**
     * 获取聊天室列表
     */
    @FormUrlEncoded
    @POST("chat/room/list")
    Call<BaseEntity<RoomListData>> getRoomList(@FieldMap Map<String, String> params);

    /**
     * Posts to chat/room/info and reads RoomData, the same reply type returned by getInRoom,
     * getMyRoom, pullToMicro, kickOutMicro and exchangeMicro, so a room view can refresh itself
     * from any of those replies with one parser. Unlike getInRoom on chat/inRoom, this path does
     * not join the room, and unlike getCanEnterRoom on chat/isInRoom it does not read
     * CanEnterRoomBean. getOutRoom reads only the bare BaseEntity, so leaving a room yields no
     * RoomData. A change to RoomData affects the parsing of all six replies at once.
     */
    @FormUrlEncoded
    @POST("chat/room/info")
    Call<BaseEntity<RoomData>> getRoomInfo(@FieldMap Map<String, String> params);

    /**
     * 创建或编辑聊天室
     */
    @POST("chat/room")
    Call<BaseEntity<CreateRoomBean>> createOrEditRoom(@Body MultipartBody body);

    /**
     * 请求上麦
     */
    @FormUrlEncoded
    @POST("chat/room/microphone/up")
    Call<BaseEntity<RoomData>> pullToMicro(@FieldMap Map<String, String> params);

    /**
     * 请求下麦
     */
    @FormUrlEncoded
    @POST("chat/room/microphone/down")
    Call<BaseEntity<RoomData>> kickOutMicro(@FieldMap Map<String, String> params);

    /**
     * 交换位置
     */
    @FormUrlEncoded
    @POST("chat/room/microphone/exchange")
    Call<BaseEntity<RoomData>> exchangeMicro(@FieldMap Map<String, String> params);

    /**
     * 发布聊天室骰子
     */
    @FormUrlEncoded
    @POST("chat/room/craps")
    Call<BaseEntity> playRandom(@FieldMap Map<String, String> params);

    /**
     * 解锁聊天室
     */
    @FormUrlEncoded
    @POST("chat/room/unlock")
    Call<BaseEntity<String>> unlockRoom(@FieldMap Map<String, String> params);

    /**
     * 锁定聊天室
     */
    @FormUrlEncoded
    @POST("chat/room/lock")
    Call<BaseEntity<MyBaseEntity>> getRoomLock(@FieldMap Map<String, String> params);

    /**
     * 更新聊天室话题
     */
    @FormUrlEncoded
    @POST("chat/room/update_topic")
    Call<BaseEntity<String>> updateTopic(@FieldMap Map<String, String> params);

    /**
     * 超管强关房间（官方封禁）
     */
    @FormUrlEncoded
    @POST("chat/room/close")
    Call<BaseEntity> superManagerCloseRoom(@FieldMap Map<String, String> params);

    /**
     * 我的礼物
     */
    @FormUrlEncoded
    @POST("user/all_gifts")
    Call<BaseEntity<MyGiftData>> getMyGifts(@FieldMap Map<String, String> params);

    /**
     * 发送礼物
     */
    @FormUrlEncoded
    @POST("chat/room/reward")
    Call<BaseEntity<UserInfoEntity>> sendGift(@FieldMap Map<String, String> params);

    /**
     * 请求聊天室内成员信息
     */
    @FormUrlEncoded
    @POST("chat/room/members")
    Call<BaseEntity<ChatMemberData>> getChatMembers(@FieldMap Map<String, String> params);

    /**
     * 设置成员禁言
     */
    @FormUrlEncoded
    @POST("chat/room/mute")
    Call<BaseEntity> closePublicScreen(@FieldMap Map<String, String> params);

    /**
     * 设置删除管理员
     */
    @FormUrlEncoded
    @POST("chat/room/set_unset_admin")
    Call<BaseEntity<LoginResponse>> setAdmin(@FieldMap Map<String, String> params);

    /**
     * 说话设置
     */
    @FormUrlEncoded
    @POST("chat/room/micstatus/change")
    Call<BaseEntity> changeMicAction(@FieldMap Map<String, String> params);

    /**
     * 请求聊天室礼物列表
     */
    @FormUrlEncoded
    @POST("chat/room/gift_list")
    Call<BaseEntity<GiftData>> getGiftList(@FieldMap Map<String, String> params);

    /**
     * 踢人
     */
    @FormUrlEncoded
    @POST("chat/kickedOutRoom")
    Call<BaseEntity> kickUserOut(@FieldMap Map<String, String> params);

    /**
     * 举报聊天室
     */
    @POST("chat/roomReportInfo")
    Call<BaseEntity> reportRoom(@Body MultipartBody body);

    /**
     * PDF预览
     */
    @GET
    @Headers({"openid:YOUR_OPENID", "secret:YOUR_SECRET"})
    Call<ResponseBody> postPDf(@Url String url);

    /**
     * 获取全部标签类型
     */
    @FormUrlEncoded
    @POST("label/all_type_label")
    Call<BaseEntity<AllLabelEntity>> getAllLabelType(@FieldMap Map<String, String> params);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("dynamic/dynamic_like")
    Call<BaseEntity<String>> thumbUp(@FieldMap Map<String, String> params);

    /**
     * 订阅
     */
    @FormUrlEncoded
    @POST("label/subscribe_label")
    Call<BaseEntity> subsLabel(@FieldMap Map<String, String> params);

    /**
     * 取消订阅
     */
    @FormUrlEncoded
    @POST("label/subscribe_label_qx")
    Call<BaseEntity> cancelLabel(@FieldMap Map<String, String> params);

    /**
     * 获取广场列表
     */
    @FormUrlEncoded
    @POST("dynamic/square_lists")
    Call<BaseEntity<CircleListData>> getCircleList(@FieldMap Map<String, String> params);

    /**
     * 获取订阅列表
     */
    @FormUrlEncoded
    @POST("subscribe/subscri_list")
    Call<BaseEntity<SubscriptionListBean>> getSubscriptionList(@FieldMap Map<String, String> params);

    /**
     * 按类型获取订阅列表
     */
    @FormUrlEncoded
    @POST("subscribe/subscri_list_new")
    Call<BaseEntity<SubscriptionListBean>> getTypeSubscription(@FieldMap Map<String, String> params);

    /**
     * 获取评论列表
     */
    @FormUrlEncoded
    @POST("index/public_comment_list")
    Call<BaseEntity<CommentList>> getCommentList(@FieldMap Map<String, String> params);

    /**
     * 获取动态评论列表
     */
    @FormUrlEncoded
    @POST("dynamic/comment_lists")
    Call<BaseEntity<CommentList>> getDynamicCommentList(@FieldMap Map<String, String> params);

    /**
     * 搜索聊天室
     */
    @FormUrlEncoded
    @POST("chat/room/search")
    Call<BaseEntity<SearchRoomBean>> searchRoom(@FieldMap Map<String, String> params);

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @POST("dynamic/dynamic_like_qx")
    Call<BaseEntity> cancellike(@FieldMap Map<String, String> params);

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @POST("dynamic/dynamic_like_qx")
    Call<BaseEntity> cancelZan(@FieldMap Map<String, String> params);

    /**
     * 发布动态
     */
    @FormUrlEncoded
    @POST("index/create_dynamic")
    Call<BaseEntity<PublishDynamicBean>> getPublishingDynamic(@FieldMap Map<String, String> params);

    /**
     * 点赞动态
     */
    @FormUrlEncoded
    @POST("dynamic/dynamic_like")
    Call<BaseEntity> dotlike(@FieldMap Map<String, String> params);

    /**
     * Posts to label/label_info and reads the reply as LabelInfo, an endpoint distinct from
     * getLabelHeader on dynamic/label_head (LabelDetailData) and getAllLabelType on
     * label/all_type_label (AllLabelEntity), so each label screen parses its own reply shape.
     * Subscribing and unsubscribing through subsLabel and cancelLabel return only the bare
     * BaseEntity, so a caller that needs the updated label state after a subscription change has
     * to call this method again. Like the other form calls, an empty field map still sends a valid
     * request whose form body simply carries no fields.
     */
    @FormUrlEncoded
    @POST("label/label_info")
    Call<BaseEntity<LabelInfo>> getLabelInfo(@FieldMap Map<String, String> params);

    /**
     * Posts to label/speech_tag and reads LabelTypeEntity, the only method here that returns that
     * type. It is separate from getNewVoiceType on voice/voice_type_label, which reads LabType,
     * and from getAllLabelType on label/all_type_label, which reads AllLabelEntity, so the three
     * label-type lists cannot be interchanged without changing the parsed class. When the reply
     * body cannot be converted into BaseEntity of LabelTypeEntity, Retrofit reports the conversion
     * error through onFailure, or throws it from execute(), instead of handing back a partly
     * filled object.
     */
    @FormUrlEncoded
    @POST("label/speech_tag")
    Call<BaseEntity<LabelTypeEntity>> getLabelType(@FieldMap Map<String, String> params);

    /**
     * 获取聊天室个人信息
     */
    @FormUrlEncoded
    @POST("user/get_userinfo")
    Call<BaseEntity<UserInfoEntity>> getUserInfo(@FieldMap Map<String, String> params);

    /**
     * 获取游戏开关
     */
    @FormUrlEncoded
    @POST("config/system_switch")
    Call<BaseEntity<ChatRoomSwitchBean>> getChatRoomSwitch(@FieldMap Map<String, String> params);

    /**
     * 获取魔盒和邀请码
     */
    @FormUrlEncoded
    @POST("config/magicbox")
    Call<BaseEntity<MagicBoxAndInviteCodeBean>> getMagicBoxAndInviteCode(@FieldMap Map<String, String> params);

    /**
     * 标签用户默认信息列表
     */
    @FormUrlEncoded
    @POST("subscribe/interested_label")
    Call<BaseEntity<SubscriptionInterestMarkBean>> getInterestMark(@FieldMap Map<String, String> params);

    /**
     * 人声用户默认信息列表
     */
    @FormUrlEncoded
    @POST("subscribe/interested_voice")
    Call<BaseEntity<VoiceActorList>> getInterestVoice(@FieldMap Map<String, String> params);

    /**
     * 关注圈子标签
     */
    @FormUrlEncoded
    @POST("dynamic/attentionhHhyLabel")
    Call<BaseEntity<String>> attenCircleLabel(@FieldMap Map<String, String> params);

    /**
     * 搜索动态标签列表
     */
    @FormUrlEncoded
    @POST("dynamic/searchHhyLabelList")
    Call<BaseEntity<DynamicLabelsList>> getDynamicLabels(@FieldMap Map<String, String> params);

    /**
     * 搜索话题
     */
    @FormUrlEncoded
    @POST("dynamic/searchHhyLabel")
    Call<BaseEntity<SearchTopic>> searchTopic(@FieldMap Map<String, String> params);

    /**
     * 取消关注圈子标签
     */
    @FormUrlEncoded
    @POST("dynamic/unAttentionhHhyLabel")
    Call<BaseEntity<String>> unattenCircleLabel(@FieldMap Map<String, String> params);

    /**
     * 添加关注的人
     */
    @FormUrlEncoded
    @POST("friend/add_attent")
    Call<BaseEntity> addAtten(@FieldMap Map<String, String> params);

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @POST("friend/del_attent")
    Call<BaseEntity> cancelAtten(@FieldMap Map<String, String> params);

    /**
     * 获取表情包列表
     */
    @FormUrlEncoded
    @POST("user/emoticon_type")
    Call<BaseEntity<EmojiPackageEntity>> getFaceType(@FieldMap Map<String, String> params);

    /**
     * 根据表情类型获取表情包列表
     */
    @FormUrlEncoded
    @POST("user/emoticon_type_send")
    Call<BaseEntity<EmojiListEntity>> getFaceList(@FieldMap Map<String, String> params);

    /**
     * 购买表情
     */
    @FormUrlEncoded
    @POST("user/payemoticon_type")
    Call<BaseEntity<String>> buyFace(@FieldMap Map<String, String> params);

    /**
     * 发表消息
     */
    @POST("dynamic/comment")
    Call<BaseEntity<CommentData>> comment(@Body MultipartBody file);

    /**
     * 七牛上传动态回调
     */
    @FormUrlEncoded
    @POST("autophp/qiniu_upload_dynamics_callback")
    Call<BaseEntity<SubscriptionListBean>> getUploadToQiniuCallback(@FieldMap Map<String, String> params);

    /**
     * 判断订阅状态
     */
    @FormUrlEncoded
    @POST("subscribe/subscri_list_judge")
    Call<BaseEntity<SubscriptionJudgeBean>> judgeSubscription(@FieldMap Map<String, String> params);

    /**
     * 获取礼物墙
     */
    @FormUrlEncoded
    @POST("user/gift_wall")
    Call<BaseEntity<PersonGiftBean>> getGiftWall(@FieldMap Map<String, String> params);

    /**
     * 查看是否可以进入房间
     */
    @FormUrlEncoded
    @POST("chat/isInRoom")
    Call<BaseEntity<CanEnterRoomBean>> getCanEnterRoom(@FieldMap Map<String, String> params);

    /**
     * 获取我的歌单
     */
    @FormUrlEncoded
    @POST("chat/song/list")
    Call<BaseEntity<SongListDetailBean>> getMySongList(@FieldMap Map<String, String> params);

    /**
     * 获取歌单详情
     */
    @FormUrlEncoded
    @POST("chat/song/music_list")
    Call<BaseEntity<SongListDetailBean>> getSongListDetail(@FieldMap Map<String, String> params);

    /**
     * 获取贡献榜
     */
    @FormUrlEncoded
    @POST("chat/room/contribution_rank")
    Call<BaseEntity<RoomRankData>> getGongxianRank(@FieldMap Map<String, String> params);

    /**
     * 获取魅力榜
     */
    @FormUrlEncoded
    @POST("chat/room/charm_rank")
    Call<BaseEntity<RoomRankData>> getCharmRank(@FieldMap Map<String, String> params);

    /**
     * 引用评论
     */
    @POST("dynamic/zxbaddpinglun")
    Call<BaseEntity<CommentData>> commentZx(@Body MultipartBody body);

    /**
     * 评论点赞
     */
    @FormUrlEncoded
    @POST("dynamic/zxbjizhang")
    Call<BaseEntity> zxbHand(@FieldMap Map<String, String> params);

    /**
     * 上传评论照片
     */
    @Headers({"openid:YOUR_OPENID", "secret:YOUR_SECRET"})
    @POST("files/")
    Call<BaseEntity> uploadImageList(@Body MultipartBody file);

    /**
     * 上传图片（不带鉴权头）
     */
    @POST("files/")
    Call<BaseEntity<String>> uploadImageList_local(@Body MultipartBody file);

    /**
     * 添加歌曲到我的歌单
     */
    @FormUrlEncoded
    @POST("chat/song/add_to_mylist")
    Call<BaseEntity> uploadSongToMyList(@FieldMap Map<String, String> params);

    /**
     * 删除歌曲
     */
    @FormUrlEncoded
    @POST("chat/song/delete_from_mylist")
    Call<BaseEntity> deleteMySong(@FieldMap Map<String, String> params);

    /**
     * 清除歌单
     */
    @FormUrlEncoded
    @POST("chat/song/delete_all")
    Call<BaseEntity> clearMySongList(@FieldMap Map<String, String> params);

    /**
     * 获取可添加的歌曲包列表
     */
    @FormUrlEncoded
    @POST("chat/song/packages_list")
    Call<BaseEntity<AddSongPkgListBean>> getAddSongPkgList(@FieldMap Map<String, String> params);

    /**
     * 获取排行榜
     */
    @FormUrlEncoded
    @POST("subscribe/ranking")
    Call<BaseEntity<AttenListInfo>> getRankingList(@FieldMap Map<String, String> params);

    /**
     * 获取排行榜规则
     */
    @FormUrlEncoded
    @POST("subscribe/ranking_rules")
    Call<BaseEntity<RankingRules>> getRankingRules(@FieldMap Map<String, String> params);

    /**
     * 获取排行榜类型
     */
    @FormUrlEncoded
    @POST("subscribe/ranking_type")
    Call<BaseEntity<RankingType>> getRankingType(@FieldMap Map<String, String> params);

    /**
     * 获取我关注的人列表
     */
    @FormUrlEncoded
    @POST("friend/attent_list_new")
    Call<BaseEntity<AttenListInfo>> getAttenList(@FieldMap Map<String, String> params);

    /**
     * 获取粉丝列表
     */
    @FormUrlEncoded
    @POST("friend/fans_list_new")
    Call<BaseEntity<AttenListInfo>> getFansList(@FieldMap Map<String, String> params);

    /**
     * 获取聊天室标签
     */
    @FormUrlEncoded
    @POST("chat/room/labels")
    Call<BaseEntity<RoomMarksBean>> getRoomMarks(@FieldMap Map<String, String> params);

    /**
     * Posts to index/suspension_window_info and reads FloatMusicListInfo, while getFloatList posts
     * to the neighbouring index/suspension_window_list and reads FloatInfo. The two differ in both
     * path and reply type, so a caller that holds the reply of one cannot pass it where the other
     * is expected. Each method returns an independent Call, and the interface itself keeps no
     * shared state between them; any ordering between the list request and this info request has
     * to be kept by the caller. A failed call leaves no cached result behind, so a retry must
     * issue a new request.
     */
    @FormUrlEncoded
    @POST("index/suspension_window_info")
    Call<BaseEntity<FloatMusicListInfo>> getFloatMusicList(@FieldMap Map<String, String> params);

    /**
     * 删除动态
     */
    @FormUrlEncoded
    @POST("dynamic/dynamic_del")
    Call<BaseEntity<String>> delDynamic(@FieldMap Map<String, String> params);

    /**
     * 屏蔽管理员
     */
    @FormUrlEncoded
    @POST("dynamic/dynamic_del_forbid")
    Call<BaseEntity<String>> forbidAdmin(@FieldMap Map<String, String> params);

    /**
     * 动态加精
     */
    @FormUrlEncoded
    @POST("dynamic/set_good_dynamic")
    Call<BaseEntity> setGoodDynamic(@FieldMap Map<String, String> params);

    /**
     * 获取动态标签列表
     */
    @FormUrlEncoded
    @POST("dynamic/hhy_type")
    Call<BaseEntity<CircleTitleEntity>> getTitleList(@FieldMap Map<String, String> params);

    /**
     * 置顶动态
     */
    @FormUrlEncoded
    @POST("dynamic/set_top_untop")
    Call<BaseEntity<String>> setDynammicTop(@FieldMap Map<String, String> params);

    /**
     * 广场详情
     */
    @FormUrlEncoded
    @POST("dynamic/square_info")
    Call<BaseEntity<DyInfo>> getDyInfo(@FieldMap Map<String, String> params);

    /**
     * 获取动态主题列表
     */
    @FormUrlEncoded
    @POST("dynamic/hhy_type")
    Call<BaseEntity<HhyTitleList>> getHhyTitle(@FieldMap Map<String, String> params);

    /**
     * 获取系统消息列表
     */
    @FormUrlEncoded
    @POST("index/xitong_xiaoxi")
    Call<BaseEntity<SystemMessageEntity>> getSystemMessage(@FieldMap Map<String, String> params);

    /**
     * 获取分享数据
     */
    @FormUrlEncoded
    @POST("voice/share")
    Call<BaseEntity<ShareData>> getShareData(@FieldMap Map<String, String> params);

    /**
     * 分享回调
     */
    @FormUrlEncoded
    @POST("user/share_huidiao")
    Call<BaseEntity<String>> postShareCount(@FieldMap Map<String, String> params);

    /**
     * 兑换金币
     */
    @FormUrlEncoded
    @POST("pay/exchange_jinbi")
    Call<BaseEntity<UserInfoEntity>> exchangeDiamon(@FieldMap Map<String, String> params);

    /**
     * 获取虚拟物品订单号
     */
    @FormUrlEncoded
    @POST("pay/orderpay")
    Call<BaseEntity<OrderEntity>> getOrder(@FieldMap Map<String, String> params);

    /**
     * 获取猜你喜欢的语音包
     */
    @FormUrlEncoded
    @POST("voice/getMayLikeMusictypeList")
    Call<BaseEntity<RecommentVoiceList>> getRecommentVoiceList(@FieldMap Map<String, String> params);

    /**
     * Posts to dynamic/getYybMrLabel and reads VoicePKTopicInfo, the only method in this interface
     * with that result type. Retrofit sends the path text exactly as written, so its mixed upper
     * and lower case reaches the server unchanged, and renaming the Java method has no effect on
     * the request. The reply is typed as BaseEntity of VoicePKTopicInfo, so the outer BaseEntity
     * wrapper is parsed first and the topic data is read from inside it; a reply with a non-2xx
     * status arrives with a null body() and must be checked before use.
     */
    @FormUrlEncoded
    @POST("dynamic/getYybMrLabel")
    Call<BaseEntity<VoicePKTopicInfo>> getYYBTopic(@FieldMap Map<String, String> params);

    /**
     * Posts to dynamic/label_head and reads LabelDetailData. Although it serves label data, this
     * path sits under dynamic/ rather than label/, unlike getLabelInfo on label/label_info and
     * getLabelDetailList on label/label_music_type, so the three requests reach different server
     * routes and parse three different reply types. Changing the path prefix would send the
     * request to a different endpoint even if the field map stayed the same. Like every method
     * here it only builds the Call; no network traffic happens until the caller runs execute() or
     * enqueue() on the returned object.
     */
    @FormUrlEncoded
    @POST("dynamic/label_head")
    Call<BaseEntity<LabelDetailData>> getLabelHeader(@FieldMap Map<String, String> params);

    /**
     * Posts to label/label_music_type and reads ListHomeGridEntity, the same reply type used by
     * getPackageList on label/music_type_list and getVoiceTypeList on voice/voice_type. A grid
     * adapter built for one of these replies can therefore display this one without conversion,
     * but any change to ListHomeGridEntity alters the parsing of all three. Its reply type differs
     * from that of getLabelHeader (LabelDetailData), so a label screen that shows both a header
     * and a grid issues two separate calls and parses two separate replies, each running once on
     * its own Call.
     */
    @FormUrlEncoded
    @POST("label/label_music_type")
    Call<BaseEntity<ListHomeGridEntity>> getLabelDetailList(@FieldMap Map<String, String> params);

    /**
     * 请求是否有新版本
     */
    @FormUrlEncoded
    @POST("voice/is_version")
    Call<BaseEntity<UpdateInfo>> getUpdateInfo(@FieldMap Map<String, String> params);

    /**
     * 获取道具购买列表
     */
    @FormUrlEncoded
    @POST("chat/props/list")
    Call<BaseEntity<PropHeadAndSitBean>> getPropHeadOrSitList(@FieldMap Map<String, String> params);

    /**
     * 获取他人信息弹窗
     */
    @FormUrlEncoded
    @POST("user/user_popups")
    Call<BaseEntity<OtherUserInfo>> getOtherUserInfo(@FieldMap Map<String, String> params);

    /**
     * 查看个人成就勋章
     */
    @GET("user/get_achievement")
    Call<BaseEntity<AchievementEntity>> getachievement(@QueryMap Map<String, String> params);

    /**
     * 购买道具
     */
    @FormUrlEncoded
    @POST("chat/props/buy")
    Call<BaseEntity<BuyPropBean>> getBuyPropHeadOrSit(@FieldMap Map<String, String> params);

    /**
     * 取消使用道具
     */
    @FormUrlEncoded
    @POST("chat/props/cancel")
    Call<BaseEntity<PropHeadAndSitBean>> getCancelPropHeadOrSit(@FieldMap Map<String, String> params);

    /**
     * 使用道具
     */
    @FormUrlEncoded
    @POST("chat/props/using")
    Call<BaseEntity<PropHeadAndSitBean>> getUsePropHeadOrSit(@FieldMap Map<String, String> params);

    /**
     * 获取道具使用或者购买记录
     */
    @FormUrlEncoded
    @POST("chat/props/bill")
    Call<BaseEntity<PropRecordBean>> getPropRecord(@FieldMap Map<String, String> params);

    /**
     * 获取我的道具列表
     */
    @FormUrlEncoded
    @POST("chat/props/purchasing_list")
    Call<BaseEntity<PropMineBean>> getMyPropHeadOrSitList(@FieldMap Map<String, String> params);

    /**
     * 获取Vivo开关配置
     */
    @FormUrlEncoded
    @POST("config/halloween")
    Call<BaseEntity<VivoBean>> getVivoSwitch(@FieldMap Map<String, String> params);

    /**
     * 获取七牛上传Token
     */
    @FormUrlEncoded
    @POST("dynamic/getQiniuUploadToken")
    Call<BaseEntity<QiniuTokenBean>> getQiniuToken(@FieldMap Map<String, String> params);

    /**
     * 获取语音在七牛中的时长长短
     */
    @GET("{muisc}?avinfo")
    Call<QIniuInfo> getQiniuVoiceInfo(@Path("muisc") String music);
}

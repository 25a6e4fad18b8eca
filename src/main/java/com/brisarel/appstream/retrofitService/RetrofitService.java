/*
 * Declares the HTTP requests the app sends, as a Retrofit service interface in which each method
 * describes one request and returns a Call for it. Most methods POST a request object as the body
 * to a fixed path, which Retrofit resolves against the base URL the instance was built with.
 * Others take an @Url string from the caller, so the same interface also reaches addresses chosen
 * at run time, such as the per-phone URLs used for screen capture, file operations and uploads. A
 * caller runs the returned Call with execute() or enqueue() and gets the body converted into the
 * named response type. The multipart methods send a converted "data" part next to a prebuilt file
 * part, and several methods carry the caller's token and user id in X-Auth-Token and X-User-ID
 * headers.
 */
package com.brisarel.appstream.retrofitService;

import com.brisarel.appstream.pojo.req.APPListReq;
import com.brisarel.appstream.pojo.req.AdsReq;
import com.brisarel.appstream.pojo.req.BindingReq;
import com.brisarel.appstream.pojo.req.BugReportReq;
import com.brisarel.appstream.pojo.req.BuyModuleReq;
import com.brisarel.appstream.pojo.req.ChangePasswordReq;
import com.brisarel.appstream.pojo.req.ChangeUserInfoReq;
import com.brisarel.appstream.pojo.req.ChargingMyPocketReq;
import com.brisarel.appstream.pojo.req.CloudDiskAddCapReq;
import com.brisarel.appstream.pojo.req.CloudDiskQueryReq;
import com.brisarel.appstream.pojo.req.ClusterQueryReq;
import com.brisarel.appstream.pojo.req.CollectionMobileInfoReq;
import com.brisarel.appstream.pojo.req.DeleteMacroTaskReq;
import com.brisarel.appstream.pojo.req.ExchangeCDKeyReqs;
import com.brisarel.appstream.pojo.req.FileUploadReq;
import com.brisarel.appstream.pojo.req.FindPasswordReq;
import com.brisarel.appstream.pojo.req.GCAddMobilesToGroupReq;
import com.brisarel.appstream.pojo.req.GCCreateNewGroupReq;
import com.brisarel.appstream.pojo.req.GCDeleteGroupReq;
import com.brisarel.appstream.pojo.req.GCRebootMobileReq;
import com.brisarel.appstream.pojo.req.GCUploadReq;
import com.brisarel.appstream.pojo.req.GetOrderDetailsReq;
import com.brisarel.appstream.pojo.req.LoginRegisterReq;
import com.brisarel.appstream.pojo.req.MacroOperateReq;
import com.brisarel.appstream.pojo.req.MobileConnectionInfoReq;
import com.brisarel.appstream.pojo.req.MobileStockQueryReq;
import com.brisarel.appstream.pojo.req.ModuleBundleQueryReq;
import com.brisarel.appstream.pojo.req.MountDiskReq;
import com.brisarel.appstream.pojo.req.PayForOrderReq;
import com.brisarel.appstream.pojo.req.PayForPhoneReq;
import com.brisarel.appstream.pojo.req.PhoneActionReq;
import com.brisarel.appstream.pojo.req.PhoneBatchBuyPriceReq;
import com.brisarel.appstream.pojo.req.PhoneDeleteFilesReq;
import com.brisarel.appstream.pojo.req.PhoneExplorerReq;
import com.brisarel.appstream.pojo.req.PhoneFileReq;
import com.brisarel.appstream.pojo.req.PhoneFilesOperateReq;
import com.brisarel.appstream.pojo.req.PhoneInfoReq;
import com.brisarel.appstream.pojo.req.PhoneLeaseBundleReq;
import com.brisarel.appstream.pojo.req.PhoneRechargeLeaseBundleReq;
import com.brisarel.appstream.pojo.req.PhoneReq;
import com.brisarel.appstream.pojo.req.PhoneThreekeysReq;
import com.brisarel.appstream.pojo.req.PhoneTransferReq;
import com.brisarel.appstream.pojo.req.PurchaseCloudDiskReq;
import com.brisarel.appstream.pojo.req.QueryCDKey;
import com.brisarel.appstream.pojo.req.QueryMacroReq;
import com.brisarel.appstream.pojo.req.QueryOrderReq;
import com.brisarel.appstream.pojo.req.RenamePhoneReq;
import com.brisarel.appstream.pojo.req.RenewMobileReq;
import com.brisarel.appstream.pojo.req.SendIdentifyingCodeReq;
import com.brisarel.appstream.pojo.req.SetConcernReq;
import com.brisarel.appstream.pojo.req.SetSwitchReq;
import com.brisarel.appstream.pojo.req.StartAPPReq;
import com.brisarel.appstream.pojo.req.UpdateOrderReq;
import com.brisarel.appstream.pojo.req.UploadMacroReq;
import com.brisarel.appstream.pojo.req.UserInfoReq;
import com.brisarel.appstream.pojo.req.VPNBundleReq;
import com.brisarel.appstream.pojo.req.VisualLocationReq;
import com.brisarel.appstream.pojo.resp.APPInfoResp;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.AdsResp;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.BrowseMacroResp;
import com.brisarel.appstream.pojo.resp.CDKeyChangeResp;
import com.brisarel.appstream.pojo.resp.CDKeyQueryResp;
import com.brisarel.appstream.pojo.resp.CloudDiskBundleResp;
import com.brisarel.appstream.pojo.resp.CloudDiskInfoResp;
import com.brisarel.appstream.pojo.resp.ClusterQueryResp;
import com.brisarel.appstream.pojo.resp.ConcernApplicationListResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.DeleteMacroReq;
import com.brisarel.appstream.pojo.resp.GetFunctionCustomizationResp;
import com.brisarel.appstream.pojo.resp.GetPhoneScreenCapResp;
import com.brisarel.appstream.pojo.resp.LoginResp;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileInfoResp;
import com.brisarel.appstream.pojo.resp.MobileModuleResp;
import com.brisarel.appstream.pojo.resp.MobilePurchaseResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.MobileStockQueryResp;
import com.brisarel.appstream.pojo.resp.ModuleBundleQueryResp;
import com.brisarel.appstream.pojo.resp.OrderDetailsResp;
import com.brisarel.appstream.pojo.resp.PhoneBatchBuyPriceResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.pojo.resp.PhoneLeaseBundleResp;
import com.brisarel.appstream.pojo.resp.PhoneRemainsResp;
import com.brisarel.appstream.pojo.resp.PwdQueryResp;
import com.brisarel.appstream.pojo.resp.QueryBinderResp;
import com.brisarel.appstream.pojo.resp.QueryMacroResp;
import com.brisarel.appstream.pojo.resp.QueryMacroTaskResp;
import com.brisarel.appstream.pojo.resp.QueryOrderResp;
import com.brisarel.appstream.pojo.resp.RechargeLeaseResp;
import com.brisarel.appstream.pojo.resp.SystemInformResp;
import com.brisarel.appstream.pojo.resp.UploadFileResp;
import com.brisarel.appstream.pojo.resp.UserBalanceResp;
import com.brisarel.appstream.pojo.resp.UserGCGroupResp;
import com.brisarel.appstream.pojo.resp.UserHeadResp;
import com.brisarel.appstream.pojo.resp.UserInfoResp;
import com.brisarel.appstream.pojo.resp.UserMessageResp;
import com.brisarel.appstream.pojo.resp.UserVPNInfoResp;
import com.brisarel.appstream.pojo.resp.VPNBundleResp;
import com.brisarel.appstream.pojo.resp.VisualLocationResp;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RetrofitService {

    /**
     * Posts the credentials object to a fixed path. Because the path has a leading slash, Retrofit
     * keeps only the scheme, host and port of the base URL, so a base whose path is /gateway/
     * still yields /api/v1/user/login rather than /gateway/api/v1/user/login. The same
     * LoginRegisterReq type is also the body of register, so one object shape serves both
     * requests, and the reply is converted into LoginResp. Unlike userLogin near the end of the
     * interface, this call adds no headers of its own.
     */
    @POST("/api/v1/user/login")
    Call<LoginResp> login(@Body LoginRegisterReq loginRegister);


    /**
     * 获取全局广告信息
     * @param ads
     * @return
     */
    @POST("/api/v1/ad/getadinfo")
    Call<AdsResp> getAds(@Body AdsReq ads);

    /**
     * 获取聚焦APP列表
     * @param cloudPhoneUrl
     * @param advertise
     * @return
     */
    @POST()
    Call<ConcernApplicationListResp> getConcernAPPList(@Url String cloudPhoneUrl, @Body PhoneReq advertise);

    /**
     * 聚焦APP（修改）
     *
     * @return
     */
    @POST()
    Call<BaseRespPojo> setConcernApps(@Url String cloudPhoneUrl, @Body SetConcernReq setConcernReq);


    /**
     * Requests a screen capture from the address the caller passes in cloudPhoneUrl. An absolute
     * URL there replaces the base URL entirely, while a relative one is resolved against it. The
     * static Connection: Keep-Alive header asks the server to keep the TCP connection open for
     * reuse, and getUserInfo and getMobileInfo set the same header. The body is a PhoneReq, the
     * same type that connectPhone, rebootPhone and several other device calls send, and the reply
     * is converted into GetPhoneScreenCapResp.
     */
    @Headers("Connection: Keep-Alive")
    @POST()
    Call<GetPhoneScreenCapResp> getPhoneScreenCap(@Url String cloudPhoneUrl, @Body PhoneReq req);


    /**
     * 用户注销
     * @param userInfo
     * @return
     */
    @POST("/api/v1/user/cancel")
    Call<BaseRespPojo> unregisterUser(@Body UserInfoReq userInfo);


    /**
     * 发送验证码
     * @param identifyingCode
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/user/send")
    Call<BaseRespPojo> sendIdentifyingCode(@Header("timestamp")String timestamp,
                                           @Header("sign")String sign,
                                           @Body SendIdentifyingCodeReq identifyingCode);


    /**
     * 注册
     * @param registerReq
     * @return
     */
    @POST("/api/v1/user/register")
    Call<BaseRespPojo> register(@Body LoginRegisterReq registerReq);


    /**
     * 找回密码
     * @param findPasswordReq
     * @return
     */
    @POST("/api/v1/user/pwdforget")
    Call<BaseRespPojo> findPassword(@Body FindPasswordReq findPasswordReq);


    /**
     * 密码修改
     * @param changePasswordReq
     * @return
     */
    @POST("/api/v1/user/pwdchange")
    Call<BaseRespPojo> changePassword(@Body ChangePasswordReq changePasswordReq);


    /**
     * 查询密码
     * @param pwdQueryReq
     * @return
     */
    @POST("/api/v1/user/pwdquery")
    Call<PwdQueryResp> passwordQuery(@Body UserInfoReq pwdQueryReq);


    /**
     * 修改用户信息
     * @param changeUserInfoReq
     * @return
     */
    @POST("/api/v1/user/change")
    Call<BaseRespPojo> changeUserInfo(@Body ChangeUserInfoReq changeUserInfoReq);


    /**
     * 获取用户信息
     * @param userInfoReq
     * @return
     */
    @Headers("Connection: Keep-Alive")
    @POST("/api/v1/user/info")
    Call<UserInfoResp> getUserInfo(@Body UserInfoReq userInfoReq);


    /**
     * 获取用户余额
     * @param userBalanceReq
     * @return
     */
    @POST("/api/v1/user/balance")
    Call<UserBalanceResp> getUserBalance(@Body UserInfoReq userBalanceReq);


    /**
     * 设置开关
     * @param setSwitchReq
     * @return
     */
    @POST("/api/v1/user/setting")
    Call<BaseRespPojo> setSwitch(@Body SetSwitchReq setSwitchReq);


    /**
     * 获取头像
     * @param userHeadImgReq
     * @return
     */
    @POST("/api/v1/user/img")
    Call<UserHeadResp> getUserHeadImg(@Body UserInfoReq userHeadImgReq);


    /**
     * 绑定邮箱-手机号
     * @param bindingSCReq
     * @return
     */
    @POST("/api/v1/user/binding")
    Call<BaseRespPojo> bind(@Body BindingReq bindingSCReq);


    /**
     * 查询用户绑定的邮箱-手机号
     * @param queryBinderReq
     * @return
     */
    @POST("/api/v1/user/querybinder")
    Call<QueryBinderResp> queryBinder(@Body UserInfoReq queryBinderReq);


    /**
     * 获取功能定制信息
     * @param getFunCustom
     * @return
     */
    @POST("/api/v1/recharge/img")
    Call<GetFunctionCustomizationResp> getFunCustom(@Body UserInfoReq getFunCustom);


    /**
     * 查询系统通知
     * @param systemInformReq
     * @return
     */
    @POST("/api/v1/user/sysinform")
    Call<SystemInformResp> getSystemInform(@Body QueryOrderReq systemInformReq);


    /**
     * 查询服务公告
     * @param queryUserMessageReq
     * @return
     */
    @POST("/api/v1/user/sysinfo")
    Call<UserMessageResp> getUserMessage(@Body QueryOrderReq queryUserMessageReq);

    /**
     * 上传用户反馈信息
     */
    @Multipart
    @Streaming
    @POST()
    Call<BaseRespPojo> bugReport(@Url String url, @Part("data")BugReportReq reportReq, @Part MultipartBody.Part img_file);



    /**
     * 获取用户云手机信息
     * @param tokenReq
     * @return
     */
    @Headers("Connection: Keep-Alive")
    @POST("/api/v1/user/getusermobileinfo")
    Call<MobileInfoResp> getMobileInfo(@Body UserInfoReq tokenReq);

    /**
     * 获取云手机列表
     * @param mobileServerReq
     * @return
     */
    @POST("/api/v1/mobile/list")
    Call<MobileServerResp> getMobileServerList(@Body UserInfoReq mobileServerReq);

    /**
     * 连接云手机
     * @param connectPhoneReq
     * @return
     */
    @POST("/api/v1/mobile/connect")
    Call<ConnectPhoneResp> connectPhone(@Body PhoneReq connectPhoneReq);

    /**
     * 获取云手机连接信息
     * @param mobileConnectionInfoReq
     * @return
     */
    @POST("/api/v1/mobile/tokens")
    Call<MobileConnectionInfoResp> getMobilesConnectionInfo(@Body MobileConnectionInfoReq mobileConnectionInfoReq);

    /**
     * 一键新机
     * @param cloudPhoneUrl
     * @param token
     * @param userID
     * @return
     */
    @POST()
    Call<BaseRespPojo> getNewMobileID(@Url String cloudPhoneUrl, @Header("X-Auth-Token") String token,
                                      @Header("X-User-ID") long userID);


    /**
     * 获取APP列表
     * @param cloudPhoneUrl:动态域名
     * @param platformReq
     * @return
     */
    @POST()
    Call<APPListResp> getAPPList(@Url String cloudPhoneUrl ,@Body APPListReq platformReq);

    /**
     * 一键新机
     * @param newMobileReq
     * @return
     */
    @POST("/api/v1/mobile/newmobileinfo")
    Call<BaseRespPojo> getNewMobileID(@Body UserInfoReq newMobileReq);


    /**
     * 修改手机备注
     * @param renamePhoneReq
     * @return
     */
    @POST("/api/v1/mobile/rename")
    Call<BaseRespPojo> renamePhone(@Body RenamePhoneReq renamePhoneReq);


    /**
     * 重启云手机
     * @param rebootPhoneReq
     * @return
     */
    @POST("/api/v1/mobile/restart")
    Call<BaseRespPojo> rebootPhone(@Body PhoneReq rebootPhoneReq);


    /**
     * 释放云手机
     * @param shutdownPhoneReq
     * @return
     */
    @POST("/api/v1/mobile/disconnect")
    Call<BaseRespPojo> shutdownPhone(@Body PhoneReq shutdownPhoneReq);


    /**
     * 删除云手机设备
     * @param deletePhoneReq
     * @return
     */
    @POST("/api/v1/mobile/del")
    Call<BaseRespPojo> deletePhone(@Body PhoneReq deletePhoneReq);


    /**
     * 恢复出厂设置
     * @param restoreFactorySettingReq
     * @return
     */
    @POST("/api/v1/mobile/change")
    Call<BaseRespPojo> restoreFactorySetting(@Body PhoneReq restoreFactorySettingReq);


    /**
     * 采集云手机信息
     * @param collectionMobileInfoReq
     * @return
     */
    @POST("/api/v1/mobile/test")
    Call<BaseRespPojo> collectionMobileInfo(@Body CollectionMobileInfoReq collectionMobileInfoReq);


    /**
     * 启动APP
     * @param startAPPReq
     * @return
     */
    @POST("/api/v1/shortcut/startapp")
    Call<BaseRespPojo> startAPP(@Body StartAPPReq startAPPReq);


    /**
     * 首款购机接口1-获取设备/套餐规格
     * @param purchaseReq
     * @return
     */
    @POST("/api/v1/mobile/purchase")
    Call<MobilePurchaseResp> purchase(@Body UserInfoReq purchaseReq);


    /**
     *首款购机接口2-实时查询云手机当前套餐详情
     * @param moduleBundleQueryReq
     * @return
     */
    @POST("/api/v1/module/price")
    Call<ModuleBundleQueryResp> getModulePrice(@Body ModuleBundleQueryReq moduleBundleQueryReq);


    /**
     * 首款购机接口3-购机套餐生成订单
     * @param payForPhoneReq
     * @return
     */
    @POST("/api/v1/recharge/mobile")
    Call<String> payForPhone(@Body PayForPhoneReq payForPhoneReq);


    /**
     * 首款购机接口4-模块选择购买生成订单
     * @param buyModuleReq
     * @return
     */
    @POST("/api/v1/module/buy")
    Call<String> buyModule(@Body BuyModuleReq buyModuleReq);


    /**
     * 首款购机接口-获取充值/订单列表信息
     * @param queryOrderReq
     * @return
     */
    @POST("/api/v1/recharge/list")
    Call<QueryOrderResp> queryOrder(@Body QueryOrderReq queryOrderReq);


    /**
     * 首款购机接口- 获取需要充值订单详情信息
     * @param queryMacroTaskReq
     * @return
     */
    @POST("/api/v1/recharge/query")
    Call<QueryOrderResp> queryChargingOrder(@Body QueryOrderReq queryMacroTaskReq);


    /**
     * 获取订单详情
     * @param getOrderDetailsReq
     * @return
     */
    @POST("/api/v1/recharge/getNextOrderInfo")
    Call<OrderDetailsResp> getOrderDetails(@Body GetOrderDetailsReq getOrderDetailsReq);


    /**
     * 更新订单
     * @param updateOrderReq
     * @return
     */
    @POST("/api/v1/recharge/update")
    Call<BaseRespPojo> updateOrder(@Body UpdateOrderReq updateOrderReq);


    /**
     * 支付订单
     * @param payForOrderReq
     * @return
     */
    @POST("/api/v1/recharge/pay")
    Call<String> payForOrder(@Body PayForOrderReq payForOrderReq);


    /**
     * 删除脚本（宏）
     * @param deleteMacroReq
     * @return
     */
    @POST("/api/v1/macro/delete")
    Call<BaseRespPojo> deleteMacro(@Body DeleteMacroReq deleteMacroReq);


    /**
     * 查询脚本（宏）名
     * @param queryMacroReq
     * @return
     */
    @POST("/api/v1/macro/queryname")
    Call<QueryMacroResp> queryMacro(@Body QueryMacroReq queryMacroReq);


    /**
     * 浏览脚本（宏）
     * @param browseMacroReq
     * @return
     */
    @POST("/api/v1/macro/browse")
    Call<BrowseMacroResp> browseMacro(@Body UserInfoReq browseMacroReq);


    /**
     * 上传脚本（宏）
     * @param uploadMacroReq
     * @return
     */
    @POST("/api/v1/macro/upload")
    Call<BaseRespPojo> uploadMacro(@Body UploadMacroReq uploadMacroReq);


    /**
     * 下发脚本任务
     * @param uploadMacroReq
     * @return
     */
    @POST()
    Call<BaseRespPojo> operateMacro(@Url String operateUrl, @Body MacroOperateReq uploadMacroReq);


    /**
     * 查询脚本任务状态
     * @param queryMacroTaskReq
     * @return
     */
    @POST("/api/v1/macro/querytask")
    Call<QueryMacroTaskResp> queryMacroTasks(@Body PhoneReq queryMacroTaskReq);


    /**
     * 删除脚本任务
     * @param deleteMacroTask
     * @return
     */
    @POST("/api/v1/macro/deltask")
    Call<BaseRespPojo> deleteMacroTasks(@Body DeleteMacroTaskReq deleteMacroTask);


    /**
     * 充值
     * @param chargingMyPocketReq
     * @return
     */
    @POST("/api/v1/recharge/user")
    Call<String> chargeing(@Body ChargingMyPocketReq chargingMyPocketReq);


    /**
     * 获取点卡规则信息
     * @param cdKeyReq:点卡规则
     * @return
     */
    @POST("/api/v1/keycode/qureyrule")
    Call<CDKeyQueryResp> getRule(@Body QueryCDKey cdKeyReq);


    /**
     * 点卡兑换
     * @param cdKeyChangeReq:点卡兑换信息
     * @return
     */
    @POST("/api/v1/keycode/exchange")
    Call<BaseRespPojo> exchange(@Body ExchangeCDKeyReqs cdKeyChangeReq);


    /**
     * 批量点卡兑换
     * @param cdKeyChangeReq:点卡兑换信息
     * @return
     */
    @POST("/api/v1/keycode/lotsexchange")
    Call<CDKeyChangeResp> lotsexchange(@Body ExchangeCDKeyReqs cdKeyChangeReq);


    /**
     * 查询云手机剩余费用信息
     * @return
     */
    @POST("/api/v1/mobile/feeremains")
    Call<PhoneRemainsResp> getPhoneRemains(@Body PhoneReq phoneRemainsReq);


    /**
     * 多窗口设备相关请求实现
     * @param mobilesClusterReq
     * @return
     */
    @POST("/api/v1/cluster/query")
    Call<ClusterQueryResp> queryMobilesCluster(@Body ClusterQueryReq mobilesClusterReq);


    /**
     * 查询当前分辨率所使用集群
     * @param usedClusterReq
     * @return
     */
    @POST("/api/v1/cluster/list")
    Call<ClusterQueryResp> queryUsedCluster(@Body UserInfoReq usedClusterReq);


    /**
     * 云手机信息相关
     * @param accountInfoReq
     * @return
     */
    @POST("/api/v1/mobile/parameters")
    Call<MobileModuleResp> getMobileModules(@Body UserInfoReq accountInfoReq);


    /**
     * 云盘业务接口
     * @param cloudDiskQueryReq
     * @return
     */
    @POST("/api/v1/disk/query")
    Call<CloudDiskInfoResp> getDiskInfo(@Body CloudDiskQueryReq cloudDiskQueryReq);


    /**
     * 获取云盘套餐选择信息
     * @param cloudDiskQueryReq
     * @return
     */
    @POST("/api/v1/disk/capacity")
    Call<CloudDiskBundleResp> getCloudeDiskBundle(@Body CloudDiskQueryReq cloudDiskQueryReq);


    /**
     * 购买云盘的扩容或续费生成订单
     * @param purchaseCloudDiskReq
     * @return
     */
    @POST("/api/v1/disk/recharge")
    Call<String> rechageDisk(@Body PurchaseCloudDiskReq purchaseCloudDiskReq);


    /**
     * 云盘扩容
     * @param cloudDiskAddCapReq
     * @return
     */
    @POST("/api/v1/disk/addcap")
    Call<String> addCap(@Body CloudDiskAddCapReq cloudDiskAddCapReq);


    /**
     * 挂载云盘
     * @param mountDiskUrl
     * @param mountDiskReq
     * @return
     */
    @POST()
    Call<BaseRespPojo> mountDisk(@Url String mountDiskUrl, @Body MountDiskReq mountDiskReq);


    /**
     * 从云手机下载文件
     * @param downloadFileUrl
     * @param range
     * @param phoneFileReq
     * @return
     */
    @Streaming
    @POST()
    Call<ResponseBody> downloadFileFromPhone(@Header("Range") String range, @Url String downloadFileUrl, @Body PhoneFileReq phoneFileReq);

    /**
     * 下载文件
     * @param downloadFileUrl
     * @return
     */
    @Streaming
    @GET()
    Call<ResponseBody> downloadFile(@Url String downloadFileUrl);


    /**
     * 新建文件夹
     * @param createDirUrl
     * @param phoneFileReq
     * @return
     */
    @POST()
    Call<BaseRespPojo> createDir(@Url String createDirUrl, @Body PhoneFileReq phoneFileReq);


    /**
     * 删除文件、目录
     * @param deleteFileUrl
     * @param phoneFileReq
     * @return
     */
    @POST()
    Call<BaseRespPojo> deleteFile(@Url String deleteFileUrl, @Body PhoneDeleteFilesReq phoneFileReq);


    /**
     * 重命名或移动文件
     * @param renameOrMoveFileUrl
     * @param phoneFilesOpReq
     * @return
     */
    @POST()
    Call<BaseRespPojo> renameOrMove(@Url String renameOrMoveFileUrl, @Body PhoneFilesOperateReq phoneFilesOpReq);


    /**
     * 查看文件目录列表请求
     * @param phoneExplorerUrl
     * @param phoneExplorerReq
     * @return
     */
    @POST()
    Call<PhoneExplorerResp> phoneExplorer(@Url String phoneExplorerUrl, @Body PhoneExplorerReq phoneExplorerReq);


    /**
     * 推送文件或APP
     * @param transferUrl
     * @param phoneTransferReq
     * @return
     */
    @POST()
    Call<String> transfer(@Url String transferUrl, @Body PhoneTransferReq phoneTransferReq);


    /**
     * 获取云手机表单高级设置-VPN套餐内容及价格
     * @param vpnBundleReq
     * @return
     */
    @POST("/api/v1/vpn/vpnprice")
    Call<VPNBundleResp> getVPNBundlePrice(@Body VPNBundleReq vpnBundleReq);


    /**
     * 获取用户当前VPN默认IP配置套餐
     * @param vpnInfoReq
     * @return
     */
    @POST("/api/v1/vpn/vpninfo")
    Call<UserVPNInfoResp> getUserVPNInfo(@Body UserInfoReq vpnInfoReq);


    /**
     * 获取当前APP最新版本号
     * @return
     */
    @GET("/api/v1/mobile/appinfo")
    Call<APPInfoResp> getAPPInfo(@Query("app") Integer app,
                                 @Query("platform") String platform);


    /**
     * 查询机型价格
     * @param phoneBundleReq
     * @return
     */
    @POST("/api/v1/price/query")
    Call<PhoneLeaseBundleResp> getPhoneLeaseBundle(@Body PhoneLeaseBundleReq phoneBundleReq);


    /**
     * 选择云手机后实时查询出云手机套餐信息
     * @param rechargeLeaseBundleReq
     * @return
     */
    @POST("/api/v1/recharge/getBatchRenewalPriceInfo")
    Call<PhoneLeaseBundleResp> getPhoneRechargeLease(@Body PhoneRechargeLeaseBundleReq rechargeLeaseBundleReq);


    /**
     * 获取当前用户购买的云手机套餐信息
     * @param userPhoneInfoReq
     * @return
     */
    @POST("/api/v1/price/user")
    Call<RechargeLeaseResp> getRechargeLeaseBundle(@Body UserInfoReq userPhoneInfoReq);


    /**
     * 查询云手机库存信息
     * @param wifiStockReq
     * @return
     */
    @POST("/api/v1/price/mobileStock")
    Call<MobileStockQueryResp> getMobileStock(@Body MobileStockQueryReq wifiStockReq);


    /**
     * 首款购机接口5-批量购机信息查询接口
     * @param batchBuyPriceReq
     * @return
     */
    @POST("/api/v1/recharge/getBatchBuyPriceInfo")
    Call<PhoneBatchBuyPriceResp> getBatchBuyPriceInfo(@Body PhoneBatchBuyPriceReq batchBuyPriceReq);


    /**
     * 批量购机支付
     * @param payForPhoneReq
     * @return
     */
    @POST("/api/v1/recharge/batchMobile")
    Call<String> batchPayForPhone(@Body PayForPhoneReq payForPhoneReq);


    /**
     * 查询集群节点信息
     * @param visualLocationReq
     * @return
     */
    @POST("/api/v1/pos/query")
    Call<VisualLocationResp> getVisualLocation(@Body VisualLocationReq visualLocationReq);


    /**
     * 获取用户分组信息
     * @param userGCGroupReq
     * @return
     */
    @POST("/api/v1/group/query")
    Call<UserGCGroupResp> getUserGCGroup(@Body UserInfoReq userGCGroupReq);


    /**
     * 群控定义分组
     * @param gcCreateNewGroupReq
     * @return
     */
    @POST("/api/v1/group/new")
    Call<BaseRespPojo> createNewGroup(@Body GCCreateNewGroupReq gcCreateNewGroupReq);


    /**
     * 群控设备添加到分组
     * @param gcAddMobilesToGroupReq
     * @return
     */
    @POST("/api/v1/group/add")
    Call<BaseRespPojo> addMobilesToGroup(@Body GCAddMobilesToGroupReq gcAddMobilesToGroupReq);


    /**
     * 群控设备从分组中移除
     * @param gcDeleteGroupReq
     * @return
     */
    @POST("/api/v1/group/del")
    Call<BaseRespPojo> deleteGroup(@Body GCDeleteGroupReq gcDeleteGroupReq);


    /**
     * 分组重启/重装
     * @param gcRebootMobileReq
     * @return
     */
    @POST("/api/v1/group/groupreboot")
    Call<BaseRespPojo> rebootMobies(@Body GCRebootMobileReq gcRebootMobileReq);


    /**
     * 分组上传指定APK文件
     * @param uploadApplicationUrl
     * @param gcUploadReq
     * @param img_file
     * @return
     */
    @Multipart
    @Streaming
    @POST()
    Call<BaseRespPojo> uploadApplication(@Url String uploadApplicationUrl,
                                         @Part("data")GCUploadReq gcUploadReq,
                                         @Part MultipartBody.Part img_file);




    /**
     * Posts a RenewMobileReq to whatever address the caller supplies in domain. No headers are
     * added, so the request carries only what the body and the URL themselves hold.
     * renewMobileInfo2 sends the same body type to a fixed path instead and adds the X-Auth-Token
     * and X-User-ID headers, so the caller chooses between the two by whether it has a per-call
     * address or a token and user id to send. A null domain makes Retrofit reject the call before
     * anything goes out.
     */
    @POST()
    Call<BaseRespPojo> renewMobileInfo(@Url String domain, @Body RenewMobileReq req);

    @Multipart
    @Streaming
    @POST()
    Call<UploadFileResp> uploadFile(@Url String uploadFileUrl, @Part("data")FileUploadReq fileUploadReq, @Part MultipartBody.Part img_file);

    /**
     * Has the same shape as uploadFile, down to the FileUploadReq "data" part and the
     * UploadFileResp reply. Only the method name and the URL the caller hands in tell the two
     * apart. uploadApplication is the group variant: it sends a GCUploadReq part and expects a
     * BaseRespPojo. A null img_file is skipped by Retrofit, which leaves the request with only the
     * data part.
     */
    @Multipart
    @Streaming
    @POST()
    Call<UploadFileResp> uploadAPK(@Url String uploadAPKUrl, @Part("data")FileUploadReq fileUploadReq, @Part MultipartBody.Part img_file);


    /**
     * Fixed-path counterpart of renewMobileInfo. This path starts with /v1 rather than the /api/v1
     * used by most methods here, but like every leading-slash path it is resolved against only the
     * scheme, host and port of the base URL. The token goes into X-Auth-Token as given. The
     * primitive userID is written in decimal, so 42 becomes the header value "42", and because it
     * is a long it can never be null, so that header is always present. A null token, by contrast,
     * drops the X-Auth-Token header.
     */
    @POST("/v1/cloud-phone/phones/update-property")
    Call<BaseRespPojo> renewMobileInfo2(@Header("X-Auth-Token") String token, @Header("X-User-ID") long userID, @Body RenewMobileReq req);

    /**
     * Posts a PhoneActionReq under /statistics/deviceOperate. Unlike userLogin's
     * /api/statistics/userLogin, this path has no /api prefix, and both are resolved against the
     * base URL's host with its path dropped. Authentication uses the same X-Auth-Token and
     * X-User-ID pair as renewMobileInfo2 and pushThreekeys, so the caller must already hold a
     * token and a numeric user id before building this call. The reply is read into BaseRespPojo.
     */
    @POST("/statistics/deviceOperate")
    Call<BaseRespPojo> deviceActive(@Header("X-Auth-Token") String token, @Header("X-User-ID") long userID, @Body PhoneActionReq req);

    /**
     * Unlike login, this call sends no credentials in its body. It posts a PhoneInfoReq with the
     * caller's token and user id in headers, so it can only be built once the caller has both
     * values. A user id of 1001 goes out as X-User-ID: 1001. The path sits under /api/statistics,
     * next to the /statistics/deviceOperate path of deviceActive but with the extra /api segment,
     * and the reply is read into BaseRespPojo.
     */
    @POST("/api/statistics/userLogin")
    Call<BaseRespPojo> userLogin(@Header("X-Auth-Token") String token, @Header("X-User-ID") long userID, @Body PhoneInfoReq req);

    /**
     * Posts a PhoneThreekeysReq to a path that shares the /v1/cloud-phone/phones prefix with
     * renewMobileInfo2, so a change to that prefix affects both methods. The header pair and the
     * BaseRespPojo reply match the other token-header methods. As with every method here, building
     * the Call sends nothing; the request goes out only when the caller runs execute() or
     * enqueue().
     */
    @POST("/v1/cloud-phone/phones/push-threekeys")
    Call<BaseRespPojo> pushThreekeys(@Header("X-Auth-Token") String token, @Header("X-User-ID") long userID, @Body PhoneThreekeysReq req);
}

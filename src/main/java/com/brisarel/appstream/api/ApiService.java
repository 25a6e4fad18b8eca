/*
 * Declares the Retrofit endpoints the app calls. Each method maps one HTTP request to a typed
 * Call, which a caller runs with enqueue or execute. The converters set on the Retrofit instance
 * turn the request object into the body and the reply into the declared type. Fixed paths begin
 * with a slash, so Retrofit resolves them from the host root of the base URL and drops any path
 * the base URL has. Methods taking @Url leave the address to the caller, either absolute or
 * relative to the base URL. A few methods put the session in X-Auth-Token and X-User-ID headers
 * instead of the request body.
 */
package com.brisarel.appstream.api;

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
import com.brisarel.appstream.pojo.resp.APPInfoResp;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.AdsResp;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.BrowseMacroResp;
import com.brisarel.appstream.pojo.resp.CDKeyChangeResp;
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

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * The reply is typed as String rather than a response pojo, so the body reaches the caller
     * unparsed. The Retrofit instance needs a converter that can produce String.
     */
    @POST("/api/v1/recharge/pay")
    Call<String> payForOrder(@Body PayForOrderReq request);


    /**
     * Stock lookup returns MobileStockQueryResp, parsed by the converter like the other pojo
     * replies.
     */
    @POST("/api/v1/price/mobileStock")
    Call<MobileStockQueryResp> queryMobileStock(@Body MobileStockQueryReq request);

    /**
     * Like payForOrder, this recharge of the user's own balance returns the raw body as a String.
     */
    @POST("/api/v1/recharge/user")
    Call<String> chargeMyPocket(@Body ChargingMyPocketReq request);


    /**
     * Sends the shared UserInfoReq body, which many endpoints in this interface reuse as their
     * request.
     */
    @POST("/api/v1/user/balance")
    Call<UserBalanceResp> getUserBalance(@Body UserInfoReq request);


    @POST()
    Call<BaseRespPojo> managePhoneFile(@Url String url, @Body PhoneFileReq request);

    /**
     * Uploads a macro described by UploadMacroReq to the fixed macro path.
     */
    @POST("/api/v1/macro/upload")
    Call<BaseRespPojo> uploadMacro(@Body UploadMacroReq request);

    @POST("/api/v1/macro/deltask")
    Call<BaseRespPojo> deleteMacroTask(@Body DeleteMacroTaskReq request);

    /**
     * The address is chosen per call, so the same MacroOperateReq body can be posted to whichever
     * macro endpoint the caller names.
     */
    @POST()
    Call<BaseRespPojo> operateMacro(@Url String url, @Body MacroOperateReq request);

    /**
     * Task lookup takes the generic PhoneReq rather than a macro-specific request type.
     */
    @POST("/api/v1/macro/querytask")
    Call<QueryMacroTaskResp> queryMacroTask(@Body PhoneReq request);

    @POST("/api/v1/macro/queryname")
    Call<QueryMacroResp> queryMacroName(@Body QueryMacroReq request);

    @POST("/api/v1/macro/browse")
    Call<BrowseMacroResp> browseMacros(@Body UserInfoReq request);

    @POST("/api/v1/macro/delete")
    Call<BaseRespPojo> deleteMacro(@Body DeleteMacroReq request);

    /**
     * Reads the user's groups; the group calls below change them.
     */
    @POST("/api/v1/group/query")
    Call<UserGCGroupResp> queryGroups(@Body UserInfoReq request);

    @POST("/api/v1/group/new")
    Call<BaseRespPojo> createGroup(@Body GCCreateNewGroupReq request);

    @POST("/api/v1/group/del")
    Call<BaseRespPojo> deleteGroup(@Body GCDeleteGroupReq request);

    @POST("/api/v1/group/add")
    Call<BaseRespPojo> addMobilesToGroup(@Body GCAddMobilesToGroupReq request);

    @POST("/api/v1/group/groupreboot")
    Call<BaseRespPojo> rebootGroup(@Body GCRebootMobileReq request);

    @Multipart
    @Streaming
    @POST()
    Call<BaseRespPojo> uploadGroupFile(@Url String url, @Part("data") GCUploadReq request, @Part MultipartBody.Part file);

    /**
     * The static header adds "Connection: Keep-Alive" to every call of this method.
     */
    @POST("/api/v1/user/info")
    @Headers("Connection: Keep-Alive")
    Call<UserInfoResp> getUserInfo(@Body UserInfoReq request);

    /**
     * Combines a per-call address with the static keep-alive header.
     */
    @Headers("Connection: Keep-Alive")
    @POST()
    Call<GetPhoneScreenCapResp> getPhoneScreenCap(@Url String url, @Body PhoneReq request);


    /**
     * The caller supplies the address, and the body is the plain PhoneReq.
     */
    @POST
    Call<ConcernApplicationListResp> queryConcernApplications(@Url String url, @Body PhoneReq request);

    /**
     * Posts a SetConcernReq to a caller-chosen address.
     */
    @POST
    Call<BaseRespPojo> setConcern(@Url String url, @Body SetConcernReq request);

    /**
     * Lists apps at a caller-chosen address using APPListReq.
     */
    @POST()
    Call<APPListResp> listApps(@Url String url, @Body APPListReq request);

    /**
     * Multipart upload with the request metadata in the "data" part and the file in a second part.
     * The reply parses into UploadFileResp.
     */
    @Multipart
    @Streaming
    @POST()
    Call<UploadFileResp> uploadFile(@Url String url, @Part("data") FileUploadReq request, @Part MultipartBody.Part file);

    /**
     * Same signature and annotations as uploadFile. The two differ only in name, and the caller's
     * URL decides where each one goes.
     */
    @Multipart
    @Streaming
    @POST()
    Call<UploadFileResp> uploadFileAlternate(@Url String url, @Part("data") FileUploadReq request, @Part MultipartBody.Part file);

    /**
     * Bug reports use the same multipart layout: BugReportReq in the "data" part plus one attached
     * file part.
     */
    @Multipart
    @Streaming
    @POST()
    Call<BaseRespPojo> reportBug(@Url String url, @Part("data") BugReportReq request, @Part MultipartBody.Part file);

    /**
     * Batch and single phone recharge share PayForPhoneReq and both return the raw String body.
     * They differ only in path.
     */
    @POST("/api/v1/recharge/batchMobile")
    Call<String> rechargePhoneBatch(@Body PayForPhoneReq request);

    @POST("/api/v1/recharge/mobile")
    Call<String> rechargePhone(@Body PayForPhoneReq request);

    /**
     * Register and login share LoginRegisterReq. RegisterPresenter fills it with an MD5 hex digest
     * of the password, not the plain text.
     */
    @POST("/api/v1/user/register")
    Call<BaseRespPojo> register(@Body LoginRegisterReq request);

    @POST("/api/v1/user/login")
    Call<LoginResp> login(@Body LoginRegisterReq request);

    /**
     * Used by SendCodePresenter, which treats a reply code of 0 as success.
     */
    @POST("/api/v1/user/send")
    Call<BaseRespPojo> sendIdentifyingCode(@Body SendIdentifyingCodeReq request);

    @POST("/api/v1/user/cancel")
    Call<BaseRespPojo> cancelUser(@Body UserInfoReq request);

    @POST("/api/v1/user/binding")
    Call<BaseRespPojo> bindUser(@Body BindingReq request);

    @POST("/api/v1/user/querybinder")
    Call<QueryBinderResp> queryBinder(@Body UserInfoReq request);

    @POST("/api/v1/module/buy")
    Call<String> buyModule(@Body BuyModuleReq request);

    /**
     * Password change posts ChangePasswordReq to the fixed user path.
     */
    @POST("/api/v1/user/pwdchange")
    Call<BaseRespPojo> changePassword(@Body ChangePasswordReq request);

    @POST("/api/v1/user/change")
    Call<BaseRespPojo> changeUserInfo(@Body ChangeUserInfoReq request);

    @POST("/api/v1/user/pwdforget")
    Call<BaseRespPojo> findPassword(@Body FindPasswordReq request);

    @POST("/api/v1/user/setting")
    Call<BaseRespPojo> setUserSetting(@Body SetSwitchReq request);

    @POST("/api/v1/user/pwdquery")
    Call<PwdQueryResp> queryPassword(@Body UserInfoReq request);

    /**
     * Exchanges codes in one request; the reply parses into CDKeyChangeResp.
     */
    @POST("/api/v1/keycode/lotsexchange")
    Call<CDKeyChangeResp> exchangeCdKeys(@Body ExchangeCDKeyReqs request);

    @POST("/api/v1/price/user")
    Call<RechargeLeaseResp> queryUserPrice(@Body UserInfoReq request);

    /**
     * Another keep-alive call, fetching the user's phone details with the shared UserInfoReq body.
     */
    @POST("/api/v1/user/getusermobileinfo")
    @Headers("Connection: Keep-Alive")
    Call<MobileInfoResp> getUserMobileInfo(@Body UserInfoReq request);

    /**
     * Both message endpoints take QueryOrderReq as their body, the same type the order listing
     * calls use.
     */
    @POST("/api/v1/user/sysinfo")
    Call<UserMessageResp> getUserMessage(@Body QueryOrderReq request);

    @POST("/api/v1/user/sysinform")
    Call<SystemInformResp> getSystemInform(@Body QueryOrderReq request);

    @POST("/api/v1/user/img")
    Call<UserHeadResp> getUserHead(@Body UserInfoReq request);

    /**
     * Capacity options and current disk info are two paths that both use CloudDiskQueryReq.
     */
    @POST("/api/v1/disk/capacity")
    Call<CloudDiskBundleResp> queryCloudDiskCapacity(@Body CloudDiskQueryReq request);

    @POST("/api/v1/disk/query")
    Call<CloudDiskInfoResp> queryCloudDisk(@Body CloudDiskQueryReq request);

    /**
     * Disk purchase and capacity add return the raw String body, like the other recharge calls.
     */
    @POST("/api/v1/disk/recharge")
    Call<String> rechargeCloudDisk(@Body PurchaseCloudDiskReq request);

    @POST("/api/v1/disk/addcap")
    Call<String> addCloudDiskCapacity(@Body CloudDiskAddCapReq request);

    /**
     * Mount goes to a caller-chosen address.
     */
    @POST
    Call<BaseRespPojo> mountDisk(@Url String url, @Body MountDiskReq request);

    /**
     * Listing and single lookup both parse into ClusterQueryResp; only the request body differs.
     */
    @POST("/api/v1/cluster/list")
    Call<ClusterQueryResp> listClusters(@Body UserInfoReq request);

    @POST("/api/v1/cluster/query")
    Call<ClusterQueryResp> queryCluster(@Body ClusterQueryReq request);

    /**
     * Auth travels as headers, not in the body. The token goes in X-Auth-Token, and Retrofit turns
     * the long user id into its decimal text, so 42 is sent as "X-User-ID: 42".
     */
    @POST("/v1/cloud-phone/phones/push-threekeys")
    Call<BaseRespPojo> pushThreeKeys(@Header("X-Auth-Token") String token, @Header("X-User-ID") long userId, @Body PhoneThreekeysReq request);

    @POST("/api/v1/shortcut/startapp")
    Call<BaseRespPojo> startApp(@Body StartAPPReq request);

    @POST("/api/v1/mobile/purchase")
    Call<MobilePurchaseResp> purchasePhone(@Body UserInfoReq request);

    @POST("/api/v1/mobile/list")
    Call<MobileServerResp> listMobiles(@Body UserInfoReq request);

    /**
     * Login statistics take the same two auth headers and PhoneInfoReq as the body. The path is
     * resolved exactly as written.
     */
    @POST("/api//statistics/userLogin")
    Call<BaseRespPojo> reportUserLogin(@Header("X-Auth-Token") String token, @Header("X-User-ID") long userId, @Body PhoneInfoReq request);

    /**
     * This path has no /api prefix, so the request goes to /statistics/deviceOperate at the host
     * root.
     */
    @POST("/statistics/deviceOperate")
    Call<BaseRespPojo> reportDeviceOperate(@Header("X-Auth-Token") String token, @Header("X-User-ID") long userId, @Body PhoneActionReq request);

    /**
     * Uses the same header auth as pushThreeKeys, with a RenewMobileReq body.
     */
    @POST("/v1/cloud-phone/phones/update-property")
    Call<BaseRespPojo> updatePhoneProperty(@Header("X-Auth-Token") String token, @Header("X-User-ID") long userId, @Body RenewMobileReq request);

    // Posts to the given URL with only the auth headers, no body
    @POST
    Call<BaseRespPojo> requestWithAuth(@Url String url, @Header("X-Auth-Token") String token, @Header("X-User-ID") long userId);

    /**
     * The phone management calls from here on use the fixed /api/v1/mobile paths, mostly with the
     * PhoneReq body.
     */
    @POST("/api/v1/mobile/rename")
    Call<BaseRespPojo> renamePhone(@Body RenamePhoneReq request);

    @POST("/api/v1/mobile/disconnect")
    Call<BaseRespPojo> disconnectPhone(@Body PhoneReq request);

    @POST("/api/v1/mobile/change")
    Call<BaseRespPojo> changePhone(@Body PhoneReq request);

    /**
     * Connect is the one call in this group with a typed reply, ConnectPhoneResp, rather than
     * BaseRespPojo.
     */
    @POST("/api/v1/mobile/connect")
    Call<ConnectPhoneResp> connectPhone(@Body PhoneReq request);

    @POST("/api/v1/mobile/del")
    Call<BaseRespPojo> deletePhone(@Body PhoneReq request);

    @POST("/api/v1/mobile/restart")
    Call<BaseRespPojo> restartPhone(@Body PhoneReq request);

    /**
     * Connection tokens are fetched with their own MobileConnectionInfoReq instead of PhoneReq.
     */
    @POST("/api/v1/mobile/tokens")
    Call<MobileConnectionInfoResp> getMobileTokens(@Body MobileConnectionInfoReq request);

    @POST("/api/v1/mobile/feeremains")
    Call<PhoneRemainsResp> queryFeeRemains(@Body PhoneReq request);

    @POST("/api/v1/mobile/test")
    Call<BaseRespPojo> testMobile(@Body CollectionMobileInfoReq request);

    /**
     * Transfer goes to a caller-chosen address and returns the raw String body.
     */
    @POST
    Call<String> transferPhone(@Url String url, @Body PhoneTransferReq request);

    /**
     * File operations and deletions both post to a caller-chosen address.
     */
    @POST()
    Call<BaseRespPojo> operatePhoneFiles(@Url String url, @Body PhoneFilesOperateReq request);

    @POST
    Call<BaseRespPojo> deletePhoneFiles(@Url String url, @Body PhoneDeleteFilesReq request);

    @POST
    @Streaming
    Call<ResponseBody> downloadPhoneFile(@Header("Range") String range,@Url String url, @Body PhoneFileReq request);

    /**
     * Plain GET of any URL with no body. It streams in the same way, so the caller must read and
     * close the ResponseBody.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * Browses phone storage at a caller-chosen address and parses the reply into
     * PhoneExplorerResp.
     */
    @POST
    Call<PhoneExplorerResp> explorePhone(@Url String url, @Body PhoneExplorerReq request);

    @POST("/api/v1/recharge/update")
    Call<BaseRespPojo> updateOrder(@Body UpdateOrderReq request);

    @POST("/api/v1/price/query")
    Call<PhoneLeaseBundleResp> queryLeasePrice(@Body PhoneLeaseBundleReq request);

    @POST("/api/v1/recharge/img")
    Call<GetFunctionCustomizationResp> getRechargeImage(@Body UserInfoReq request);

    /**
     * Listing and single lookup share QueryOrderReq and QueryOrderResp, differing only in path.
     */
    @POST("/api/v1/recharge/list")
    Call<QueryOrderResp> listOrders(@Body QueryOrderReq request);

    @POST("/api/v1/recharge/query")
    Call<QueryOrderResp> queryOrder(@Body QueryOrderReq request);

    @POST("/api/v1/ad/getadinfo")
    Call<AdsResp> getAdInfo(@Body AdsReq request);

    @POST("/api/v1/recharge/getNextOrderInfo")
    Call<OrderDetailsResp> getNextOrderInfo(@Body GetOrderDetailsReq request);

    /**
     * Batch purchase pricing and batch renewal pricing use different request and response types.
     */
    @POST("/api/v1/recharge/getBatchBuyPriceInfo")
    Call<PhoneBatchBuyPriceResp> getBatchBuyPrice(@Body PhoneBatchBuyPriceReq request);
    @POST("/api/v1/recharge/getBatchRenewalPriceInfo")
    Call<PhoneLeaseBundleResp> getBatchRenewalPrice(@Body PhoneRechargeLeaseBundleReq request);
    /**
     * Module pricing; buyModule above completes the purchase and returns a String.
     */
    @POST("/api/v1/module/price")
    Call<ModuleBundleQueryResp> queryModulePrice(@Body ModuleBundleQueryReq request);

    /**
     * The query parameters are appended to the URL, so app=3 and platform "android" give
     * ?app=3&platform=android. A null value leaves its parameter out.
     */
    @GET("/api/v1/mobile/appinfo")
    Call<APPInfoResp> getAppInfo(@Query("app") Integer app, @Query("platform") String platform);
}

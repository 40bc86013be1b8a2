/*
 * Declares the admin app's HTTP endpoints as a Retrofit interface: Retrofit builds the
 * implementation at runtime, and each method returns an RxJava Observable that performs the
 * request when subscribed. Almost every call is a form-encoded POST that takes two caller-built
 * maps: one sent as request headers and one as form fields. Most methods post to the root path
 * "/", so the path cannot tell the server which operation is meant, and the caller's header or
 * field values must carry that. A few chat and customer calls name explicit paths, and one
 * streaming GET downloads a file from any URL.
 */
package com.fenrivel.admin.api

import com.fenrivel.admin.mvp.model.bean.AddGoodsLog
import com.fenrivel.admin.mvp.model.bean.ChatList
import com.fenrivel.admin.mvp.model.bean.ChatMessage
import com.fenrivel.admin.mvp.model.bean.CustomerDetail
import com.fenrivel.admin.mvp.model.bean.FinancialBoard
import com.fenrivel.admin.mvp.model.bean.GoldPrice
import com.fenrivel.admin.mvp.model.bean.GoodsDetail
import com.fenrivel.admin.mvp.model.bean.GoodsIndex
import com.fenrivel.admin.mvp.model.bean.GoodsList
import com.fenrivel.admin.mvp.model.bean.HomeIndex
import com.fenrivel.admin.mvp.model.bean.ImgToken
import com.fenrivel.admin.mvp.model.bean.Login
import com.fenrivel.admin.mvp.model.bean.MultiRecord
import com.fenrivel.admin.mvp.model.bean.Performance
import com.fenrivel.admin.mvp.model.bean.PushLog
import com.fenrivel.admin.mvp.model.bean.ReviewDetail
import com.fenrivel.admin.mvp.model.bean.ReviewIndex
import com.fenrivel.admin.mvp.model.bean.ReviewList
import com.fenrivel.admin.mvp.model.bean.ReviewRecordDetail
import com.fenrivel.admin.mvp.model.bean.SalesBoard
import com.fenrivel.admin.mvp.model.bean.ShopList
import com.fenrivel.admin.mvp.model.bean.ShopTotalDetail
import com.fenrivel.admin.mvp.model.bean.StaffList
import com.fenrivel.admin.mvp.model.bean.StockBoard
import com.fenrivel.admin.mvp.model.bean.StockBoardDetail
import com.fenrivel.admin.mvp.model.bean.Upgrade
import com.fenrivel.admin.mvp.model.bean.UploadGoodsImages
import com.fenrivel.admin.mvp.model.bean.UserIndex
import com.fenrivel.admin.mvp.model.bean.Version
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.baselib.net.bean.ReviewDetails
import com.fenrivel.baselib.net.bean.Settlement
import com.fenrivel.baselib.net.bean.Statistics

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

@JvmSuppressWildcards
interface ApiService {
    /**
     * Every header entry becomes a request header and every field entry a URL-encoded body pair.
     * Retrofit throws IllegalArgumentException if either map holds a null key or value. The
     * Observable emits the parsed Login body once, or errors on a non-2xx status or a conversion
     * failure.
     */
    @FormUrlEncoded
    @POST("/")
    fun getLogin(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<Login>


    /**
     * Only a generic BaseJson comes back, so the caller reads success from that wrapper rather
     * than from a typed payload, like the other BaseJson-returning calls here.
     */
    @FormUrlEncoded
    @POST("/")
    fun getServerLogout(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<BaseJson>

    @FormUrlEncoded
    @POST("/")
    fun getServerEditGoldPrice(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<BaseJson>

    @FormUrlEncoded
    @POST("/")
    fun getGoodsIndex(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<GoodsIndex>

    @FormUrlEncoded
    @POST("/")
    fun getUserIndex(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<UserIndex>


    @FormUrlEncoded
    @POST("/")
    fun getServerModifyPwd(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<BaseJson>


    /**
     * "/" is an absolute path, so it resolves to the host root and drops any path in the base URL:
     * a base whose path ends in "v1/" still posts to the bare host.
     */
    @FormUrlEncoded
    @POST("/")
    fun getHomeIndexUri(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<HomeIndex>


    @GET
    @Streaming
    fun downloadFileWithDynamicUrlAsync(@Url fileUri: String): Observable<ResponseBody>


    /**
     * Parses into the same SalesBoard type as getHomeSalesBoard. The two calls differ only in the
     * method name and in whatever the caller puts in the maps.
     */
    @FormUrlEncoded
    @POST("/")
    fun getSalesBoardDetail(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<SalesBoard>

    @FormUrlEncoded
    @POST("/")
    fun getPushLog(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<PushLog>

    @FormUrlEncoded
    @POST("/")
    fun getHomeFinancialBoard(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<FinancialBoard>

    @FormUrlEncoded
    @POST("/")
    fun getGoldPriceList(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<GoldPrice>

    @FormUrlEncoded
    @POST("/")
    fun getShopSaleBoard(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<Performance>

    @FormUrlEncoded
    @POST("/")
    fun getMerchantShopTotalDetail(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<ShopTotalDetail>

    @FormUrlEncoded
    @POST("/")
    fun getHomeSalesBoard(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<SalesBoard>

    @FormUrlEncoded
    @POST("/")
    fun getHomeStockBoard(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<StockBoard>

    @FormUrlEncoded
    @POST("/")
    fun getStockBoardDetail(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<StockBoardDetail>

    @FormUrlEncoded
    @POST("/")
    fun getSearchGoods(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<GoodsList>

    @FormUrlEncoded
    @POST("/")
    fun getGoodsDetail(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<GoodsDetail>


    @FormUrlEncoded
    @POST("/")
    fun getVersionList(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<Version>


    @FormUrlEncoded
    @POST("/")
    fun getChangeShopStatus(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<BaseJson>


    /**
     * This is the only field map typed Map<String, Any>. Retrofit turns each value into a form
     * string with its string converter, which by default calls toString, so an Int 3 is sent as
     * "3".
     */
    @FormUrlEncoded
    @POST("/")
    fun getAppUpgradeInfo(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, Any>): Observable<Upgrade>

    @FormUrlEncoded
    @POST("/")
    fun getAuditIndex(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<ReviewIndex>


    /**
     * Returns a ReviewList page for the review screens. getAuditGetOrderDetail and
     * getAuditRecordDetail then fetch single entries as ReviewDetail and ReviewRecordDetail.
     */
    @FormUrlEncoded
    @POST("/")
    fun getAuditGetOrderList(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<ReviewList>

    /**
     * Parses into ReviewDetails from the shared base library, not the app-level ReviewDetail used
     * by getAuditGetOrderDetail, so the two detail calls are not interchangeable at the call site.
     */
    @FormUrlEncoded
    @POST("/")
    fun getOrderCheckDetail(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<ReviewDetails>

    @FormUrlEncoded
    @POST("/")
    fun getAuditGetOrderDetail(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<ReviewDetail>

    @FormUrlEncoded
    @POST("/")
    fun getAuditRecordDetail(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<ReviewRecordDetail>

    @FormUrlEncoded
    @POST("/")
    fun getAuditConfirmOrder(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<BaseJson>


    /**
     * Returns an ImgToken. The image upload and delete calls that follow take only the same string
     * maps, so any value from the token that they need must be copied into their maps by the
     * caller.
     */
    @FormUrlEncoded
    @POST("/")
    fun getImgToken(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<ImgToken>

    @FormUrlEncoded
    @POST("/")
    fun getUploadGoodsImages(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<UploadGoodsImages>

    @FormUrlEncoded
    @POST("/")
    fun getDeleteGoodsImages(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<BaseJson>

    /**
     * Returns a UserIndex rather than BaseJson, so the caller gets user data back from the same
     * response that records the new head image URL.
     */
    @FormUrlEncoded
    @POST("/")
    fun upLoadHeadImageUrl(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<UserIndex>

    /**
     * Returns the shared-library Statistics type; the Kotlin method name matches that type name
     * exactly.
     */
    @FormUrlEncoded
    @POST("/")
    fun Statistics(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<Statistics>

    /**
     * Returns the shared-library Settlement type even though the method is named Inventory.
     */
    @FormUrlEncoded
    @POST("/")
    fun Inventory(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<Settlement>

    @FormUrlEncoded
    @POST("/")
    fun getCustomerDetail(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<CustomerDetail>

    /**
     * This path has no leading slash, so it is resolved relative to the base URL's path: a base
     * path ending in "v1/" gives ".../v1/api.php/Customer/getMultiRecord". The four
     * exclusive_server calls below start with "/" and always resolve from the host root.
     */
    @FormUrlEncoded
    @POST("api.php/Customer/getMultiRecord")
    fun getMultiRecord(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<MultiRecord>

    @FormUrlEncoded
    @POST("/")
    fun getAddGoodsLog(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String>): Observable<AddGoodsLog>

    /**
     * Returns only BaseJson, so the caller learns whether the change took effect from that wrapper
     * alone.
     */
    @FormUrlEncoded
    @POST("/")
    fun chagnePushStatus(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String> ):Observable<BaseJson>

    /**
     * This and the next three calls name their server action in the path, unlike the root-path
     * calls above. They return, in order, ChatList, StaffList, ShopList and ChatMessage.
     */
    @FormUrlEncoded
    @POST("/api.php/exclusive_server/getLastContactList")
    fun getLastContactList(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String> ):Observable<ChatList>

    @FormUrlEncoded
    @POST("/api.php/exclusive_server/getStaffList")
    fun getStaffList(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String> ):Observable<StaffList>

    @FormUrlEncoded
    @POST("/api.php/exclusive_server/getShopList")
    fun getShopList(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String> ):Observable<ShopList>

    /**
     * Returns ChatMessage. Which contact's messages and which page come back depend only on the
     * field values the caller supplies.
     */
    @FormUrlEncoded
    @POST("/api.php/exclusive_server/getMessageList")
    fun getMessageList(
            @HeaderMap
            mParams: Map<String, String>, @FieldMap
            mDatas: Map<String, String> ):Observable<ChatMessage>

}

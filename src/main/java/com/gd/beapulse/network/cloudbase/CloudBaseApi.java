/*
 * Declares the Retrofit POST endpoints for the cloud backend: login and account binding,
 * user-center actions, member orders, update checks, generic cloud-function calls, SMS, a proxy
 * and document database operations. Most methods take the target per call through @Url, so the
 * caller picks the address. signIn and the four database methods use fixed paths resolved against
 * the Retrofit base URL. Bodies are maps serialized by the configured converter, except query,
 * update and delete, which send form-encoded fields.
 */
package com.gd.beapulse.network.cloudbase;

import com.gd.beapulse.network.model.AuthResponse;
import com.gd.beapulse.network.model.CloudBaseResponse;
import com.gd.beapulse.network.model.PayParamsResponse;
import com.gd.beapulse.network.model.SmsCodeResponse;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CloudBaseApi {
    // 微信登录/绑定模块
    @POST("/auth/signIn")
    Call<AuthResponse> signInWithWechat(@Body Map<String, Object> body);

    @POST
    Call<AuthResponse> wxLogin(@Url String url, @Body Map<String, Object> body);

    @POST
    Call<AuthResponse> bindWechat(@Url String url, @Body Map<String, Object> body);

    @POST
    Call<AuthResponse> bindWechatPhone(@Url String url, @Body Map<String, Object> body);

    /**
     * Unlike the WeChat calls, this body map holds only String values.
     */
    @POST
    Call<AuthResponse> signInWithPhoneCode(@Url String url, @Body Map<String, String> body);

    // 用户中心模块
    @POST
    Call<CloudBaseResponse> deleteAccount(@Url String url, @Body Map<String, Object> body);

    @POST
    Call<CloudBaseResponse> unbindWechat(@Url String url, @Body Map<String, Object> body);

    @POST
    Call<CloudBaseResponse> unbindPhone(@Url String url, @Body Map<String, Object> body);

    /**
     * Retrofit sends the token string unchanged as the Authorization header, so any scheme prefix
     * must already be in it.
     */
    @POST
    Call<PayParamsResponse> createMemberOrder(@Url String url, @Header("Authorization") String token, @Body Map<String, Object> body);

    // 更新日志模块
    @POST
    Call<Map<String, Object>> checkUpdate(@Url String url, @Body Map<String, Object> body);

    // 公共云函数模块
    @POST
    Call<Map<String, Object>> aiReport(@Url String url, @Body Map<String, Object> body);

    /**
     * The result is an untyped map, so callers read the response fields by key themselves.
     */
    @POST
    Call<Map<String, Object>> callCloudFunction(@Url String url, @Header("Authorization") String token, @Body Map<String, Object> body);

    @POST
    Call<SmsCodeResponse> sendSmsCode(@Url String url, @Body Map<String, String> body);

    @POST
    Call<AuthResponse> oneKeyLogin(@Url String url, @Body Map<String, String> body);

    // GLM 代理
    @POST
    Call<Map<String, Object>> glmProxy(@Url String url, @Body Map<String, Object> body);

    // ========== 数据库操作 ==========
    @POST("/dataAdd")
    Call<CloudBaseResponse> insertDocument(@Header("Authorization") String token, @Body Map<String, Object> document);

    @FormUrlEncoded
    @POST("/dataQuery")
    Call<CloudBaseResponse> queryDocuments(@Header("Authorization") String token, @FieldMap Map<String, String> pathParams);

    @FormUrlEncoded
    @POST("/database/update")
    Call<CloudBaseResponse> updateDocument(@Header("Authorization") String token, @FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("/database/delete")
    Call<CloudBaseResponse> deleteDocument(@Header("Authorization") String token, @FieldMap Map<String, String> data);
}

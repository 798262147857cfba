package com.gd.beapulse.network.cloudbase;

import com.gd.beapulse.network.model.AuthResponse;
import com.gd.beapulse.network.model.CloudBaseResponse;
import com.gd.beapulse.network.model.PayParamsResponse;
import com.gd.beapulse.network.model.SmsCodeResponse;

import java.util.Map;

import retrofit2.Call;

import unnamed.c40;
import unnamed.in0;
import unnamed.od;
import unnamed.p61;
import unnamed.qx;
import unnamed.wy;

/**
 * Each method's HTTP method and path come from the annotations on it. Methods with a url parameter
 * take the full target at call time, so one interface can reach different endpoints.
 */
public interface CloudBaseApi {
    // 微信登录/绑定模块
    @in0("/auth/signIn")
    Call<AuthResponse> signInWithWechat(@od Map<String, Object> body);

    @in0
    Call<AuthResponse> wxLogin(@p61 String url, @od Map<String, Object> body);

    @in0
    Call<AuthResponse> bindWechat(@p61 String url, @od Map<String, Object> body);

    @in0
    Call<AuthResponse> bindWechatPhone(@p61 String url, @od Map<String, Object> body);

    @in0
    Call<AuthResponse> signInWithPhoneCode(@p61 String url, @od Map<String, String> body);

    // 用户中心模块
    @in0
    Call<CloudBaseResponse> deleteAccount(@p61 String url, @od Map<String, Object> body);

    @in0
    Call<CloudBaseResponse> unbindWechat(@p61 String url, @od Map<String, Object> body);

    @in0
    Call<CloudBaseResponse> unbindPhone(@p61 String url, @od Map<String, Object> body);

    /**
     * The token goes into the Authorization header as given. Callers must add any scheme prefix
     * themselves.
     */
    @in0
    Call<PayParamsResponse> createMemberOrder(@p61 String url, @c40("Authorization") String token, @od Map<String, Object> body);

    // 更新日志模块
    @in0
    Call<Map<String, Object>> checkUpdate(@p61 String url, @od Map<String, Object> body);

    // 公共云函数模块
    @in0
    Call<Map<String, Object>> aiReport(@p61 String url, @od Map<String, Object> body);

    /**
     * Unlike most calls here, this generic call also carries an Authorization header.
     */
    @in0
    Call<Map<String, Object>> callCloudFunction(@p61 String url, @c40("Authorization") String token, @od Map<String, Object> body);

    @in0
    Call<SmsCodeResponse> sendSmsCode(@p61 String url, @od Map<String, String> body);

    @in0
    Call<AuthResponse> oneKeyLogin(@p61 String url, @od Map<String, String> body);

    // GLM 代理
    @in0
    Call<Map<String, Object>> glmProxy(@p61 String url, @od Map<String, Object> body);

    // ========== 数据库操作 ==========
    @in0("/dataAdd")
    Call<CloudBaseResponse> insertDocument(@c40("Authorization") String token, @od Map<String, Object> document);

    /**
     * The query and the two calls below send form fields from the map instead of a JSON body.
     * Every value must already be a String.
     */
    @wy
    @in0("/dataQuery")
    Call<CloudBaseResponse> queryDocuments(@c40("Authorization") String token, @qx Map<String, String> pathParams);

    @wy
    @in0("/database/update")
    Call<CloudBaseResponse> updateDocument(@c40("Authorization") String token, @qx Map<String, String> data);

    @wy
    @in0("/database/delete")
    Call<CloudBaseResponse> deleteDocument(@c40("Authorization") String token, @qx Map<String, String> data);
}

/*
 * Each public method wraps one Service endpoint and only builds a Call; nothing is sent until the
 * caller enqueues it, in this SDK with a BaseServerCallback. Gson maps each reply onto Result,
 * typing data per endpoint: User for logins, JsonObject where callers read fields by name. The
 * constructor uses the context that SayxSdkManager.init stores, so calling getInstance before init
 * meets a null context and throws.
 */
package com.sydalix.sdkcore.domain;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.sydalix.sdkcore.SayxSdkManager;
import com.sydalix.sdkcore.domain.pojo.AgreementBean;
import com.sydalix.sdkcore.domain.pojo.Mem;
import com.sydalix.sdkcore.domain.pojo.QueryOrder;
import com.sydalix.sdkcore.domain.pojo.Result;
import com.sydalix.sdkcore.domain.pojo.User;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The channel server's calls. Its address is the manifest's meta-data SAYX_SERVER_URL, read from
 * SayxSdkManager's context when the first call is made.
 */
public class NetworkApi {

    /** The float page of the logged-in user, as the server last answered it. */
    public static String floatUrl;

    /**
     * Built once by getInstance and kept for the process, so the base URL read at the first call
     * stays fixed.
     */
    private static NetworkApi instance;

    private final Service service;

    interface Service {
        @FormUrlEncoded
        @POST("init")
        Call<Result<JsonObject>> init(@Field("package") String packageName);

        @FormUrlEncoded
        @POST("login")
        Call<Result<User>> login(@Field("username") String username, @Field("password") String password);

        @FormUrlEncoded
        @POST("register")
        Call<Result<User>> register(@Field("username") String username, @Field("password") String password);

        @POST("quick_account")
        Call<Result<User>> quickAccount();

        @FormUrlEncoded
        @POST("phone_login")
        Call<Result<User>> phoneLogin(@Field("seq_id") String seqId, @Field("tag") String tag,
                                      @Field("operator") String operator);

        @FormUrlEncoded
        @POST("token_login")
        Call<Result<User>> tokenLogin(@Field("user_token") String userToken);

        @POST("agreement")
        Call<Result<AgreementBean>> agreement();

        @FormUrlEncoded
        @POST("order")
        Call<Result<JsonObject>> order(@FieldMap Map<String, String> order);

        @FormUrlEncoded
        @POST("query_order")
        Call<Result<QueryOrder>> queryOrder(@Field("order_id") String orderId);

        @FormUrlEncoded
        @POST("role")
        Call<Result<JsonObject>> role(@FieldMap Map<String, String> role);

        @FormUrlEncoded
        @POST("logout")
        Call<Result<JsonObject>> logout(@Field("user_token") String userToken);
    }

    private NetworkApi() {
        Context context = SayxSdkManager.getInstance().getContext();
        String baseUrl;
        try {
            // metaData is null when the manifest declares no meta-data, and getString returns null
            // when SAYX_SERVER_URL is absent; in either case this line or the builder below
            // throws.
            baseUrl = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("SAYX_SERVER_URL");
        } catch (PackageManager.NameNotFoundException e) {
            // Only reached if the app's own package is not found; it is wrapped as unchecked, so
            // getInstance needs no throws clause.
            throw new IllegalStateException(e);
        }
        // Callbacks run on the main thread, where the SDK's screens and the adapter expect them.
        final Handler main = new Handler(Looper.getMainLooper());
        // Retrofit rejects a base URL whose path does not end in "/", so the meta-data value must
        // end with one for the relative paths such as "init" to resolve beside it.
        service = new Retrofit.Builder().baseUrl(baseUrl)
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Service.class);
    }

    /**
     * Synchronized, so two threads making the first call at once cannot build two services.
     */
    public static synchronized NetworkApi getInstance() {
        if (instance == null) {
            instance = new NetworkApi();
        }
        return instance;
    }

    /** The SDK's settings: mobileAuthLoginShow and auto_login. */
    public Call<Result<JsonObject>> init(String packageName) {
        return service.init(packageName);
    }

    /** The server checks the account's password and answers its user. */
    public Call<Result<User>> login(Mem mem) {
        // mem.account goes out as the username field; Retrofit leaves a null @Field out of the
        // form rather than sending it empty.
        return service.login(mem.account, mem.password);
    }

    public Call<Result<User>> reg(Mem mem) {
        return service.register(mem.account, mem.password);
    }

    /** An account (and password) the server makes for a quick register. */
    public Call<Result<User>> quickAccount() {
        return service.quickAccount();
    }

    public Call<Result<User>> loginPhone(String seqId, String tag, String operator) {
        return service.phoneLogin(seqId, tag, operator);
    }

    /**
     * Posts the token as given; a null token, such as after SdkLogout, leaves the field out.
     */
    public Call<Result<User>> loginByToken(String userToken) {
        return service.tokenLogin(userToken);
    }

    public Call<Result<AgreementBean>> getUserAgreement() {
        return service.agreement();
    }

    /** Creates the order; its data holds order_id, url, money, icon_url and title. */
    public Call<Result<JsonObject>> createOrder(Map<String, String> order) {
        // The map goes out as is, its keys becoming the form's field names, for example
        // cp_order_id and sign from SdkShowRecharge.
        return service.order(order);
    }

    public Call<Result<QueryOrder>> queryOrder(String orderId) {
        return service.queryOrder(orderId);
    }

    public Call<Result<JsonObject>> uploadRole(Map<String, String> role) {
        return service.role(role);
    }

    public Call<Result<JsonObject>> logout(String userToken) {
        return service.logout(userToken);
    }
}

/*
 * Declares the panel's remote calls as Retrofit methods, each returning an RxJava 1 Observable of
 * the parsed body. Form POSTs send their parameters as url-encoded fields, and GETs add theirs to
 * the query string. Boolean and int arguments go out as their text, such as true or 1. Several
 * calls share field sets. payRequestStaff and checkout send nearly the same purchase fields, and
 * checkIn, register and login carry the same four captcha fields.
 */
package com.ralvovio.demo;

import com.alibaba.fastjson.JSONObject;
import com.ralvovio.presentation.bean.Promo;
import com.ralvovio.presentation.bean.Response;
import com.ralvovio.presentation.bean.Result;
import com.ralvovio.presentation.bean.User;
import com.ralvovio.presentation.entity.InviteEntity;
import com.ralvovio.presentation.entity.NoticeEntity;
import com.ralvovio.presentation.entity.OrderListEntity;
import com.ralvovio.presentation.entity.PaymentEntity;
import com.ralvovio.presentation.entity.PlanListEntity;
import com.ralvovio.presentation.entity.ReplyListEntity;
import com.ralvovio.presentation.entity.ShareUrlEntity;
import com.ralvovio.presentation.entity.TicketListEntity;
import com.ralvovio.presentation.entity.UserEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The account, store and ticket calls of the panel. Each path is the method's name, relative to
 * the base URL. Calls after sign-in carry the session cookie (SignatureInterceptor).
 */
public interface ApiService {

    /**
     * Sends the full order detail, the same fields as checkout except traffic, and gets back a
     * PaymentEntity rather than a plain Response.
     */
    @FormUrlEncoded
    @POST("payRequestStaff")
    Observable<PaymentEntity> payRequestStaff(@Field("price") String price, @Field("amount") String amount,
            @Field("method") String method, @Field("planId") String planId, @Field("autoRenew") String autoRenew,
            @Field("autoReset") String autoReset, @Field("disableOther") String disableOther,
            @Field("promo") String promo, @Field("coupon") String coupon, @Field("payment") String payment,
            @Field("client") String client, @Field("app") boolean app);

    /**
     * Only price, amount and method are sent, with no plan, coupon, promo or client fields, unlike
     * payRequestStaff.
     */
    @FormUrlEncoded
    @POST("payRequest")
    Observable<PaymentEntity> payRequest(@Field("price") String price, @Field("amount") String amount,
            @Field("method") String method);

    @GET("plans")
    Observable<PlanListEntity> plans();

    /**
     * Returns the same PlanListEntity type as plans, but from a different path.
     */
    @GET("planList")
    Observable<PlanListEntity> planList();

    /**
     * Sends the code with the plan it is meant for, and the answer comes back as a Promo rather
     * than a Response.
     */
    @FormUrlEncoded
    @POST("promo")
    Observable<Promo> promo(@Field("code") String code, @Field("planId") String planId,
            @Field("onetime") String onetime);

    /**
     * The longest field set here: payRequestStaff's fields plus traffic, all as strings except
     * app.
     */
    @FormUrlEncoded
    @POST("checkout")
    Observable<Response> checkout(@Field("price") String price, @Field("amount") String amount,
            @Field("method") String method, @Field("planId") String planId, @Field("autoRenew") String autoRenew,
            @Field("autoReset") String autoReset, @Field("disableOther") String disableOther,
            @Field("promo") String promo, @Field("coupon") String coupon, @Field("payment") String payment,
            @Field("traffic") String traffic, @Field("client") String client, @Field("app") boolean app);

    /**
     * Carries no price, amount or method, only the promo, the plan and two options that checkout
     * also sends.
     */
    @FormUrlEncoded
    @POST("purchase")
    Observable<Response> purchase(@Field("promo") String promo, @Field("planId") String planId,
            @Field("autoReset") String autoReset, @Field("disableOther") String disableOther);

    /**
     * The body is an untyped JSONObject, so callers read its keys themselves.
     */
    @GET("money")
    Observable<JSONObject> money();

    /**
     * pid goes in the query string, and the answer is untyped like money's.
     */
    @GET("payQuery")
    Observable<JSONObject> payQuery(@Query("pid") String pid);

    @GET("notice")
    Observable<NoticeEntity> notice();

    /**
     * Takes the same captcha value and three challenge fields as register and login, in the same
     * order.
     */
    @FormUrlEncoded
    @POST("checkIn")
    Observable<Result> checkIn(@Field("captcha") String captcha, @Field("geetest_challenge") String challenge,
            @Field("geetest_validate") String validate, @Field("geetest_seccode") String seccode);

    @GET("tickets")
    Observable<TicketListEntity> tickets();

    @FormUrlEncoded
    @POST("ticketCreate")
    Observable<Response> ticketCreate(@Field("title") String title, @Field("content") String content);

    /**
     * id goes in the query string and is the same ticket id that ticketUpdate sends as a form
     * field.
     */
    @GET("ticketReplies")
    Observable<ReplyListEntity> ticketReplies(@Query("id") String id);

    /** status 1 adds a reply and keeps the ticket open; 0 closes it. */
    @FormUrlEncoded
    @POST("ticketUpdate")
    Observable<Response> ticketUpdate(@Field("id") String id, @Field("title") String title,
            @Field("content") String content, @Field("status") int status);

    @GET("shareUrl")
    Observable<ShareUrlEntity> shareUrl();

    @GET("orderList")
    Observable<OrderListEntity> orderList();

    /** code is an invite code, emailCode the code that was emailed. */
    @FormUrlEncoded
    @POST("register")
    Observable<User> register(@Field("email") String email, @Field("name") String name,
            @Field("passwd") String passwd, @Field("repasswd") String repasswd, @Field("imtype") String imtype,
            @Field("wechat") String wechat, @Field("code") String code, @Field("emailcode") String emailCode,
            @Field("captcha") String captcha, @Field("geetest_challenge") String challenge,
            @Field("geetest_validate") String validate, @Field("geetest_seccode") String seccode);

    /**
     * Unlike auth, this sign-in also sends a code and the four captcha fields.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<User> login(@Field("email") String email, @Field("passwd") String passwd,
            @Field("code") String code, @Field("captcha") String captcha,
            @Field("geetest_challenge") String challenge, @Field("geetest_validate") String validate,
            @Field("geetest_seccode") String seccode);

    /** The automatic sign-in with saved credentials. */
    @FormUrlEncoded
    @POST("auth")
    Observable<User> auth(@Field("email") String email, @Field("passwd") String passwd);

    @GET("userInfo")
    Observable<UserEntity> userInfo();

    @GET("invite")
    Observable<InviteEntity> invite();

    @FormUrlEncoded
    @POST("code")
    Observable<Response> code(@Field("email") String email, @Field("referer") String referer);

    @FormUrlEncoded
    @POST("resetPwd")
    Observable<Response> resetPwd(@Field("email") String email);

    /**
     * The new password is sent twice, as pwd and repwd, and nothing here checks that they match.
     */
    @FormUrlEncoded
    @POST("updatePwd")
    Observable<Response> updatePwd(@Field("oldpwd") String oldPassword, @Field("pwd") String password,
            @Field("repwd") String repeat);
}

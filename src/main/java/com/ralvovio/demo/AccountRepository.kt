/*
 * Implements the account repository by turning calls to a remote API service into RxJava 1
 * Observables of presentation beans, using small mapper and side-effect objects. Each public
 * method issues one service call and chains map and doOnNext steps onto it. Several of those steps
 * write to the shared UserSession, UserSignHelper or Analytics singletons as items pass through,
 * so subscribing does more than emit a value. RemoteConfigRepository values choose between
 * endpoint variants for payment, plans, login and subscription links. The object registers itself
 * on RxBus so that a "host_changed" event calls refresh().
 */
package com.ralvovio.demo

import com.alibaba.fastjson.JSONObject
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.ralvovio.presentation.bean.Invite
import com.ralvovio.presentation.bean.Notification
import com.ralvovio.presentation.bean.Order
import com.ralvovio.presentation.bean.PayRequestEditor
import com.ralvovio.presentation.bean.Payment
import com.ralvovio.presentation.bean.Plan
import com.ralvovio.presentation.bean.Promo
import com.ralvovio.presentation.bean.PurchaseEditor
import com.ralvovio.presentation.bean.Reply
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.bean.Result
import com.ralvovio.presentation.bean.SubLink
import com.ralvovio.presentation.bean.Ticket
import com.ralvovio.presentation.bean.TicketEditor
import com.ralvovio.presentation.bean.User
import com.ralvovio.presentation.bean.UserEditor
import com.ralvovio.presentation.entity.GeetestEntity
import com.ralvovio.presentation.entity.InviteEntity
import com.ralvovio.presentation.entity.NoticeEntity
import com.ralvovio.presentation.entity.OrderListEntity
import com.ralvovio.presentation.entity.PaymentEntity
import com.ralvovio.presentation.entity.PlanListEntity
import com.ralvovio.presentation.entity.ReplyListEntity
import com.ralvovio.presentation.entity.ShareUrlEntity
import com.ralvovio.presentation.entity.TicketListEntity
import com.ralvovio.presentation.entity.UserEntity
import com.ralvovio.presentation.remote.LazyService
import com.ralvovio.presentation.remote.RemoteConfigRepository
import java.text.SimpleDateFormat
import java.util.Date
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1

/**
 * As a Kotlin object it is a single instance, created on first access, so the init block and the
 * RxBus registration run once.
 */
object AccountRepository : LazyService<ApiService>(), UserRepository {

    /**
     * Registering the instance here is what lets RxBus deliver events to onHostChanged below.
     */
    init {
        // Register for host switch callbacks
        RxBus.get().register(AccountRepository)
    }

    /**
     * The editor may be null, and every field is read with a safe call, so a null editor sends
     * nulls. In the staff branch a null editor also sends "0" for disableOther.
     */
    override fun requestPayment(editor: PayRequestEditor?): Observable<Payment> {
        // Type 5 uses a different payment request interface
        if (RemoteConfigRepository.target == 5) {
            // Price, the autoReset flag and promo are each sent in two parameter slots. For
            // example, autoReset true and disableOther false encode as "1", "1", "0", followed by
            // the fixed "web" and true.
            return service.payRequestStaff(
                editor?.price, editor?.price, editor?.payType?.method, editor?.planId,
                (if (editor?.autoReset == true) "1" else "0"),
                (if (editor?.autoReset == true) "1" else "0"),
                (if (editor == null || !editor.disableOther) "0" else "1"),
                editor?.promo, editor?.promo, editor?.payment, "web", true
            ).map(PaymentStaffMapper(editor))
        } else {
            // Only price (twice) and the pay method are sent here, so plan, promo and flags have
            // no effect on this branch.
            return service.payRequest(editor?.price, editor?.price, editor?.payType?.method)
                .map(PaymentMapper(editor))
        }
    }

    override fun getPlans(): Observable<List<Plan>> {
        // The plans endpoint depends on loginless mode
        val observable = if (RemoteConfigRepository.isLoginless()) {
            service.planList()
        } else {
            service.plans()
        }
        return observable.map(PlanListMapper)
    }

    /**
     * The third argument is always the fixed string "1".
     */
    override fun getPromo(code: String?, planId: String?): Observable<Promo> = service.promo(code, planId, "1")

    /**
     * The editor is non-null here, and each boolean is encoded as "1" or "0". For example, traffic
     * true sends "1" in the slot after payment.
     */
    override fun checkout(editor: PayRequestEditor): Observable<Response> {
        return service.checkout(
            editor.price, editor.price, editor.payType?.method, editor.planId,
            (if (editor.autoReset) "1" else "0"),
            (if (editor.autoReset) "1" else "0"),
            (if (editor.disableOther) "1" else "0"),
            editor.promo, editor.promo, editor.payment, (if (editor.traffic) "1" else "0"), "web", true
        )
    }

    /**
     * The disableOther expression yields "1" when disableOther is true and "0" otherwise, the same
     * encoding checkout uses.
     */
    override fun purchase(editor: PurchaseEditor): Observable<Response> {
        return service.purchase(
            editor.promo, editor.planId,
            (if (editor.autoReset) "1" else "0"),
            (if (!editor.disableOther) "0" else "1")
        )
    }

    override fun getMoney(): Observable<String> {
        // The money value is also persisted as the user's balance before it is emitted.
        return service.money().map(MoneyMapper).map(BalanceSaver)
    }

    override fun checkPayment(pid: String?): Observable<Boolean> {
        return service.payQuery(pid).map(PayQueryMapper)
    }

    override fun getNotice(): Observable<Notification?> {
        return service.notice().map(NoticeMapper)
    }

    override fun getNotifications(): Observable<List<Notification>> {
        // The current notice, as a list of at most one.
        return getNotice().map { listOfNotNull(it) }
    }

    /**
     * The keys string is sent as is and is also parsed for the three captcha fields.
     */
    override fun checkIn(keys: String?): Observable<Result> {
        // If the parse throws, the exception is swallowed and geetTest stays null, so the three
        // captcha fields are sent as null.
        var geetTest: GeetestEntity? = null
        try {
            geetTest = JsonUtils.fromJson(keys, GeetestEntity::class.java)
        } catch (e: Exception){
        }

        return service.checkIn(keys, geetTest?.geetest_challenge, geetTest?.geetest_validate, geetTest?.geetest_seccode)
    }

    override fun getTickets(): Observable<List<Ticket>> {
        return service.tickets().map(TicketListMapper)
    }

    override fun createTicket(editor: TicketEditor): Observable<Response> {
        return service.ticketCreate(editor.title, editor.content)
    }

    /**
     * Reads the same endpoint as getTicketReplies but maps it to a single Ticket with its replies
     * attached.
     */
    override fun getTicket(id: String?): Observable<Ticket> {
        return service.ticketReplies(id).map(TicketMapper)
    }

    /**
     * closeTicket and replyTicket call the same update endpoint; closeTicket sends fixed text and
     * 0 as the last argument, replyTicket sends the editor's content and 1.
     */
    override fun closeTicket(id: String?): Observable<Response> {
        return service.ticketUpdate(id, "", "Closed!", 0)
    }

    override fun replyTicket(editor: TicketEditor): Observable<Response> {
        return service.ticketUpdate(editor.id, "", editor.content, 1)
    }

    override fun getShareUrl(): Observable<String> {
        return service.shareUrl().map(ShareUrlMapper)
    }

    override fun getTicketReplies(id: String?): Observable<List<Reply>> {
        return service.ticketReplies(id).map(ReplyListMapper)
    }

    override fun orders(): Observable<List<Order>> {
        return service.orderList().map(OrderListMapper)
    }

    /**
     * The captcha parse is guarded as in checkIn, so bad captcha JSON sends null fields instead of
     * failing. The password is sent twice.
     */
    override fun signUp(editor: UserEditor): Observable<Response> {
        val obj = try {
            JsonUtils.fromJson(editor.captcha, GeetestEntity::class.java)
        } catch (e: Exception) {
            null
        }
        // Credentials are saved by doOnNext before RegisterCookieMapper stores the cookie and
        // replaces the user with an empty Response.
        return service.register(editor.email, editor.name, editor.password,
            editor.password, editor.imtype, editor.wechat, editor.code,
            editor.emailCode, editor.captcha, obj?.geetest_challenge, obj?.geetest_validate, obj?.geetest_seccode)
            .doOnNext(LoginAfterRegister(editor)).map(RegisterCookieMapper)
    }

    /**
     * When isAuto is false, only the normal login runs. When isAuto is true and getCaptchaLogin()
     * returns 2, auth runs directly. When it returns 1, normal login runs and any error switches
     * to auth.
     */
    override fun login(editor: UserEditor): Observable<Response> {
        // general() runs its captcha parse as soon as it is invoked inside login(), before
        // anything subscribes. So a parse exception leaves login() by throwing rather than
        // arriving as onError.
        val general: LoginCall = LoginCall(editor)
        val auth = AuthCall(editor)
        return if (editor.isAuto) {
            when {
                RemoteConfigRepository.getCaptchaLogin() > 1 -> auth()
                else -> general().onErrorResumeNext(AuthFallback(auth))
            }
        } else {
            general()
        }
    }

    /**
     * Order matters: UserAvatarMapper copies gravatar into obj.user before UserSaver stores that
     * user, so the saved user includes the avatar.
     */
    override fun info(): Observable<Response> {
        return service.userInfo()
            .map(UserAvatarMapper) /* Get avatar */
            .doOnNext(NoticeSaver) /* Save notice */
            .doOnNext(UserSaver) /* Save user info */
            .doOnNext(SubscriptionSaver) /* Save subscription info */
            .map(EmptyResponseMapper)
    }

    override fun getInvite(): Observable<Invite> {
        return service.invite().map(InviteMapper)
    }

    override fun sendRegisterCode(email: String?): Observable<Response> {
        // The second argument is the full URL that RemoteConfigRepository builds from the
        // "auth/register" path.
        return service.code(email, RemoteConfigRepository.buildUrl("auth/register"))
    }

    override fun resetPassword(editor: UserEditor?): Observable<Response>  {
        return service.resetPwd(editor?.email)
    }

    override fun updatePassword(userEditor: UserEditor): Observable<Response> {
        return service.updatePwd(userEditor.oldPassword, userEditor.password, userEditor.password)
    }

    /**
     * RxBus calls this on the main thread for every event posted with the "host_changed" tag.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("host_changed")])
    fun onHostChanged(host: String) {
        refresh()
    }

    //region MAPPER

    private object MoneyMapper : Func1<JSONObject, String> {
        override fun call(obj: JSONObject) = obj.getString("money")
    }

    private object ShareUrlMapper : Func1<ShareUrlEntity, String> {
        override fun call(obj: ShareUrlEntity) = obj.shareUrl
    }

    private object OrderListMapper : Func1<OrderListEntity, List<Order>> {
        /**
         * Yields null when either data level is absent, so subscribers can receive null despite
         * the List type.
         */
        override fun call(obj: OrderListEntity): List<Order>? = obj.data?.data
    }

    /**
     * Saves the cookie only when it is non-empty, so a registration without a cookie leaves any
     * stored cookie in place.
     */
    private object RegisterCookieMapper : Func1<User, Response> {
        override fun call(user: User): Response {
            user.let {
                if (!it.cookie.isNullOrEmpty()) {
                    UserSession.getInstance().saveCookie(user.cookie)
                }
            }
            return Response()
        }
    }

    /**
     * Saves the cookie unconditionally, even when it is null or empty.
     */
    private object LoginCookieMapper : Func1<User, Response> {
        override fun call(user: User): Response {
            UserSession.getInstance().saveCookie(user.cookie)
            return Response()
        }
    }

    private object AuthCookieMapper : Func1<User, Response> {
        override fun call(user: User): Response {
            UserSession.getInstance().saveCookie(user.cookie)
            return Response()
        }
    }

    /**
     * Returns a filled Notification when data is present and null otherwise. getNotifications
     * turns that null into an empty list.
     */
    private object NoticeMapper : Func1<NoticeEntity, Notification?> {
        override fun call(obj: NoticeEntity): Notification?{
            val notification = Notification()

            obj.data?.apply {
                notification.id = this.id
                notification.time = this.date
                notification.content = this.content

                return notification
            }?: let {
                return null
            }
        }
    }

    /**
     * Writes the value into the current session user's money field, saves that user, then passes
     * the string on unchanged.
     */
    private object BalanceSaver : Func1<String, String> {
        override fun call(obj: String): String {
            UserSession.getInstance().let { it.saveUser(it.user.apply { money = obj }) }
            return obj
        }
    }

    private object ReplyListMapper : Func1<ReplyListEntity, List<Reply>> {
        override fun call(obj: ReplyListEntity): List<Reply>? {
            return obj.replies()
        }
    }

    private object TicketListMapper : Func1<TicketListEntity, List<Ticket>> {
        override fun call(obj: TicketListEntity): List<Ticket>? {
            return obj.tickets()
        }
    }

    /**
     * After the doOnNext savers in info() have run, the entity is dropped and an empty Response is
     * emitted.
     */
    private object EmptyResponseMapper : Func1<UserEntity, Response> {
        override fun call(obj: UserEntity) = Response()
    }

    /**
     * Runs for each emitted user and stores the editor's email and password with an empty code
     * string.
     */
    private class LoginAfterRegister(val editor: UserEditor) : Action1<User> {
        override fun call(obj: User) {
            UserSignHelper.getInstance().saveCredentials(editor.email, editor.password, "");
        }
    }

    /**
     * Changes the entity in place and returns the same object, so later steps in info() see the
     * avatar.
     */
    private object UserAvatarMapper : Func1<UserEntity, UserEntity> {
        override fun call(obj: UserEntity): UserEntity {
            obj.user.avatar = obj.gravatar
            return obj
        }
    }

    /**
     * If data.data is an empty list, first() throws NoSuchElementException. If either data level
     * is null, every field is null, the status is Open and createDate is the epoch. A datetime of
     * 1000 seconds becomes Date(1000000) milliseconds. Status 0 maps to Closed; any other value,
     * including null, maps to Open.
     */
    private object TicketMapper : Func1<ReplyListEntity, Ticket> {
        override fun call(obj: ReplyListEntity): Ticket {
            val ticket = Ticket()

            val newTicket = obj.data?.data?.first()
            ticket.id = newTicket?.id
            ticket.title = newTicket?.title
            ticket.content = newTicket?.content
            ticket.status = if (newTicket?.status == 0) Ticket.State.Closed else Ticket.State.Open
            ticket.createDate = Date((newTicket?.datetime ?: 0L) * 1000)

            ticket.replies = obj.replies()
            return ticket
        }
    }

    /**
     * Targets 3 and 6 store the link object sent by the server. Every other target builds the
     * links itself: with subUrl "A/" and ssrSubToken "t", ss is "A/t?mu=3", ssr is "A/t?mu=1" and
     * v2ray is "A/t?mu=2".
     */
    private object SubscriptionSaver : Action1<UserEntity> {
        override fun call(obj: UserEntity) {
            when(RemoteConfigRepository.target) {
                3 -> UserSession.getInstance().saveSubLink(obj.subLink)
                6 -> UserSession.getInstance().saveSubLink(obj.subLink)
                else -> {
                    UserSession.getInstance().saveSubLink(SubLink().apply {
                        val url = "${obj.info.subUrl}${obj.info.ssrSubToken}"
                        ss = "$url?mu=3"
                        ssr = "$url?mu=1"
                        v2ray = "$url?mu=2"
                    })
                }
            }
        }
    }

    /**
     * Runs only when the user info holds a notification object, copying its "id", "content" and
     * "date" keys into a Notification passed to Analytics.
     */
    private object NoticeSaver : Action1<UserEntity> {
        override fun call(obj: UserEntity) {
            obj.info.notification?.let {
                val notification = Notification()
                notification.id = it.getString("id")
                notification.content = it.getString("content")
                notification.time = it.getString("date")
                Analytics.getInstance().addNotification(notification)
            }
        }
    }

    /**
     * Stores the user object, which already holds the avatar set earlier in the info() chain.
     */
    private object UserSaver : Action1<UserEntity> {
        override fun call(obj: UserEntity) {
            UserSession.getInstance().saveUser(obj.user)
        }
    }

    /**
     * The candidates result.url, url, qrcode, code and then "" are passed in that order to
     * StringUtils.noEmpty. A missing pid becomes "", and the pay type comes from the editor, which
     * may be null.
     */
    private class PaymentMapper(val editor: PayRequestEditor?) : Func1<PaymentEntity, Payment> {
        override fun call(obj: PaymentEntity): Payment {
            return Payment(
                StringUtils.noEmpty(obj.result?.url, obj.url, obj.qrcode, obj.code, ""),
                obj.pid ?: "", editor?.payType
            )
        }
    }

    /**
     * Differs from PaymentMapper: code is not among the candidates, and the entity's type,
     * defaulting to "", is passed as a fourth argument.
     */
    private class PaymentStaffMapper(val editor: PayRequestEditor?) : Func1<PaymentEntity, Payment> {
        override fun call(obj: PaymentEntity): Payment {
            return Payment(
                StringUtils.noEmpty(obj.result?.url, obj.url, obj.qrcode, ""),
                obj.pid ?: "", editor?.payType, obj.type ?: ""
            )
        }
    }

    private object PlanListMapper : Func1<PlanListEntity, List<Plan>> {
        override fun call(obj: PlanListEntity) = obj.list
    }

    /**
     * Example results: "0" gives false, "" or a missing key gives false, "1" or "2" gives true.
     */
    private object PayQueryMapper : Func1<JSONObject, Boolean> {
        override fun call(obj: JSONObject): Boolean {
            val result = obj.getString("result")
            return result?.isNotEmpty() == true && result != "0"
        }
    }

    /**
     * The number of items equals paybacks.total, not the size of the data list. With total 3 and
     * two data entries, the third item keeps its default values; with total 1, extra entries are
     * ignored. A missing total gives an empty list.
     */
    private object InviteMapper : Func1<InviteEntity, Invite> {
        override fun call(obj: InviteEntity): Invite {
            val invite = Invite()
            invite.code = StringUtils.noEmpty(obj.code?.code)
            invite.inviteNum = obj.invite_num
            invite.backRate = obj.code_payback
            invite.backSum = obj.paybacks_sum
            invite.backNum = obj.paybacks?.total ?: 0
            invite.host = obj.host
            val infoList = mutableListOf<Invite.Item>()
            for (i in 0 until invite.backNum) {
                val backInfo = Invite.Item()
                obj.paybacks?.data?.getOrNull(i)?.let {
                    backInfo.id = it.id
                    backInfo.total = it.total
                    backInfo.userId = it.user_id
                    backInfo.back = it.ref_get
                    // The datetime is in seconds, so it is multiplied by 1000, and null becomes
                    // the epoch. The format uses the device's default time zone.
                    backInfo.time = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date((it.datetime ?: 0L) * 1000))
                }
                infoList.add(backInfo)
            }
            invite.backList = infoList
            return invite
        }
    }

    /**
     * As a Function0 it can be called as general(). Each call builds a new request.
     */
    private class LoginCall(val editor: UserEditor) : Function0<Observable<Response>> {

        override fun invoke(): Observable<Response> {
            // This parse is not guarded, unlike in checkIn and signUp.
            val obj = JsonUtils.fromJson(editor.captcha, GeetestEntity::class.java)
            return service.login(
                editor.email, editor.password, editor.code, editor.captcha,
                obj?.geetest_challenge,
                obj?.geetest_validate,
                obj?.geetest_seccode
            ).doOnNext {
                // Runs for each emitted user, before LoginCookieMapper saves the cookie, and
                // stores the code along with email and password.
                UserSignHelper.getInstance().saveCredentials(editor.email, editor.password, editor.code);
            }.map(LoginCookieMapper)
        }
    }

    /**
     * Sends only email and password, with no captcha fields.
     */
    private class AuthCall(val editor: UserEditor) : Function0<Observable<Response>> {

        override fun invoke(): Observable<Response> {
            return service.auth(editor.email, editor.password).map(AuthCookieMapper)
        }
    }

    /**
     * Any throwable from the normal login, whatever its type, leads to a fresh auth request.
     */
    private class AuthFallback(private val authCall: AuthCall) : Func1<Throwable, Observable<out Response>> {

        override fun call(e: Throwable?): Observable<out Response> {
            return authCall()
        }
    }

    //endregion
}

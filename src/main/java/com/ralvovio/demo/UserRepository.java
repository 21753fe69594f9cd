/*
 * Declares the account, payment, plan, notice, ticket and sign-in calls the app makes, each
 * returning an rx Observable that delivers its result or an error to a subscriber. Calls that only
 * report success or failure return Response, which has no fields. Larger payloads travel in editor
 * objects (PayRequestEditor, PurchaseEditor, TicketEditor, UserEditor) rather than as separate
 * arguments.
 */
package com.ralvovio.demo;

import com.ralvovio.presentation.bean.Invite;
import com.ralvovio.presentation.bean.Notification;
import com.ralvovio.presentation.bean.Order;
import com.ralvovio.presentation.bean.PayRequestEditor;
import com.ralvovio.presentation.bean.Payment;
import com.ralvovio.presentation.bean.Plan;
import com.ralvovio.presentation.bean.Promo;
import com.ralvovio.presentation.bean.PurchaseEditor;
import com.ralvovio.presentation.bean.Reply;
import com.ralvovio.presentation.bean.Response;
import com.ralvovio.presentation.bean.Result;
import com.ralvovio.presentation.bean.Ticket;
import com.ralvovio.presentation.bean.TicketEditor;
import com.ralvovio.presentation.bean.UserEditor;

import java.util.List;

import rx.Observable;

/** The account, store and ticket jobs that the view models run (AccountRepository). */
public interface UserRepository {
    Observable<Payment> requestPayment(PayRequestEditor editor);

    Observable<List<Plan>> getPlans();

    /**
     * Takes the promo code together with the id of the plan it would apply to.
     */
    Observable<Promo> getPromo(String code, String planId);

    Observable<Response> checkout(PayRequestEditor editor);

    Observable<Response> purchase(PurchaseEditor editor);

    Observable<String> getMoney();

    Observable<Boolean> checkPayment(String pid);

    Observable<Notification> getNotice();

    Observable<List<Notification>> getNotifications();

    Observable<Result> checkIn(String keys);

    Observable<List<Ticket>> getTickets();

    Observable<Response> createTicket(TicketEditor editor);

    Observable<Ticket> getTicket(String id);

    Observable<Response> closeTicket(String id);

    /**
     * Takes the same TicketEditor as createTicket, so which ticket is answered comes from the
     * editor rather than from a separate id argument.
     */
    Observable<Response> replyTicket(TicketEditor editor);

    Observable<String> getShareUrl();

    Observable<List<Reply>> getTicketReplies(String id);

    Observable<List<Order>> orders();

    Observable<Response> signUp(UserEditor editor);

    Observable<Response> login(UserEditor editor);

    /**
     * Returns Response, so a caller learns only whether the call completed or failed.
     */
    Observable<Response> info();

    Observable<Invite> getInvite();

    Observable<Response> sendRegisterCode(String email);

    Observable<Response> resetPassword(UserEditor editor);

    Observable<Response> updatePassword(UserEditor editor);
}

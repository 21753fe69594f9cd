/*
 * Shows one support ticket and its replies, and lets the user post a reply from a bottom-sheet
 * dialog or close the ticket. onCreate takes the ticket and its id from the intent, and
 * onCreateContent uses that id to set up the list, the three view models and the detail request.
 * The detail observer replaces the adapter's replies. The reply observer inserts a reply built
 * locally from the shared editor and dismisses the dialog, and the close observer marks the ticket
 * closed and rebinds the header. The header holder reads the activity's ticket field at bind time,
 * so it shows whichever ticket was stored last.
 */
package com.ralvovio.demo.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralvovio.common.widget.recyclerview.adapter.BaseViewHolder
import com.ralvovio.common.widget.recyclerview.adapter.HeaderAdapter
import com.ralvovio.demo.DimenIds
import com.ralvovio.demo.LayoutRes
import com.ralvovio.demo.PriceFormatter
import com.ralvovio.demo.ResIds
import com.ralvovio.demo.SpaceItemDecoration
import com.ralvovio.demo.TicketStatusFormatter
import com.ralvovio.demo.UserSession
import com.ralvovio.demo.utils.ImageLoader
import com.ralvovio.presentation.bean.Reply
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.bean.Ticket
import com.ralvovio.presentation.bean.TicketEditor
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.user.TicketCloseViewModel
import com.ralvovio.presentation.vm.user.TicketDetailViewModel
import com.ralvovio.presentation.vm.user.TicketReplyViewModel

import java.util.Date


class TicketActivity : ParentActivity() {
  /**
   * Shared by the dialog, which fills in id and content before sending, and by the reply observer,
   * which reads content back to build the locally shown reply.
   */
  val editor = TicketEditor()
  private lateinit var detailViewModel: TicketDetailViewModel
  private lateinit var closeViewModel: TicketCloseViewModel
  private lateinit var replyViewModel: TicketReplyViewModel
  var ticket: Ticket? = null
  var ticketId: String? = null
    private set
  var ticketAdapter: TicketReplyAdapter? = null
    private set
  var replyDialog: TicketReplyDialog? = null

  override fun onCreateContent(savedInstanceState: Bundle?) {
    super.onCreateContent(savedInstanceState)
    findViewById<RecyclerView>(ResIds.recycler).layoutManager = LinearLayoutManager(context)
    ticketAdapter = TicketReplyAdapter(context)
    findViewById<RecyclerView>(ResIds.recycler).adapter = ticketAdapter
    findViewById<RecyclerView>(ResIds.recycler).addItemDecoration(
      SpaceItemDecoration(
        resources.getDimensionPixelOffset(DimenIds.sizeMarginSmall),
        resources.getDimensionPixelOffset(DimenIds.sizeMarginSmall),
        resources.getDimensionPixelOffset(DimenIds.sizeMarginSmall)
      )
    )
    // When a ticket came with the intent, the header is refreshed at once instead of waiting for
    // the detail request.
    ticket?.let {
      ticketAdapter?.notifyHeaderChanged()
    }
    detailViewModel = ViewModelProviders.of(this).get(TicketDetailViewModel::class.java)
    detailViewModel.view = this
    detailViewModel.observerData(this, object : Observer<Resource<Ticket>?> {
      override fun onChanged(item: Resource<Ticket>?) {
        if (item is Resource.Success) {
          item.data?.let {
            // Stored before the list is reloaded, so any header bind that follows reads the loaded
            // ticket rather than the one from the intent.
            ticket = it
            ticketAdapter?.clear()
            ticketAdapter?.addAll(it.replies, false)
          }
        }
      }
    })
    replyViewModel = ViewModelProviders.of(this).get(TicketReplyViewModel::class.java)
    replyViewModel.view = this
    replyViewModel.observerData(this, object : Observer<Resource<Response>?> {
      override fun onChanged(item: Resource<Response>?) {
        if (item is Resource.Success) {
          // The response body itself is not read. Only a non-null result leads to inserting a
          // reply built from the editor text, the session user id and the current time, so the
          // reply shows without reloading the detail.
          item.data?.run {
            ticketAdapter?.insert(1, Reply().also {
              it.content = editor.content
              it.userId = UserSession.getInstance().userId
              it.createDate = Date()
            })
            // The dialog is closed only on success, so a failed send leaves the typed text in
            // place.
            replyDialog?.dismiss()
          }
        }
      }
    })
    closeViewModel = ViewModelProviders.of(this).get(TicketCloseViewModel::class.java)
    closeViewModel.view = this
    closeViewModel.observerData(this, object : Observer<Resource<Response>?> {
      override fun onChanged(item: Resource<Response>?) {
        if (item is Resource.Success) {
          // The status is changed locally instead of refetching the detail, and then the header is
          // rebound.
          ticket?.status = Ticket.State.Closed
          ticketAdapter?.notifyHeaderChanged()
        }
      }
    })
    // ticketId was set in onCreate and may be null when the intent carried neither a ticket nor an
    // id.
    detailViewModel.get(ticketId)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutRes.activity_ticket)
    ticket = intent?.getParcelableExtra("data")
    ticketId = intent?.getStringExtra("id")
    // When a ticket is passed, its own id overrides the separate id extra.
    ticket?.run {
      ticketId = id
    }
  }

  inner class TicketReplyAdapter(context: Context) : HeaderAdapter<Reply>(context) {
    // 1: service reply, 0: user reply
    override fun getDataItemViewType(position: Int): Int {
      // The view type is chosen per reply: replies for which TicketStatusFormatter.isUserReply is
      // false get type 1 and the service layout, and the rest get type 0 and the user layout.
      return if (!TicketStatusFormatter.isUserReply(list[position])) {
        1
      } else {
        0
      }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?, layoutInflater: LayoutInflater?): BaseViewHolder<Reply> {
      return TicketHeaderHolder(createView(LayoutRes.header_ticket_reply, parent))
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, layoutInflater: LayoutInflater?): BaseViewHolder<Reply> {
      return if (viewType == 1) {
        ServiceReplyHolder(createView(LayoutRes.item_ticket_reply_service, parent))
      } else {
        UserReplyHolder(createView(LayoutRes.item_ticket_reply_user, parent))
      }
    }

    override fun hasHeader(): Boolean {
      return true
    }

    /**
     * The Reply given to bind is ignored, because every field comes from the activity's ticket.
     */
    inner class TicketHeaderHolder(itemView: View) : BaseViewHolder<Reply>(itemView) {
      init {
        itemView.findViewById<Button>(ResIds.btnReply).setOnClickListener(object : View.OnClickListener {
          override fun onClick(v: View) {
            // A new dialog is made on each click and kept in replyDialog so the reply observer can
            // dismiss it.
            replyDialog = TicketReplyDialog(context)
            replyDialog?.show()
          }
        })
        itemView.findViewById<TextView>(ResIds.btnClose).setOnClickListener(object : View.OnClickListener {
          override fun onClick(v: View?) {
            // Only sends the request; the header changes once closeViewModel reports success.
            closeViewModel.close(ticketId)
          }
        })
      }

      @SuppressLint("SetTextI18n")
      override fun bind(position: Int, item: Reply?) {
        // String concatenation prints null fields literally: id 42 with title Refund gives "#42 -
        // Refund", and a null ticket gives "#null - null".
        itemView.findViewById<TextView>(ResIds.textTitle)
          .text = "#" + ticket?.id + " - " + ticket?.title
        itemView.findViewById<TextView>(ResIds.textState)
          .text = ticket?.let {
          TicketStatusFormatter.format(it)
        }
        itemView.findViewById<TextView>(ResIds.textDate).text = PriceFormatter.formatDate(ticket?.createDate?.time)
        // Both buttons are hidden only when isClosed is true, so a null ticket still shows them.
        itemView.findViewById<TextView>(ResIds.btnClose).visibility = if (ticket?.isClosed == true) {
          View.GONE
        } else {
          View.VISIBLE
        }
        itemView.findViewById<Button>(ResIds.btnReply).visibility = if (ticket?.isClosed == true) {
          View.GONE
        } else {
          View.VISIBLE
        }
      }
    }

    open inner class ReplyHolder(itemView: View) : BaseViewHolder<Reply>(itemView) {
      override fun bind(position: Int, item: Reply?) {
        // Reply content is rendered as HTML through PriceFormatter.formatHtml, and the date comes
        // from createDate in milliseconds.
        itemView.findViewById<TextView>(ResIds.textContent).text = PriceFormatter.formatHtml(item?.content)
        itemView.findViewById<TextView>(ResIds.textDate).text = PriceFormatter.formatDate(item?.createDate?.time)
      }
    }

    inner class ServiceReplyHolder(itemView: View) : ReplyHolder(itemView)
    inner class UserReplyHolder(itemView: View) : ReplyHolder(itemView) {
      /**
       * The name and avatar always come from the current session, not from the reply's userId.
       */
      override fun bind(position: Int, item: Reply?) {
        super.bind(position, item)
        itemView.findViewById<TextView>(ResIds.textName).text = UserSession.getInstance().userName
        ImageLoader.loadLogo(context, 
          itemView.findViewById(ResIds.image),
          UserSession.getInstance().avatarUrl
        )
      }
    }
  }

  inner class TicketReplyDialog(context: Context) : BottomSheetDialog(context) {
    init {
      setContentView(LayoutRes.dialog_ticket_reply)
      requireViewById<ImageView>(ResIds.btnSend).setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
          // The id and content are written just before sending, so the reply observer later reads
          // this same content.
          editor.id = ticketId
          editor.content = requireViewById<EditText>(ResIds.input).text.toString()
          replyViewModel.reply(editor)
        }
      })
    }
  }
}

/*
 * Binds PayType items to rows whose layout is chosen by each item's type. Every holder registers
 * the same click handler at construction, which sends the row's current item to the adapter's
 * listener. Alipay and WeChat rows use fixed layouts with no binding. Other types get a text row
 * showing the type's name.
 */
package com.ralvovio.demo.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus
import com.ralvovio.common.widget.recyclerview.adapter.ItemHolder
import com.ralvovio.demo.IdRes
import com.ralvovio.demo.LayoutIds
import com.ralvovio.presentation.bean.PayType

class PayTypeAdapter(context: Context?) : AdapterPlus<PayType>(context) {

    /**
     * While null, taps on rows are ignored.
     */
    var listener: OnPayTypeClickListener? = null

    /**
     * The type value doubles as the view type, so onCreateViewHolder must handle every value used
     * here.
     */
    override fun getItemViewType(position: Int): Int {
        return getList()[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int,
                                  inflater: LayoutInflater): ItemHolder<PayType> {
        // Alipay and WeChat get their own layouts; any other type gets the generic text row.
        return when (viewType) {
            PayType.PAY_TYPE_ALIPAY -> {
                AlipayViewHolder(createView(LayoutIds.item_pay_alipay, parent))
            }
            PayType.PAY_TYPE_WECHAT -> {
                WechatViewHolder(createView(LayoutIds.item_pay_wechat, parent))
            }
            else -> {
                PayTypeTextViewHolder(createView(LayoutIds.item_pay, parent))
            }
        }
    }

    interface OnPayTypeClickListener {
        fun onPayTypeSelected(payType: PayType)
    }

    /**
     * Inner, so each holder's click handler reads the adapter's current listener when tapped.
     */
    inner class AlipayViewHolder(view: View) : PayTypeViewHolder(view)

    inner class WechatViewHolder(view: View) : PayTypeViewHolder(view)

    inner class PayTypeTextViewHolder(view: View) : PayTypeViewHolder(view) {
        override fun bind(position: Int, type: PayType?) {
            super.bind(position, type)
            // A null item leaves the text empty, since the name is then null.
            itemView.findViewById<TextView>(IdRes.btn).text = type?.name
        }
    }

    open inner class PayTypeViewHolder(view: View) : ItemHolder<PayType>(view) {
        init {
            itemView.setOnClickListener {
                // Sends whatever item the holder currently holds, so a recycled row reports its
                // latest bound type.
                listener?.onPayTypeSelected(itemObject)
            }
        }

        /**
         * Left empty, so the Alipay and WeChat rows show only their static layout.
         */
        override fun bind(position: Int, type: PayType?) {

        }
    }
}

/*
 * Shows an invite screen: a list whose header shows a rate, a total and the invite code with copy
 * buttons, followed by one row per record of the loaded invite. InviteActivity attaches
 * InviteAdapter to the RecyclerView in onCreateContent, then observes InviteViewModel and calls
 * get(). On success it stores the Invite in the shared invite field, refills the adapter from
 * backList and refreshes. The header holder reads that shared field instead of its bound item, so
 * it shows whatever invite holds at bind time.
 */
package com.ralvovio.demo.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus
import com.ralvovio.common.widget.recyclerview.adapter.BaseViewHolder
import com.ralvovio.common.widget.recyclerview.adapter.HeaderAdapter
import com.ralvovio.demo.StringUtils
import com.ralvovio.demo.IdRes
import com.ralvovio.demo.LayoutIds
import com.ralvovio.demo.PriceFormatter
import com.ralvovio.demo.StringIds
import com.ralvovio.presentation.bean.Invite
import com.ralvovio.presentation.bean.Invite.Item
import com.ralvovio.presentation.remote.RemoteConfigRepository
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.user.InviteViewModel

class InviteActivity : ParentActivity() {
	
	lateinit var viewModel: InviteViewModel
	
	var invite: Invite? = null
	
	var adapter: InviteAdapter? = null
		private set
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(LayoutIds.activity_invite)
	}
	
	override fun onCreateContent(savedInstanceState: Bundle?) {
		super.onCreateContent(savedInstanceState)
		findViewById<RecyclerView>(IdRes.recyclerBack).apply {
			layoutManager = LinearLayoutManager(this@InviteActivity)
			adapter = InviteAdapter(this@InviteActivity)
			// Inside apply, adapter names the RecyclerView's property, so the cast is needed to
			// keep a typed reference in the activity's field for the observer below.
			this@InviteActivity.adapter = adapter as InviteAdapter
		}
		viewModel = ViewModelProviders.of(this)
			.get(InviteViewModel::class.java)
		// The observer is registered before get() is called. A Failure does nothing, so a failed
		// load leaves any earlier rows in place.
		viewModel.observerData(this, Observer { resource ->
			when (resource) {
				is Resource.Failure -> {
				}
				is Resource.Success -> {
					invite = resource.data
					// Rows are replaced wholesale rather than merged; backList may be null because
					// invite is nullable.
					adapter?.clear()
					adapter?.addAll(invite?.backList, false)
					adapter?.refresh()
				}
				else -> {}
			}
		})
		viewModel.get()
	}
	
	inner class InviteAdapter(context: Context) : HeaderAdapter<Item>(context) {
		override fun hasHeader(): Boolean = true
		override fun onCreateHeaderViewHolder(
			parent: ViewGroup?,
			inflater: LayoutInflater?
		): BaseViewHolder<Item> {
			return RateHolder(createView(LayoutIds.header_invite, parent))
		}
		
		override fun onCreateViewHolder(
			parent: ViewGroup?,
			viewType: Int,
			inflater: LayoutInflater?
		): BaseViewHolder<Item> {
			return BackRecordHolder(createView(LayoutIds.item_invite_back, parent))
		}
		
		inner class RateHolder(itemView: View) : BaseViewHolder<Item>(itemView) {
			
			/**
			 * Each header holder owns one CodeAdapter, and each bind fills it with a single row
			 * holding the invite code.
			 */
			private val codeAdapter = CodeAdapter(context)
			
			init {
				itemView.findViewById<RecyclerView>(IdRes.recyclerCode).apply {
					layoutManager = LinearLayoutManager(context)
					adapter = codeAdapter
				}
			}
			
			@SuppressLint("SetTextI18n")
			override fun bind(position: Int, data: Item?) {
				itemView.findViewById<TextView>(IdRes.textRate).apply {
					// For example, a backRate of "12.5" shows "12.5%", and a null invite or rate
					// shows "0%".
					text = (invite?.backRate ?: "0") + '%'
				}
				itemView.findViewById<TextView>(IdRes.textTotal).apply {
					text = invite?.backSum ?: "0"
				}
				codeAdapter.apply {
					// Clearing first keeps rebinding the header from stacking duplicate code rows.
					clear()
					addItem(invite?.code, false)
				}
			}
			
			inner class CodeAdapter(context: Context) : AdapterPlus<String>(context) {
				override fun onCreateViewHolder(
					parent: ViewGroup?,
					viewType: Int,
					inflater: LayoutInflater?
				): BaseViewHolder<String> {
					return CodeHolder(createView(LayoutIds.item_invite_code, parent))
				}
				
				inner class CodeHolder(itemView: View) : BaseViewHolder<String>(
					itemView
				) {
					
					init {
						itemView.findViewById<TextView>(IdRes.btnCopyCode)
							.setOnClickListener {
								// itemObject is the code string bound to this holder.
								PriceFormatter.copyText(context, itemObject)
								showToast(StringIds.copy_success)
							}
						itemView.findViewById<TextView>(IdRes.btnCopyLink)
							.setOnClickListener {
								// Joins host and path, dropping a trailing slash from the host
								val join =
									{ url: String, more: String ->
										"${if (url.endsWith("/")) {
											url.subSequence(0, url.length - 1)
										} else {
											url
										}}$more"
									}
								val repo = RemoteConfigRepository
								// The host is invite.host, falling back to repo.panelHost through
								// StringUtils.noEmpty. A target of 1 uses the hash-route path and
								// any other value uses the auth path. For example, with host "h/",
								// code "ABC" and target 1, join drops the slash and copies
								// "h/#/register?code=ABC".
								val link = when (repo.target) {
									1 -> join.invoke(
										StringUtils.noEmpty(
											invite?.host,
											repo.panelHost
										),
										"/#/register?code=${itemObject}"
									)
									else ->  join.invoke(
										StringUtils.noEmpty(
											invite?.host,
											repo.panelHost
										),
										"/auth/register?code=${itemObject}"
									)
								}
								PriceFormatter.copyText(context, link)
								showToast(StringIds.copy_success)
							}
					}
					
					override fun bind(position: Int, data: String?) {
						itemView.findViewById<TextView>(IdRes.textCode).apply {
							text = data
						}
					}
				}
			}
		}
		
		inner class BackRecordHolder(itemView: View) : BaseViewHolder<Item>(itemView) {
			override fun bind(position: Int, data: Item?) {
				// Each record row shows the Item's id, amount and time as given; a null value
				// leaves that text empty.
				itemView.findViewById<TextView>(IdRes.textId).apply { text = data?.id }
				itemView.findViewById<TextView>(IdRes.textMoney).apply { text = data?.back }
				itemView.findViewById<TextView>(IdRes.textDate).apply { text = data?.time }
			}
			
		}
	}
}

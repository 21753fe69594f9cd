/*
 * Lets the user create a ticket: the confirm button builds a new TicketEditor from the title and
 * content inputs, sends it through the create view model and shows a loading indicator. The
 * observer hides the indicator, then closes the screen on success or shows the failure message.
 */
package com.ralvovio.demo.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.ralvovio.demo.LayoutRes
import com.ralvovio.demo.ResIds
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.bean.TicketEditor
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.user.TicketCreateViewModel

class TicketCreateActivity : ParentActivity() {
  private lateinit var createViewModel: TicketCreateViewModel
  override fun onCreateContent(savedInstanceState: Bundle?) {
    super.onCreateContent(savedInstanceState)
    findViewById<Button>(ResIds.btnConfirm).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        // A new editor is made for each click, and empty inputs are sent as empty strings.
        val editor = TicketEditor()
        editor.title = findViewById<EditText>(ResIds.inputTitle).text.toString()
        editor.content = findViewById<EditText>(ResIds.inputContent).text.toString()
        createViewModel.create(editor)
        showLoading()
      }
    })
    // This is assigned after the click listener is set, which works because the lateinit is only
    // read when a click happens.
    createViewModel = ViewModelProviders.of(this).get(TicketCreateViewModel::class.java)
    createViewModel.observerData(this, object : Observer<Resource<Response>?> {
      override fun onChanged(item: Resource<Response>?) {
        // Loading is hidden for every emission before its kind is checked, and a failure with no
        // message shows an empty string.
        hideLoading()
        if (item is Resource.Success) {
          finish()
          return
        }
        if (item is Resource.Failure) {
          showMessage(item.throwable.message ?: "")
        }
      }
    })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutRes.activity_ticket_create)
  }
}

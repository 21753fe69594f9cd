package com.ralvovio.presentation

import com.ralvovio.presentation.Backend.data
import com.ralvovio.presentation.Backend.result
import com.ralvovio.presentation.Backend.server
import com.ralvovio.presentation.Backend.signUp
import com.ralvovio.presentation.bean.Ticket
import com.ralvovio.presentation.bean.TicketEditor
import com.ralvovio.presentation.vm.user.InviteViewModel
import com.ralvovio.presentation.vm.user.ShareUrlViewModel
import com.ralvovio.presentation.vm.user.TicketCloseViewModel
import com.ralvovio.presentation.vm.user.TicketCreateViewModel
import com.ralvovio.presentation.vm.user.TicketDetailViewModel
import com.ralvovio.presentation.vm.user.TicketListViewModel
import com.ralvovio.presentation.vm.user.TicketReplyViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TicketInviteTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        Backend.connect()
        signUp()
    }

    private fun detail(id: String?) = TicketDetailViewModel(app).result { get(id) }.data()!!

    @Test
    fun ticketCreateListReplyClose() {
        TicketCreateViewModel(app).result {
            create(TicketEditor().apply {
                title = "No lines"
                content = "The list is empty"
            })
        }.data()
        val ticket = TicketListViewModel(app).result { list() }.data()!!.single()!!
        assertEquals("No lines" to Ticket.State.Open, ticket.title to ticket.status)
        TicketReplyViewModel(app).result {
            reply(TicketEditor().apply {
                id = ticket.id
                content = "Still empty"
            })
        }.data()
        assertEquals(listOf("The list is empty", "Still empty"), detail(ticket.id).replies!!.map { it.content })
        TicketCloseViewModel(app).result { close(ticket.id) }.data()
        val closed = detail(ticket.id)
        assertEquals(Ticket.State.Closed, closed.status)
        assertEquals("Closed!", closed.replies!!.last().content)
    }

    @Test
    fun inviteCodeAndShareLink() {
        val invite = InviteViewModel(app).result { get() }.data()!!
        assertEquals(server.baseUrl(), invite.host)
        assertEquals(0, invite.inviteNum)
        val share = ShareUrlViewModel(app).result { get() }.data()
        assertEquals(server.baseUrl() + "auth/register?code=" + invite.code, share)
    }
}

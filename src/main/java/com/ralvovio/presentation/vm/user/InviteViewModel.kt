/*
 * Fetches invite information: get() passes the repository's getInvite() call to the inherited
 * request helper.
 */
package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.presentation.bean.Invite
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

class InviteViewModel(application: Application) : BaseViewModel<Invite, Resource<Invite>>(application) {

    fun get() {
        request(repository.getInvite())
    }
}

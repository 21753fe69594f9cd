/*
 * Rejects the password change with error_input_password when either the old or the new password is
 * empty; otherwise it passes the editor unchanged to repository.updatePassword and hands the
 * observable to the base request.
 */
package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.demo.StringIds
import com.ralvovio.demo.StringUtils
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.bean.UserEditor
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

class UserUpdatePwdViewModel(application: Application) :
    BaseViewModel<Response, Resource<Response>>(application) {
    fun update(editor: UserEditor) {
        if (StringUtils.isEmpty(editor.oldPassword) || StringUtils.isEmpty(editor.password)) {
            showMessage(StringIds.error_input_password);
            return
        }

        val observable = repository.updatePassword(editor)

        request(observable)
    }
}

// Stand-in for the user module's VIP check (the account and billing service is not rebuilt):
// answers not VIP; only a test's own call may set vip.
package com.evraria.module_user.utils

import androidx.annotation.VisibleForTesting

object AppUsersInfoUtils {
    @VisibleForTesting
    internal var vip = false

    fun isVip(): Boolean = vip
}

// Stand-in for the DraraTix ad SDK's DraraTixLog (the SDK can't be had): debug logs under the tag
// "DraraTix".
package com.draratix.android.sdk.utility

import android.util.Log

object DraraTixLog {
    fun d(message: String) = Log.d("DraraTix", message)
}

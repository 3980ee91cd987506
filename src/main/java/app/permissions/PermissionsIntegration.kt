/*
 * Holds the request code and a replaceable result listener; a result is forwarded only when
 * exactly one grant result is present.
 */
package app.permissions

import android.content.pm.PackageManager

class PermissionsIntegration {
    internal val requestCode = 23994
    internal var resultListener: ((permission: String, isGranted: Boolean) -> Unit) = { _, _ -> }

    fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray) {
        if (grantResults.count() == 1) {
            this.resultListener.invoke(permissions[0], grantResults[0] == PackageManager.PERMISSION_GRANTED)
        }
    }
}

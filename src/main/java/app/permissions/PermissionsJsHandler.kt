/*
 * Answers permission queries and requests coming from the JavaScript bridge by replying to the
 * caller's callback with JSON output or an error. Below Android M, each query method answers at
 * once with a fixed value. From M onward, it fetches the current activity and continues in a
 * private helper on that activity's UI thread. When there is no current activity, nothing runs and
 * no callback is sent. Permission requests finish asynchronously: the helper stores a listener on
 * the shared PermissionsIntegration, and that listener replies once onRequestPermissionsResult
 * receives the outcome.
 */
package app.permissions

import activity.ActivityProvider
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.welsaza.permissions.IsPermissionGrantedInput
import com.welsaza.permissions.IsPermissionGrantedOutput
import com.welsaza.permissions.LaunchAppSettingsInput
import com.welsaza.permissions.RequestPermissionInput
import com.welsaza.permissions.RequestPermissionOutput
import com.welsaza.permissions.ShouldShowRationaleInput
import com.welsaza.permissions.ShouldShowRationaleOutput
import jsbridge.DynamicCallback
import jsbridge.JsCallback

class PermissionsJsHandler(
    private val context: Context,
    private val activityProvider: ActivityProvider,
    private val dynamicCallback: DynamicCallback,
    private val permissionsIntegration: PermissionsIntegration
) {
    fun isPermissionGranted(input: IsPermissionGrantedInput) {
        // Below API 23 permissions are granted at install time, so the answer is true without
        // asking the system.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val output = IsPermissionGrantedOutput(input.permission, true)
            val json = dynamicCallback.serialization().json().get().adapter(IsPermissionGrantedOutput::class.java).toJson(output)
            JsCallback(input.callback, null, json).send(dynamicCallback.executor())
        } else {
            val activity = activityProvider.currentActivity()
            // Activity.checkSelfPermission exists only from M onward, which this branch
            // guarantees.
            activity?.runOnUiThread { checkPermissionAndReport(activity, input) }
        }
    }

    /**
     * Evaluates to null when there is no current activity and to Unit once the launch has been
     * posted; the real outcome goes to the callback.
     */
    fun launchAppSettings(input: LaunchAppSettingsInput): Unit? =
        activityProvider.currentActivity()?.runOnUiThread {
            openAppSettings(input)
            Unit
        }

    fun requestPermission(input: RequestPermissionInput) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val output = RequestPermissionOutput(input.permission, true)
            val json = dynamicCallback.serialization().json().get().adapter(RequestPermissionOutput::class.java).toJson(output)
            JsCallback(input.callback, null, json).send(dynamicCallback.executor())
        } else {
            val activity = activityProvider.currentActivity()
            activity?.runOnUiThread{ performPermissionRequest(activity, input) }
        }
    }

    fun shouldShowRationale(input: ShouldShowRationaleInput) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below M there is no runtime prompt, so there is never a rationale to show.
            val output = ShouldShowRationaleOutput(input.permission, false)
            val json = dynamicCallback.serialization().json().get().adapter(ShouldShowRationaleOutput::class.java).toJson(output)
            JsCallback(input.callback, null, json).send(dynamicCallback.executor())
        } else {
            val activity = activityProvider.currentActivity()
            activity?.runOnUiThread{ reportShouldShowRationale(activity, input) }
        }
    }

//#region Private Methods
    private fun checkPermissionAndReport(
        activity: Activity,
        input: IsPermissionGrantedInput
    ): Unit {
        try {
            val result = activity.checkSelfPermission(input.permission)
            // Any result other than PERMISSION_GRANTED, including PERMISSION_DENIED, is reported
            // as not granted.
            val output = IsPermissionGrantedOutput(input.permission, result == PackageManager.PERMISSION_GRANTED)
            val json = dynamicCallback.serialization().json().get().adapter(IsPermissionGrantedOutput::class.java).toJson(output)
            JsCallback(input.callback, null, json).send(dynamicCallback.executor())
        } catch (e: Throwable) {
            // A failure in the check or in serialization is sent back as an error instead of
            // escaping on the UI thread.
            dynamicCallback.sendError(input.callback, e)
        }
    }

    private fun openAppSettings(input: LaunchAppSettingsInput) {
        val packageName = context.packageName
        val intent: Intent
        // From Android O the notification settings page for this package opens. Older versions
        // fall back to the general app details page, which is addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            // NEW_TASK is needed because startActivity is called on the held Context rather than
            // on the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } else {
            intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", packageName, null)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
            // Success is reported as soon as startActivity returns, not when the user leaves the
            // settings screen.
            dynamicCallback.sendSuccess(input.callback)
        } catch (e: Throwable) {
            dynamicCallback.sendError(input.callback, e)
        }
    }

    private fun performPermissionRequest(
        activity: Activity,
        input: RequestPermissionInput
    ) {
        // This replaces any earlier listener, so the latest request's callback receives the next
        // result. It is set before requesting so it is in place when the result arrives, and it
        // reports the permission named in the result rather than input.permission.
        permissionsIntegration.resultListener = { permission, isGranted ->
            val output = RequestPermissionOutput(permission, isGranted)
            val json = dynamicCallback.serialization().json().get().adapter(RequestPermissionOutput::class.java).toJson(output)
            JsCallback(input.callback, null, json).send(dynamicCallback.executor())
        }
        try {
            // Exactly one permission is requested, which matches the integration's check for a
            // single grant result.
            val permissions: Array<String> = arrayOf<String>(input.permission)
            activity.requestPermissions(
                permissions,
                permissionsIntegration.requestCode
            )
        } catch (e: Throwable) {
            // The listener installed above stays in place after this error.
            dynamicCallback.sendError(input.callback, e)
        }
    }

    private fun reportShouldShowRationale(
        activity: Activity,
        input: ShouldShowRationaleInput
    ) {
        try {
            // True when the user has denied the permission before and the system still allows
            // asking again.
            val should = ActivityCompat.shouldShowRequestPermissionRationale(activity, input.permission)
            val output = ShouldShowRationaleOutput(input.permission, should)
            val json = dynamicCallback.serialization().json().get().adapter(ShouldShowRationaleOutput::class.java).toJson(output)
            JsCallback(input.callback, null, json).send(dynamicCallback.executor())
        } catch (e: Throwable) {
            dynamicCallback.sendError(input.callback, e)
        }
    }

    //#endregion
}

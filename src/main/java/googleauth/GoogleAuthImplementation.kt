package googleauth

import activity.ActivityProvider
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.welsaza.google_auth_integration.StartLoginInput
import com.welsaza.google_auth_integration.StartLoginOutput
import com.welsaza.google_auth_integration.StartLogoutInput
import jsbridge.DynamicCallback
import jsbridge.answerWhenDone
import jsbridge.sendOutput

/**
 * Google sign-in for an id token for the server (serverClientId, from the settings). The sign-in
 * screen's result comes back through the activity's onActivityResult.
 */
class GoogleAuthImplementation(
    private val context: Context,
    private val activityProvider: ActivityProvider,
    private val dynamicCallback: DynamicCallback,
    private val serverClientId: String,
) {
    // Only one sign-in runs at a time: a second one takes over the first one's answer.
    private var loginCallback: String? = null

    /**
     * Built on each call. requestIdToken makes the signed-in account carry an id token for
     * serverClientId.
     */
    private fun client() = GoogleSignIn.getClient(context,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(serverClientId).build())

    /**
     * With no current activity nothing starts and the callback never fires.
     */
    fun startLogin(input: StartLoginInput) {
        val activity = activityProvider.currentActivity() ?: return
        activity.runOnUiThread {
            try {
                // Set before launching, and cleared again if the launch throws.
                loginCallback = input.callback
                @Suppress("DEPRECATION")
                activity.startActivityForResult(client().signInIntent, REQUEST_CODE)
            } catch (e: Throwable) {
                loginCallback = null
                dynamicCallback.sendError(input.callback, e)
            }
        }
    }

    fun onActivityResult(requestCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        // A result with no pending login is dropped, and so is one whose callback has already been
        // answered.
        val callback = loginCallback ?: return
        // Cleared first so the callback is answered exactly once, whatever the result.
        loginCallback = null
        try {
            // getResult throws ApiException when sign-in failed or was cancelled.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            val idToken = checkNotNull(account.idToken) { "No id token" }
            dynamicCallback.sendOutput(callback, StartLoginOutput(idToken))
        } catch (e: Throwable) {
            dynamicCallback.sendError(callback, e)
        }
    }

    fun startLogout(input: StartLogoutInput) = dynamicCallback.answerWhenDone(input.callback) { client().signOut() }

    private companion object {
        /**
         * Results carrying any other request code are ignored by onActivityResult.
         */
        const val REQUEST_CODE = 9001
    }
}

/*
 * Tests the GoogleAuth bridge. startLogin launches Google's SignInHubActivity for a result, and
 * the result fed back through Robolectric's receiveResult is answered to the page callback. A
 * failure is answered as a status-code error string, and a success as an object holding the id
 * token. startLogout answers from Google's own thread, so that test polls for the script. Firebase
 * instances are cleared after each test.
 */
package com.welsaza

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.firebase.FirebaseApp
import com.squareup.moshi.JsonDataException
import com.welsaza.google_auth_integration.GoogleAuthJsInterface
import df.DefaultAppConfigProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleAuthBridgeTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val shadowWebView = shadowOf(activity.webView)
    /**
     * The bridge is fetched once, so every call in a test goes through the same instance.
     */
    private val auth = shadowWebView.getJavascriptInterface("GoogleAuth") as GoogleAuthJsInterface

    private fun lastScript(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowWebView.lastEvaluatedJavascript
    }

    // Firebase outlives each test's application in the test JVM: leave none to the next test
    @After
    fun dropFirebase() = FirebaseApp.clearInstancesForTest()

    /** What the page's startLogin opened: Google's sign-in screen, asked for an id token for the server. */
    private fun startLogin(): Intent {
        auth.startLogin("""{"callback":"onLogin"}""")
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivityForResult takes the latest start request, so each startLogin call is
        // paired with one read.
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    @Test
    fun `startLogin opens Google's sign-in screen and answers its result`() {
        val signIn = startLogin()
        assertEquals(SignInHubActivity::class.java.name, signIn.component!!.className)
        // The bundle needs the play-services class loader to unparcel the SignInConfiguration. The
        // server client id inside it must equal the one in DefaultAppConfigProvider's sdkSettings.
        val config = signIn.getBundleExtra("config")!!.apply { classLoader = SignInConfiguration::class.java.classLoader }
        assertEquals(DefaultAppConfigProvider.sdkSettings["googleServerClientId"],
            config.getParcelable<SignInConfiguration>("config")!!.zba().serverClientId)

        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED,
            Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)))
        // The error is the status code, then ": ", then the status message, which is empty for the
        // cancelled status.
        assertEquals("onLogin(\"12501: \", null);", lastScript())

        // This builds an account whose id token is "id-token-1". The other fields only need to be
        // present.
        val account = GoogleSignInAccount.zab("1", "id-token-1", "ana@example.com", null, null, null, null, 0L, "x", emptySet<Scope>())
        shadowOf(activity).receiveResult(startLogin(), Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        // Only the id token reaches the page, not the rest of the account.
        assertEquals("""onLogin(null, {"idToken":"id-token-1"});""", lastScript())
    }

    @Test
    fun `a result without data fails, startLogout answers, bad input throws`() {
        shadowOf(activity).receiveResult(startLogin(), Activity.RESULT_CANCELED, null)
        // With no result data at all, the answer is a status-code error with an empty message.
        assertEquals("onLogin(\"8: \", null);", lastScript())

        // Robolectric's device has no Google Play services, so Google's sign-out fails there
        auth.startLogout("""{"callback":"onLogout"}""")
        // answered from Google's own thread
        repeat(100) { if (lastScript()?.startsWith("onLogout") != true) Thread.sleep(100) }
        assertTrue(lastScript()!!.startsWith("onLogout(\"17: API: Auth.GOOGLE_SIGN_IN_API is not available on this device."))

        // The JSON has no callback field, so it throws.
        assertThrows(JsonDataException::class.java) { auth.startLogin("{}") }
    }
}

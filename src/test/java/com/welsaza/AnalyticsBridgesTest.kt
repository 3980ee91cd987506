/*
 * Tests the Amplitude, AppsFlyer and Firebase bridges on MainActivity's WebView. Each bridge
 * method takes a JSON string and answers by evaluating callback(error, result) in the page, which
 * is read back as ShadowWebView's last evaluated script. Where an SDK works on its own thread, the
 * tests either idle that thread's looper or poll with awaitValue. Malformed JSON throws Moshi's
 * JsonEncodingException and a missing required field throws JsonDataException, both straight out
 * of the bridge call with no callback. Firebase instances are cleared after every test because
 * they live in static state shared by the whole test JVM.
 */
package com.welsaza

import android.content.Context
import android.os.HandlerThread
import android.os.Looper
import com.amplitude.api.Amplitude
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.google.firebase.FirebaseApp
import gf.StartupTask
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.welsaza.amplitude_integration.AmplitudeJsInterface
import com.welsaza.apps_flyer_integration.AppsFlyerJsInterface
import com.welsaza.firebase_integration.FirebaseJsInterface
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class AnalyticsBridgesTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val shadowWebView = shadowOf(activity.webView)
    /**
     * The cast gives access to analyticsTracker, the listener AppsFlyer was started with. It
     * throws if the manifest's application is not a BaseApplication.
     */
    private val app = activity.application as BaseApplication

    private fun lastScript(): String? {
        // Only the latest script is kept, so each check must follow its own call. Idling first
        // lets the posted callback run.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowWebView.lastEvaluatedJavascript
    }

    // Firebase outlives each test's application in the test JVM: leave none to the next test
    @After
    fun dropFirebase() = FirebaseApp.clearInstancesForTest()

    /** Waits for what an SDK does on its own threads. */
    private fun <T> awaitValue(read: () -> T, done: (T) -> Boolean): T {
        // This tries up to 100 times at 100 ms, about ten seconds. If the value never matches, it
        // returns the last read anyway, so the caller's assertion shows the real value.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // This return leaves awaitValue itself (a non-local return), which Kotlin allows
            // because repeat is inline.
            read().let { if (done(it)) return it }
            Thread.sleep(100)
        }
        return read()
    }

    /**
     * reified lets each call site name the bridge type the cast checks against.
     */
    private inline fun <reified T> bridge(name: String) = shadowWebView.getJavascriptInterface(name) as T

    @Test
    fun `Amplitude bridge hands the calls to Amplitude and answers the callbacks given`() {
        val events = CopyOnWriteArrayList<JSONObject>()
        // The middleware sees each event before it is sent and then passes it on with next.run. A
        // CopyOnWriteArrayList is used because the middleware runs on Amplitude's thread while the
        // test reads the list.
        Amplitude.getInstance().addEventMiddleware { payload, next -> events += payload.event; next.run(payload) }
        val amplitude = bridge<AmplitudeJsInterface>("Amplitude")

        amplitude.setCustomerId("""{"customerId":"user-7","callback":"onId"}""")
        assertEquals("onId(null, null);", lastScript())
        amplitude.logEvent("""{"eventName":"team_created","params":{"budget":3,"name":"Los Amigos"}}""")
        // logEvent takes no callback, so the last script is still the previous answer.
        assertEquals("onId(null, null);", lastScript())
        amplitude.addProperty("""{"propertyName":"logins","increment":2,"callback":"onAdd"}""")
        assertEquals("onAdd(null, null);", lastScript())
        amplitude.setProperties("""{"params":{"plan":"pro"},"callback":"onProps"}""")
        assertEquals("onProps(null, null);", lastScript())

        // Amplitude works on its own thread: let it finish
        shadowOf(ReflectionHelpers.getField<HandlerThread>(Amplitude.getInstance(), "logThread").looper).idle()
        assertEquals("user-7", Amplitude.getInstance().userId)
        // Setting the customer id creates no event. The two property changes go out as identify
        // events after the logged event, three events in all.
        assertEquals(listOf("team_created", "\$identify", "\$identify"), events.map { it.getString("event_type") })
        assertEquals("""{"budget":3,"name":"Los Amigos"}""", events[0].getJSONObject("event_properties").toString())
        // The increment arrives under an "$add" operation and the set under "$set". The ${'$'}
        // writes a literal dollar sign inside the raw string.
        assertEquals("""{"${'$'}add":{"logins":2}}""", events[1].getJSONObject("user_properties").toString())
        assertEquals("""{"${'$'}set":{"plan":"pro"}}""", events[2].getJSONObject("user_properties").toString())
        // The customer id set first is carried by every later event.
        assertTrue(events.all { it.getString("user_id") == "user-7" })
    }

    @Test
    fun `Amplitude bridge parse errors and an increment Amplitude can't add`() {
        val amplitude = bridge<AmplitudeJsInterface>("Amplitude")
        assertThrows(JsonEncodingException::class.java) { amplitude.logEvent("{eventName:") }
        // The JSON is missing customerId, so it throws rather than answering onId.
        assertThrows(JsonDataException::class.java) { amplitude.setCustomerId("""{"callback":"onId"}""") }
        amplitude.addProperty("""{"propertyName":"logins","increment":true,"callback":"onAdd"}""")
        // A boolean is not a number Amplitude can add, so the error is answered to the callback,
        // naming the value and the property.
        assertEquals("onAdd(\"Cannot add true to logins\", null);", lastScript())
    }

    @Test
    fun `AppsFlyer bridge answers its id, keeps the customer id and the conversion data it delivered`() {
        val appsFlyer = bridge<AppsFlyerJsInterface>("AppsFlyer")

        appsFlyer.getAppsFlyerId("""{"callback":"onAfId"}""")
        // The expected id is read from the SDK for the same application, so the answer must match
        // it exactly.
        val id = AppsFlyerLib.getInstance().getAppsFlyerUID(app)
        assertEquals("""onAfId(null, {"appsFlyerId":"$id"});""", lastScript())

        appsFlyer.setCustomerId("""{"customerId":"user-7","callback":"onCustomer"}""")
        assertEquals("onCustomer(null, null);", lastScript())
        // The customer id is stored as AppsFlyer's APP_USER_ID property.
        assertEquals("user-7", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.APP_USER_ID))

        appsFlyer.getConversionData("""{"callback":"onData"}""")
        // Until the listener has been called, asking for conversion data answers with an error.
        assertEquals("onData(\"No conversion data yet\", null);", lastScript())
        // what AppsFlyer calls on the listener it was started with
        app.analyticsTracker.onConversionDataFail("Network error")
        appsFlyer.getConversionData("""{"callback":"onData"}""")
        // The failure message from the listener is kept and answered as the error.
        assertEquals("onData(\"Network error\", null);", lastScript())
        app.analyticsTracker.onConversionDataSuccess(mapOf("af_status" to "Organic", "is_first_launch" to true, "campaign" to null))
        appsFlyer.getConversionData("""{"callback":"onData"}""")
        // Success replaces the earlier failure. The null-valued "campaign" entry is absent from
        // the answer, while the string and the boolean keep their types.
        assertEquals("""onData(null, {"data":{"af_status":"Organic","is_first_launch":true}});""", lastScript())
    }

    @Test
    fun `AppsFlyer bridge parse errors`() {
        val appsFlyer = bridge<AppsFlyerJsInterface>("AppsFlyer")
        assertThrows(JsonEncodingException::class.java) { appsFlyer.getAppsFlyerId("{callback") }
        assertThrows(JsonDataException::class.java) { appsFlyer.trackEvent("""{"eventName":"purchase"}""") }
        // An empty object lacks the callback field, so it throws.
        assertThrows(JsonDataException::class.java) { appsFlyer.getConversionData("{}") }
    }

    @Test
    fun `Firebase bridge hands topics and analytics to Firebase`() {
        // Firebase and its topic store outlive each test's application in the test JVM: start
        // them on this one afresh
        FirebaseApp.clearInstancesForTest()
        // The topic store's caches are static, so they are cleared by reflection on the class
        // name.
        ReflectionHelpers.callStaticMethod<Unit>(Class.forName("com.google.firebase.messaging.TopicsStore"), "clearCaches")
        // This must come after both clears, so Firebase is started for this test's application
        // instead of being found cached.
        StartupTask().start(app)
        val firebase = bridge<FirebaseJsInterface>("Firebase")

        firebase.setUserId("""{"id":"user-7","callback":"onUser"}""")
        assertEquals("onUser(null, null);", lastScript())
        // Whole and decimal numbers are both accepted, and the null-valued param is taken without
        // error.
        firebase.logEvent("""{"eventName":"join_league","params":{"league":"Amigos","round":3,"fee":1.5,"x":null},"callback":"onEvent"}""")
        assertEquals("onEvent(null, null);", lastScript())
        firebase.setUserProperties("""{"params":{"favourite_team":"Betis","old_team":null},"callback":"onProps"}""")
        assertEquals("onProps(null, null);", lastScript())

        // topic changes wait in Firebase's queue until it has a token (never here: no Play services)
        firebase.subscribeToTopic("""{"topicName":"news","callback":"onTopic"}""")
        firebase.unsubscribeFromTopic("""{"topicName":"offers","callback":"onTopic"}""")
        // The queue is read from Firebase's own preferences file, defaulting to empty until
        // written. Each pending operation is a prefix and a topic name ending in a comma, in call
        // order.
        val queue = awaitValue({ app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).getString("topic_operation_queue", "") }) { it == "S!news,U!offers," }
        // awaitValue returns the last read even if the value never matched, so a failure here
        // shows the actual queue.
        assertEquals("S!news,U!offers,", queue)
    }

    @Test
    fun `Firebase bridge parse errors`() {
        val firebase = bridge<FirebaseJsInterface>("Firebase")
        assertThrows(JsonDataException::class.java) { firebase.setUserId("""{"callback":"onUser"}""") }
        assertThrows(JsonDataException::class.java) { firebase.subscribeToTopic("""{"topicName":"news"}""") }
        // A truncated object is a parse error, thrown before any callback.
        assertThrows(JsonEncodingException::class.java) { firebase.logEvent("{eventName") }
    }
}

/*
 * Registers the permission handler with the JavaScript bridge under the name "Permissions". The
 * handler is built around the supplied context and activity provider, then wrapped with the input
 * parser. It shares this registrar's PermissionsIntegration, so request results reach the listener
 * that the handler installs.
 */
package app.permissions

import activity.ActivityProvider
import android.content.Context
import com.welsaza.permissions.PermissionsJsInterface
import jsbridge.DynamicCallback
import jsbridge.JsInterfaceEntry
import jsbridge.JsInterfaceRegistry
import parser.InputParser

class PermissionsJsRegistrar(
    private val jsInterfaceRegistry: JsInterfaceRegistry,
    private val inputParser: InputParser,
    private val dynamicCallback: DynamicCallback,
    private val permissionsIntegration: PermissionsIntegration
) {
    fun register(context: Context, activityProvider: ActivityProvider) {
        val jsInterface = PermissionsJsInterface(
            inputParser,
            PermissionsJsHandler(context, activityProvider, dynamicCallback, permissionsIntegration)
        )
        val entry: JsInterfaceEntry = JsInterfaceEntry("Permissions", jsInterface)
        jsInterfaceRegistry.add(entry)
    }
}

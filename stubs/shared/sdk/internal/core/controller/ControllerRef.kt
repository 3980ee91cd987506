// Stand-in for the DraraTix ad SDK's ControllerRef (the SDK can't be had): the presentation
// controller of the ad being shown, set by whoever presents it.
package shared.sdk.internal.core.controller

object ControllerRef {
    var controller: Any? = null
}

// Stand-in for the DraraTix ad SDK's DefaultPresentationController (the SDK can't be had): holds the
// view controller, which holds the ad's progress tracker.
package shared.sdk.internal.core.controller

class DefaultPresentationController(val viewController: ViewController?) {
    class ViewController(private val adProgressTracker: Any?) {
        fun getAdProgressTracker() = adProgressTracker
    }
}

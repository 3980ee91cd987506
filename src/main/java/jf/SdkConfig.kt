package jf

/**
 * The SDK keys from the app's settings, and whether the SDKs run in debug mode.
 */
class SdkConfig(val settings: Map<String, String>, val debugMode: Boolean)

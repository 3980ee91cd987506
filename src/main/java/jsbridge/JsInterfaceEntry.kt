package jsbridge

/**
 * A bridge object and the name the page reaches it under (window.<name>).
 */
data class JsInterfaceEntry(val name: String, val jsInterface: Any)

package df

/**
 * Supplies the query parameters that mark a page as opened inside the app.
 */
interface WrappedUrlProvider {
    /**
     * Appended in map order; the Uri builder encodes the names and values.
     */
    val parameters: Map<String, String>
}

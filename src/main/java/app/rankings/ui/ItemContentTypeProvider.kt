/*
 * Uses the runtime class of the element at each list position as its content type.
 */
package app.rankings.ui

internal class ItemContentTypeProvider(
    private val list: List<Any>
) : (Int) -> Any {

    fun contentTypeOf(index: Int): Any = list[index]::class.java

    override fun invoke(index: Int): Any = contentTypeOf(index)
}

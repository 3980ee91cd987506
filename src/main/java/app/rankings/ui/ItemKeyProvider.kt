/*
 * Uses each list position itself as that item's key.
 */
package app.rankings.ui

internal object ItemKeyProvider : (Int) -> Any {
    fun keyOf(index: Int): Any = index

    override fun invoke(index: Int): Any = keyOf(index)
}

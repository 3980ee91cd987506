/*
 * Adapts a no-argument action into a SwitchSide listener that ignores which side was chosen.
 */
package app.rankings.ui

internal class ItemClickHandler(
    private val onClickAction: () -> Unit
) : (SwitchSide) -> Unit {
    fun onClick(it: SwitchSide) {
        onClickAction()
    }

    override fun invoke(it: SwitchSide) {
        onClick(it)
    }
}

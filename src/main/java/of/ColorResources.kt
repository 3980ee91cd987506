/*
 * Exposes the app's brand colour resource id under a plain Kotlin name.
 */
package of

import com.welsaza.R

object ColorResources {
    val main_brand_color = R.color.main_brand_color
}

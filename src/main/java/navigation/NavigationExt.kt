/*
 * Navigates up from the current destination of this fragment's NavController.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

fun Fragment.back() {
    NavHostFragment.findNavController(this).navigateUp()
}

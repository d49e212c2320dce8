package lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

object LifecycleOwnerUtils {

    /** A fragment with a view answers with its view's lifecycle; any other owner with itself. */
    fun resolveLifecycleOwner(owner: LifecycleOwner): LifecycleOwner {
        if (owner is Fragment && owner.view != null) return owner.viewLifecycleOwner
        return owner
    }
}

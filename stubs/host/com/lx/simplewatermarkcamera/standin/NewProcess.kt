// Stands in for a new app process per run: Robolectric runs every test class in one JVM, where
// lifecycle's default ViewModel factory keeps the Application of the first run that used it, so a
// later run's view models would talk to a stale context (its location manager, its activity starts).
package com.lx.simplewatermarkcamera.standin

import androidx.lifecycle.ViewModelProvider
import org.junit.rules.ExternalResource

class NewProcess : ExternalResource() {
    override fun before() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply {
            isAccessible = true
            set(null, null)
        }
    }
}

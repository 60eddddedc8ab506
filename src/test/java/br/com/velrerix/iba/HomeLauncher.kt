package br.com.velrerix.iba

import br.com.velrerix.presentation.home.HomeActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Not a test: `mvn test -Dtest=HomeLauncher` starts the app and prints the home screen's texts in order. */
@RunWith(RobolectricTestRunner::class)
class HomeLauncher {
    @After
    fun stop() = stopKoin()

    @Test
    fun launch() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        println(texts(home.window.decorView).joinToString("\n"))
    }
}

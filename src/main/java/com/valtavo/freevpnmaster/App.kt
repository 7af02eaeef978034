/*
 * Starts Koin once per Application, giving it the app context and registering the app modules
 * together with paymentModule.
 */
package com.valtavo.freevpnmaster

import android.app.Application
import com.telbenor.di.paymentModule
import com.valtavo.freevpnmaster.di.appModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(appModules, paymentModule)
        }
    }
}

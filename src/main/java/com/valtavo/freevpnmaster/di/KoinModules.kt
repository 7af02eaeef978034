/*
 * Declares the Koin dependency graph: view models are created per ViewModel owner, while the
 * database, its DAOs, repositories, helpers, Retrofit and the API client are singletons built
 * lazily on first request. Each get() is resolved by the parameter type it fills when the
 * definition runs, so declaration order inside the module does not matter, but every requested
 * type must have a binding or resolution fails at runtime.
 */
package com.valtavo.freevpnmaster.di

import com.telbenor.repository.SubscriptionSharedDao
import com.valtavo.freevpnmaster.FirstLaunchDaoImpl
import com.valtavo.freevpnmaster.data.FirstLaunchDao
import com.valtavo.freevpnmaster.data.database.VPNDatabase
import com.valtavo.freevpnmaster.data.database.cache.CachePolicy
import com.valtavo.freevpnmaster.data.database.cache.CachePolicyImpl
import com.valtavo.freevpnmaster.data.database.dao.SubscriptionDao
import com.valtavo.freevpnmaster.data.network.RetrofitFactory
import com.valtavo.freevpnmaster.data.network.VpnApi
import com.valtavo.freevpnmaster.data.repository.config.ConfigRepository
import com.valtavo.freevpnmaster.data.repository.config.ConfigRepositoryImpl
import com.valtavo.freevpnmaster.data.repository.servers.ServerRepository
import com.valtavo.freevpnmaster.data.repository.servers.ServerRepositoryImpl
import com.valtavo.freevpnmaster.data.repository.usage.UsageRepository
import com.valtavo.freevpnmaster.data.repository.usage.UsageRepositoryImpl
import com.valtavo.freevpnmaster.presentation.MainViewModel
import com.valtavo.freevpnmaster.presentation.connect.ConnectViewModel
import com.valtavo.freevpnmaster.presentation.servers.ServerItemsHelper
import com.valtavo.freevpnmaster.presentation.servers.ServersViewModel
import com.valtavo.freevpnmaster.presentation.statistic.StatisticItemsHelper
import com.valtavo.freevpnmaster.presentation.statistic.StatisticViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

val appModules = module {
    viewModel { MainViewModel(get()) }
    // The five get() calls are matched to constructor parameters by type, not position, so adding
    // a parameter of an already-bound type needs no change here.
    viewModel { ConnectViewModel(get(), get(), get(), get(), get()) }
    viewModel { ServersViewModel(get(), get(), get()) }
    viewModel { StatisticViewModel(usageRepository = get(), helper = get()) }
    // The Context comes from Koin's Android context, which must be supplied when Koin starts; the
    // database is built once and shared.
    single { VPNDatabase.createDatabase(context = get()) }
    // Each DAO is read from the single database instance, so all DAOs share one database.
    single { get<VPNDatabase>().serverDao }
    single { get<VPNDatabase>().usageDao }
    single { get<VPNDatabase>().configDao }
    single { get<VPNDatabase>().subscriptionStatusDao }
    single<CachePolicy> { CachePolicyImpl() }
    single<ServerRepository> { ServerRepositoryImpl(get(), get(), get()) }
    single<UsageRepository> { UsageRepositoryImpl(dao = get()) }
    single<ConfigRepository> { ConfigRepositoryImpl(get(), get(), get()) }
    single { ServerItemsHelper(get()) }
    single { StatisticItemsHelper(get()) }
    single<FirstLaunchDao> { FirstLaunchDaoImpl(context = get()) }
    single<Retrofit> { RetrofitFactory.buildRetrofit() }
    // Exposes the SubscriptionDao binding under the SubscriptionSharedDao type as well, so both
    // types resolve to the same object.
    single<SubscriptionSharedDao> { get<SubscriptionDao>() }
    // The API client is created from the shared Retrofit singleton, so it reuses that
    // configuration.
    single<VpnApi> { get<Retrofit>().create(VpnApi::class.java) }
}

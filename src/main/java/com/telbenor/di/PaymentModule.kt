/*
 * Binds the subscription repository and DAO interfaces to single shared Koin instances.
 */
package com.telbenor.di

import com.telbenor.repository.SubscriptionDaoImpl
import com.telbenor.repository.SubscriptionRepositoryImpl
import com.telbenor.repository.SubscriptionDao
import com.telbenor.repository.SubscriptionRepository
import org.koin.dsl.module

val paymentModule = module {
    // Koin resolves both get() arguments lazily on first request, so the order of these
    // definitions does not matter.
    single<SubscriptionRepository> { SubscriptionRepositoryImpl(get(), get()) }
    single<SubscriptionDao> { SubscriptionDaoImpl(get()) }
}

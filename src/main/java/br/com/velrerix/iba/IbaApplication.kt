/*
 * Wires the app with Koin at process start: IbaApplication.onCreate starts Koin with appModule.
 * appModule builds one ApiService from the api_base_url string, one instance of each repository on
 * top of it, a new use case per request, and view models through Koin's viewModel factory. Each
 * get() resolves by the parameter type the constructor asks for, so each such type must be
 * registered once.
 */
package br.com.velrerix.iba

import android.app.Application
import br.com.velrerix.data.network.createApi
import br.com.velrerix.data.repository.NewsRepositoryImpl
import br.com.velrerix.data.repository.SearchRepositoryImpl
import br.com.velrerix.data.repository.ShareRepositoryImpl
import br.com.velrerix.data.repository.SmallGroupRepositoryImpl
import br.com.velrerix.data.repository.TermsOfUseRepositoryImpl
import br.com.velrerix.data.repository.UserRepositoryImpl
import app.mobile.core.domain.repository.NewsRepository
import app.mobile.core.domain.repository.SearchRepository
import app.mobile.core.domain.repository.ShareRepository
import app.mobile.core.domain.repository.SmallGroupRepository
import app.mobile.core.domain.repository.TermsOfUseRepository
import app.mobile.core.domain.repository.UserRepository
import app.shared.core.domain.usecase.news.ViewNewsUseCase
import br.com.velrerix.presentation.news.detail.NewsDetailViewModel
import br.com.velrerix.presentation.news.list.NewsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import search.domain.FetchSearchUseCase
import search.domain.SaveSearchItemUseCase
import search.domain.SearchResultsUseCase
import share.domain.ShareUseCase
import smallgroup.domain.SmallGroupUseCase
import termsofuse.domain.AcceptTermsOfUseUseCase
import termsofuse.domain.GetTermsOfUseUseCase
import user.domain.ValidateTokenUseCase

/** The API at the api_base_url setting, its repositories, the use cases and the view models. */
val appModule = module {
    // Created on first request and then shared; every repository below receives this same
    // instance.
    single { createApi(androidContext().getString(R.string.api_base_url)) }

    // single<NewsRepository> registers under the interface type, which is what constructors ask
    // get() for; the impl class itself is not resolvable.
    single<NewsRepository> { NewsRepositoryImpl(get()) }
    single<UserRepository> { UserRepositoryImpl(get()) }
    single<ShareRepository> { ShareRepositoryImpl(get()) }
    single<SearchRepository> { SearchRepositoryImpl(get()) }
    single<TermsOfUseRepository> { TermsOfUseRepositoryImpl(get()) }
    single<SmallGroupRepository> { SmallGroupRepositoryImpl(get()) }

    // factory builds a new use case on every resolution.
    factory { ViewNewsUseCase(get()) }
    factory { ValidateTokenUseCase(get()) }
    factory { ShareUseCase(get()) }
    factory { FetchSearchUseCase(get()) }
    factory { SearchResultsUseCase(get()) }
    factory { SaveSearchItemUseCase(get()) }
    factory { GetTermsOfUseUseCase(get()) }
    factory { AcceptTermsOfUseUseCase(get()) }
    factory { SmallGroupUseCase(get()) }

    viewModel { NewsViewModel(get()) }
    viewModel { NewsDetailViewModel(get(), get()) }
}

class IbaApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Must run before any injection; a get() made earlier finds no Koin context.
        startKoin {
            androidContext(this@IbaApplication)
            modules(appModule)
        }
    }
}

/*
 * Stand-in for MVICore's features (com.badoo.mvicore.feature), which no registry serves.
 * Own code on RxJava 2, only what the app calls: a feature takes wishes, keeps a state that
 * subscribers get (the latest at once), and publishes one-shot news.
 */
package com.badoo.mvicore.feature

import com.badoo.mvicore.element.Actor
import com.badoo.mvicore.element.Bootstrapper
import com.badoo.mvicore.element.NewsPublisher
import com.badoo.mvicore.element.PostProcessor
import com.badoo.mvicore.element.Reducer
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.functions.Consumer

interface Feature<Wish : Any, State : Any, News : Any> : Consumer<Wish>, ObservableSource<State>, Disposable {
    val state: State
    val news: ObservableSource<News>
}

/**
 * Wishes become actions; each action goes to the actor, and each effect it emits is reduced into
 * the new state, then offered to the post-processor and the news publisher. Effects are handled
 * one at a time, in the order they arrive.
 */
open class BaseFeature<Wish : Any, Action : Any, Effect : Any, State : Any, News : Any>(
    initialState: State,
    bootstrapper: Bootstrapper<Action>? = null,
    private val wishToAction: (Wish) -> Action,
    private val actor: Actor<State, Action, Effect>,
    private val reducer: Reducer<State, Effect>,
    private val postProcessor: PostProcessor<Action, Effect, State>? = null,
    private val newsPublisher: NewsPublisher<Action, Effect, State, News>? = null,
) : Feature<Wish, State, News> {

    private val stateRelay = BehaviorRelay.createDefault(initialState)
    private val newsRelay = PublishRelay.create<News>()
    private val disposables = CompositeDisposable()

    override val state: State
        get() = stateRelay.value!!

    override val news: ObservableSource<News>
        get() = newsRelay

    init {
        bootstrapper?.let { disposables.add(it().subscribe { action -> execute(action) }) }
    }

    override fun accept(wish: Wish) = execute(wishToAction(wish))

    /** Each actor stream is kept until it ends or the feature is disposed. */
    private fun execute(action: Action) {
        if (disposables.isDisposed) return
        val observer = object : DisposableObserver<Effect>() {
            override fun onNext(effect: Effect) = handle(action, effect)
            override fun onError(e: Throwable) { disposables.delete(this) }
            override fun onComplete() { disposables.delete(this) }
        }
        disposables.add(observer)
        actor(state, action).subscribe(observer)
    }

    @Synchronized
    private fun handle(action: Action, effect: Effect) {
        val newState = reducer(state, effect)
        stateRelay.accept(newState)
        postProcessor?.invoke(action, effect, newState)?.let { execute(it) }
        newsPublisher?.invoke(action, effect, newState)?.let { newsRelay.accept(it) }
    }

    override fun subscribe(observer: Observer<in State>) = stateRelay.subscribe(observer)

    override fun dispose() = disposables.dispose()

    override fun isDisposed(): Boolean = disposables.isDisposed
}

/** A feature whose actions are its wishes. */
open class ActorReducerFeature<Wish : Any, Effect : Any, State : Any, News : Any>(
    initialState: State,
    bootstrapper: Bootstrapper<Wish>? = null,
    actor: Actor<State, Wish, Effect>,
    reducer: Reducer<State, Effect>,
    newsPublisher: NewsPublisher<Wish, Effect, State, News>? = null,
) : BaseFeature<Wish, Wish, Effect, State, News>(
    initialState = initialState,
    bootstrapper = bootstrapper,
    wishToAction = { it },
    actor = actor,
    reducer = reducer,
    newsPublisher = newsPublisher,
)

/*
 * Stand-in for MVICore's binder (com.badoo.binder), which no registry serves. Own code on
 * RxJava 2, only what the app calls: a binder joins an output (ObservableSource) to an input
 * (Consumer), optionally through a transformer, while its lifecycle is active.
 */
package com.badoo.binder

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/** One output-to-input join; a transformer answering null drops the value. */
class Connection<Out : Any, In : Any>(
    val from: ObservableSource<out Out>,
    val to: Consumer<in In>,
    val transformer: ((Out) -> In?)? = null,
    val name: String? = null,
)

infix fun <Out : Any, In : Any> Pair<ObservableSource<out Out>, Consumer<in In>>.using(
    transformer: (Out) -> In?
): Connection<Out, In> = Connection(first, second, transformer)

infix fun <T : Any> Pair<ObservableSource<out T>, Consumer<in T>>.named(name: String): Connection<T, T> =
    Connection(first, second, null, name)

infix fun <Out : Any, In : Any> Connection<Out, In>.named(name: String): Connection<Out, In> =
    Connection(from, to, transformer, name)

/**
 * Joins connections while started; stop() disposes them, start() joins them again. Without a
 * lifecycle owner a binder starts at once.
 */
class Binder(startNow: Boolean = true) {
    private val connections = mutableListOf<Connection<*, *>>()
    private var active = CompositeDisposable()
    private var started = startNow

    fun <T : Any> bind(pair: Pair<ObservableSource<out T>, Consumer<in T>>) = bind(Connection(pair.first, pair.second))

    fun <Out : Any, In : Any> bind(connection: Connection<Out, In>) {
        connections += connection
        if (started) join(connection)
    }

    fun start() {
        if (started) return
        started = true
        connections.forEach { join(it) }
    }

    fun stop() {
        started = false
        active.dispose()
        active = CompositeDisposable()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <Out : Any, In : Any> join(connection: Connection<Out, In>) {
        val source = Observable.wrap(connection.from as ObservableSource<Out>)
        val transformer = connection.transformer ?: { it as In }
        active.add(source.subscribe { value -> transformer(value)?.let { connection.to.accept(it) } })
    }
}

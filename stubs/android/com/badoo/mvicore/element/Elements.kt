/*
 * Stand-in for MVICore's element types (com.badoo.mvicore.element), which no registry serves:
 * the function shapes a feature is built from. Own code, only what the app calls.
 */
package com.badoo.mvicore.element

import io.reactivex.Observable

/** Turns the current state and an action into effects. */
typealias Actor<State, Action, Effect> = (State, Action) -> Observable<out Effect>

/** Makes the next state from the current one and an effect. */
typealias Reducer<State, Effect> = (State, Effect) -> State

/** Picks the one-shot news (if any) for an effect that has just been reduced. */
typealias NewsPublisher<Action, Effect, State, News> = (Action, Effect, State) -> News?

/** Actions the feature runs on its own when it is created. */
typealias Bootstrapper<Action> = () -> Observable<Action>

/** An action to run next after an effect has been reduced. */
typealias PostProcessor<Action, Effect, State> = (Action, Effect, State) -> Action?

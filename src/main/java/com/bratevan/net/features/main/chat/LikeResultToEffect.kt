/*
 * Maps the ApiResult of a like to an observable that emits at most one chat effect.
 */
package com.bratevan.net.features.main.chat

import com.bratevan.net.features.main.chat.attached.Effect
import belrevia.core.network.api.core.ApiResult
import belrevia.feature.like_or_not.api.domain.models.LikeResult
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Done with a match emits MatchingLikes, and Lock emits NeedGetLikes. Failures and non-matching
 * likes emit nothing.
 */
object LikeResultToEffect : Function1<ApiResult<*>, ObservableSource<Effect>> {
    override fun invoke(it: ApiResult<*>): ObservableSource<Effect> {
        // A Success whose value is not a LikeResult throws a ClassCastException here, before any
        // effect is built. Any non-Success result falls to the else branch.
        return when (it) {
            is ApiResult.Success -> when (it.value as LikeResult) {
                is LikeResult.Done -> with(it.value as LikeResult.Done) {
                    if (isMatch) Observable.just(Effect.MatchingLikes) else Observable.empty()
                }

                is LikeResult.Lock -> Observable.just(Effect.NeedGetLikes)
            }

            else -> Observable.empty()
        }
    }
}

package com.bratevan.net.data.main.gifts

/**
 * The legacy screens' Retrofit service for gifts (no call of it is made yet; the gift calls are
 * in belrevia.core.network.api.gifts.GiftsApiService).
 */
interface GiftApiService

package com.bratevan.net.data.main.gifts

/**
 * The legacy screens' gift data (no member of it is called yet).
 */
interface GiftDataSource

/*
 * Implements GiftDataSource on top of the gift API service, a price mapper, the images cache
 * repository and the profile data source, all supplied through the constructor.
 */
package com.bratevan.net.data.main.gifts

import com.bratevan.net.models.mappers.main.gifts.GiftPriceMapper
import belrevia.core.utils.domain.ImagesCacheRepository
import belrevia.feature.my_profile_api.domain.MyProfileDataSource

class GiftDataSourceImpl(
    private val giftApiService: GiftApiService,
    private val giftPriceMapper: GiftPriceMapper,
    private val imagesCacheRepository: ImagesCacheRepository,
    private val myProfileDataSource: MyProfileDataSource
) : GiftDataSource

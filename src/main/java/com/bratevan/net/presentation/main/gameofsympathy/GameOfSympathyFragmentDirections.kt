/*
 * Describes the navigation from the game-of-sympathy screen to the match screen. The nested
 * direction holds both photo URLs and, when its arguments are read, packs them into a Bundle.
 */
package com.bratevan.net.presentation.main.gameofsympathy

import android.os.Bundle
import androidx.navigation.NavDirections
import gayfriendly.gay.dating.app.R

class GameOfSympathyFragmentDirections private constructor() {
  private data class GameOfSympathyToMatchSympathy(
    public val myPhotoUrl: String,
    public val anotherUserPhotoUrl: String
  ) : NavDirections {
    public override val actionId: Int = R.id.game_of_sympathy_to_match_sympathy

    /**
     * A new Bundle is built on each read. Its keys must match the names that
     * SympathyMatchDialogFragmentArgs.fromBundle looks up.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("myPhotoUrl", this.myPhotoUrl)
        result.putString("anotherUserPhotoUrl", this.anotherUserPhotoUrl)
        return result
      }
  }

  public companion object
}

package com.bratevan.net.presentation.main.gameofsympathy

import androidx.fragment.app.Fragment

/**
 * The game of sympathy's screen. AppActivity only tells it apart (it counts as the main screen);
 * its content comes with the game of sympathy part.
 */
class GameOfSympathyContainerFragment : Fragment()

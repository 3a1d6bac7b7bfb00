package com.bratevan.net.models.entities.main.chat

/** A message the member sent, and the bot's answer to it when there is one. */
data class SentMessageData(val message: Message, val botAnswer: Message?)

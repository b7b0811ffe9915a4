package com.galvimex.dradato.models.players

/**
 * The history section of a player's biography; no screen reads its content.
 */
class History

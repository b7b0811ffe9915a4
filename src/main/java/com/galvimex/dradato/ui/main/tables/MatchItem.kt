/*
 * Wraps a Match as an adapter row of type TYPE_MATCH.
 */
package com.galvimex.dradato.ui.main.tables

import com.galvimex.dradato.models.matches.Match

class MatchItem(val match: Match) : TableAdapterItem(TYPE_MATCH)

/*
 * Declares a class with no constructor parameters, fields or methods.
 */
package com.galvimex.dradato.ui.main.matchdetails

class MatchDetailsInfosysLogo

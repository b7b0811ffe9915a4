package model

/**
 * The data of a cell that shows fixed content and carries no value of its own.
 */
object EmptyCellData

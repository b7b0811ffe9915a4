package bd

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias CellItem<D, VH> = r7.CellItem<D, VH>
typealias CellContent<D, VH> = r7.CellItem<D, VH>

package com.galvimex.dradato.ui.instadia

// 2 is the fun item view type
class FunItem : InStadiumAdapterItem(2)

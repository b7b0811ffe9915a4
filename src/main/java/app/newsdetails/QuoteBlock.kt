package app.newsdetails

/** A quotation, shown between quote marks; text is a Spanned. */
class QuoteBlock(val text: CharSequence) : ContentBlock()

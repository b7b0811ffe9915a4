package app.model

/** What a stories widget hands the call-to-action links of its stories to (the page that shows the widget). */
interface CtaHost
